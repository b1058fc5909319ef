/*
 * Makes an attribute group a top component whose whole content is one replaceable AttributesSpec.
 */
package com.ibm.xml.ecm.schema.gen;


public interface AttributeGroupDefGen extends com.ibm.xml.ecm.schema.TopComponent {

  public com.ibm.xml.ecm.schema.AttributesSpec getAttributesSpec();
  public void setAttributesSpec(com.ibm.xml.ecm.schema.AttributesSpec attributesSpec);
}
