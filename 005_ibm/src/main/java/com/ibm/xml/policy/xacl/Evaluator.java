/*
 * Evaluates an XACL access request against a policy and a source document, and turns the per-node
 * answers into a decision-list document. `_evaluate` builds the request, the DOM handler, the
 * policy and the optional status. `standard_query` then evaluates the requested node and, for
 * queries and for execute actions other than write, create and delete, every descendant element in
 * document order. `basic_evaluation` collects matching answers from the policy, resolves
 * grant/deny conflicts, applies the action's propagation type and falls back to the default
 * permission. A Hashtable keyed by target element is shared for one request and caches answers
 * computed for parents and children during propagation.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class Evaluator {
  /**
   * Only the decision list is returned; the per-node answer list kept in Result is dropped.
   */
  Document evaluate (Element ar, Document sourceDocument, Element policySet, Element status) throws XaclException {
    return (_evaluate(ar, sourceDocument, policySet, status).getDecisionList());
  }

  Result _evaluate (Element ar, Document sourceDocument, Element policySet, Element status) throws XaclException {
    AccessRequest accessRequest = new AccessRequest(ar);
    DOMHandler domHandler = new DOMHandler(sourceDocument);
    Policy policy = null;
    Status currentStatus = null;
    if (policySet != null) {
      policy = new Policy(policySet, domHandler);
    } else {
      // Without a policy no rule matches, so every answer takes the default permission.
      policy = new Policy(new DocumentImpl().createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "policy"), domHandler);
    }
    if (status != null) {
      currentStatus = new Status(domHandler);
      currentStatus.Import(status);
    }
    // These checks run after the policy and status are built, so an error raised while building
    // them surfaces before a missing object or action is reported.
    if (accessRequest.getObject() == null) {
      throw new XaclException(XaclException.OBJECT_NOT_SPECIFIED, "when starting the policy evaluation.");
    }
    if (accessRequest.getAction() == null) {
      throw new XaclException(XaclException.ACTION_NOT_SPECIFIED, "when starting the policy evaluation.");
    }
    QAList qaList = standard_query(accessRequest, domHandler, policy, currentStatus);
    if (qaList == null) {
      throw new XaclException(XaclException.DECISION_LIST_IS_NULL, "after the policy evaluation.");
    }
    // The answer list is turned into XML without further conflict resolution, in the same order as
    // the list.
    Document decisionList = createDecisionList(accessRequest, qaList);
    if (decisionList == null) {
      throw new XaclException(XaclException.DECISION_LIST_IS_NULL, "after the policy evaluation.");
    }
    return (new Result(qaList, decisionList));
  }

  /**
   * The first entry of the returned list is always the answer for the requested object itself, and
   * any descendant answers follow it. For example, execute/write on /a yields one answer, while
   * execute/read on /a with child elements b and c yields answers for /a, b and c. A request type
   * other than "query" or "execute" also yields only the first answer.
   */
  private QAList standard_query (AccessRequest ar, DOMHandler domHandler, Policy policy, Status status) throws XaclException {
    QA qa = new QA(ar, domHandler);
    QAList qaList = new QAList();
    // The cache lives for the whole request, so an ancestor or child evaluated during propagation
    // for one node is reused when the walk reaches it later.
    Hashtable hash = new Hashtable();
    qaList.addElement(basic_evaluation(qa, hash, domHandler, policy, status));
    boolean evaluationForSubtree;
    if (qa.getType().equals("query")) {
      evaluationForSubtree = true;
    } else if (qa.getType().equals("execute")) {
      if (qa.getActionName().equals("write") || qa.getActionName().equals("create") || qa.getActionName().equals("delete")) {
	evaluationForSubtree = false;
      } else {
	evaluationForSubtree = true;
      }
    } else {
      return (qaList);
    }
    if (evaluationForSubtree == true) {
      basic_evaluation_for_subtree (qa, qaList, hash, domHandler, policy, status);
    }
    return (qaList);
  }

  /**
   * Walks the tree depth-first in pre-order. Each child query is cloned from its parent's query
   * and gets its own generated XPath as its object. Any exception from Util.makeXPath is reported
   * as FAILED_TO_MAKE_XPATH.
   */
  private void basic_evaluation_for_subtree (QA qa, QAList qaList, Hashtable hash, DOMHandler domHandler, Policy policy, Status status) throws XaclException {
    NodeList children = ((qa.getTargetElement())).getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      if ((children.item(i)).getNodeType() == Node.ELEMENT_NODE) {
	QA q = qa.cloneQuery();
	try {
	  q.setObject(Util.makeXPath((Element) children.item(i)));
	} catch (Exception e) {
	  throw (new XaclException(XaclException.FAILED_TO_MAKE_XPATH, "in the basic policy evaluation."));
	}
	q.setTargetElement((Element) children.item(i));
	QA qq = basic_evaluation(q, hash, domHandler, policy, status);
	qaList.addElement(qq);
	// basic_evaluation returns the query object it was given, so qq still targets the child
	// element and the recursion descends from it.
	basic_evaluation_for_subtree(qq, qaList, hash, domHandler, policy, status);
      }
    }
  }

  /**
   * Each answer must be "grant" or "deny"; any other value raises PERMISSION_ERROR. Nothing
   * changes unless both permissions occur. Then the action's resolution setting decides: "dtp"
   * drops every grant, "gtp" drops every deny, and "ntp" replaces the list with the request
   * carrying the default permission. For example, [grant, deny, grant] under "dtp" becomes [deny].
   * An unknown setting raises CRP_ERROR.
   */
  private void conflict_resolution (QA qa, QAList qaList, Policy policy) throws XaclException {
    int actionId = Action.getActionIDFromName(qa.getActionName());
    boolean grant = false;
    boolean deny = false;
    for (int i = 0; i < qaList.size(); i++) {
      QA qaElement = qaList.elementAt(i);
      if (qaElement.getPermission().equals("grant")) {
	grant = true;
      } else if (qaElement.getPermission().equals("deny")) {
	deny = true;
      } else {
	throw (new XaclException(XaclException.PERMISSION_ERROR, "when resolving the confliction." ));
      }
    }
    if (grant == true && deny == true) {
      Vector vector = new Vector();
      String conflictResolutionPolicy = policy.getProperty().getConflictResolutionPolicy(actionId);
      if (conflictResolutionPolicy.equals("dtp")) {
        for (int i = 0; i < qaList.size(); i++) {
          if ((qaList.elementAt(i)).getPermission().equals("grant")) {
            vector.addElement(qaList.elementAt(i));
          }
        }
      } else if (conflictResolutionPolicy.equals("gtp")) {
        for (int i = 0; i < qaList.size(); i++) {
          if ((qaList.elementAt(i)).getPermission().equals("deny")) {
            vector.addElement(qaList.elementAt(i));
          }
        }
      } else if (conflictResolutionPolicy.equals("ntp")) {
        // The list then holds qa itself, so the caller reads qa's own default permission back as
        // element 0.
        qaList.removeAllElements();
        qa.setPermission(policy.getProperty().getDefaultPolicy(actionId));
        qaList.addElement(qa);
        return;
      } else {
        throw (new XaclException(XaclException.CRP_ERROR, "when resolving the confliction."));
      }

      // Answers are gathered first and removed afterwards, so the indexed loops above never see a
      // list that shrinks under them.
      for (int i = 0; i < vector.size(); i++) {
	qaList.removeElement((QA) vector.elementAt(i));
      }
    }
  }

  /**
   * Answers already cached for this target element are copied over, permission and provisional
   * actions, without consulting the policy. Only propagation writes to the cache, so a direct
   * evaluation result is not stored here.
   */
  private QA basic_evaluation (QA qa, Hashtable hash, DOMHandler domHandler, Policy policy, Status status) throws XaclException {
    QAList qaList = new QAList();
    QA cachedAnswer = (QA) hash.get(qa.getTargetElement());
    if (cachedAnswer != null) {
      qa.setPermission(cachedAnswer.getPermission());
      qa.setProvisionalAction(cachedAnswer.getProvisionalAction());
      return (qa);
    }
    policy.standard_query(qa, qaList, status);

    // Resolving before propagation leaves a single permission in the list, which the "up" branch
    // relies on when it reads element 0.
    conflict_resolution(qa, qaList, policy);
    String propagationType = policy.getProperty().getPropagationType(Action.getActionIDFromName(qa.getActionName()));
    if (propagationType.equals("no")) {
    } else if (propagationType.equals("down")) {
      // Under "down", a node with no matching rule inherits its parent's answer. The parent's
      // answer may itself be inherited, recursively up to the root element, whose parent is the
      // Document node. Example: for /a/b/c with rules only for a, evaluating c evaluates b and
      // then a, and c takes a's permission. If the root element itself has no rule, the list stays
      // empty and the default applies.
      if (qaList.size() == 0) {
        QA q = qa.cloneQuery();
        Element targetElement = qa.getTargetElement();
        String object = qa.getObject();
        Node parent = targetElement.getParentNode();
        if (parent.getNodeType() != Node.DOCUMENT_NODE) {
	  q.setTargetElement((Element) parent);
	  QA parentAnswer = basic_evaluation(q, hash, domHandler, policy, status);
	  // A clone is cached under the parent before the answer is retargeted to the child; caching
	  // the answer itself would let the retargeting corrupt the cache entry.
	  hash.put(parentAnswer.getTargetElement(), parentAnswer.cloneQueryAnswer());
	  parentAnswer.setTargetElement(targetElement);
	  parentAnswer.setObject(object);
	  qaList.addElement(parentAnswer);
        }
      }
    } else if (propagationType.equals("up")) {
      // Under "up", every child element is evaluated. If the node has no own answer, all child
      // answers are added. Otherwise, children agreeing with the node's permission are ignored
      // until the first one that disagrees. That child replaces the list and sets border, and
      // every later child answer is then added. Example: node grant with children grant, deny,
      // grant gives [deny, grant], which the second resolution below settles.
      boolean border = false;
      String border_per = null;
      if (qaList.size() > 0) {
	border_per = (qaList.elementAt(0)).getPermission();
      }
      Element targetElement = qa.getTargetElement();
      String object = qa.getObject();
      NodeList children = targetElement.getChildNodes();
      for (int i = 0; i < children.getLength(); i++) {
	if ((children.item(i)).getNodeType() == Node.ELEMENT_NODE) {
	  QA q = qa.cloneQuery();
	  q.setTargetElement((Element) children.item(i));
	  QA qq = basic_evaluation(q, hash, domHandler, policy, status);
	  hash.put(qq.getTargetElement(), qq.cloneQueryAnswer());
	  if (border_per == null || border == true) {
	    qq.setTargetElement(targetElement);
	    qq.setObject(object);
	    qaList.addElement(qq);
	  } else {
	    if (qq.getPermission().equals(border_per)) {
	    } else {
	      qaList.removeAllElements();
	      qq.setTargetElement(targetElement);
	      qq.setObject(object);
	      qaList.addElement(qq);
	      border = true;
	    }
	  }
	}
      }
    }
    // With no answer at all, the action's default permission applies and no provisional action is
    // set.
    if (qaList.size() == 0) {
      qa.setPermission(policy.getProperty().getDefaultPolicy(Action.getActionIDFromName(qa.getActionName())));
      return (qa);
    }
    // Propagation can add answers with the opposite permission, so conflicts are resolved again.
    conflict_resolution(qa, qaList, policy);
    // After resolution only one permission remains in the list, but provisional actions are taken
    // from the first entry alone.
    qa.setPermission((qaList.elementAt(0)).getPermission());
    qa.setProvisionalAction((qaList.elementAt(0)).getProvisionalAction());
    return (qa);
  }

  // No conflict resolution occurs here.
  private Document createDecisionList (AccessRequest ar, QAList qaList) throws XaclException {
    // The root decision_list element carries the request type and holds the requested object and
    // action, followed by one decision element per answer. Each decision has an object href, a
    // subject with uid, role and group entries, and an action with name, permission, parameters
    // and provisional actions.
    Document dl = new DocumentImpl();
    Element decisionList = dl.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "decision_list");
    decisionList.setAttribute("type", ar.getType());
    dl.appendChild(decisionList);
    Element object = dl.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "object");
    object.setAttribute("href", ar.getObject());
    decisionList.appendChild(object);
    Element action = dl.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "action");
    action.setAttribute("name", ar.getAction().getName());
    decisionList.appendChild(action);

    for (int i = 0; i < qaList.size(); i++) {
      QA qa = qaList.elementAt(i);
      Node decision = dl.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "decision");
      decisionList.appendChild(decision);
      Element element1_decision = dl.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "object");
      Attr tmp = dl.createAttribute("href");
      tmp.setValue(qa.getObject());
      element1_decision.setAttributeNode(tmp);
      decision.appendChild(element1_decision);
      Node element2_decision = dl.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "subject");
      decision.appendChild(element2_decision);
      // The subject element is always appended, even when the answer has no uid, roles or groups.
      if (qa.getUid() != null) {
	Node element3_decision = dl.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "uid");
	element2_decision.appendChild(element3_decision);
	(element3_decision).appendChild(dl.createTextNode(qa.getUid()));
      }
      if (qa.getRoles() != null) {
	for (int j = 0; j < qa.getRoles().length; j++) {
	  Node element3_decision = dl.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "role");
	  element2_decision.appendChild(element3_decision);
	  (element3_decision).appendChild(dl.createTextNode(qa.getRoles()[j]));
	}
      }
      if (qa.getGroups() != null) {
	for (int j = 0; j < qa.getGroups().length; j++) {
	  Node element3_decision = dl.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "group");
	  element2_decision.appendChild(element3_decision);
	  (element3_decision).appendChild(dl.createTextNode(qa.getGroups()[j]));
	}
      }
      Element element1_action = dl.createElementNS("http://www.trl.ibm.com/projects/xml/xacl", "action");
      decision.appendChild(element1_action);
      tmp = dl.createAttribute("name");
      (tmp).setValue(qa.getActionName());
      (element1_action).setAttributeNode(tmp);
      tmp = dl.createAttribute("permission");
      (tmp).setValue(qa.getPermission());
      (element1_action).setAttributeNode(tmp);
      // Action parameters are copied only for write, create and delete. They are copied with
      // Util.clone against dl because DOM does not allow appending a node owned by another
      // document.
      if (qa.getActionName().equals("write") || qa.getActionName().equals("create") || qa.getActionName().equals("delete")) {
        if (qa.getActionParameter() != null) {
          for (int j = 0; j < qa.getActionParameter().length; j++) {
            (element1_action).appendChild(Util.clone(dl, qa.getActionParameter()[j].getElement()));
          }
        }
      }
      ProvisionalAction[] pa = qa.getProvisionalAction();
      if (pa != null) {
        for (int j = 0; j < pa.length; j++) {
          (element1_action).appendChild(pa[j].createElement(dl));
        }
      }
    }
    return (dl);
  }
}
