package com.ibm.xml.policy.xacl;

import org.w3c.dom.Element;

/**
 * Interface class for provisional action plugin.
 *
 */
public interface ProvisionalActionInterface
{
	/**
	 * To execute the provisional action.
	 *
	 * @param			AccessRequest		an <code> AccessReq</code> object.
	 * @param			Decision			a <code> Decision</code> object to be executed.
	 * @param			Parameter[]			a <code> Parameter</code> array to specify the parameters of this provisional action.
	 * @param			DOMHandler			a <code> DOMHandler</code> object including a policy element to be maintained/update.
	 * @param			Element				a <code> log</code> element to record the result of this provisional action. You can add
	 *										attributes to this element.
	 * @exception		XaclException		the element must be in a valid format.
	 */
	boolean execute(AccessRequest req, Decision dec, Parameter [] param, DOMHandler policy_DH, Element status) throws XaclException;
}
