/*
 * Exposes one base64 encoding engine, looked up once by its algorithm URI when the class loads,
 * through static package-private encode and decode calls that forward straight to it.
 */
package com.ibm.xml.enc.type;

import com.ibm.xml.enc.AlgorithmFactoryExtn;
import com.ibm.xml.enc.EncodingEngine;

import java.security.NoSuchAlgorithmException;

class Base64 {

  // Private data members.
  private static EncodingEngine fEngine;

  // Static initializer.
  static {
    EncodingEngine engine = null;
    try {
      engine = new AlgorithmFactoryExtn().getEncodingEngine("http://www.w3.org/2000/09/xmldsig#base64");
    } catch (NoSuchAlgorithmException e) {
    }
    fEngine = engine;
  }

  static String encode(byte[] octets) {
    return fEngine.encode(octets);
  }

  static byte[] decode(String value) {
    return fEngine.decode(value);
  }

}
