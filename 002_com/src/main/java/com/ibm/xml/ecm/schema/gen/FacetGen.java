/*
 * Declares a facet as a local component with an int facet type, a fixed flag and a list of string
 * values held in StringContainer objects.
 */
package com.ibm.xml.ecm.schema.gen;

public interface FacetGen extends com.ibm.xml.ecm.schema.LocalComponent {

  public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public int getFacetType();
  public void setFacetType(int FacetType);

  public boolean isFixed();
  public void setFixed(boolean Fixed);

  /**
   * Values are multi-valued: one facet can carry several strings, added and removed one
   * StringContainer at a time.
   */
  public com.ibm.xml.ecm.schema.StringContainer[] listValue();
  public void addValue(com.ibm.xml.ecm.schema.StringContainer newValue);
  public void removeValue(com.ibm.xml.ecm.schema.StringContainer removingValue);

}
