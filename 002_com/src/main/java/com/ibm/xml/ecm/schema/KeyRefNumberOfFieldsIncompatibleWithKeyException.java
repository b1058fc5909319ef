package com.ibm.xml.ecm.schema;

/**
 * This exception is thrown when a keyRef refers to a key with different number of fields.
 */
public class KeyRefNumberOfFieldsIncompatibleWithKeyException extends IdentityConstraintException {
  public static final String copyright = "Licensed Materials - Property of IBM "
    + "(C) Copyright IBM Corp. 2000, 2001, 2002 "
    + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication "
    + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * The constraint the keyRef refers to, whose field count differs from the keyRef's.
   */
  private IdentityConstraint key;

  /**
   * Creates a <code>KeyRefNumberOfFieldsIncompatibleWithKeyException</code> instance with the given parameters.
   * @param ic is the invalid keyRef component.
   * @param key is the invalid key component referred to by the invalid keyRef component.
   */
  public KeyRefNumberOfFieldsIncompatibleWithKeyException(KeyRef ic, IdentityConstraint key) {
    super(ic);
    this.key = key;
  }

  public String getMessage() {
    // The constructor accepts only a KeyRef, so this cast holds for instances built through it.
    KeyRef keyRef = (KeyRef) getInvalidIdentityConstraint();
    return keyRef + " refers to " + key + ". " + "They must have the same number "
      + "of fields.";
  }
}
