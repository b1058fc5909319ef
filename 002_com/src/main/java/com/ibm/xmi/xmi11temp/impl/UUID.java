package com.ibm.xmi.xmi11temp.impl;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Generates DCE-style guid strings, using the native Guid library when
 * available and a time and host based algorithm otherwise.
 */
public class UUID {
  private final static String copyright =
    "Licensed Materials-Property of Example Corp\n" +
    "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Example Corp.";
  public final static String PRE_STRING_GUID = "DCE:";
  public final static String POST_STRING_GUID = ":1";
  public final static String VERSION = "1-";
  public final static String pad = "0000";
  static String ipAddr;
  static long timeSave;
  static long cntSave;
  static long ipFudge = 2620L;
  static long timeDiff = 70964482228600000L;
/**
 * If no args are passed in, one guid string will be generated.
 * If multiple guid strings are to be generated, an integer argument
 * followed by an optional 'u' and an optional 'c` are supported.
 * The 'c' additionally prints guids generated via Guid.guid() around
 * each one. The 'u' will return the guid using the time based algorithm
 * with a computed ip address.
 */
public static void main(String[] args) {
  int ii, cnt = 1;
  boolean cpg = false;
  for (ii = 0; ii < args.length; ii++)
    if (args[ii].startsWith("u"))
      setIpAddr();
    else
      if (args[ii].startsWith("c"))
        cpg = true;
      else
        if (Character.isDigit(args[ii].charAt(0)))
          cnt = Integer.parseInt(args[ii]);
  // 'c' only takes effect together with 'u'. Without an ip address the comparison lines are
  // dropped.
  if (ipAddr == null)
    cpg = false;
  for (ii = 0; ii < cnt; ii++) {
    if (cpg) {
      if (ii>0) System.out.println();
      System.out.println(Guid.guid());
    }
    System.out.println(UUID.uuid());
	if (cpg) System.out.println(Guid.guid());
  }
}
/**
 * Uses the ip address or user name to "fudge" a guid.
 */
  static boolean setIpAddr() {
	try {
	  long ipLng = InetAddress.getLocalHost().hashCode();
	  // The hash is widened to long before negating, so Integer.MIN_VALUE still becomes positive.
	  if (ipLng < 0L)
		ipLng *= -1L;
	  ipAddr = Long.toHexString(ipLng * ipFudge);
	} catch (UnknownHostException e) {
	  if ((ipAddr = System.getProperty("user.name")) == null)
      ipAddr = "";
  }
	// Left-pads to 12 characters and prefixes '-': "abc" becomes "-000000000abc". Longer values
	// are kept whole.
	ipAddr = '-' + "000000000000".substring(0, Math.max(0, 12 - ipAddr.length())) + ipAddr;
	return true;
}
/**
 * Computes and formats a guid string.
 */
  public static String uuid() {
    int ii, jj, kk;
    // Native guids are tried while ipAddr is unset. After one failure, setIpAddr sets it, and
    // later calls go straight to the time-based form.
    if (ipAddr == null)
      try {
        return Guid.guid();
	} catch (Throwable ex) {
	  if (!setIpAddr()) {
		return null;
	  }
	}
   long cur = System.currentTimeMillis();
   // Calls within the same millisecond, or after the clock moves back, bump a counter so the
   // strings still differ.
   if (cur <= timeSave) {
     cntSave += (long) 1;
   } else {
	 cntSave = (long) 0;
	 timeSave = cur;
   }
   String unXS = Long.toHexString(cur * 10000L + timeDiff);
   ii = 0;
   // Padding to an even length keeps the digit positions used below in step.
   if ((kk = unXS.length()) % 2 == 1) {
     unXS = '0' + unXS;
	 ++kk;
   }
   char[] unBA = unXS.toCharArray();
   char[] uuid = new char[17];
   uuid[8] = uuid[13] = '-';
   // The output holds hex digits 8-15, '-', digits 4-7, '-', then digits 1-3 of that string. Digit
   // 0 is dropped.
   for (jj = 8; jj < 16; jj++)
     uuid[ii++] = unBA[jj];
   ++ii;
   for (jj = 4; jj < 8; jj++)
     uuid[ii++] = unBA[jj];
   ++ii;
   for (jj = 1; jj < 4; jj++)
     uuid[ii++] = unBA[jj];
   if (cntSave == (long) 0)
     unXS = "0000";
   else {
	 unXS = Long.toHexString(cntSave);
	 // The counter is padded to four hex digits, so 10 becomes "000a".
	 unXS = pad.substring(0, 4 - unXS.length()) + unXS;
   }
  return PRE_STRING_GUID + new String(uuid) + VERSION + unXS + ipAddr + POST_STRING_GUID;
}
}
