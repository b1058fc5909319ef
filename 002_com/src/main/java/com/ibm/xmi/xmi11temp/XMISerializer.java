/*
 * Contract that an XMI document writes itself through. It serializes objects, attributes, strings
 * and references into targets passed as Object, and returns the document it serves.
 */
package com.ibm.xmi.xmi11temp;

public interface XMISerializer {
  public Object serializeObject(Object source, String xmiID, String className, String packageName, Object document);
  public Object serializeAttribute(String attrName, Object document);
  public void serializeString(String value, Object target);
  public Object serializeXMIReference(Object target, String attribute, String xmiIDValue, Object orientedLinkValue, boolean last);
  public XMIDocument getXMIDocument();
}
