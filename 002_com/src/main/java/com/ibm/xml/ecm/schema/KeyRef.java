package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.KeyRefGen;

/**
 * resolve also declares UnknownPrefixException, the same failure getReferTargetNamespace reports
 * when the prefix of the refer value is not bound to a namespace.
 */
public interface KeyRef extends KeyRefGen {
  public static final String copyright = "Licensed Materials - Property of IBM "
      + "(C) Copyright IBM Corp. 2000, 2001, 2002 "
      + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * Returns a <code>URI</code> instance representing the namespace of key 
   * to which this keyRef component refers to if the value of this keyRef's "refer"
   * attribute is not <code>null</code>. 
   * @return a <code>URI</code> instance or <code>null</code>
   * @throws UnknownPrefixException if the prefix
   * in the qualified name of the value of the keyRef's "refer" attribute is not bound 
   * to any namespace
   */
  URI getReferTargetNamespace() throws UnknownPrefixException;
  
  /**
   * Resolves the KeyRef to the identity constraint to which it refers.
   * @param resolve tells if the resolution should be performed. 
   * If <code>resolve</code> is <code>false</code> and this KeyRef was not resolved 
   * yet, this method will not throw any exception and return <code>null</code>.
   * @return the identity constraint to which this KeyRef refers, or <code>null</code>.
   * @throws IdentityConstraintNotFoundException If the identity constraint to which this KeyRef
   * refers is not found.
   */
  IdentityConstraint resolve(boolean resolve) throws UnknownPrefixException, IdentityConstraintNotFoundException;
}
