/*
 * Applies a decision list to a source document and builds the resulting view. `execute` wraps the
 * source in a DOMHandler and reads the decision list through DecisionListHandler. For "execute"
 * requests it runs, for each decision, the "before" provisional actions, then the granted write,
 * delete or create, then the "after" provisional actions. `createView` returns a pruned deep copy
 * of the modified source only for execute/read requests, and null otherwise. Pruning first strips
 * content the decision list does not allow reading, then removes elements whose whole subtree is
 * unreadable.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class Executor {
  /**
   * A null decision list or source document yields null rather than an exception. Query requests
   * skip execution and reach createView, which returns null for them.
   */
  protected Document execute (Document decisionList, Document sourceDocument, Element status) throws XaclException {
    if (decisionList == null || sourceDocument == null) {
      return (null);
    }
    DOMHandler domHandler = new DOMHandler(sourceDocument);
    DecisionListHandler accessRequestList = new DecisionListHandler(decisionList);
    Status currentStatus = null;
    if (status != null) {
      currentStatus = new Status(domHandler);
      currentStatus.Import(status);
    }
    if (accessRequestList.getAccessReqType().equals("execute")) {
      executeDecisions(accessRequestList, domHandler, currentStatus);
    }
    return (createView(accessRequestList, domHandler));
  }

  protected Document _execute (QAList qaList, Document sourceDocument, Element status) throws XaclException {
    return (null);
  }

  /**
   * The requested object's elements are resolved once, before any decision changes the document.
   * num_of_pa_before counts failed "before" actions across all decisions and is never reset. So
   * after one failure, later decisions still run their "before" actions but skip their main action
   * and "after" actions.
   */
  private void executeDecisions (DecisionListHandler accessRequestList, DOMHandler domHandler, Status status) throws XaclException {
    String targetXpath = accessRequestList.getRequestedObject();
    Element[] targetElements = domHandler.getElementsByXPath(targetXpath);
    int nodeCount = accessRequestList.getDecisionListSize();
    int num_of_pa_before = 0;
    for (int i = 0; i < nodeCount; i++) {
      Decision decision = accessRequestList.getDecision(i);
      Parameter[] nodeParameter = decision.getAction().getParameters();
      int length;
      if (decision.getAction().getProvisionalAction() != null) {
	length = decision.getAction().getProvisionalAction().length;
      } else {
	length = 0;
      }
      for (int j = 0; j < length; j++) {
	ProvisionalAction pa = decision.getAction().getProvisionalAction()[j];
	Parameter[] paParameter = decision.getAction().getProvisionalAction()[j].getParameters();
	if (pa.getTiming().equals("before")) { // execute previous provisional actions before object actions
	  // A "before" action that returns false counts as a failure.
	  if (!(pa.execute(decision, nodeParameter, paParameter, domHandler, status))) {
	    num_of_pa_before++;
	  }
	}
      }

      // Once a "before" provisional action has failed, no further decision is executed.
      if (num_of_pa_before <= 0) {
	if (decision.getSubject() != null) {
	  decision.getSubject().getUid();
	}
	String nodeXPath = decision.getObject();
	String nodeActionType = decision.getAction().getName();
	String nodeActionPermission = decision.getAction().getPermission();
	// A granted write needs at least one parameter, and only the first parameter's value is
	// written at the decision's object path.
	if (nodeActionType.equals("write") && nodeActionPermission.equals("grant")) {
	  if (nodeParameter == null) {
	    throw (new XaclException(XaclException.WRITE_PARAMETER_IS_NULL, "while executing decisions"));
	  }
	  if (nodeParameter.length < 1) {
	    throw (new XaclException(XaclException.WRITE_PARAMETER_IS_NULL, "while executing decisions"));
	  }
	  domHandler.write(nodeXPath, null, nodeParameter[0].getValue());
	} else if (nodeActionType.equals("delete") && nodeActionPermission.equals("grant")) {
	  // A granted delete removes the requested object only when the first element matched by this
	  // decision is the same node as the first element matched by the requested object. Decisions
	  // for descendants therefore delete nothing themselves. If either lookup returns null,
	  // nothing happens.
	  Element[] nodeElements = domHandler.getElementsByXPath(nodeXPath);
	  if (targetElements == null || nodeElements == null) {
	  } else if (targetElements[0]==nodeElements[0]) {
	    domHandler.delete(targetXpath, null);
	  }
	} else if (nodeActionType.equals("read") && nodeActionPermission.equals("grant")) {
	} else if (nodeActionType.equals("create") && nodeActionPermission.equals("grant")) {
	  if (nodeParameter == null) {
	    throw (new XaclException(XaclException.CREATE_PARAMETER_IS_NULL, "while executing decisions"));
	  }
	  if (nodeParameter.length < 1) {
	    throw (new XaclException(XaclException.CREATE_PARAMETER_IS_NULL, "while executing decisions"));
	  }
	  // The first parameter is evaluated without a source node or request. Each resulting node is
	  // cloned into the source document and created at the decision's object path.
	  Node[] nodeLists = (nodeParameter[0]).evaluate (null, null, domHandler, status);
	  for (int j = 0; j < nodeLists.length; j++) {
	    domHandler.create(nodeXPath, null, Util.clone(domHandler.getDocument(), nodeLists[j]));
	  }
	}

	for (int j = 0; j < length; j++) {
	  ProvisionalAction pa = decision.getAction().getProvisionalAction()[j];
	  Parameter[] paParameter = decision.getAction().getProvisionalAction()[j].getParameters();
	  if (pa.getTiming().equals("after")) { // execute further provisional actions after object actions
	    pa.execute(decision, nodeParameter, paParameter, domHandler, status);
	  }
	}
      }
    }
  }

  private Document createView (DecisionListHandler accessRequestList, DOMHandler domHandler) throws XaclException {
    if (accessRequestList.getAccessReqType().equals("execute")) {
      if (accessRequestList.getActionName().equals("read")) {
	// The deep clone keeps the source document unpruned. A separate DOMHandler is built on the
	// copy so that decision lookups resolve against the copied elements.
	Document readView = (Document)(domHandler.getDocument().cloneNode(true));
	Element rootOfTree = readView.getDocumentElement();
	DOMHandler rvdomHandler = new DOMHandler(readView);
	// Unreadable content is stripped before deletability is checked.
	removeUnreadableNodes(accessRequestList, rvdomHandler, rootOfTree);
	Vector deleteVector = new Vector();
	checkDeletabilityInReadView(accessRequestList, rvdomHandler, rootOfTree, deleteVector);
	// The nodes marked "can be deleted" in readView will be deleted.
	for (int i = 0; i < deleteVector.size(); i++) {
	  // deleteVector is filled children first, so descendants are detached before their ancestors.
	  Element removedNode = (Element) deleteVector.elementAt(i);
	  // If removedNode is the root element, only its content is cleaned up.
	  if (removedNode.getParentNode().getNodeType() == Node.DOCUMENT_NODE) {
	    Document removedDocument = (Document) removedNode.getParentNode();
	    NodeList childrenList = removedNode.getChildNodes();
	    // The list is walked backwards because childNodes is live: removing item j would shift
	    // every later item down by one.
	    for (int j = childrenList.getLength() - 1; j >= 0; j--) {
	      if (childrenList.item(j).getNodeType() == Node.ATTRIBUTE_NODE) {
		Attr removedAttr = (Attr) childrenList.item(j);
		if (removedAttr.getName().startsWith("xmlns:") || removedAttr.getName().equals("xmlns")) {
		  // Namespace related nodes cannot be removed in this time.
		} else {
		  removedNode.removeAttributeNode(removedAttr);
		}
	      } else {
		removedNode.removeChild(childrenList.item(j));
	      }
	    }
	  } else {
	    (removedNode.getParentNode()).removeChild(removedNode);
	  }
	}
	return (readView);
      }  // if (accessRequestList.getActionName().equals("read"))
    } // if (accessRequestList.getAccessReqType().equals("execute"))
    return (null);
  }

  /**
   * A missing decision (DECISION_NOT_FOUND) counts as unreadable, and any other exception
   * propagates. Every child element is visited whatever the parent's permission. Text and other
   * non-element children, and non-namespace attributes, are removed only from unreadable elements.
   * The elements themselves stay, so the tree shape survives this pass.
   */
  private void removeUnreadableNodes (DecisionListHandler accessRequestList, DOMHandler domHandler, Element startingElement) throws XaclException {
    boolean thisTurnOfAccessRequest;
    try {
      thisTurnOfAccessRequest = accessRequestList.IsAllowedToDo(domHandler, startingElement, "read");
    } catch (XaclException e) {
      if (e.getCode() == XaclException.DECISION_NOT_FOUND) {
	thisTurnOfAccessRequest = false;
      } else {
	throw (e);
      }
    }

    NodeList childrenList = startingElement.getChildNodes();
    // Nodes are collected first and removed after the loop, because removing from the live
    // childNodes while indexing it would skip siblings.
    Vector childrenVector = new Vector();

    for (int i = 0; i < childrenList.getLength(); i++) {
      if (childrenList.item(i).getNodeType() == Node.ELEMENT_NODE) {
	removeUnreadableNodes (accessRequestList, domHandler, (Element) childrenList.item(i));
      } else if (thisTurnOfAccessRequest == true) {
        // We don't handle the other cases now.
      } else {
	childrenVector.addElement(childrenList.item(i));
      }
    }
    for (int i = 0; i < childrenVector.size(); i++) {
      (startingElement).removeChild((Node) childrenVector.elementAt(i));
    }
    childrenVector.removeAllElements();

    if (thisTurnOfAccessRequest == true) {
      return;
    }

    // Attributes are copied out of the live NamedNodeMap before removal for the same reason.
    NamedNodeMap attributesList = startingElement.getAttributes();

    for (int i = 0; i < attributesList.getLength(); i++) {
      childrenVector.addElement(attributesList.item(i));
    }

    for (int i = 0; i < childrenVector.size(); i++) {
      Attr removedAttr = (Attr) childrenVector.elementAt(i);
      if (removedAttr.getName().startsWith("xmlns:") || removedAttr.getName().equals("xmlns")) {
	// Namespace related nodes cannot be removed in this time.
      } else {
        (startingElement).removeAttributeNode(removedAttr);
      }
    }
  }

  /**
   * Returns true when the element and its whole subtree should be dropped. A leaf qualifies when
   * it is unreadable. An element with child elements qualifies when every child element qualifies,
   * whatever its own read permission. Qualifying elements are added after their children. Example:
   * for <a><b/><c/></a> with b and c both unreadable, the vector gets b, c, a; if c is readable,
   * it gets only b.
   */
  private boolean checkDeletabilityInReadView (DecisionListHandler accessRequestList, DOMHandler domHandler, Element startingElement, Vector deleteVector) throws XaclException {
    boolean thisTurnOfAccessRequest;
    try {
      thisTurnOfAccessRequest = accessRequestList.IsAllowedToDo(domHandler, startingElement, "read");
    } catch (XaclException e) {
      if (e.getCode() == XaclException.DECISION_NOT_FOUND) {
	thisTurnOfAccessRequest = false;
      } else {
	throw (e);
      }
    }

    int numberOfChildElements = 0;
    int numberOfChildElementsAllowedToRead = 0;
    NodeList childrenList = startingElement.getChildNodes();

    for (int i = 0; i < childrenList.getLength(); i++) {
      if (childrenList.item(i).getNodeType() == Node.ELEMENT_NODE) {
	numberOfChildElements += 1;
      }
    }

    if (numberOfChildElements == 0) {
      if (thisTurnOfAccessRequest == true) {
	return (false);
      } else {
        deleteVector.addElement(startingElement);
	return (true);
      }
    }

    for (int i = 0; i < childrenList.getLength(); i++) {
      if (childrenList.item(i).getNodeType() == Node.ELEMENT_NODE) {
	if (checkDeletabilityInReadView(accessRequestList, domHandler, (Element) childrenList.item(i), deleteVector)) {
	  numberOfChildElementsAllowedToRead += 1;
        }
      }
    }

    if (numberOfChildElementsAllowedToRead == numberOfChildElements) {
      deleteVector.addElement(startingElement);
      return (true);
    } else {
      return (false);
    }
  }

  /**
   * Sets an attribute named after the requested action to "grant" or "deny" on each element of the
   * subtree. Elements without a decision get no attribute, but their children are still visited.
   */
  private void setPermissions (DecisionListHandler accessRequestList, DOMHandler domHandler, Element startingElement) throws XaclException {
    boolean thisTurnOfAccessRequest = false;
    boolean flag = true;
    try {
      thisTurnOfAccessRequest = accessRequestList.IsAllowedToDo(domHandler, startingElement, accessRequestList.getActionName());
    } catch (XaclException e) {
      if (e.getCode() == XaclException.DECISION_NOT_FOUND) {
	flag = false;
      } else {
	throw (e);
      }
    }
    if (flag == true) {
      if (thisTurnOfAccessRequest == true) {
	startingElement.setAttribute(accessRequestList.getActionName(), "grant");
      } else {
	startingElement.setAttribute(accessRequestList.getActionName(), "deny");
      }
    }

    NodeList childrenList = startingElement.getChildNodes();
    for (int i = 0; i < childrenList.getLength(); i++) {
      if (childrenList.item(i).getNodeType() == Node.ELEMENT_NODE) {
	setPermissions(accessRequestList, domHandler, (Element) childrenList.item(i));
      }
    }
  }
}
