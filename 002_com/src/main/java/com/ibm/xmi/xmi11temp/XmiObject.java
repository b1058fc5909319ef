/*
 * Model object that can be attached to an XMI document and carries two separate identifiers, an ID
 * and a UUID, each with its own getter and setter.
 */
package com.ibm.xmi.xmi11temp;

import com.ibm.mof.mof13.ref.RefObject;

public interface XmiObject extends RefObject {

  public void setXMIDocument(XMIDocument parent);

  public XMIDocument getXMIDocument();

  public void setID(String xmiID);

  public String getID();

  public void setUUID(String localXMIID);

  public String getUUID();
}
