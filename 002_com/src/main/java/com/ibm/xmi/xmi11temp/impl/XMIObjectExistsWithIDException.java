/*
 * A copy exception subtype that can carry an object ID, passed unchanged to its parent.
 */
package com.ibm.xmi.xmi11temp.impl;

public class XMIObjectExistsWithIDException extends XMICopyException {
	
	public XMIObjectExistsWithIDException(){
		super();
	}

	public XMIObjectExistsWithIDException(String objectID){
		super(objectID);
	}
}
