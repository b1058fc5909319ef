package com.ibm.xml.ecm.schema.gen;

public interface GlobalElementDeclGen extends com.ibm.xml.ecm.schema.TopComponent {

  static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      // Copyright string

  public boolean isAbstract();
  public void setAbstract(boolean _v);
  public boolean isNillable();
  public void setNillable(boolean _v);
  public String getValue();
  public void setValue(String _v);
  /**
   * The value constraint is an int code kept separately from the value string. The interface does
   * not declare which codes exist or how the code and the string must agree.
   */
  public int getValueConstraint();
  public void setValueConstraint(int _v);
  /**
   * Each collection follows a list, add and remove pattern. The list method returns an array, and
   * changes are made only through add and remove.
   */
  public com.ibm.xml.ecm.schema.IdentityConstraint[] listIdentityConstraint();
  public void addIdentityConstraint(com.ibm.xml.ecm.schema.IdentityConstraint _v);
  public void removeIdentityConstraint(com.ibm.xml.ecm.schema.IdentityConstraint _v);
  public com.ibm.xml.ecm.schema.TypeSpec getTypeSpec();
  public void setTypeSpec(com.ibm.xml.ecm.schema.TypeSpec _v);
  /**
   * The substitution affiliation is held as an ElementRef rather than as the declaration itself.
   * Resolving it to the target element is left to the reference.
   */
  public com.ibm.xml.ecm.schema.ElementRef getSubstitutionAffiliation();
  public void setSubstitutionAffiliation(com.ibm.xml.ecm.schema.ElementRef _v);
  /**
   * Each final entry is a FinalElement object that carries one int value. The int is not stored
   * directly on the declaration.
   */
  public com.ibm.xml.ecm.schema.FinalElement[] listFinal();
  public void addFinal(com.ibm.xml.ecm.schema.FinalElement _v);
  public void removeFinal(com.ibm.xml.ecm.schema.FinalElement _v);
  public com.ibm.xml.ecm.schema.BlockElement[] listBlock();
  public void addBlock(com.ibm.xml.ecm.schema.BlockElement _v);
  public void removeBlock(com.ibm.xml.ecm.schema.BlockElement _v);
}
