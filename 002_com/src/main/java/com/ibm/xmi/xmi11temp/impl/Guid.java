package com.ibm.xmi.xmi11temp.impl;

/**
 * <p>For generation of guids within the XMI framework.</p>
 */
public class Guid {
  private static final String copyright = 
    "Licensed Materials-Property of Example Corp\n" + 
    "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" + 
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Example Corp.";
  public static final String PRE_STRING_GUID = "DCE:";
  public static final String POST_STRING_GUID = ":1";
  static {
    // Loaded when the class initializes. If the library cannot be loaded, the first use of Guid
    // fails.
    System.loadLibrary("Guid30");
  }
/**
 * This method will format the passed guid
 * @param guid A byte array of size sixteen (16)
 * @return The formatted guid.
 */
  public static String fmtGuid(byte[] guid) {
	// Needs at least 16 bytes. The first three groups are written byte-reversed and the last two
	// in order, so bytes 01 02 03 04 at index 0..3 become "04030201".
	String retStr = "";
	for (int i = 3; i >= 0; i--)
	  retStr += hex(guid[i]);
	retStr += '-';
	for (int i = 5; i >= 4; i--)
	  retStr += hex(guid[i]);
	retStr += '-';
	for (int i = 7; i >= 6; i--)
	  retStr += hex(guid[i]);
	retStr += '-';
	for (int i = 8; i < 10; i++)
	  retStr += hex(guid[i]);
	retStr += '-';
	for (int i = 10; i < 16; i++)
	  retStr += hex(guid[i]);
	return retStr.toUpperCase();
  }
/**
 * Native method used to generate a guid
 * @return An array of 16 bytes containing the generated guid.
 */
  public static native byte[] getGuid();
/**
 * Convenience method for generating a guid. Invokes getGuid().
 */
  public static String guid() {
	// Produces "DCE:", then five uppercase hex groups of 8-4-4-4-12 digits, then ":1".
	return PRE_STRING_GUID + fmtGuid(getGuid()) + POST_STRING_GUID;
  }
  
  /**
   * Two-digit hex form of a byte; sign-extended values keep their last two digits.
   */
  public static String hex(byte b) {
	// Negative bytes are sign-extended to eight digits, e.g. (byte)0x80 gives "ffffff80", so only
	// the last two are kept. A value of 5 gives "5" and is padded to "05".
	String hx = Integer.toHexString(b);
	int hlngth = hx.length();
	if (hlngth == 8)
	  return hx.substring(6);
	else
	  if (hlngth == 1)
		return '0' + hx;
	else
	  return hx;
  }
  /**
   * Use only for simple testing.
   */
  public static void main(String[] args) {
	System.out.println('{' + guid() + '}');
  }
}
