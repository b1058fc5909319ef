/*
 * Colours target-document tree rows whose user object is a DecisionTreeNode: green for grant and
 * red for deny, with a light gray selection and a right-click hint tooltip. One instance draws
 * every row, so each call sets the selection colour and tooltip again.
 */
package com.ibm.xml.policy.tool;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class TargetDocTreeCellRenderer extends DefaultTreeCellRenderer{
      /**
       * Captured at construction so plain rows can restore it after a decision row has changed it.
       */
      private Color orgSelectionBackground  = getBackgroundSelectionColor();
      
      public TargetDocTreeCellRenderer() {
        
      }
      
      public Component getTreeCellRendererComponent(JTree tree, Object value,
                boolean sel,
                boolean expanded,
                boolean leaf,
                int row,
                boolean hasFocus){
          
          // Runs first because it resets the label's colours; the decision colours set afterwards
          // override them.
          super.getTreeCellRendererComponent(tree, value, sel,
           expanded, leaf, row, hasFocus);
          if (isDecisionTreeNode(value))
          {
             DecisionTreeNode dtn = (DecisionTreeNode)((MyMutableTreeNode)value).getUserObject();
             if (dtn.permission.equals("grant"))
             setForeground(Color.green.darker());
             else if (dtn.permission.equals("deny"))
             setForeground(Color.red);
             setBackgroundSelectionColor(Color.lightGray);
             this.setToolTipText(Strings.DECISION_NODE_TIP);
          }
          else
          {
             setBackgroundSelectionColor(orgSelectionBackground);
             setToolTipText(null);
        
          }
            
            return this;
      }
      
      /**
       * Values must be MyMutableTreeNode instances, or the cast throws.
       */
      protected boolean isDecisionTreeNode(Object value)
      {
           if(((MyMutableTreeNode)value).getUserObject() instanceof DecisionTreeNode)
           return true;
           else return false;
      }

   protected boolean userObjectIs(Object value, String sub)
   {
      if(((String)(((MyMutableTreeNode)value).getUserObject())).equals(sub)) return true;
      else return false;
   }
  
 }
