/*
 * Reports two attributes that must not be given together. The constructor stores the two attribute
 * names and their values. check() produces a single AttributesIncompatibleException against the
 * given type when both values are non-null.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.AttributesIncompatibleException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.Type;

public class AttributesIncompatible_Checker extends
		AbstractChecker {

  public static final String copyright = "Licensed Materials - Property of Acme (C) Copyright Acme Holdings 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

  protected Type type;
  protected SchemaException[] exceptions;
  protected String attributeName1;
  protected String attribute1;
  
  protected String attributeName2;
  protected String attribute2;

  public AttributesIncompatible_Checker(Object subject, Type type,
                                        String nameOfAtt1,
                                        String attribute1,
                                        String nameOfAtt2,
                                        String attribute2) {
    super(subject);
    this.attributeName1 = nameOfAtt1;
    this.attribute1 = attribute1;
    this.attributeName2 = nameOfAtt2;
    this.attribute2 = attribute2;
    this.type = type;
  }

  /**
   * A null type returns true before exceptions is cleared, so getExceptions() keeps whatever an
   * earlier run left. Example: values "a" and null pass; "a" and "b" fail with one exception
   * naming both attribute names.
   */
  public boolean check(boolean doChecks) {
	if (type == null) return true;
    exceptions = null;
    if (this.attribute1 != null && this.attribute2 != null) {
      this.exceptions = new SchemaException[] {
            new AttributesIncompatibleException(
              type, this.attributeName1, this.attributeName2)};
      return false;
    }
    return true;   
  }

  public CheckType getCheckType() {
    return CheckType.ATTRIBUTES_INCOMPATIBLE_CHECKER;
  }

  public int getCost() {
    return 1;
  }

  public SchemaException[] getExceptions() {
    return exceptions;
  }

  public Class getSubjectClass() {
    // Object.class lets a subject of any class be checked.
    return Object.class;
  }
}
