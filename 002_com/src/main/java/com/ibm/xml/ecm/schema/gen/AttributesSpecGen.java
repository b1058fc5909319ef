/*
 * Base of AttributesSpec: a local component with one explicit wildcard and three collections,
 * namely local attribute declarations, attribute group references and attribute references. Each
 * collection is read as an array and changed one element at a time through add and remove.
 */
package com.ibm.xml.ecm.schema.gen;

import com.ibm.xml.ecm.schema.AttributeGroupRef;
import com.ibm.xml.ecm.schema.AttributeRef;
import com.ibm.xml.ecm.schema.AttributeWildcard;
import com.ibm.xml.ecm.schema.LocalAttributeDecl;

public interface AttributesSpecGen extends com.ibm.xml.ecm.schema.LocalComponent {

  public AttributeWildcard getExplicitWildcard();
  public void setExplicitWildcard(AttributeWildcard v);
  public LocalAttributeDecl[] listAttributeDecl();
  public void addAttributeDecl(LocalAttributeDecl v);
  public void removeAttributeDecl(LocalAttributeDecl v);
  /**
   * Attribute group references use the shorter AttrGroupRef form in their method names.
   */
  public AttributeGroupRef[] listAttrGroupRef();
  public void addAttrGroupRef(AttributeGroupRef v);
  public void removeAttrGroupRef(AttributeGroupRef v);
  public AttributeRef[] listAttributeRef();
  public void addAttributeRef(AttributeRef v);
  public void removeAttributeRef(AttributeRef v);
}
