package com.ibm.xml.ecm.schema.gen;

public interface IdentityConstraintGen extends com.ibm.xml.ecm.schema.LocalComponent {

  static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      // Copyright string

  public String getNCName();
  public void setNCName(String _v);
  /**
   * The fields form a multi-valued collection managed through add and remove. The selector is a
   * single value and is replaced whole through setSelector.
   */
  public com.ibm.xml.ecm.schema.XpathContainer[] listField();
  public void addField(com.ibm.xml.ecm.schema.XpathContainer _v);
  public void removeField(com.ibm.xml.ecm.schema.XpathContainer _v);
  public com.ibm.xml.ecm.schema.XpathContainer getSelector();
  public void setSelector(com.ibm.xml.ecm.schema.XpathContainer _v);
}
