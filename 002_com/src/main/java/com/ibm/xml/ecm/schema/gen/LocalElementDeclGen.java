package com.ibm.xml.ecm.schema.gen;

public interface LocalElementDeclGen extends com.ibm.xml.ecm.schema.Particle {

  static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      // Copyright string

  public String getNCName_CA();
  public void setNCName_CA(String _v);
  public String getValue();
  public void setValue(String _v);
  /**
   * The value constraint is an int code kept next to the value string, the same pairing used on
   * the global declaration.
   */
  public int getValueConstraint();
  public void setValueConstraint(int _v);
  public boolean isNillable();
  public void setNillable(boolean _v);
  public boolean isFormQualified();
  public void setFormQualified(boolean _v);
  /**
   * Identity constraints are managed through list, add and remove, just as on the global
   * declaration.
   */
  public com.ibm.xml.ecm.schema.IdentityConstraint[] listIdentityConstraint();
  public void addIdentityConstraint(com.ibm.xml.ecm.schema.IdentityConstraint _v);
  public void removeIdentityConstraint(com.ibm.xml.ecm.schema.IdentityConstraint _v);
  public com.ibm.xml.ecm.schema.TypeSpec getTypeSpec();
  public void setTypeSpec(com.ibm.xml.ecm.schema.TypeSpec _v);
  public com.ibm.xml.ecm.schema.ElementRef getSubstitutionAffiliation();
  public void setSubstitutionAffiliation(com.ibm.xml.ecm.schema.ElementRef _v);
}
