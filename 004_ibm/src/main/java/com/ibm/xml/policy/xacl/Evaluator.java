/*
 * Computes authorization decisions for an access request by asking the policy about nodes of a DOM
 * tree. evaluate calls standard_query, which covers the target node and, for queries and for
 * executes that do not modify, every element and attribute under it. Each node goes through
 * basic_evaluation, which gathers policy decisions, applies the propagation type and conflict
 * resolution, and falls back to the default policy. A Hashtable shared across one run caches each
 * node's decision so that repeated visits reuse it. evaluate then attaches XPath strings to the
 * decisions and has the DecisionList build its document.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class Evaluator{

  DecisionList evaluate(
    AccessRequest access_request,
    DOMHandler dh,
    Policy policy,
    Element context) throws XaclException
  {
    DecisionList decision_list = standard_query(access_request,dh,policy,context); 
    if(decision_list == null)
        throw new XaclException(103,"after the policy evaluation.");

    // For reads and queries, each decision's node is looked up in a node-to-XPath table built from
    // the target subtree. A decision whose node is not in the table gets a null XPath, which
    // createDocument rejects with error 606.
    if((access_request.getAction().getName().equals("read"))||(access_request.getType().equals("query"))){
        Hashtable node_to_href = createNodeToXPathTable(access_request.getTargetNode());
        for(int i=0;i<decision_list.size();i++){
            Decision decision = decision_list.elementAt(i);
            decision.setTargetNodeXPath((String)node_to_href.get(decision.getTargetNode()));
        }
    }else{
        // Other requests must yield exactly one decision, which takes the XPath already held by
        // the request.
        if(decision_list.size()!=1){
            throw new XaclException(607,
                                    "in the access evaluation.");
        }
        decision_list.elementAt(0).setTargetNodeXPath(access_request.getTargetNodeXPath());
    }

    // createDocument needs every decision's XPath, so it must follow the assignments above.
    decision_list.createDocument();
    
	return decision_list;
  }
  
  private DecisionList standard_query(
    AccessRequest access_request,	
    DOMHandler dh,  
    Policy policy,  
    Element context)
    throws XaclException
  { 
    DecisionList decision_list = new DecisionList(access_request); 
    Hashtable table = new Hashtable();
    Node target_node = access_request.getTargetNode();

    // The target is evaluated first, and a clone is cached so that later visits during the subtree
    // walk return a copy of this decision.
    Decision decision = 
        basic_evaluation(access_request,target_node,table,dh,policy,context );
    table.put(decision.getTargetNode(),decision.cloneDecision());
    decision_list.addElement(decision);    

    // QUERY
	boolean isSubTree;
    // A query walks the subtree; an execute walks it unless the action is write, create or delete;
    // other types evaluate only the target. For example, an execute read on an element yields one
    // decision per element and attribute below it.
    if (access_request.getType().equals("query")){
      isSubTree = true;
	// EXECUTE
	} else if (access_request.getType().equals("execute")){
      isSubTree = !(access_request.getAction().getName().equals("write") ||
		access_request.getAction().getName().equals("create") ||
      	access_request.getAction().getName().equals("delete"));
	} else {
	  isSubTree = false;
	}
	// Attributes have no subtree, and the cast to Element below would fail for them.
	if (access_request.getTargetNode().getNodeType() == Node.ATTRIBUTE_NODE) {
	  isSubTree = false;
	}

	if (isSubTree) {
      basic_evaluation_for_subtree (access_request,
      	(Element) target_node,
      	decision_list,
      	table,
      	dh,
      	policy,
        context);
	}

	return decision_list;
  }
  
  private void basic_evaluation_for_subtree(
    AccessRequest access_request,
    Element target,
    DecisionList decision_list,
    Hashtable table,
    DOMHandler dh,
    Policy policy,
    Element context)
    throws XaclException
  { 
	// Create requests skip the attributes of each element but still walk its child elements.
	if (!access_request.getAction().getName().equals("create")) {
	  NamedNodeMap attributes = target.getAttributes();
	  int attribute_num = attributes.getLength();

	  for (int j=0; j<attribute_num; j++) {
        Attr attr = (Attr)attributes.item(j);
        // Namespace declarations (xmlns and xmlns:*) are never evaluated as targets.
        if(attr.getName().startsWith("xmlns:") || attr.getName().equals("xmlns")) continue;
	    decision_list.addElement (basic_evaluation(access_request,
                                                   attr,
                                                   table,
                                                   dh,policy,context));
  	  }
	}

	NodeList children = target.getChildNodes();
	int children_num = children.getLength();

    for(int i=0; i < children_num ; i++)
    {
      // Only element children get decisions; text, comments and other child nodes are skipped.
      // Each child is added before its own subtree, giving document order.
      if (children.item(i).getNodeType() == Node.ELEMENT_NODE){
        Decision decision = basic_evaluation(access_request,
                                             (Element)children.item(i),
                                             table,
                                             dh,
                                             policy,
                                             context);
  	    decision_list.addElement(decision);
        basic_evaluation_for_subtree (access_request,
      	  (Element)children.item(i),
      	  decision_list,
      	  table,
      	  dh,
          policy,
          context);
      }
    }
  }

  private void conflict_resolution(
    DecisionList decision_list,
    Policy policy) throws XaclException
  {
	// The action id selects both the resolution policy and the default permission.
	int action_id = Action.getActionIDFromName(decision_list.getAccessRequest().getAction().getName());
	boolean g_flag, d_flag;
	Decision decision;
 	g_flag=d_flag=false;

	for(int i=0; i < decision_list.size() ; i++)
	{
	  decision = (Decision)(decision_list.elementAt(i));
	  // Any permission other than grant or deny aborts with error 602.
	  if(decision.getPermission().equals("grant")) g_flag = true;
	  else if (decision.getPermission().equals("deny")) d_flag = true;
      else {
        throw new XaclException(602,"when resolving the confliction.");
      }
	}
	
	// Without a grant-versus-deny conflict the list is left as it is.
	if(!(g_flag&&d_flag)) return;

	// Losing decisions are collected first and removed after the scan, so indices do not shift
	// during the loop.
	Vector remove_elements = new Vector();
	String conflict_resolution_policy = policy.getProperty().getConflictResolutionPolicy(action_id);
	
	// dtp drops every grant and gtp drops every deny; for example, [grant, deny, deny] under dtp
	// becomes [deny, deny].
	if(conflict_resolution_policy.equals("dtp")) // deny_take_precedence
    {
      for(int i = 0 ; i < decision_list.size() ; i++)
        if((decision = (Decision)(decision_list.elementAt(i))).getPermission().equals("grant"))
          remove_elements.addElement(decision_list.elementAt(i));        
    }  	    
	else if(conflict_resolution_policy.equals("gtp")) // grant_take_precedence
    {
      for(int i = 0 ; i < decision_list.size() ; i++)
        if((decision = (Decision)(decision_list.elementAt(i))).getPermission().equals("deny"))
          remove_elements.addElement(decision_list.elementAt(i));        
    }  
	else if(conflict_resolution_policy.equals("ntp")) // nothing_take_precedence
    {
  	  // ntp drops every decision and puts one default-policy decision for the node the
  	  // decisions belong to in their place.
  	  Node node = ((Decision)(decision_list.elementAt(0))).getTargetNode();
  	  decision_list.removeAllElements();
      AccessRequest access_request = decision_list.getAccessRequest();
	  Decision decision2 = new Decision(node);
	  decision2.setPermission(policy.getProperty().getDefaultPolicy(action_id));
	  decision_list.addElement(decision2);
      return; 
    }
    else{
        // Any other policy name aborts with error 603.
        throw new XaclException(603,"when resolving the confliction.");
    } 
    for(int i=0 ; i < remove_elements.size() ; i++)
      decision_list.removeElement((Decision)remove_elements.elementAt(i));
  }  
  
  private Decision basic_evaluation(
    AccessRequest access_request,	
    Node node,
    Hashtable table,
    DOMHandler dh,
    Policy policy,
    Element context)
    throws XaclException
  {
    Decision decision;

    // A cached decision is copied with node as its target, so callers can retarget or list it
    // without altering the cached copy; the provisional action array is shared.
    decision = (Decision)table.get(node);	
    if(decision != null) 
    {
      Decision decision2 = new Decision(node);
      decision2.setPermission(decision.getPermission());
      decision2.setProvisionalActions(decision.getProvisionalActions());

      return decision2;
    }		
    
    DecisionList decision_list = new DecisionList(access_request);
    // The policy adds to a fresh list the decisions it makes for this node. They are resolved once
    // before propagation, so the first entry carries the winning permission.
    policy.standard_query(
      access_request,
      node,
      decision_list,
      dh,
      context);
    
    conflict_resolution(decision_list,policy); 

    // The propagation type for this action decides how a node gets its permission when it has no
    // decision of its own or when its children disagree.
    String propagation_policy = policy.getProperty().getPropagationType
                                                              (Action.getActionIDFromName(access_request.getAction().getName()));
    if(!propagation_policy.equals("no"))
    {
      // With up, a node's permission is derived from its element children and its non-namespace
      // attributes.
      if(propagation_policy.equals("up"))
      {
        NodeList children = node.getChildNodes();
        int children_num = children.getLength();	
        NamedNodeMap attributes = null;
	    int attribute_num = 0;
		if (node.getNodeType() == Node.ELEMENT_NODE) {
	      attributes = node.getAttributes();
	      attribute_num = attributes.getLength();
	    }

	    // With no decision of its own, each child's and attribute's decision is retargeted to node
	    // and added, and the final conflict resolution picks among them.
	    if(decision_list.size() == 0) // no decision can be found for the specified node
	    {		  
          for(int i=0; i < children_num ; i++)
          {
			if (children.item(i).getNodeType() != Node.ELEMENT_NODE) continue;
            decision = 
                  basic_evaluation(access_request,
                                   children.item(i),
                                   table,
                                   dh,policy,context);
			// The clone is cached under the child before setTargetNode rewrites the returned copy,
			// so the cache still holds the child's own decision.
			table.put(decision.getTargetNode(),decision.cloneDecision());
            decision.setTargetNode(node);
            decision_list.addElement(decision);
          }
		  if (node.getNodeType() == Node.ELEMENT_NODE) {
			for (int j=0; j < attribute_num; j++)
			{
			  Attr attr = (Attr)attributes.item(j);
              if(attr.getName().startsWith("xmlns:") || attr.getName().equals("xmlns")) continue;
			  decision = basic_evaluation(access_request,attr,table,dh,policy,context);
			  table.put(decision.getTargetNode(),decision.cloneDecision());
			  decision.setTargetNode(node);
			  decision_list.addElement(decision);
		    }
		  }
	    }else{ // some decision can be found for the specified node
          // With a decision of its own, its resolved permission is compared with each child's and
          // attribute's.
          String permission = ((Decision)(decision_list.elementAt(0))).getPermission();
          Vector different_elements = new Vector();
			
          for(int i=0; i < children_num ; i++)
          {
			if (children.item(i).getNodeType() != Node.ELEMENT_NODE) continue;
            decision = 
                    basic_evaluation(access_request,
                                     children.item(i),
                                     table,
                                     dh,policy,context);
			table.put(decision.getTargetNode(),decision.cloneDecision());
            different_elements.addElement(decision);
          }
		  if (node.getNodeType() == Node.ELEMENT_NODE) {
			for (int j=0; j < attribute_num; j++)
			{
			  Attr attr = (Attr)attributes.item(j);
              if(attr.getName().startsWith("xmlns:") || attr.getName().equals("xmlns")) continue;
			  decision = basic_evaluation(access_request,
                                          attributes.item(j),table,dh,policy,context);
			  table.put(decision.getTargetNode(),decision.cloneDecision());
			  different_elements.addElement(decision);
			}
	      }
          
		  boolean flag = false;
		  for(int j=0; j < different_elements.size() ; j++)
          {
          if(!permission.equals(((Decision)(different_elements.elementAt(j))).getPermission()))
            {
			flag = true;
	   	    break;
            }
          }
		  // If any of them disagrees, the list is replaced with only the disagreeing decisions,
		  // retargeted to node. For example, an element granted itself with one denied child ends
		  // with a single deny decision.
		  if(flag)
		  {
            decision_list.removeAllElements();
     	    for(int j=0; j < different_elements.size() ; j++)
            {
       		  Decision decision2 = (Decision)(different_elements.elementAt(j));
			  if(!(decision2.getPermission().equals(permission)))
              {
			    decision2.setTargetNode(node);
			    decision_list.addElement(decision2);	    
              }
		    }
		  }
        }				 
      }
      else if(propagation_policy.equals("down"))
      {    
        // With down, a node without a decision of its own inherits its parent's, using the owner
        // element for attributes. A node directly under the document node stays empty, so the
        // default applies.
        if(decision_list.size() == 0){
		  Node parent;
		  if (node.getNodeType() == Node.ATTRIBUTE_NODE) {
		    parent = ((Attr)node).getOwnerElement();
		  } else {
		    parent = node.getParentNode();
		  }
		  if (parent.getNodeType() == Node.DOCUMENT_NODE) {
	          // do nothing
		  } else {
            decision = 
                       basic_evaluation(access_request,
                                        parent,
                                        table,
                                        dh,policy,context);
			table.put(decision.getTargetNode(),decision.cloneDecision());
            decision.setTargetNode(node);
            decision_list.addElement(decision);
	      }
		}
      }
      else{
           // Any propagation type other than no, up or down aborts with error 601.
           throw new XaclException(601,"("+propagation_policy+" is an unsupported propagation policy)");
      }  
    }	 
 
    // When nothing is found after propagation, the action's default policy supplies a decision
    // with no provisional actions.
    if(decision_list.size() == 0) // no decision can be found
    {
      decision = new Decision(node); 
      decision.setPermission(
        policy.getProperty().getDefaultPolicy(
          Action.getActionIDFromName(access_request.getAction().getName()))); 
      return decision;
    }

    // Resolution leaves either a non-empty list whose entries share one permission or a single ntp
    // default, so element 0 stands for the node.
    conflict_resolution(decision_list,policy);
    return (Decision)decision_list.elementAt(0);
  }

  /**
   * Maps the target and every non-namespace attribute and element below it to an XPath string,
   * starting from Util.makeXPath for the target.
   */
  private static Hashtable createNodeToXPathTable(Node target){
    Hashtable table = new Hashtable();
    String xpath = Util.makeXPath(target);
    table.put(target,xpath);
    if(target.getNodeType()==Node.ELEMENT_NODE){
        createXPathTableForSubTree((Element)target,xpath,table);
    }
    return table;
  }
  
  private static void createXPathTableForSubTree(Element target, String base,Hashtable table){
	NamedNodeMap attributes = target.getAttributes();
	int attribute_num = attributes.getLength();
	for(int j=0; j < attribute_num; j++){
        Attr attr = (Attr)attributes.item(j);
        if(attr.getName().startsWith("xmlns:") || attr.getName().equals("xmlns")) continue;
		// An attribute's path is base plus /@ and its qualified name, for example /a/@id.
		table.put(attr,base+"/@"+attr.getName());
	}
    
	NodeList cl = target.getChildNodes();
	int cl_num = cl.getLength();
    for(int i=0; i < cl_num; i++){
      if (cl.item(i).getNodeType() == Node.ELEMENT_NODE){
        String ln = ((Element)(cl.item(i))).getTagName();
        ln = Util.removePrefix(ln);
        String namespace = cl.item(i).getNamespaceURI();
        // All same-name elements are mapped when the first one is met, so later ones are skipped
        // here.
        if(table.get(cl.item(i))!=null) continue;
        Vector vec;
        if((namespace==null) || namespace.equals("")){
            vec = Util.getElementsByTagName(target, ln);
        }else{
            vec = Util.getElementsByTagNameNS(target,namespace,ln);
        }
        int size = vec.size();
        
        // Each element found gets a path built from base, and namespaced elements use a local-name
        // and namespace-uri test. A position index is added only when more than one element is
        // found: if Util returns two b elements under /a, they get /a/b[1] and /a/b[2], while a
        // single one gets /a/b.
        for(int ii=0;ii<size;ii++){
            String xpath = "";
            if((namespace!=null)&&!namespace.equals("")){
                xpath = base+"/*[local-name()=\""+ln+"\"][namespace-uri()=\""+namespace+"\"]";
            }else{
                xpath = base+"/"+ln;
            }
            if(size>1){
                xpath += "["+(ii+1)+"]";
            }
            table.put(vec.elementAt(ii),xpath);
            // The recursion extends each element's own path, so paths nest, for example /a/b[2]/c.
            createXPathTableForSubTree((Element)(vec.elementAt(ii)),xpath,table);
        }
      }
    }
  }

}
