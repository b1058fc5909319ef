/*
 * Base for binary literal values. It keeps the lexical string and decodes it into bytes with a
 * decoder chosen by setEncoding(). While the encoding is -1 (unknown), getBytes() returns null and
 * equals() falls back to comparing strings. The base64Binary and hexBinary datatypes are looked up
 * once from BuiltInDatatypeFactory and used to build format exceptions. Binary values report
 * themselves as unordered and not comparable.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeFormatException;

import org.apache.xerces.impl.dv.util.Base64;
import org.apache.xerces.impl.dv.util.HexBin;

public abstract class BinaryLiteral extends LiteralValueImpl {
  public static final String copyright = "Licensed Materials - Property of Acme (C) Copyright Acme Holdings 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

  /**
   * Converts a lexical string to bytes, throwing DatatypeFormatException when it is not valid.
   */
  public static abstract class CharacterDecoder {
    public static final String copyright = "Licensed Materials - Property of Acme (C) Copyright Acme Holdings 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

    public abstract byte[] decode(String str) throws DatatypeFormatException;
  }

  public static class Base64Decoder extends CharacterDecoder {
    public static final String copyright = "Licensed Materials - Property of Acme (C) Copyright Acme Holdings 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

    /**
     * The Xerces decoder signals invalid input by returning null, which is turned into an
     * exception naming base64Binary.
     */
    public byte[] decode(String str) throws DatatypeFormatException {
      byte[] result = Base64.decode(str);
      if (result != null) {
        return result;
      }
      throw new DatatypeFormatException(BinaryLiteral.BASE64_BINARY, str);
    }
  }

  public static class HexDecoder extends CharacterDecoder {
    public static final String copyright = "Licensed Materials - Property of Acme (C) Copyright Acme Holdings 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

    public byte[] decode(String str) throws DatatypeFormatException {
      // As with base64, a null result from HexBin means invalid input and is reported against
      // hexBinary.
      byte[] result = HexBin.decode(str);
      if (result != null) {
        return result;
      }
      throw new DatatypeFormatException(BinaryLiteral.HEX_BINARY, str);
    }
  }

  public static final int ENCODING_BASE64 = 0;
  public static final int ENCODING_HEX = 1;

  // the source value
  private String valueAsString;

  // the cached raw binary value in bytes, if enc is known.
  private byte[] value;

  /**
   * -1 until setEncoding() runs; afterwards ENCODING_BASE64 or ENCODING_HEX.
   */
  protected int enc = -1;

  // The decoder, chosen per instance by setEncoding().
  private CharacterDecoder decoder;
  /**
   * The decoders have no fields, so one shared instance of each serves every literal.
   */
  private static final CharacterDecoder BASE64DECODER = new Base64Decoder();
  private static final CharacterDecoder HEXDECODER = new HexDecoder();

  // filled in initBinaryTypes(), needed for exception handling
  private static DatatypeDef BASE64_BINARY;
  private static DatatypeDef HEX_BINARY;

  /**
   * Prints 15, the value of "F" parsed in base 16.
   */
  public static void main(String[] args) {
    System.out.println(Byte.parseByte("F", 0x10));
  }

  /**
   * super(str) runs before valueAsString is assigned.
   */
  public BinaryLiteral(String str) throws DatatypeFormatException {
    super(str);
    this.valueAsString = str;
    initBinaryTypes();
  }

  /**
   * Decodes eagerly only when the encoding is already known; otherwise getBytes() decodes later.
   * Format errors propagate to the caller.
   */
  protected void conversion(String str) throws DatatypeFormatException {
    initBinaryTypes();
    if (enc != -1) {
      value = decoder.decode(str);
    }
  }

  /**
   * Compares the decoded bytes one by one, so literals in different encodings can be equal.
   * Example: base64 "AQI=" and hex "0102" both decode to bytes 1, 2. If either side's encoding is
   * unknown, the lexical strings are compared instead.
   */
  public boolean equals(Object o) {
    if (!(o instanceof BinaryLiteral)) {
      return false;
    }

    BinaryLiteral other = (BinaryLiteral) o;

    try {
      byte[] thisvalue = getBytes();
      byte[] othervalue = other.getBytes();

      if (thisvalue == null || othervalue == null) {
        return this.valueAsString.equals(other.valueAsString);
      }

      if (thisvalue.length != othervalue.length) {
        return false;
      }

      for (int i = 0; i < thisvalue.length; i++) {
        if (thisvalue[i] != othervalue[i]) {
          return false;
        }
      }
    } catch (DatatypeFormatException e) {
      if (Debug.DEBUG) {
        e.printStackTrace(System.err);
      }
      // consider the values unequal
      return this.valueAsString.equals(o);
    }

    return true;
  }

  /**
   * Decodes on first call and caches the bytes; setEncoding() clears the cache so that the next
   * call decodes again with the new decoder.
   */
  public byte[] getBytes() throws DatatypeFormatException {
    if (enc == -1) return null;
    if (value == null) {
      value = decoder.decode(valueAsString);
    }
    return value;
  }

  public int getEncoding() {
    return enc;
  }

  // @overrides
  public Object getValue() {
    return null;
  }

  /**
   * Each datatype is fetched only while its field is still null.
   */
  private static void initBinaryTypes() {
    BuiltInDatatypeFactory df = BuiltInDatatypeFactory.getInstance();
    if (BASE64_BINARY == null) {
      BASE64_BINARY = df.getBuiltInDatatype("base64Binary");
    }
    if (HEX_BINARY == null) {
      HEX_BINARY = df.getBuiltInDatatype("hexBinary");
    }
  }

  /**
   * Binary values have no order, so inOrder, isComparable and isTotallyOrdered all return false.
   */
  public boolean inOrder(Object o) throws IllegalArgumentException {
    return false;
  }

  public boolean isComparable(Object o, boolean[] complilant) {
    return false;
  }

  public boolean isEncodingKnown() {
    return enc != -1;
  }

  /**
   * Only read and written through the two static accessors below.
   */
  private static boolean initializedBuiltins = false;

  public static boolean isInitializedBuiltins() {
    return initializedBuiltins;
  }

  public boolean isTotallyOrdered() {
    return false;
  }

  /**
   * Each accepted case resets the cached bytes; any other value throws IllegalArgumentException
   * and leaves the state unchanged.
   */
  protected void setEncoding(int encoding) {
    switch(encoding) {
      case ENCODING_BASE64 :
        enc = ENCODING_BASE64;
        value = null;
        decoder = BASE64DECODER;
        break;
      case ENCODING_HEX :
        enc = ENCODING_HEX;
        value = null;
        decoder = HEXDECODER;
        break;
      default :
        throw new IllegalArgumentException (encoding + " is not a supported encoding");
    }
  }

  public static void setInitializedBuiltins(boolean b) {
    initializedBuiltins = b;
  }

  /**
   * Returns the lexical form exactly as given, not a normalized encoding.
   */
  public String toString() {
    return valueAsString;
  }
}
