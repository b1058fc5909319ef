package com.ibm.ldap;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

/**
 * LDAPUserCert represents certificates in ASN-encoded form (that is
 * as the data model object userCertificate, instead of as the ASCII attribute
 * userCertificate;binary). The parseValue method
 * accepts Strings of the form
 * <CODE>{asn}&lt;encoded-byte-data&gt;</CODE>
 * or
 * <CODE>{ASN}&lt;encoded-byte-data&gt;</CODE>.
 * The resulting value returned will be a byte[].
 */
public class LDAPUserCert
extends LDAPAttrib
{
  public String valueToString(Object value)
  throws IllegalArgumentException
  {
	 // A null value gets past instanceof and then throws NullPointerException from getClass, not
	 // IllegalArgumentException.
	 if ( !(value instanceof byte[]) )
	   throw new IllegalArgumentException(
	     "Bad value object expecting byte[] got " + value.getClass().getName());

	 value = super.valueToString((byte[])value);
	 // The first character of the superclass text is swapped for "{ASN}". parseValue reverses this
	 // by swapping "{ASN}" back for '#'.
	 return "{ASN}" + ((String)value).substring(1);
  }

  public void encodeValue(ASN1Encoder enc, Object value)
  throws IllegalArgumentException, ASN1Exception
  { LDAP.encodeAsOctetString(enc, valueToString( value)); }

  public Object decodeValue(ASN1Decoder dec)
  throws ASN1Exception
  { return parseValue( LDAP.decodeOctetStringAsString(dec)); }

  public Object parseValue(String value)
  throws IllegalArgumentException
  {
	 // Only the exact prefixes "{ASN}" and "{asn}" are accepted. Mixed case is rejected.
	 if (value.startsWith("{ASN}") || value.startsWith("{asn}")) {
		value = '#' + value.substring(5);
		return (byte[]) super.parseValue(value);
	 }
	 throw new IllegalArgumentException(
	   "Unknown certificate encoding. Expecting: {ASN}...");
  }

  public LDAPUserCert() { super(null, "userCertificate"); }

}
