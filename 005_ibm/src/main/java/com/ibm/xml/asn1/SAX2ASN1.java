/*
 * Turns SAX events into BER with definite lengths. startElement pushes a frame for each element,
 * and characters adds text to the innermost frame. endElement pops that frame, works out the tag
 * class, number, form and content octets, and writes the complete TLV into the parent frame's
 * buffer, or into out at the top level. Children therefore finish before their parent, so every
 * length is known when it is written. init clears both out and the stack.
 */
package com.ibm.xml.asn1;

import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Encodes label events (the element names and value texts that ASN12SAX gives, see there) in
 * BER with definite lengths. OCTET STRING and BIT STRING values may also be given in base64 with
 * encoding="base64" (a BIT STRING also with length, its number of bits); so may the content of a
 * PRIMITIVE "_APPLICATION", "_CONTEXT", "_PRIVATE" or "_UNIVERSAL" element. toByteArray returns
 * the encoding of what has ended so far.
 */
public class SAX2ASN1 extends DefaultHandler {
	private ByteArrayOutputStream out;
	/** Open elements: {String name, Attributes, ByteArrayOutputStream contents, StringBuffer text} */
	private Stack open;

	public SAX2ASN1() {
		init();
	}

	/** Forgets everything encoded so far. */
	public void init() {
		this.out = new ByteArrayOutputStream();
		this.open = new Stack();
	}

	public byte[] toByteArray() {
		return this.out.toByteArray();
	}

	public void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXException {
		// The attributes are copied because SAX parsers may reuse the Attributes object after
		// startElement returns.
		this.open.push(new Object[] { qName, new AttributesImpl(attrs), new ByteArrayOutputStream(), new StringBuffer() });
	}

	public void characters(char[] ch, int start, int length) throws SAXException {
		// Text that lies outside every element is dropped.
		if (!this.open.empty())
			((StringBuffer) ((Object[]) this.open.peek())[3]).append(ch, start, length);
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {
		Object[] e = (Object[]) this.open.pop();
		String name = (String) e[0];
		Attributes attrs = (Attributes) e[1];
		// The text of a constructed element is collected but not used; only the encodings of its
		// children in e[2] become its content.
		String text = e[3].toString();
		int cls = 0, num;
		boolean constructed;
		byte[] content;
		if (name.equals("_UNIVERSAL") || name.equals("_APPLICATION") || name.equals("_CONTEXT") || name.equals("_PRIVATE")) {
			// The class number 0–3 becomes the top two bits of the identifier octet in writeTag.
			cls = name.equals("_UNIVERSAL") ? 0 : name.equals("_APPLICATION") ? 1 : name.equals("_CONTEXT") ? 2 : 3;
			num = number(attrs.getValue("tagNum"), name);
			String ve = attrs.getValue("valueEncoding");
			constructed = "CONSTRUCTED".equals(ve);
			if (!constructed && !"PRIMITIVE".equals(ve))
				throw new SAXException("Unknown value encoding: " + ve);
			content = constructed ? ((ByteArrayOutputStream) e[2]).toByteArray() : octets(text, attrs);
		} else {
			num = universal(name);
			// Only SEQUENCE (16), SET (17) and EXTERNAL (8) are encoded constructed, so universal
			// strings always come out in primitive form.
			constructed = num == 16 || num == 17 || num == 8;
			content = constructed ? ((ByteArrayOutputStream) e[2]).toByteArray() : content(name, num, text, attrs);
		}
		// Writing into the parent's buffer means the parent's length covers all of its children by
		// the time it ends.
		ByteArrayOutputStream to = this.open.empty() ? this.out : (ByteArrayOutputStream) ((Object[]) this.open.peek())[2];
		writeTag(to, cls, constructed, num);
		writeLength(to, content.length);
		to.write(content, 0, content.length);
	}

	private static int number(String s, String name) throws SAXException {
		try {
			int n = Integer.parseInt(s);
			// A missing tagNum reaches Integer.parseInt as null, which throws
			// NumberFormatException, so it gets the same message as a negative or non-numeric
			// value.
			if (n >= 0)
				return n;
		} catch (NumberFormatException x) {
		}
		throw new SAXException("Bad tagNum of " + name + ": " + s);
	}

	private static int universal(String name) throws SAXException {
		// The index in UNIVERSAL_NAMES is the tag number; its null entries never match a name.
		for (int i = 0; i < ASN12SAX.UNIVERSAL_NAMES.length; i++)
			if (name.equals(ASN12SAX.UNIVERSAL_NAMES[i]))
				return i;
		// These alias names share the tag numbers of SEQUENCE, SET, T61String and VisibleString.
		if (name.equals("_SEQUENCE_OF"))
			return 16;
		if (name.equals("_SET_OF"))
			return 17;
		if (name.equals("_TeletexString"))
			return 20;
		if (name.equals("_ISO646String"))
			return 26;
		throw new SAXException("Unknown element name: " + name);
	}

	/** OCTET STRING text: hex digits, or base64 with encoding="base64". */
	private static byte[] octets(String text, Attributes attrs) throws SAXException {
		String enc = attrs.getValue("encoding");
		if (enc != null) {
			if (!enc.equals("base64"))
				throw new SAXException("Unknown encoding: " + enc);
			// Base64 is first turned into hex digits, so both forms go through the same hex parse
			// below.
			text = Base64.decodeOctetString(text);
		}
		try {
			return Hex.toByteArray(text.trim());
		} catch (IllegalArgumentException x) {
			throw new SAXException("Bad hex value: " + x.getMessage());
		}
	}

	private static byte[] content(String name, int num, String text, Attributes attrs) throws SAXException {
		String t = text.trim();
		try {
			switch (num) {
			case 1:
				if (t.equals("TRUE"))
					return new byte[] { (byte) 0xFF };
				if (t.equals("FALSE"))
					return new byte[] { 0 };
				throw new SAXException("BOOLEAN must be TRUE or FALSE: " + t);
			case 2:
			case 10:
				// This is minimal two's complement: 128 gives 00 80, and -1 gives FF.
				return new BigInteger(t).toByteArray();
			case 3: {
				String enc = attrs.getValue("encoding");
				if (enc != null) {
					if (!enc.equals("base64"))
						throw new SAXException("Unknown encoding: " + enc);
					// A missing length attribute throws NumberFormatException here, which is
					// reported as a bad BIT_STRING value.
					t = Base64.decodeBitString(t, Integer.parseInt(attrs.getValue("length")));
				}
				byte[] bits = Base64.bitsToBytes(t);
				byte[] c = new byte[bits.length + 1];
				// The first octet counts the padding bits in the last byte: "10110" gives one byte
				// and 8−5=3; an empty string gives the single octet 00.
				c[0] = (byte) (8 * bits.length - t.length());
				System.arraycopy(bits, 0, c, 1, bits.length);
				return c;
			}
			case 4:
			case 9:
				// REAL content is given as hex digits of its content octets, just like an OCTET
				// STRING.
				return octets(text, attrs);
			case 5:
				if (t.length() > 0)
					throw new SAXException("NULL with content: " + t);
				return new byte[0];
			case 6:
				return oid(t);
			default:
				// The untrimmed text is used here, so whitespace in character and time strings is
				// kept.
				return text.getBytes("ISO8859_1");
			}
		} catch (NumberFormatException | java.io.UnsupportedEncodingException x) {
			throw new SAXException("Bad " + name.substring(1) + " value: " + t);
		}
	}

	private static byte[] oid(String dotted) throws SAXException {
		String[] arcs = dotted.split("\\.");
		if (arcs.length < 2)
			throw new SAXException("OBJECT IDENTIFIER needs two arcs: " + dotted);
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		BigInteger first = new BigInteger(arcs[0]);
		BigInteger second = new BigInteger(arcs[1]);
		if (first.signum() < 0 || first.intValue() > 2 || second.signum() < 0)
			throw new SAXException("Bad OBJECT IDENTIFIER: " + dotted);
		// The first two arcs share one sub-identifier, 40·first+second: 1.2 gives 42 (0x2A), and
		// 2.999 gives 1079, written as 0x88 0x37.
		base128(b, first.multiply(BigInteger.valueOf(40)).add(second));
		for (int i = 2; i < arcs.length; i++) {
			BigInteger a = new BigInteger(arcs[i]);
			if (a.signum() < 0)
				throw new SAXException("Bad OBJECT IDENTIFIER: " + dotted);
			base128(b, a);
		}
		return b.toByteArray();
	}

	private static void base128(ByteArrayOutputStream b, BigInteger v) {
		// This counts 7-bit groups, at least one: 0 gives 00, and 128 gives 81 00. Every group
		// except the last has its high bit set.
		int groups = Math.max(1, (v.bitLength() + 6) / 7);
		for (int i = groups - 1; i >= 0; i--)
			b.write(v.shiftRight(7 * i).intValue() & 0x7F | (i > 0 ? 0x80 : 0));
	}

	private static void writeTag(ByteArrayOutputStream b, int cls, boolean constructed, int num) {
		int first = (cls << 6) | (constructed ? 0x20 : 0);
		// Tag numbers below 31 fit in the identifier octet. Larger ones set the low five bits to
		// 31 and follow in base 128: constructed context tag 40 gives BF 28.
		if (num < 31) {
			b.write(first | num);
			return;
		}
		b.write(first | 31);
		base128(b, BigInteger.valueOf(num));
	}

	private static void writeLength(ByteArrayOutputStream b, int len) {
		// Below 128 the short form is used. Otherwise 0x80|n is followed by n big-endian octets:
		// 300 gives 82 01 2C.
		if (len < 128) {
			b.write(len);
			return;
		}
		int n = 1;
		while ((len >>> (8 * n)) != 0)
			n++;
		b.write(0x80 | n);
		// ByteArrayOutputStream.write keeps only the low eight bits of each shifted value.
		for (int i = n - 1; i >= 0; i--)
			b.write(len >>> (8 * i));
	}
}
