package com.ibm.xml.asn1;

import com.ibm.util.Hex;

import org.xml.sax.SAXException;

/**
 * The base64 form of BIT STRING and OCTET STRING values. Without an encoding attribute, an
 * OCTET STRING is written as hex digits and a BIT STRING as one '0' or '1' per bit; with
 * encoding="base64" they are written in base64 (a BIT STRING also with its length in bits).
 */
class Base64 {
	/** hex digits -> base64 */
	static String encodeOctetString(String hex) throws SAXException {
		try {
			return java.util.Base64.getEncoder().encodeToString(Hex.toByteArray(hex.trim()));
		} catch (IllegalArgumentException e) {
			throw new SAXException("Bad OCTET STRING value: " + e.getMessage());
		}
	}

	/** base64 -> hex digits */
	static String decodeOctetString(String base64) throws SAXException {
		return Hex.toString(decode(base64));
	}

	/** '0'/'1' per bit -> base64 of the bits, first bit in the high bit of the first byte */
	static String encodeBitString(String bits) throws SAXException {
		return java.util.Base64.getEncoder().encodeToString(bitsToBytes(bits));
	}

	/** base64 -> '0'/'1' per bit, the first length bits */
	static String decodeBitString(String base64, int length) throws SAXException {
		byte[] b = decode(base64);
		if (length < 0 || length > 8 * b.length)
			throw new SAXException("BIT STRING length " + length + " does not fit " + b.length + " bytes");
		return bytesToBits(b, length);
	}

	static byte[] bitsToBytes(String bits) throws SAXException {
		byte[] b = new byte[(bits.length() + 7) / 8];
		for (int i = 0; i < bits.length(); i++) {
			char c = bits.charAt(i);
			if (c == '1')
				b[i / 8] |= (byte) (0x80 >> (i % 8));
			else if (c != '0')
				throw new SAXException("Bad BIT STRING value: " + bits);
		}
		return b;
	}

	static String bytesToBits(byte[] b, int length) {
		StringBuffer sb = new StringBuffer(length);
		for (int i = 0; i < length; i++)
			sb.append((b[i / 8] & (0x80 >> (i % 8))) != 0 ? '1' : '0');
		return sb.toString();
	}

	private static byte[] decode(String base64) throws SAXException {
		try {
			return java.util.Base64.getMimeDecoder().decode(base64);
		} catch (IllegalArgumentException e) {
			throw new SAXException("Bad base64 value: " + e.getMessage());
		}
	}
}
