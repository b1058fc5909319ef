package com.ibm.xml.policy.xacl;

import org.w3c.dom.Node;

/**
 * Decision
 * This class is for preserving a authorization decision that is made by XACL processor.
 * The DecisionList class hand over a decision list that is made by an XACL processor to
 * application users.
 *
 * @see DecisionList
 */ 
public class Decision
{
	private Node   m_TargetNode = null;
	/**
	 * Expected to be "grant" or "deny". Conflict resolution throws 602 for any other value.
	 */
	private String m_Permission = null;
    /**
     * Null until Evaluator sets it. createDocument throws 606 for a decision whose XPath is still
     * null.
     */
    private String m_TargetNodeXPath = null;
	private ProvisionalAction[] m_PAction = null;
    
	Decision(Node target_node )
	{
		m_TargetNode = target_node;
	} 
    
	/**
	 * The copy shares the same provisional action array. It leaves the target XPath null.
	 */
	Decision cloneDecision()
	{
		Decision decision = new Decision(m_TargetNode);
		decision.setPermission(getPermission());
		decision.setProvisionalActions(getProvisionalActions());
		return decision;
	}
    
	/**
	 * Returns a permission. 'grant' or 'deny' will be returned.
	 * 
	 * @return java.lang.String
	 */
	public java.lang.String getPermission() {
		return m_Permission;
	}

	void setPermission(java.lang.String permission) {
		m_Permission = permission;
	}

	/**
	 * Returns a set of provisional actions as an array.
	 * 
	 * @return ProvisionalAction[]
	 */
	public ProvisionalAction[] getProvisionalActions() {
		return m_PAction;
	}

	void setProvisionalActions(ProvisionalAction[] pactions) {
		m_PAction = pactions;
	}

	/**
	 * Returns a target node.
	 * 
	 * @return Node
	 */
	public org.w3c.dom.Node getTargetNode() {
		return m_TargetNode;
	}

	void setTargetNode(org.w3c.dom.Node targetNode) {
		m_TargetNode = targetNode;
	}
    
	/**
	 * Returns a target node XPath expression.
	 * 
	 * @return XPath
	 */
	public String getTargetNodeXPath() {
        return m_TargetNodeXPath;
	}
    
	void setTargetNodeXPath(String targetNode) {
		m_TargetNodeXPath = targetNode;
	}    
}
