/*
 * Plug-in contract that ProvisionalAction loads by class name and calls.
 */
package com.ibm.xml.policy.xacl;

public interface ProvisionalActionInterface {
    boolean execute (Decision d, Parameter[] par, Parameter[] targetPar, 
		    DOMHandler domh, Status status) 
	throws XaclException;
}
