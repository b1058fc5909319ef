/*
 * Interface for the attribute uses of a complex type or attribute group. It adds lookups by name
 * and effective views that resolve nested attribute group references, and a test comparing one
 * spec with another. Most of these calls can fail on a cycle, a missing sub-component or a
 * wildcard intersection that cannot be expressed.
 */
package com.ibm.xml.ecm.schema;

import java.util.Stack;

import com.ibm.xml.ecm.schema.gen.AttributesSpecGen;

/**
 * The attribute uses of a complex type or attribute group: declarations, references to
 * attributes and attribute groups, and an optional wildcard.
 */
public interface AttributesSpec extends AttributesSpecGen {
  /**
   * The flag chooses whether prohibited attributes appear in the result; the Stack overload takes
   * a caller-supplied stack of attribute group definitions.
   */
  public AttributeDecl[] getAllEffectiveAttributeDecls(boolean prohibitedIncluded) throws CircularDefinitionException, MissingSubComponentException;
  public AttributeDecl[] getAllEffectiveAttributeDecls(boolean prohibitedIncluded, Stack checkedAttrGroupDef) throws CircularDefinitionException, MissingSubComponentException;
  public LocalAttributeDecl getAttributeDecl(String ncname);
  public AttributeGroupRef getAttributeGroupRef(URI targetNamespace, String ncname);
  public AttributeRef getAttributeRef(URI targetNamespace, String ncname);
  /**
   * Both this method and getEffectiveWildcard combine wildcards, so both can throw
   * WildcardIntersectionNotExpressibleException.
   */
  public AttributeWildcard getCompleteAttributeWildcard() throws CircularDefinitionException, MissingSubComponentException, WildcardIntersectionNotExpressibleException;
  /**
   * Unlike the getAllEffectiveAttributeDecls methods, this method declares only
   * CircularDefinitionException.
   */
  public AttributeDecl[] getEffectiveAttributeDecls() throws CircularDefinitionException;
  public AttributeWildcard[] getEffectiveAttributeWildcardOfContainedAttributeGroupRefs() throws CircularDefinitionException, MissingSubComponentException, WildcardIntersectionNotExpressibleException;
  public AttributeWildcard getEffectiveWildcard() throws CircularDefinitionException, MissingSubComponentException, WildcardIntersectionNotExpressibleException;
  public boolean isEmpty();
  /**
   * Compares this spec with as; it declares the same three failure cases as the wildcard methods.
   */
  public boolean isRestriction(AttributesSpec as) throws CircularDefinitionException, WildcardIntersectionNotExpressibleException, MissingSubComponentException;
}
