/*
 * A Reference that also carries a string value and an int use.
 */
package com.ibm.xml.ecm.schema.gen;


public interface AttributeRefGen extends com.ibm.xml.ecm.schema.Reference {

  public String getValue();
  public void setValue(String value);
  public int getUse();
  public void setUse(int use);
}
