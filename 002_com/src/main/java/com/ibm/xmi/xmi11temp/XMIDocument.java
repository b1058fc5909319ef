/*
 * Core contract for an XMI document. It holds a document URL, reports whether the document is
 * transient, writes itself through an XMISerializer, and builds instances, references and
 * attribute settings from XMI identifiers. Its Object-typed parameters leave the concrete object
 * model to each implementation.
 */
package com.ibm.xmi.xmi11temp;

import com.ibm.xmi.xmi11temp.impl.XMIAttributeNotFoundException;
import com.ibm.xmi.xmi11temp.impl.XMIClassNotFoundException;

public interface XMIDocument {
  public static final String XMINS = "/schemas/xmi.dtd";

  public String getDocumentURL();
  public void setDocumentURL(String value);
  public boolean isTransient();
  public void serializeDocument(XMISerializer xmlSerializer, Object root);
  public void setAttributeValue(Object target, Object value);
  public void serializeDeferredObject(Object value, XMISerializer xmlSerializer, Object inverseTarget);
  /**
   * This method, newReference and newInstance each declare a checked not-found exception, so
   * callers must handle identifiers that name no known attribute or class.
   */
  public Object newAttributeSetting(Object eObject,String attributeName,Object sourceAttrSettingImpl) throws XMIAttributeNotFoundException ;
  public Object newReference(String xmiID, String packageAlias) throws XMIClassNotFoundException;
  public Object newInstance(String xmiID,String documentValue,String modelAlias) throws XMIClassNotFoundException;
  public void initializeObject(Object target);
}
