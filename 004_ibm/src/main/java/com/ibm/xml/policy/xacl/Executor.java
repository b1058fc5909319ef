/*
 * Applies an evaluated decision list to the target document, and only for requests of type
 * "execute". For actions other than read, the "before" provisional actions of every decision run
 * first. Any failure ends the run before the document or an "after" action is touched. A read
 * prunes the document in place into what the requester may see. Write, delete and create act on
 * the first decision's target node when that decision grants. The "after" actions of all decisions
 * then run, for read as well.
 */
package com.ibm.xml.policy.xacl;

import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class Executor
{
  /**
   * Null arguments, or a request type other than "execute", leave the document untouched.
   */
  void execute(DOMHandler handler, Element status_element, DecisionList decision_list)
    throws XaclException
  {
    if(decision_list == null || handler == null)
      return;

    if (decision_list.getAccessRequest().getType().equals("execute"))
      executeDecisions(decision_list, handler, status_element);
  }


  private void executeDecisions(DecisionList decision_list, DOMHandler handler, Element status_element)
    throws XaclException
  {
    int size = decision_list.size();
    int provisional_action_number = 0;
    Parameter[] parameter;
    int error_count = 0;

    String action = decision_list.getAccessRequest().getAction().getName();

    if(!action.equals("read")) {
      for(int i=0; i<size; i++) {
        Decision decision = decision_list.elementAt(i);
        if(decision.getProvisionalActions()!=null)
          provisional_action_number = decision.getProvisionalActions().length;
        else
          provisional_action_number = 0;

        for(int j=0; j<provisional_action_number; j++) {
          ProvisionalAction pa = decision.getProvisionalActions()[j];
          parameter = decision.getProvisionalActions()[j].getParameters();

          if(pa.getTiming().equals("before")) {
            if(!pa.execute(decision_list.getAccessRequest(), decision, parameter, handler, status_element)) {
              error_count++;
            }
          }
        }
      }
    }

    // error_count holds the number of "before" actions that returned false; a single one is enough
    // to skip the document change and every "after" action.
    if (error_count > 0) { return; }

    if(action.equals("read")) { // for read action
      createView(decision_list, handler);
    }
    else { // for write, delete or create
      // Only the first decision decides whether the write, delete or create happens; the other
      // decisions only supply provisional actions.
      Decision decision = decision_list.getDecision(0);
      // Operands come from the request's action, not from the decision: write uses the first
      // parameter's value and create uses its child nodes. A null or empty parameter array throws
      // 703 for write and 702 for create.
      parameter = decision_list.getAccessRequest().getAction().getParameters();

      String permission = decision.getPermission();
      if(action.equals("write") && permission.equals("grant")) {
	if(parameter == null)
	  throw(new XaclException(703, "while executing decisions"));
	else if (parameter.length < 1)
	  throw(new XaclException(703, "while executing decisions"));

	handler.write(decision.getTargetNode(), 
		      parameter[0].getValue());
      }
      else if(action.equals("delete") && permission.equals("grant")) {
	handler.delete(decision.getTargetNode());
      }
      else if (action.equals("create") && permission.equals("grant")) {
	if(parameter == null)
	  throw(new XaclException(702, "while executing decisions"));
	else if (parameter.length < 1)
	  throw(new XaclException(702, "while executing decisions"));
	// The live child list is copied into an array so create receives a fixed set of nodes; these
	// are the request's own nodes, not clones.
	NodeList nl = parameter[0].getElement().getChildNodes();
	Node[] n = new Node[nl.getLength()];
	for(int k=0;k<nl.getLength();k++)
	  n[k] = nl.item(k);

	handler.create(decision.getTargetNode(),
		       n);
      }
    }

    // The result of each "after" action is ignored, unlike in the "before" pass.
    for(int i=0; i<size; i++) { // execute after-proceduers 
      Decision decision = decision_list.elementAt(i);
      if(decision.getProvisionalActions() != null)
	provisional_action_number = decision.getProvisionalActions().length;
      else
	provisional_action_number = 0;

      for(int j=0; j<provisional_action_number; j++) {
	ProvisionalAction pa = decision.getProvisionalActions()[j];
	parameter = decision.getProvisionalActions()[j].getParameters();
	if(pa.getTiming().equals("after")) {
	  pa.execute(decision_list.getAccessRequest(),
		     decision, parameter, handler, status_element);
	}
      }
    }
  }

  private void createView(DecisionList decision_list, DOMHandler handler)
    throws XaclException
  {
    // First denied text and attributes are stripped. Then elements are collected and removed only
    // after the walk, so the tree does not change while it is being traversed.
    Element target      = handler.getDocument().getDocumentElement();

    removeNotAllowedToReadNodes(target, decision_list, handler);

    Vector elements_to_be_removed = new Vector();
    listElementsToBeRemoved(decision_list, target, elements_to_be_removed);

    for(int i=0; i<elements_to_be_removed.size(); i++) {
      Element en = (Element)elements_to_be_removed.elementAt(i);
      // The document element is never removed, so even a fully denied document keeps its root.
      if (en.getParentNode().getNodeType() != Node.DOCUMENT_NODE ) {
        en.getParentNode().removeChild(en);
      }
    }
  }

  private void removeNotAllowedToReadNodes(Element target, 
					   DecisionList decision_list, DOMHandler handler)
    throws XaclException
  {
    boolean permission;

    try {
      // A permission lookup that fails with code 104 counts as deny; any other XaclException
      // aborts the view.
      permission = decision_list.getPermission(target);
    }
    catch (XaclException e) {
      if (e.getCode() != 104) {
        throw e;
      }
      permission = false;
    }

    Vector remove = new Vector();
    NodeList nl1 = target.getChildNodes();
    // Every child element is judged by its own permission, even under a denied parent. Text and
    // other non-element children follow this element's permission; they are collected first
    // because the child list is live.
    for(int i=0, len=nl1.getLength(); i<len; i++) {
      if(nl1.item(i).getNodeType() == Node.ELEMENT_NODE) {
	removeNotAllowedToReadNodes((Element)(nl1.item(i)), decision_list, handler);
      }
      else { // none-element-node
	if(!permission) {
	  remove.addElement(nl1.item(i));
	}
      }
    }

    for(int i=0; i<remove.size(); i++) {
      target.removeChild((Node)remove.elementAt(i));
    }

    remove.removeAllElements();
    NamedNodeMap nl2 = target.getAttributes();
    for(int i=0, len=nl2.getLength(); i<len; i++) {

      try {
	permission = decision_list.getPermission(nl2.item(i));
      }
      catch (XaclException e) {
	if (e.getCode() != 104) {
	  throw e;
	}
	permission = false;
      }

      if (!permission) {
	remove.addElement(nl2.item(i)); }
    }

    for(int i=0; i<remove.size(); i++) {
      Attr attr = (Attr)remove.elementAt(i);
      // Denied xmlns and xmlns: attributes are kept, so namespace declarations survive in the
      // view.
      if (!attr.getName().startsWith("xmlns:") &&
          !attr.getName().equals("xmlns")) {
        target.removeAttributeNode(attr); }
    }
  }

  /**
   * Returns true when target has been queued for removal. Example: in <a xmlns:p="u"><b/></a> with
   * b denied, b is a denied leaf and is queued. a then keeps no child element and has only a
   * namespace attribute, so a is queued after b whatever its own permission.
   */
  private boolean listElementsToBeRemoved(DecisionList decision_list, Element target, Vector elements)
    throws XaclException
  {
    boolean permission;

    try {
      permission = decision_list.getPermission(target);
    }
    catch (XaclException e) {
      if (e.getCode() != 104) {
        throw e;
      }
      permission = false;
    }

    int isNoElementNode = 0;
    NodeList nl = target.getChildNodes(); // element nodes
    for(int i=0, len=nl.getLength(); i<len; i++) {
      if(nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
	isNoElementNode++;
      }
    }

    NamedNodeMap nnm = target.getAttributes(); // attribute nodes
    int attrlen = nnm.getLength();

    // A leaf has no child element and no attribute left after the first pass; it is queued only
    // when it is denied, so granted empty elements stay.
    if(isNoElementNode == 0 && attrlen == 0) { //leaf node
      if(permission) {
	return(false);
      }
      else {
	elements.addElement(target);
	return(true);
      }
    }

    isNoElementNode = 0;

    for(int i=0, len=nl.getLength(); i<len; i++) {
      if(nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
	if(listElementsToBeRemoved(decision_list, (Element)(nl.item(i)), elements) == false)
	  isNoElementNode++;
      }
    }

    if(isNoElementNode == 0) {
      for(int i=0; i<attrlen; i++) { // if there is no attribute except for namespace declaration,
	Attr attr = (Attr)(nnm.item(i));     // mark to remove an element in order not to leave a empty element.
	if(attr.getName().equals("xmlns") ||
	   attr.getName().startsWith("xmlns:")) {
	}
	else {
	  isNoElementNode++;
	  break;
	}
      }
    }

    if(isNoElementNode == 0) {
      elements.addElement(target);
      return(true);
    }
    return(false);
  }
}
