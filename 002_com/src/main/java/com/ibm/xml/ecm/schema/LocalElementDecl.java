package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.LocalElementDeclGen;

/**
 * A local element declaration. Its explicit type can be set from a TypeRef or from a Type.
 * getExplicitType resolves the reference and can fail with ReferenceResolutionException, while
 * getExplicitTypeRef returns the reference unresolved, or null. The effective type equals the
 * explicit type unless substitution-group annotations apply. Resolving it can fail in the same
 * way. The value constraint is split into an int kind (setValueConstraint) and a string value
 * (setValue), which are set separately. The element also owns its identity constraints through
 * add, remove and list. The qualification and nillable flags follow the form and nillable
 * attributes.
 */
public interface LocalElementDecl extends LocalElementDeclGen, ElementDecl {
  public static final String copyright = "Licensed Materials - Property of IBM "
      + "(C) Copyright IBM Corp. 2000, 2001, 2002 "
      + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * Defines the explicit type of the local element. This value contains the 
   * URI of the referred type if there is one.  Elements without reference
   * to global types must have anonymous local types.
   * @param value The explicit element type.
   */
  public void setExplicitType(TypeRef value);

  /**
   * Defines the explicit type of the local element. This value contains the 
   * URI of the referred type if there is one.  Elements without reference
   * to global types must have anonymous local types.
   * @param value The explicit element type.
   */
  public void setExplicitType(Type value);

  /**
   * Returns the explicit type of the local element. This value contains the 
   * URI of the referred type if there is one.  Elements without reference
   * to global types must have anonymous local types.
   * @return The explicit element type or null if not set.
   * @throws ReferenceResolutionException if unable to resolve the reference
   * to a global type.  This exception will encapsulate a chain of prior
   * resolution exceptions.
   */
  public Type getExplicitType() 
      throws ReferenceResolutionException;

  /**
   * Returns the reference to the explicit type of the local element.
   * @return The explicit type reference or null if not set.
   */
  public TypeRef getExplicitTypeRef();

  /**
   * Defines the currently effective type of the local element.  This is the
   * explicitType unless there are annotations involving substitution groups.
   * Elements without reference to global types must have anonymous local types.
   * @return The effective element type or null if not set.
   * @throws ReferenceResolutionException if unable to resolve the reference
   * to a global type.  This exception will encapsulate a chain of prior
   * resolution exceptions.
   */
  public Type getEffectiveType() 
      throws ReferenceResolutionException;

  /**
   * Returns true if the form of this element is explicitly specified.
   * @return true if the form of this element is explicitly specified.
   */
  public boolean isFormAttributeSpecified();

  /**
   * Returns true if the element is qualified.  This depends on the value of the
   * form attribute combined with the attributes and elementFormDefault attributes
   * of the schema element.
   * @return true if the element is qualified.
   */
  public boolean isQualified();

  /**
   * Returns true if the element is nillable.
   * @return true if the element is nillable.
   */
  public boolean isNillable();

  /**
   * Sets the nillable attribute.
   * @param value The new value of the nillable attribute.
   */
  public void setNillable(boolean value);

  /**
   * Returns the substitution group to which this element belongs.
   * @return the substitution group to which this element belongs.
   */
  public ElementRef getSubstitutionAffiliation();

  /**
   * Sets the substitution group for this element.
   * @param value The new substitution group for this element.
   */
  public void setSubstitutionAffiliation(ElementRef value);

  /**
   * Sets the constraint on the value of an element.
   */

  public void setValueConstraint(int value);

  /**
   * Returns the constraint on the value of an element.
   */

  public int getValueConstraint();

  /**
   * Declares a constraint on the value of an element.
   */

  public void setValue(String val);

  /**
   * Declares a constraint on the value of an element.
   */

  public String getValue();

  /**
   * Adds an identity constraint to this element.
   */

  public void addIdentityConstraint(IdentityConstraint ic);

  /**
   * Removes an identity constraint from this element.
   */

  public void removeIdentityConstraint(IdentityConstraint ic);
  
  /**
   * Lists the identity constraints in this element.
   */

  public IdentityConstraint[] listIdentityConstraint();
}
