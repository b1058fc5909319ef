/*
 * Literal for the schema boolean type. conversion() keeps the lexical string and maps "true" or
 * "1" to true and "false" or "0" to false. Any other string throws a DatatypeFormatException
 * naming the boolean datatype. equals() compares the parsed values, so "1" equals "true", while
 * toString() keeps each literal's own spelling. compareTo always returns 0, and the type reports
 * itself as not ordered.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;

public class BooleanLiteral extends LiteralValueImpl {
  public static final String copyright = "Licensed Materials - Property of Acme (C) Copyright Acme Holdings 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

  private String valueAsString;
  private Boolean value;

  /**
   * Used only by clone() to copy both fields without parsing again.
   */
  private BooleanLiteral() {
  }

  public BooleanLiteral(String s) throws DatatypeFormatException {
    super(s);
  }

  public Object clone() {
    BooleanLiteral l = new BooleanLiteral();
    l.value = new Boolean(this.value.booleanValue());
    l.valueAsString = this.valueAsString;
    return l;
  }

  public int compareTo(Object o) throws IllegalArgumentException {
    return 0;
  }

  protected void conversion(String str) throws DatatypeFormatException {
    this.valueAsString = str;
    // The match is exact and case-sensitive: "TRUE" or " true" throws.
    if (str.equals("true") || str.equals("1")) {
      value = new Boolean(true);
    } else if (str.equals("false") || str.equals("0")) {
      value = new Boolean(false);
    } else {
      throw new DatatypeFormatException(BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("boolean"), str);
    }
  }

  public boolean equals(Object o) {
    if (o instanceof BooleanLiteral) {
      return value.equals(((BooleanLiteral) o).value);
    }
    return false;
  }

  // @override
  public Object getValue() {
    return value;
  }

  public boolean inOrder(Object o) throws IllegalArgumentException {
    return false;
  }

  public boolean isTotallyOrdered() {
    return false;
  }

  public String toString() {
    return valueAsString;
  }
}
