/*
 * Turns an XACL-namespace decision element into a tree node and its popup menu. The constructor
 * pulls the object's href, the subject's uid, roles and groups, and the action's name, permission,
 * parameters and provisional actions into fields, recording each structural problem through
 * setError. getPopup builds one cached popup from those fields. Parameters with element content
 * become menu items whose mouse-enter listener fills the VisualTool's parameter viewer, and
 * closing the popup hides that viewer. getTextFrom and setTextFrom convert between an element's
 * text and CDATA children and one string.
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
  
  String label = null;
  VisualTool vt;                     // used for the parameter viewer pop-up
  /**
   * Collects the Parameter listeners created by getParaMenuComponent, one per element-content
   * parameter, and is created on the first one.
   */
  List menuParaList;

  String href = "";
  String uid = "";
  String roles = null;
  String groups = null;
  String action = "";
  NodeList action_parameters = null;
  String permission = "";
  /**
   * One "provisional_action: name (timing)" line per provisional action, each ending in a newline.
   * getSinglePopup splits on newlines and pairs each line with the next entry of
   * paction_parameters, so the two must stay in the same order.
   */
  String pactions = null;
  String result = "";
  List paction_parameters = null;

  JPopupMenu popup = null;
  Color popupBack;
  Color popupFore;
  
  /**
   * When non-null, its text is put in front of the toString output.
   */
  Object orgUserObject = null;
  
  /**
   * ERROR counts setError calls; ERROR_MESSAGE joins their messages with "; ".
   */
  int ERROR = 0;
  String ERROR_MESSAGE = null;

  /**
   * Used by cloneNode; leaves every field at its default.
   */
  DecisionTreeNode(){}
  
  DecisionTreeNode(Element decision, VisualTool vt){
        this.vt = vt;
        
	// Get default popup colors
        JToolTip tt = new JToolTip();
        tt.setTipText("aux");
        // Colours come from a throwaway tooltip, so popup labels use the look-and-feel's tooltip
        // colours.
        popupBack = tt.getBackground();
        popupFore = tt.getForeground();
        
	// A null element only records an error. Otherwise the three extract steps run one after
	// another regardless of failures, so their errors add up.
	if(decision == null) setError("DecisionTreeNode constructor: no decision element passed");
	else{
	  extractObject(decision);
	  extractSubject(decision);
      	  extractAction(decision);
	}
  }

  /**
   * Adds a2 only when it is not already a substring of pactions. It is joined with no separator,
   * so "a\n" plus "b\n" gives "a\nb\n". A null a2 changes nothing.
   */
  void addProvisionalAction(String a1, String a2){
    if(a2 != null && (pactions == null || pactions.indexOf(a2) == -1)){
      pactions = (pactions == null) ? 
        a2 :
          (new StringBuffer(pactions).append(a2)).toString();
    }
  }
  
  /**
   * Shallow copy: the NodeList and List fields are shared with this node. popup, colours,
   * menuParaList and orgUserObject are left unset, so the copy builds its own popup on first use.
   */
  DecisionTreeNode cloneNode(){
    DecisionTreeNode ret = new DecisionTreeNode();
    ret.vt = vt;
    
    ret.label = label;
    ret.href = href;
    ret.uid = uid;
    ret.roles = roles;
    ret.groups = groups;
    ret.action = action;
    ret.action_parameters = action_parameters;
    ret.permission = permission;
    ret.pactions = pactions;
    ret.paction_parameters = paction_parameters;
    ret.result = result;
    ret.ERROR = ERROR;
    ret.ERROR_MESSAGE = ERROR_MESSAGE;

    return ret;
  }

  void extractObject(Element e){
    // getElementsByTagNameNS searches all descendants, so a matching element nested at any depth
    // counts. Exactly one is required; otherwise an error is recorded and href stays "".
    NodeList nl = e.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "object");
    int xl = nl.getLength();
  
    if(xl < 1) setError("no object element in decision");
    else if(xl > 1) setError("more than one object element in decision");
    else //useful information -------------------
      href = ((Element)nl.item(0)).getAttribute("href");
  }
  
  void extractAction(Element e){
    NodeList nl = e.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "action");
    int xl = nl.getLength();

    if(xl < 1) setError("no action element in decision");
    else if(xl > 1) setError("more than one action element in decision");
    else{ //useful information -------------------
      Element action = ((Element)nl.item(0));
      // DOM getAttribute returns "" for a missing attribute, so action and permission are never
      // null after this.
      this.action = action.getAttribute("name");
      this.permission = action.getAttribute("permission");

      // A live list of every descendant parameter. Because the search goes through all
      // descendants, it also includes parameters inside provisional_action elements.
      action_parameters = action.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "parameter");
      NodeList pas = action.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "provisional_action");
      for(int i = 0; i < pas.getLength(); i++){
        Element pa = (Element)pas.item(i);
        String name = pa.getAttribute("name");
        String timing = pa.getAttribute("timing");
        
        // Turns null into "" on the first provisional action, so the concatenation below does not
        // start with "null".
        pactions = (pactions == null) ? "" : pactions;
        pactions += "provisional_action: " + name + " (" + timing + ")\n";

        // Gets one NodeList per provisional action, in the same order as the lines added to
        // pactions.
        paction_parameters = (paction_parameters == null) ? new List() : paction_parameters;
        paction_parameters.append(pa.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "parameter"));
      }
    }
  }

/**
 * uid comes from the first uid element only. Role and group texts are joined with ", ", so roles
 * "a" and "b" give "a, b". With none present, roles and groups stay null.
 */
private void extractSubject(Element e){
  NodeList nl = e.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "subject");
  int xl = nl.getLength();

  if(xl < 1) setError("no subject element in decision");
  else if(xl > 1) setError("more than one subject element in decision");
  else{                 //useful information -------------------

    Element subject = ((Element)nl.item(0));
    NodeList snl = subject.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "uid");

    if(snl.getLength() > 0) uid = getTextFrom(snl.item(0));
	  snl = subject.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "role");
    int snll = snl.getLength();
    Node snli = null;

    for(int i = 0; i < snll; i++){
      snli = snl.item(i);
	    if(roles == null) roles = getTextFrom(snli);
      else roles += ", " + getTextFrom(snli);
    }

	  snl = subject.getElementsByTagNameNS("http://www.trl.ibm.com/projects/xml/xacl", "group");
	  snll = snl.getLength();
	  snli = null;

	  for(int i = 0; i < snll; i++){
      snli = snl.item(i);
      if(groups == null) groups = getTextFrom(snli);
      else groups += ", " + getTextFrom(snli);
    }
  }
}

int getErrorCount(){ return ERROR; }

String getErrorMessage(){ return ERROR_MESSAGE; }

 /**
  * Returns null for a null element. normalize merges adjacent text nodes, so a text-only parameter
  * has exactly one child and becomes a wrapped label. Any other content gets a menu item that
  * shows the parameter in the viewer.
  */
 private JComponent getParaMenuComponent(String actionName, Element para){
  if(para == null) return null;
 
  para.normalize();
  
  Node node;
  if (para.getChildNodes().getLength() == 1 &&
      (node = para.getFirstChild()).getNodeType() == Node.TEXT_NODE) {   // text parameter
    JLabel jl = new JLabel(wrap("parameter: " + ((Text)node).getData().trim()));
    jl.setBackground(popupBack);
    jl.setForeground(popupFore);
    return jl;
  }
  else {
    JMenuItem mi = new JMenuItem('<' + Strings.PARA_INSPECTOR + '>');

    Parameter listener = new Parameter(actionName, para);
    if(menuParaList == null){
      menuParaList = new List();
    }
    menuParaList.append(listener);

    mi.addMouseListener(listener);
    mi.setBackground(popupBack);
    mi.setForeground(popupFore);
    return mi;
  }
}

/**
 * Mouse-enter handler for one parameter's menu item: it shows the parameter viewer and replaces
 * its content with this parameter under the given name.
 */
private class Parameter implements MouseListener{
  String name;
  Node parameter;
  MouseEvent last = null;

  Parameter(String name, Node parameter){
    this.parameter = parameter;
    this.name = name;
  }

  public void mouseExited(MouseEvent e){}
  public void mousePressed(MouseEvent e){}
  public void mouseReleased(MouseEvent e){}
  public void mouseClicked(MouseEvent e){}
  public void mouseEntered(MouseEvent e){

    if((vt != null) && (e != last)){  // avoid other menuitems to run it if it already is
      vt.getParameterViewer().setVisible(true);

      vt.getParameterViewer().clearDOM();
      vt.getParameterViewer().writeDOM(name, parameter);
      last = e;
    }
  }
}

/**
 * Hides the parameter viewer whenever the popup closes, so it does not outlive the menu.
 */
private class PopupListener implements PopupMenuListener{
  public void popupMenuCanceled(PopupMenuEvent e){}
  public void popupMenuWillBecomeVisible(PopupMenuEvent e){}
  public void popupMenuWillBecomeInvisible(PopupMenuEvent e){
    if(vt != null)
      vt.getParameterViewer().setVisible(false);
  }
}

/**
 * Built once and cached, so field changes after the first call do not show in the popup.
 */
JPopupMenu getPopup(){
    if(popup == null){
        popup = (JPopupMenu)getSinglePopup(true);
        popup.addPopupMenuListener(new PopupListener());
    }
    return popup;
}

/**
 * With b true it builds a JPopupMenu, otherwise a JMenu, with the same content: href split into
 * wrapped lines, then subject, then action with its parameters, then provisional actions. Each
 * section is separated.
 */
private JComponent getSinglePopup(boolean b){
        JMenu sp = null;
        JPopupMenu pm = null;
        String aux = null;

        if(b) pm = new JPopupMenu();
        else sp = new JMenu();
                
        aux = wrap("href : " + href);
        
        if(aux != null){
                StringTokenizer st = new StringTokenizer(aux, "\n", false);
                while(st.hasMoreTokens()){
                        JLabel jl = new JLabel(st.nextToken());
                        jl.setBackground(popupBack);
                        jl.setForeground(popupFore);
                        if(b) pm.add(jl);
                        else sp.add(jl);
                }
        }
        
        if(b) pm.addSeparator();
        else sp.addSeparator();
          
        JLabel jl = new JLabel("uid  : " + uid);
        jl.setBackground(popupBack);
        jl.setForeground(popupFore);
        if(b) pm.add(jl);
        else sp.add(jl);
        
        aux = (roles == null) ? "" : roles;
	
        jl = new JLabel("roles: " + aux);
        jl.setBackground(popupBack);
        jl.setForeground(popupFore);
        if(b) pm.add(jl);
        else sp.add(jl);

	aux = (groups == null) ? "" : groups;
        jl = new JLabel("groups: " + aux);
        jl.setBackground(popupBack);
        jl.setForeground(popupFore);
        if(b) pm.add(jl);
        else sp.add(jl);

        if(b) pm.addSeparator();
        else sp.addSeparator();
        // aux is also passed as the action name to each parameter component, so the viewer is
        // titled "action: <permission> <name>".
        aux = "action: " + permission + " " + action;
        jl = new JLabel(aux);
        jl.setBackground(popupBack);
        jl.setForeground(popupFore);
        if(b) pm.add(jl);
        else sp.add(jl);
        
        if(action_parameters != null){
          int length = action_parameters.getLength();
          for(int i = 0; i < length; i++){
            if(b) pm.add(getParaMenuComponent(aux, (Element)action_parameters.item(i)));
            else sp.add(getParaMenuComponent(aux, (Element)action_parameters.item(i)));
          }
        }
        
        if(pactions != null){
          if(b) pm.addSeparator();
          else sp.addSeparator();
          StringTokenizer st = new StringTokenizer(pactions, "\n", false);
          // Each newline-separated line takes the next NodeList, so every provisional action line
          // is followed by its own parameter components.
          List.Enumeration en = paction_parameters.getList();
          while(st.hasMoreTokens()){
            String item = st.nextToken();
            jl = new JLabel(item);
            jl.setBackground(popupBack);
            jl.setForeground(popupFore);
            if(b) pm.add(jl);
            else sp.add(jl);
            if(en.hasMoreElements()){
              NodeList nl = (NodeList)en.nextElement().listedObject;
              int l = nl.getLength();
              for(int i = 0; i < l; i++){
                if(b) pm.add(getParaMenuComponent(item, (Element)nl.item(i)));
                else sp.add(getParaMenuComponent(item, (Element)nl.item(i)));
              }
            }
          }
        }

        if(b) return pm;
        else return sp;
  }

/**
 * Text children are copied as they are. CDATA children are rewrapped in their markers, and other
 * child types are dropped. The result is trimmed: text " a" plus CDATA "b" gives "a<![CDATA[b]]>".
 * setTextFrom reverses this.
 */
static String getTextFrom(Node node){
  StringBuffer sb = new StringBuffer();

  NodeList nl = node.getChildNodes();
  Node currentNode;

  for (int i = 0; i < nl.getLength(); i++){
    currentNode = nl.item(i);
    if (currentNode != null) {
      short nodeType = currentNode.getNodeType();
      if (nodeType == Node.TEXT_NODE) sb.append(currentNode.getNodeValue());
      if (nodeType == Node.CDATA_SECTION_NODE){
        sb.append("<![CDATA[");
        sb.append(currentNode.getNodeValue());
        sb.append("]]>");
      }
    }
  }
  return sb.toString().trim();
}

/**
 * Fields are joined with ", " and null fields are skipped. href, uid, action and permission
 * default to "", so their labels appear even when empty.
 */
String getTooltipText(){
    StringBuffer sb = new StringBuffer();

    if(href != null) sb.append("href: " + href + ", ");
    if(uid != null) sb.append("uid: " + uid + ", ");
    if(roles != null) sb.append("roles: " + roles + ", ");
    if(groups != null) sb.append("groups: " + groups + ", ");
    if(action != null) sb.append("action: " + action + ", ");
    if(permission != null) sb.append("permission: " + permission);

    return sb.toString();
}

boolean isError(){
	return (ERROR > 0) ? true : false;
}

/**
 * Each call increments ERROR and appends to ERROR_MESSAGE, so isError stays true once any step
 * fails.
 */
private void setError(String mess){

	ERROR++;
	if(ERROR_MESSAGE == null) ERROR_MESSAGE = mess;
	else ERROR_MESSAGE += "; " + mess;
}

/**
 * Splits s at CDATA markers into text and CDATA nodes under a new "collector" element:
 * "x<![CDATA[y]]>z" gives text "x", CDATA "y" and text "z". 9 and 3 are the lengths of the start
 * and end markers. An unterminated section is kept as text and reported on stderr.
 */
static Node setTextFrom(String s, Document d){
  Node ret = d.createElement("collector");
  int i = 0, j, k;

  while(i < s.length()){
    j = s.indexOf("<![CDATA[", i);
    if(j == -1){
      ret.appendChild(d.createTextNode(s.substring(i)));
      break;
    }
    else{
      if(j > 0) ret.appendChild(d.createTextNode(s.substring(i, j)));
      k = s.indexOf("]]>", j);
      if(k == -1){
        ret.appendChild(d.createTextNode(s.substring(j + 9)));
        System.err.println("Error: End of CDATA section not found.");
        break;
      }
      else{
        ret.appendChild(d.createCDATASection(s.substring(j + 9, k)));
        i = k + 3;
      }
    }
  }
  return ret;
}

public String toString(){
  StringBuffer sb = new StringBuffer();

  // insert at 0 on an empty buffer is the same as append, so the result is "<userObject>
  // [<permission>]".
  if(orgUserObject != null) sb.insert(0, orgUserObject.toString() + " ");
  if(action != null) 
    sb.append("[" + permission + "]");
  return sb.toString();
}

private String wrap(String s){
        return wrapLine(s, Strings.POPUP_LINE_LENGTH);
}

/**
 * Cuts s into len-character chunks, each followed by "\n", so len 10 and 25 characters give chunks
 * of 10, 10 and 5. Shorter strings come back unchanged with no newline, while exactly len
 * characters gain a trailing newline.
 */
private String wrapLine(String s, int len){
      if(s.length() < len) return s;
              
      String ret = "";
      int startIndex, endIndex;
              
      for(startIndex = 0, endIndex = startIndex + len; 
              startIndex < s.length();
                  startIndex = endIndex, endIndex += len){
        if(endIndex > s.length()) endIndex = s.length();
        ret = ret + s.substring(startIndex, endIndex) + "\n";
      }
      return ret;
}

}
