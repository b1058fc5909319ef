/*
 * Renders the nodes of the target document tree. Each node is expected to be a
 * DefaultMutableTreeNode. Nodes whose user object is a DecisionTreeNode are colored by their
 * permission and get the decision tooltip and a light gray selection background; all other nodes
 * get the original selection color and no tooltip.
 */
package com.ibm.xml.policy.tool;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * This class defines a tool tip and colors the 
 * decision nodes.
 */

public class TargetDocTreeCellRenderer extends DefaultTreeCellRenderer  {

  /**
   * Captured in the constructor before any change, so non-decision rows can get the default back.
   */
  private Color orgSelectionBackground;


  public TargetDocTreeCellRenderer() {
    orgSelectionBackground= getBackgroundSelectionColor(); 
  }
  
  public Component getTreeCellRendererComponent( JTree tree,
                                                Object value,
                                                boolean sel,
                                                boolean expanded,
                                                boolean leaf,
                                                int row,
                                                boolean hasFocus) {

                  super.getTreeCellRendererComponent( tree, value,
                                     sel, expanded, leaf, row, hasFocus );
            
                  // One renderer instance paints every row, so whatever a decision row sets must
                  // be undone in the else branch, or it would carry over to the next row painted.
                  if ( isDecisionTreeNode( value )) {
                    DecisionTreeNode node = (DecisionTreeNode)
				    ((DefaultMutableTreeNode)value)
				     .getUserObject() ;

                     // A permission other than "grant" or "deny" keeps the foreground that the
                     // superclass call just chose.
                     if ( node.permission.equals("grant")) { 
                                 setForeground( Color.green.darker() );
		     } else if (  node.permission.equals("deny") ) {
                                 setForeground( Color.red );
                               }
                           
		     setBackgroundSelectionColor( Color.lightGray );
                           
		     setToolTipText( Strings.DECISION_NODE_TIP );  
                   } else {
                        setBackgroundSelectionColor( orgSelectionBackground );
		        setToolTipText( null);
 			}
                     
                   return this;                 

    }



               /**
                * Casts without checking, so a node that is not a DefaultMutableTreeNode throws
                * ClassCastException instead of returning false.
                */
               protected boolean isDecisionTreeNode( Object node ) {
                       if ( ((DefaultMutableTreeNode)node).getUserObject()
                           instanceof DecisionTreeNode )
		      return true;
                         else return false;
                } 

               /**
                * Casts the user object to String, so a DecisionTreeNode or other non-String user
                * object throws ClassCastException.
                */
               protected boolean userObjectIs( Object node, String s ) {
                               if ( ((String)((DefaultMutableTreeNode)node).getUserObject()).equals( s ))
      	                          return true;
                                    else return false;   
                } 



} // class
