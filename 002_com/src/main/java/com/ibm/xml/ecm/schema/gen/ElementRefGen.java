/*
 * Declares the properties of a reference to an element, on top of what Reference provides. Single
 * values use get or is paired with set, and multi-valued properties use list, add and remove.
 */
package com.ibm.xml.ecm.schema.gen;

public interface ElementRefGen extends com.ibm.xml.ecm.schema.Reference {

  public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public int getPosition();
  public void setPosition(int Position);

  /**
   * Booleans follow the is/set form, so isAbstract and isNillable are the getters for the Abstract
   * and Nillable properties.
   */
  public boolean isNillable();
  public void setNillable(boolean Nillable);

  public boolean isAbstract();
  public void setAbstract(boolean Abstract);

  public String getValue();
  public void setValue(String Value);

  public int getValueConstraint();
  public void setValueConstraint(int ValueConstraint);

  public com.ibm.xml.ecm.schema.Occurs getOccurs();
  public void setOccurs(com.ibm.xml.ecm.schema.Occurs Occurs);

  /**
   * Block and identity-constraint entries are multi-valued: list returns an array, while add and
   * remove change one entry at a time.
   */
  public com.ibm.xml.ecm.schema.BlockElement[] listBlock();
  public void addBlock(com.ibm.xml.ecm.schema.BlockElement newBlock);
  public void removeBlock(com.ibm.xml.ecm.schema.BlockElement removingBlock);

  public com.ibm.xml.ecm.schema.IdentityConstraint[] listIdentityConstraint();
  public void addIdentityConstraint(com.ibm.xml.ecm.schema.IdentityConstraint newIdentityConstraint);
  public void removeIdentityConstraint(com.ibm.xml.ecm.schema.IdentityConstraint removingIdentityConstraint);

}
