/*
 * Echoes each octet the BER decoder reads to standard error as two hex digits, sixteen per row
 * after a "< " prefix, and prints a "Received PDU:" header whenever the connection's tracePDU
 * value changes.
 */
package com.ibm.ldap;

import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.BERDecoder;

import java.io.InputStream;

class TraceDecoder
extends BERDecoder
{
  LDAP ldap;
  int lastTraceId;
  int cnt;
  byte[] line = new byte[16];

  public int getOctet()
  throws ASN1Exception
  {
	 int octet = super.getOctet();
	 if (octet < 0) {
		System.err.println("\nEOF");
		return octet;
	 }
	 // Resetting cnt here starts each new PDU on a fresh row.
	 if (lastTraceId != ldap.tracePDU) {
		System.err.println("Received PDU:");
		lastTraceId = ldap.tracePDU;
		cnt = 0;
	 }
	 if (cnt == 0)
	   System.err.print("< ");
	 System.err.print("0123456789ABCDEF".charAt( octet >> 4 & 15 ));
	 System.err.print("0123456789ABCDEF".charAt( octet & 15 ));
	 System.err.print(" ");
	 if (++cnt >= 16) {
		System.err.println();
		cnt = 0;
	 }
	 return octet;
  }


  public TraceDecoder(InputStream in, LDAP ldap)
  {
	 super(in);
	 this.ldap = ldap;
  }

}
