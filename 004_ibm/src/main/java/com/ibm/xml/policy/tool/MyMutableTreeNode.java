/*
 * Swing tree node that also carries a DOM node, set and read through setNode and getNode.
 */
package com.ibm.xml.policy.tool;

import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Node;

 public class MyMutableTreeNode extends DefaultMutableTreeNode
 {
   Node node;
   
   MyMutableTreeNode(){}

   MyMutableTreeNode(String id)
   {
        super(id);
   }
   
  public Node getNode(){return node;}
  public void setNode(Node n){this.node=n;}
   
 }
