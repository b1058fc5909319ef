/*
 * Holds one XACL decision element for display. The constructor reads the element's href and
 * permission attributes. It also turns every provisional_action element below it, in the XACL
 * namespace, into a text line in pactions and a parameter NodeList in paction_parameters. getPopup
 * renders these as a cached popup: text-only parameters appear as inline labels, and other
 * parameters become items that fill the tool's parameter viewer on hover, which hides again when
 * the popup closes. Errors are counted in ERROR, with their messages joined in ERROR_MESSAGE. Two
 * static helpers convert between strings carrying CDATA markers and DOM nodes.
 */
package com.ibm.xml.policy.tool;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolTip;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

class DecisionTreeNode {
   String label=null;
   VisualTool vt;
   List menuParaList;
   String href="", permission="", pactions=null;
   /**
    * Kept in step with the lines of pactions: the n-th NodeList holds the parameters of the n-th
    * action, and getSinglePopup relies on that pairing.
    */
   List paction_parameters=null;
   JPopupMenu popup=null;
   Color popupBack, popupFore;
   Object orgUserObject=null;
   int ERROR=0;
   String ERROR_MESSAGE=null;


   private class PopupListener implements PopupMenuListener{
     public void popupMenuCanceled(PopupMenuEvent ev){}
     public void popupMenuWillBecomeVisible(PopupMenuEvent ev){}
     public void popupMenuWillBecomeInvisible(PopupMenuEvent ev){
        if (vt != null)
           vt.getParameterViewer().setVisible(false);
     }
  }
  
  
  private class Parameter implements MouseListener{
     Node parameter;
     MouseEvent last=null;
     String name;

     Parameter(String name, Node parameter)
     {
            this.parameter=parameter;
            this.name = name;
     }

     public void mouseExited(MouseEvent ev){
     }
      public void mousePressed(MouseEvent ev){}
      public void mouseReleased(MouseEvent ev){}
      public void mouseClicked(MouseEvent ev){}
      public void mouseEntered(MouseEvent ev){
            // Repeats of the same event object are ignored. Each new entry clears the viewer and
            // writes this parameter's element under its action name.
            if (vt != null)
            if (ev != last)
            {
                vt.getParameterViewer().setVisible(true);
                vt.getParameterViewer().clearDOM();
                vt.getParameterViewer().writeDOM(name, parameter);
                last=ev;
            }
      }

  }



   DecisionTreeNode(){}

   DecisionTreeNode(Element de, VisualTool vt)
   {
      this.vt=vt;
      JToolTip jtt=new JToolTip();
      jtt.setTipText("aux");
      popupBack = jtt.getBackground();
      popupFore = jtt.getForeground();

      if (de != null)
      {
         href=de.getAttribute("href");
         permission=de.getAttribute("permission");


         // extract a list of provisional actions
         extractPActions(de);
      }
      else setError("DecisionTreeNode constructor: no decision element passed");
   }

   /**
    * Appends pa to this.pactions unless pa is null or its text already occurs anywhere there, so
    * "log" is skipped when pactions contains "login". No newline is added and paction_parameters
    * is not touched.
    */
   void addProvisionalAction(String pactions, String pa)
   {
   if (pa!= null)
   if (this.pactions == null || this.pactions.indexOf(pa) == -1)
   if (this.pactions == null)  this.pactions=pa;
   else this.pactions = this.pactions + pa;
   }

   /**
    * The copy has no popup and null popup colours, and it shares the same paction_parameters list
    * object with this node rather than a copy of it.
    */
   DecisionTreeNode cloneNode()
   {
      DecisionTreeNode dtn = new DecisionTreeNode();
      dtn.vt = this.vt;
      dtn.label=(this.label);
      dtn.href=(this.href);
      dtn.permission=(this.permission);
      dtn.pactions=(this.pactions);
      dtn.paction_parameters = (this.paction_parameters);
      dtn.ERROR = (this.ERROR);
      dtn.ERROR_MESSAGE = (this.ERROR_MESSAGE);
      return dtn;
   }

   /**
    * Searches all descendants of de in document order. An action named log with timing after adds
    * the line "provisional_action: log (after)" plus a newline to pactions, and one NodeList of
    * its parameter elements to paction_parameters. Both fields are created on the first match, so
    * pactions stays null when there is none.
    */
   void extractPActions(Element de)
   {
    NodeList pactionsNodes=de.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "provisional_action");
            String pa, timing;
            for (int i=0; i < pactionsNodes.getLength(); i++)
            {
               Element ndtn=(Element)pactionsNodes.item(i);
                pa=ndtn.getAttribute("name");
                timing=ndtn.getAttribute("timing");
                if (pactions == null) pactions="";
                pactions += "provisional_action: "+pa
                             +" ("+ timing +")\n";
                if (paction_parameters == null) paction_parameters=new List();
                paction_parameters.append( ndtn.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "parameter") );
            }
   }


   int getErrorCount(){return ERROR;}
   String getErrorMessage(){return ERROR_MESSAGE;}


   /**
    * Returns null for a null element. After normalize merges adjacent text nodes, an element whose
    * only child is text yields a label "parameter: value", with the value trimmed and wrapped. Any
    * other content, including none, yields an inspector item whose Parameter listener is kept in
    * menuParaList.
    */
   private JComponent getParaMenuComponent(String pname, Element e)
   {
      if (e == null) return null;
      e.normalize();
      if (e.getChildNodes().getLength() == 1 
          && e.getFirstChild().getNodeType() == Node.TEXT_NODE)
      {
            String pvalue = ((Text)(e.getFirstChild())).getData();
            JComponent ba = new JLabel( wrap("parameter: " + pvalue.trim()) );
            ((JLabel)ba).setBackground(popupBack);
            ((JLabel)ba).setForeground(popupFore);
            return ba;
      }
      else
      {
            JMenuItem ba=new JMenuItem('<' + Strings.PARA_INSPECTOR + '>');
            Parameter p=new Parameter(pname, e);
            if (menuParaList == null) menuParaList = new List();
            menuParaList.append(p);
            ba.addMouseListener(p);
             ((JMenuItem)ba).setBackground(popupBack);
            ((JMenuItem)ba).setForeground(popupFore);
            return ba;
      }
   }




   /**
    * Built on the first call only, so later changes to the node's fields do not show up in the
    * popup.
    */
   JPopupMenu getPopup()
   {
     if (popup == null){
        popup = (JPopupMenu)getSinglePopup(true);
        popup.addPopupMenuListener(new PopupListener());
     }
     return popup;
   }

   /**
    * Adds the href lines, a separator and the permission. When actions exist, it adds another
    * separator and then each action line followed by its parameter entries. addSeparator is called
    * on the concrete type because JComponent has none.
    */
   private JComponent getSinglePopup(boolean isPopup)
   {
         JComponent ba=null;
         if (isPopup) ba=new JPopupMenu();
         else ba=new JMenu();

         JLabel jl=null;
         String s=null;

         // wrap inserts a newline every POPUP_LINE_LENGTH characters and each piece gets its own
         // label, so a 120-character text becomes labels of 50, 50 and 20 characters.
         s=wrap("href : " + href);
         if (s != null){
                StringTokenizer st=new StringTokenizer(s, "\n", false);
                while (st.hasMoreTokens()){
                  jl=new JLabel(st.nextToken());
                  jl.setBackground(popupBack);
                  jl.setForeground(popupFore);
                  ba.add(jl);
                }
         }

         if (isPopup) ((JPopupMenu)ba).addSeparator();
         else ((JMenu)ba).addSeparator();
         s="permission: "+permission;
         jl=new JLabel(s);
         jl.setBackground(popupBack);
         jl.setForeground(popupFore);
         ba.add(jl);

         if (pactions != null){
            if (isPopup) ((JPopupMenu)ba).addSeparator();
            else ((JMenu)ba).addSeparator();
            StringTokenizer st=new StringTokenizer(pactions, "\n", false);
            // Action lines and parameter lists are consumed in pairs; a line with no remaining
            // list gets no parameter entries.
            List.Enumeration le=paction_parameters.getList();
            while (st.hasMoreTokens())
            {
            String pa=st.nextToken();
                  JLabel jl1=new JLabel(pa);
                  jl1.setBackground(popupBack);
                  jl1.setForeground(popupFore);
                  ba.add(jl1);
                  Object o=null;

                  if (le.hasMoreElements())
                  {
                     o=le.nextElement().listedObject;
                     NodeList pns=(NodeList)o;
                     int j=pns.getLength();

                     for (int i=0; i< j; i++)
                     {
                        JComponent jc=getParaMenuComponent(pa, (Element)pns.item(i));
                        ba.add(jc);
                     }
                  }
            }

            return ba;
         }
         return ba;
   }
   
   
   /**
    * Joins the direct text (type 3, TEXT_NODE) and CDATA (type 4) children of n, putting CDATA
    * content back inside its markers, and trims the result. Element and other children are
    * skipped.
    */
   static String getTextFrom(Node n)
   {
            StringBuffer sb = new StringBuffer();
            NodeList nl = n.getChildNodes();
            for(int i = 0; i < nl.getLength(); i++)
            {
                Node child = nl.item(i);
                if(child != null)
                {
                    short type = child.getNodeType();
                    if(type == 3)
                        sb.append(child.getNodeValue());
                    if(type == 4)
                    {
                        sb.append("<![CDATA[");
                        sb.append(child.getNodeValue());
                        sb.append("]]>");
                    }
                }
            }
            return sb.toString().trim();
   }

   String getTooltipText()
   {
         StringBuffer sb=new StringBuffer();
         if (href != null) sb.append("href: "+href+", ");
         if (permission != null) sb.append("permission: "+permission);
         return sb.toString();
   }

   boolean isError()
   {
         if (ERROR > 0) return true;
         else return false;
   }

   private void setError(String msg)
   {
         ERROR++;
         if (ERROR_MESSAGE == null)
            ERROR_MESSAGE=msg;
         else ERROR_MESSAGE += "; " + msg;
   }


      /**
       * Splits input into nodes under a new collector element that is not attached to doc, so
       * "a<![CDATA[b]]>c" gives text a, CDATA b, text c. The 9 and 3 are the lengths of the
       * opening and closing markers. An unclosed section keeps the rest of the input as text.
       */
      static Node setTextFrom(String input, Document doc)
      {
        Node text_parent = doc.createElement("collector");
      
        int pos = 0;
        int inputLength = input.length();
        while(pos < inputLength) 
        {
            int cdatastart = input.indexOf("<![CDATA[", pos);
            if (cdatastart == -1) {
                text_parent.appendChild(doc.createTextNode(input.substring(pos)));
                break;
            }
            if (cdatastart > 0) {
                text_parent.appendChild(doc.createTextNode(input.substring(pos, cdatastart)));
            }
            int cdataend = input.indexOf("]]>", cdatastart);
            if (cdataend == -1) {
                text_parent.appendChild(doc.createTextNode(input.substring(cdatastart + 9)));
                System.err.println("Error: End of CDATA section not found.");
                break;
           }
            text_parent.appendChild(doc.createCDATASection(input.substring(cdatastart + 9, cdataend)));
            pos = cdataend + 3;
        }
        return text_parent;
      }

        /**
         * Gives orgUserObject's text if it is set, then the permission in brackets, such as "item
         * [grant]" or just "[grant]".
         */
        public String toString()
        {
           StringBuffer sb=new StringBuffer();
           if (orgUserObject != null)
           sb.insert(0, orgUserObject.toString()+" ");
           sb.append("["+permission+"]");
           return sb.toString();
        }
        
        private String wrap(String s)
        {
         return wrapLine(s, Strings.POPUP_LINE_LENGTH); 
        }
        
        /**
         * Text shorter than length is returned as is. Otherwise every piece ends with a newline,
         * the last piece possibly shorter, so even a 50-character text at length 50 gains a
         * trailing newline.
         */
        private String wrapLine(String s, int length)
        {
           if (s.length() < length) return s;
            String sum="";
            int j=0;
            for (int i=0; i < s.length(); i += length)
            {
             j=i+length;
             if (j > s.length()) j=s.length();
             sum += s.substring(i,j) + "\n";
            }
            return sum;
        }

}
