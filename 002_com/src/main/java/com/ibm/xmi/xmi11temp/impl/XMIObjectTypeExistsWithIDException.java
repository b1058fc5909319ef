/*
 * Subtype of the object-exists exception, caught by its handlers; may carry an object ID.
 */
package com.ibm.xmi.xmi11temp.impl;

public class XMIObjectTypeExistsWithIDException extends XMIObjectExistsWithIDException {
	
	public XMIObjectTypeExistsWithIDException() {
		super();
	}
	
	public XMIObjectTypeExistsWithIDException(String objectID){
		super(objectID);
	}
}
