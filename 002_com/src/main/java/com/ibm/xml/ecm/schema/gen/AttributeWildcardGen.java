/*
 * A local component wrapping one Wildcard, which can be read and replaced.
 */
package com.ibm.xml.ecm.schema.gen;


public interface AttributeWildcardGen extends com.ibm.xml.ecm.schema.LocalComponent {

  public com.ibm.xml.ecm.schema.Wildcard getWildcard();
  public void setWildcard(com.ibm.xml.ecm.schema.Wildcard wildcard);
}
