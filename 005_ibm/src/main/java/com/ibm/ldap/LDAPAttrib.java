package com.ibm.ldap;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1OID;
import com.ibm.util.ArrayEnumerator;

import java.util.Enumeration;

/**
 * The LDAPAttrib class provides a description of an attribute, such
 * as its OID (if any), its name, and any specializations to the encoding
 * method.
 * <br>
 * This class can be inherited to provide custom encoders/decoders
 * for specialized attributetypes.
 * <br>
 * Attributes are typed through ASN.1: <br>
 * <code>
 * AttributeType  ::= OBJECT IDENTIFIER <br>
 * Attribute      ::= attributeType AttributeValue <br>
 * AttributeValue ::= attribute <br>
 * </code>
 *
 * @see com.ibm.ldap.LDAPContext
 **/
public class LDAPAttrib {
	private ASN1OID asn1oid;
	private String[] names;

    /**
	 * Returns the encoded OID
     */
    public ASN1OID asn1oid() { return asn1oid; }

    /**
	 * Returns the user-friendly name of the attribute.
	 * The name of the attribute is the first in the array of names for a which
	 * an attribute has a name.  If no name is given, the OID is returned as a String.
     */
	public String toString() {
		// With no names, the OID text stands in for the name.
		return (names == null || names.length == 0) ? asn1oid.toString() : names[0];
    }

    /**
	 * Return an enumeration that contains all the names for this attribute.
	 * @see com.ibm.util.ArrayEnumerator
	*/
	public Enumeration names() {
		return new ArrayEnumerator(names, 0);
    }

    /**
	 * Converts a value to its string representation for user convenience.
	 * Byte arrays that are empty, start with '#' or hold control
	 * characters are shown as hex digits.
     */
	public String valueToString(Object value) throws IllegalArgumentException {

		if (value instanceof byte[]) {
			byte[] data = (byte[])value;
			boolean hex = false;
			// A leading '#' is shown in hex, which keeps the output apart from the "#hex" form
			// that parseValue reads.
			if (data.length == 0 || data[0] == '#') {
				hex = true;
			} else
				for (int i = 0; i < data.length; i++) {
					// Bytes 0x00-0x1F and 0x80-0x9F switch the whole value to hex: { 0x41, 0x0A }
					// gives "410A", while { 0x41, 0x42 } gives "AB".
					if (data[i] < (byte)0xA0 || (data[i] >= 0 && data[i] < ' ')) {
						hex = true;
		        		break;
		            }
        }

			StringBuffer s = new StringBuffer(data.length*2);

			for (int i = 0; i < data.length; i++)
				if (hex) {
					s.append("0123456789ABCDEF".charAt((data[i]>>4)&0xF));
					s.append("0123456789ABCDEF".charAt(data[i]&0xF));
				} else 
					s.append((char)(data[i] & 0xFF));

			return s.toString();
		} else
			return value.toString();
	}

    /**
	 * This method uses encodeAsOctetString as a method to encode the
	 * value.
	 * @see com.ibm.ldap.LDAP#encodeAsOctetString
     */
	public void encodeValue(ASN1Encoder enc, Object value) throws IllegalArgumentException, ASN1Exception {
		LDAP.encodeAsOctetString(enc, value);
    }

    /**
	 * This method uses an octetstring as a default method to
	 * decode the value.
	 * @return the decoded value
     */
	public Object decodeValue(ASN1Decoder dec) throws ASN1Exception {
		return dec.decodeOctetString();
	}

	/**
	 * This method is used to retrieve a set of attributes from the
	 * input.  The input is generally expected to be from a configuration
	 * statement.
	 * <br>
	 * By default, a value prefixed with a # will be interpreted as
	 * a hex-encoded string, and otherwise as an ascii string.
	 *
	 * @param val	new value to parse
	 * @return	a new object that represents the content of the value
	 * @exception	IllegalArgumentException	if syntax of given value cannot be handled
     */
	public Object parseValue(String val) throws IllegalArgumentException {
		if (val.startsWith("#")) {
			// A valid input is '#' plus an even number of digits, so its length is odd. "#0A1B"
			// has length 5 and gives 2 bytes, 0x0A and 0x1B.
			if ((val.length()&1) == 0)
				throw new IllegalArgumentException("Even number of hex digits");
			byte[] r = new byte[val.length()/2];

			int j = 1;
			for (int i = 0; i < r.length; i++) {
				int k = (Character.digit(val.charAt(j), 16)<<4)|
						 Character.digit(val.charAt(j+1), 16);
				// Character.digit returns -1 for a non-hex char. A bad first digit gives (-1<<4)|d
				// and a bad second digit gives -1, so k is negative in both cases.
				if (k < 0)
					throw new IllegalArgumentException("Non hexdigit(s): " + (j == 1 ? "" : "..") + val.substring(j));				
				else
					r[i] = (byte)k;
				j += 2;
			}
			
			return r;
		} else {
			return LDAP.makeOctetString(val);
		}
    }

    /**
	 * Creates a new LDAPAttrib object.
	 * <p>
	 * At least one of asn1OID or names must be specified.
	 *
	 * @param asn1OID with which to identify the attribute on the wire
	 * @param names	the names for the attribute
     */
	public LDAPAttrib(ASN1OID asn1OID, String names[]) throws IllegalArgumentException {
		// At least one of the OID and the names must be non-null. An empty names array is
		// accepted when an OID is given.
		if (asn1OID == null && (names == null || names.length == 0))
			throw new IllegalArgumentException("Underspecified LDAP attribute");
		this.asn1oid = asn1OID;
		this.names = names;
	}

    /**
	 * Creates a new LDAPAttrib object.
	 * <p>
	 * At least one of asn1OID or name must be specified.
	 *
	 * @param asn1OID with which to identify the attribute on the wire
	 * @param name	a name for the attribute
     */
	public LDAPAttrib(ASN1OID asn1OID, String name) throws IllegalArgumentException {
		if (asn1OID == null && name == null)
			throw new IllegalArgumentException("Underspecified LDAP attribute");

		String names[] = (name == null) ? new String[0] : new String[] { name };
		this.asn1oid = asn1OID;
		this.names = names;
	}
}
