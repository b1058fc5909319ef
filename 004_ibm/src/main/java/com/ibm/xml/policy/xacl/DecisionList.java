package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Decisions in order, plus a lookup by target node. The list keeps every added decision, while the
 * lookup keeps only the last one added for each node.
 */
public class DecisionList{
	private Document  m_Document=null;
	private Hashtable m_NodeToDecision = null;
	private Vector    m_DecisionList=null;
	private AccessRequest m_AccessRequest = null;
    
	DecisionList(AccessRequest access_request )
	{
		m_DecisionList = new Vector();
		m_NodeToDecision = new Hashtable();
		m_AccessRequest = access_request;
	} 
    
	void addElement(Decision d)
	{
		m_DecisionList.addElement(d);
		// Hashtable rejects a null key, so a decision without a target node throws here.
		m_NodeToDecision.put(d.getTargetNode(),d);
	}
    
	/**
	 * Removal changes only the ordered list. The node lookup, and so getDecision(Node) and
	 * getPermission, still return removed decisions.
	 */
	boolean removeElement(Decision d)
	{
		return m_DecisionList.removeElement(d);
	}
    
	/**
	 * Returns a number of decisions included in the decision list.
	 * 
	 * @return int
	 */
	public int size()
	{
		return m_DecisionList.size();
	}

	/**
	 * Returns a decision object that corresponds to the specified index.
	 * 
	 * @return Decision
	 */
	public Decision getDecision(int index)
	{
		return elementAt(index);
	}
   
	/**
	 * Returns a decision object that corresponds to the specified node.
	 * 
	 * @return Decision
	 */
	public Decision getDecision(Node target) throws XaclException
	{
		Decision d = (Decision)m_NodeToDecision.get(target);
		if(d==null){
			throw new XaclException(104,
                                    "("+Util.makeXPath(target)+")");
		}
		return d;
	}
    
	Decision elementAt(int index)
	{
		return (Decision)m_DecisionList.elementAt(index);
	}
    
	void removeAllElements()
	{
		m_DecisionList.removeAllElements();
	}
    
	/**
	 * Returns an access request corresponding to the decision list.
	 * 
	 * @return AccessRequest
	 */
	public AccessRequest getAccessRequest()
	{
		return m_AccessRequest;
	}

	/**
	 * Returns an authorization result for an accessing object that is
	 * specified by its DOM node object. This method returns true for 'grant'
	 * and false for 'deny'.
	 * 
	 * @param target DOM node of the accessed object.
	 * @return boolean
	 */
	public boolean getPermission(Node target)
		throws XaclException
	{
		Decision decision = (Decision)m_NodeToDecision.get(target);
		if((decision == null) || (decision.getPermission() == null))
			throw new XaclException(104,
                                    "during checking the decision list on "+Util.makeXPath(target));
   
		// Any permission other than exactly "grant" is reported as false.
		if(decision.getPermission().equals("grant"))
			return true;
		else
			return false;
	}
    
	// must call after evalutaion
	void createDocument() throws XaclException
	{
		// The field is replaced before the loop. After a 606 failure partway through, getDocument
		// returns the partly built document.
		m_Document = new DocumentImpl();
		Node decision_list = m_Document.createElementNS("http://www.trl.ibm.com/projects/xml/xacl","decision_list");
		m_Document.appendChild(decision_list);

		// create access_request element
		decision_list.appendChild(Util.clone(m_Document,m_AccessRequest.getElement()));
		
		for(int i=0 ; i < m_DecisionList.size() ; i++)
		{
			Decision decision = (Decision)(m_DecisionList.elementAt(i));
			Element decision_node = (Element)m_Document.createElementNS("http://www.trl.ibm.com/projects/xml/xacl","decision");
			decision_list.appendChild(decision_node);
			Attr _permission = m_Document.createAttribute("permission");
			_permission.setValue(decision.getPermission());
			decision_node.setAttributeNode(_permission);
			Attr _href = m_Document.createAttribute("href");
            // Evaluator.evaluate sets every decision's XPath before calling this, since a null
            // XPath ends the export here.
            String tmp_href = decision.getTargetNodeXPath();
            if(tmp_href==null){
              throw new XaclException(606,
                                      "when making a decision list");
            }
			_href.setValue(tmp_href);
			decision_node.setAttributeNode(_href);

			ProvisionalAction pas[] = decision.getProvisionalActions();
			if(pas != null)	for(int j=0; j < pas.length ; j++)
			{
				decision_node.appendChild(((ProvisionalAction)(pas[j])).createElement(m_Document));
			}

		}
	}

    /**
     * Returns a DOM document for the DecisionList object.
     * 
     * @return org.w3c.dom.Document
     */
    public org.w3c.dom.Document getDocument()
    {
      // Null until createDocument has run.
      return m_Document;
    }
}
