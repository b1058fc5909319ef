package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.LocalAttributeDeclGen;

/**
 * Name, use, fixed and default must go through these accessors, not the generated MOF ones.
 * Qualification combines the form attribute with the schema element's defaults.
 */
public interface LocalAttributeDecl extends LocalAttributeDeclGen, LocalComponent, AttributeDecl  {
  public static final String copyright = "Licensed Materials - Property of IBM "
      + "(C) Copyright IBM Corp. 2000, 2001, 2002 "
      + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * Set the attribute name.
   * Do not use MOF setName method.
   * @param value the new name
   */
  public void setNCName(String value);

  /**
   * Return the value of the attribute name.
   * @return current value of local attribute name
   */
  public String getNCName(); 

  /**
   * Returns the use of this attribute as an int value.
   * Do not use MOF get/setUse method.
   */

  public int getUse();

  /**
   * Returns the fixed value of this local attribute.
   * Do not use MOF get/setFixed method.
   * @return The fixed value of this attribute.
   */
  public String getFixed();

  /**
   * Returns the default value of this local attribute.
   * Do not use MOF get/setDefault method.
   * @return The default value of this attribute.
   */
  public String getDefault();

  /**
   * Returns true if the form of the QName is explicitly set either by the attribute or
   * the schema element.
   * @return true if the form of the QName is explicitly set either by the attribute or
   * the schema element.
   */
  public boolean isFormAttributeSpecified();

  /**
   * Returns true if the attribute is qualified.  This depends on the value of the
   * form attribute combined with the attributes and elementFormDefault
   * attributes of the schema element.
   * @return true if the attribute is qualified.
   */
  public boolean isQualified();
}
