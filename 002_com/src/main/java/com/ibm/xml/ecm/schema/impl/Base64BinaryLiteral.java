/*
 * Binary literal whose encoding is always base64, so its bytes are decoded with the Xerces Base64
 * decoder.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;

public class Base64BinaryLiteral extends BinaryLiteral {

  public static final String copyright = "Licensed Materials - Property of Acme (C) Copyright Acme Holdings 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

  public Base64BinaryLiteral(String str) throws DatatypeFormatException {
    super(str);
    setEncoding(ENCODING_BASE64);
  }


  /**
   * Rebuilds the literal from its lexical string; a format error while doing so is rethrown
   * unchecked.
   */
  public Object clone() {
    try {
      return new Base64BinaryLiteral(new String(toString()));
    } catch (DatatypeFormatException e) {
      throw new RuntimeException(" Application Error : \n");
    }
  }

  /**
   * Sets the encoding before delegating, because BinaryLiteral.conversion decodes only when the
   * encoding is already known.
   */
  protected void conversion(String str) throws DatatypeFormatException {
    setEncoding(ENCODING_BASE64);
    super.conversion(str);
  }

}
