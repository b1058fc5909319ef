package com.ibm.xml.enc;

/**
 * Turns octets into text and back, for cipher values, IVs and nonces written into XML.
 * One class for both generations: the 2000/11 API takes the default (base64) instance,
 * the 2001/04 algorithm factory picks Base64 or Hex by URI.
 */
public abstract class EncodingEngine {

  /** Returns the default (base64) encoding engine. */
  public static EncodingEngine getInstance() {
    return new Base64();
  }

  /** Encodes octets into text. */
  public abstract String encode(byte[] octets);

  /** Decodes text into octets. */
  public abstract byte[] decode(String text);

  /** Base64 (RFC 2045): decoding skips white space and line breaks. */
  public static class Base64 extends EncodingEngine {

    public String encode(byte[] octets) {
      if (octets == null) return null;
      return java.util.Base64.getEncoder().encodeToString(octets);
    }

    public byte[] decode(String text) {
      if (text == null) return null;
      return java.util.Base64.getMimeDecoder().decode(text);
    }
  }

  /** Hexadecimal, two digits per octet; decoding skips white space. */
  public static class Hex extends EncodingEngine {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public String encode(byte[] octets) {
      if (octets == null) return null;
      char[] out = new char[octets.length * 2];
      for (int i = 0; i < octets.length; i++) {
        out[2 * i] = DIGITS[(octets[i] >> 4) & 0xF];
        out[2 * i + 1] = DIGITS[octets[i] & 0xF];
      }
      return new String(out);
    }

    public byte[] decode(String text) {
      if (text == null) return null;
      StringBuffer digits = new StringBuffer();
      for (int i = 0; i < text.length(); i++) {
        char c = text.charAt(i);
        if (!Character.isWhitespace(c)) digits.append(c);
      }
      if (digits.length() % 2 != 0)
        throw new IllegalArgumentException("Odd number of hex digits");
      byte[] octets = new byte[digits.length() / 2];
      for (int i = 0; i < octets.length; i++) {
        int hi = Character.digit(digits.charAt(2 * i), 16);
        int lo = Character.digit(digits.charAt(2 * i + 1), 16);
        if (hi < 0 || lo < 0)
          throw new IllegalArgumentException("Not a hex digit in: " + text);
        octets[i] = (byte) ((hi << 4) | lo);
      }
      return octets;
    }
  }
}
