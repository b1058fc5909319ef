/*
 * Interface for a top-level attribute group: it adds, removes, looks up and lists local attribute
 * declarations, attribute references and attribute group references, and gives the explicit
 * wildcard and the effective declarations and wildcard. The effective results are computed through
 * nested references, so they can fail on a cycle or a missing sub-component.
 */
package com.ibm.xml.ecm.schema;

import java.util.Stack;

import com.ibm.xml.ecm.schema.gen.AttributeGroupDefGen;

/**
 * A top-level attribute group; its content is held by its AttributesSpec.
 */
public interface AttributeGroupDef extends AttributeGroupDefGen {
  public void addAttributeDecl(LocalAttributeDecl attributeDecl);
  public void addAttributeGroupRef(AttributeGroupRef attributeGroupRef);
  public void addAttributeRef(AttributeRef attributeRef);
  /**
   * Both overloads can throw CircularDefinitionException or MissingSubComponentException, so a
   * caller must handle a cycle among group references or an unresolved part.
   */
  public AttributeDecl[] getAllEffectiveAttributeDecls(boolean skipChecking) throws CircularDefinitionException, MissingSubComponentException;
  public AttributeDecl[] getAllEffectiveAttributeDecls(boolean skipChecking, Stack alreadySpecifiedNames) throws CircularDefinitionException, MissingSubComponentException;
  /**
   * Local declarations are found by NCName alone, while references are keyed by target namespace
   * URI and NCName together.
   */
  public LocalAttributeDecl getAttributeDecl(String name);
  public AttributeGroupRef getAttributeGroupRef(URI targetNamespace, String NCName);
  public AttributeRef getAttributeRef(URI targetNamespace, String NCName);
  public AttributeWildcard getAttributeWildcard();
  /**
   * Unlike the explicit wildcard getter, this getter can also throw
   * WildcardIntersectionNotExpressibleException when the combined wildcards cannot be written as
   * one.
   */
  public AttributeWildcard getEffectiveWildcard() throws CircularDefinitionException, MissingSubComponentException, WildcardIntersectionNotExpressibleException;
  public AttributeWildcard getExplicitWildcard();
  public LocalAttributeDecl getLocalAttributeDecl(String name);
  /**
   * listAttributeDecl and listLocalAttributeDecl both return LocalAttributeDecl arrays.
   */
  public LocalAttributeDecl[] listAttributeDecl();
  public AttributeGroupRef[] listAttributeGroupRef();
  public AttributeRef[] listAttributeRef();
  public LocalAttributeDecl[] listLocalAttributeDecl();
  public void removeAttributeDecl(LocalAttributeDecl attributeDecl);
  public void removeAttributeGroupRef(AttributeGroupRef attributeGroup);
  public void removeAttributeRef(AttributeRef attr);
  public void setAttributeWildcard(AttributeWildcard anyAttribute);
}
