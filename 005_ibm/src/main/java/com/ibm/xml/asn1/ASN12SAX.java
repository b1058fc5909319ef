package com.ibm.xml.asn1;

import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Decodes BER (without knowing the ASN.1 module) into label events for LabelSAX: a value of a
 * universal type becomes an element named after the type ("_INTEGER", "_OCTET_STRING",
 * "_SEQUENCE", ...); a value with another tag becomes "_APPLICATION", "_CONTEXT", "_PRIVATE"
 * (or "_UNIVERSAL" for a universal type not listed) with the attributes tagNum and
 * valueEncoding (PRIMITIVE, content in hex digits, or CONSTRUCTED, content as elements).
 * Text of simple values: BOOLEAN "TRUE"/"FALSE", INTEGER and ENUMERATED in decimal, OBJECT
 * IDENTIFIER dotted, OCTET STRING and REAL in hex digits of the content octets, BIT STRING one
 * '0'/'1' per bit, the character string and time types as their characters. A string type in
 * constructed form is given as the joined value of its segments.
 */
public class ASN12SAX {
	private static final String EMPTY = "";
	/** Element names of the universal tag numbers; null: not a type of its own here. */
	static final String[] UNIVERSAL_NAMES = { null, "_BOOLEAN", "_INTEGER", "_BIT_STRING", "_OCTET_STRING",
		"_NULL", "_OBJECT_IDENTIFIER", "_ObjectDescriptor", "_EXTERNAL", "_REAL", "_ENUMERATED", null, null, null,
		null, null, "_SEQUENCE", "_SET", "_NumericString", "_PrintableString", "_T61String", "_VideotexString",
		"_IA5String", "_UTCTime", "_GeneralizedTime", "_GraphicString", "_VisibleString", "_GeneralString" };
	static final String[] CLASS_NAMES = { "_UNIVERSAL", "_APPLICATION", "_CONTEXT", "_PRIVATE" };

	private ContentHandler handler;
	private boolean partial;
	private byte[] data;
	private int pos;

	public ASN12SAX(ContentHandler handler) {
		this.handler = handler;
		init();
	}

	/** Forgets the input. */
	public void init() {
		this.data = null;
		this.pos = 0;
	}

	/** If true, start() sends no startDocument/endDocument (the events go into a document already open). */
	public void setPartialDecoding(boolean partial) {
		this.partial = partial;
	}

	public void setByteArray(byte[] data) {
		this.data = data;
		this.pos = 0;
	}

	/** Decodes the one value that the byte array holds and sends its events. */
	public void start() throws SAXException {
		if (data == null)
			throw new SAXException("No input");
		if (!partial)
			handler.startDocument();
		value(data.length);
		if (pos != data.length)
			throw new SAXException("Extra octets after the value at offset " + pos);
		if (!partial)
			handler.endDocument();
	}

	private int octet(int end) throws SAXException {
		if (pos >= end)
			throw new SAXException("Value truncated at offset " + pos);
		return data[pos++] & 0xFF;
	}

	/** Reads length octets; returns -1 for the indefinite form. */
	private int length(int end, int start) throws SAXException {
		int len = octet(end);
		if (len == 0x80)
			return -1;
		if (len > 0x80) {
			int n = len & 0x7F;
			if (n > 4)
				throw new SAXException("Length too large at offset " + start);
			len = 0;
			for (int i = 0; i < n; i++)
				len = (len << 8) | octet(end);
		}
		if (len < 0 || len > end - pos)
			throw new SAXException("Length runs past the end at offset " + start);
		return len;
	}

	/** Reads one TLV that must end by end and sends its events. Returns false at an end-of-contents mark. */
	private boolean value(int end) throws SAXException {
		int start = pos;
		int id = octet(end);
		int cls = id >> 6;
		boolean constructed = (id & 0x20) != 0;
		int num = id & 0x1F;
		if (num == 31) {
			num = 0;
			int b;
			do {
				b = octet(end);
				if (num > (Integer.MAX_VALUE >> 7))
					throw new SAXException("Tag number too large at offset " + start);
				num = (num << 7) | (b & 0x7F);
			} while ((b & 0x80) != 0);
		}
		int len = length(end, start);
		if (id == 0 && len == 0)
			return false; // end of contents
		if (len < 0 && !constructed)
			throw new SAXException("Indefinite length of a primitive value at offset " + start);
		int contentEnd = len < 0 ? -1 : pos + len;
		String name = cls == 0 && num < UNIVERSAL_NAMES.length ? UNIVERSAL_NAMES[num] : null;
		AttributesImpl atts = new AttributesImpl();
		if (name == null) {
			name = CLASS_NAMES[cls];
			atts.addAttribute(EMPTY, EMPTY, "tagNum", "CDATA", String.valueOf(num));
			atts.addAttribute(EMPTY, EMPTY, "valueEncoding", "CDATA", constructed ? "CONSTRUCTED" : "PRIMITIVE");
		}
		handler.startElement(EMPTY, EMPTY, name, atts);
		if (constructed && !isString(name)) {
			if (contentEnd < 0) {
				while (value(end))
					;
			} else {
				while (pos < contentEnd)
					if (!value(contentEnd))
						throw new SAXException("End-of-contents inside a definite length at offset " + pos);
			}
		} else {
			byte[] content;
			if (constructed) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				int[] unused = new int[1];
				if (num == 3)
					out.write(0); // the unused-bit count goes first, as in the primitive form
				segments(num, contentEnd, end, out, unused);
				content = out.toByteArray();
				if (num == 3)
					content[0] = (byte) unused[0];
			} else {
				content = new byte[len];
				System.arraycopy(data, pos, content, 0, len);
				pos += len;
			}
			char[] text = text(name, content).toCharArray();
			handler.characters(text, 0, text.length);
		}
		handler.endElement(EMPTY, EMPTY, name);
		return true;
	}

	/** The universal string types, which BER may send in segments (constructed form). */
	private static boolean isString(String name) {
		return !(name.equals("_SEQUENCE") || name.equals("_SET") || name.equals("_EXTERNAL")
			|| name.equals("_UNIVERSAL") || name.equals("_APPLICATION") || name.equals("_CONTEXT")
			|| name.equals("_PRIVATE"));
	}

	/**
	 * Appends the content octets of the segments of a constructed string, from pos up to
	 * contentEnd (-1: up to an end-of-contents mark). For a BIT STRING the unused-bit octet of
	 * each segment is left out; the last one is kept in unused[0].
	 */
	private void segments(int num, int contentEnd, int end, ByteArrayOutputStream out, int[] unused)
		throws SAXException {
		int limit = contentEnd < 0 ? end : contentEnd;
		while (contentEnd < 0 || pos < contentEnd) {
			int at = pos;
			int id = octet(limit);
			int len = length(limit, at);
			if (id == 0 && len == 0) {
				if (contentEnd < 0)
					return;
				throw new SAXException("End-of-contents inside a definite length at offset " + at);
			}
			if ((id & 0xDF) != num)
				throw new SAXException("Segment of another type in a constructed string at offset " + at);
			if ((id & 0x20) != 0) {
				segments(num, len < 0 ? -1 : pos + len, limit, out, unused);
				continue;
			}
			if (len < 0)
				throw new SAXException("Indefinite length of a primitive value at offset " + at);
			int s = pos;
			if (num == 3) {
				if (len == 0)
					throw new SAXException("Bad BIT STRING segment at offset " + at);
				unused[0] = data[s++] & 0xFF;
			}
			out.write(data, s, pos + len - s);
			pos += len;
		}
	}

	static String text(String name, byte[] c) throws SAXException {
		if (name.equals("_BOOLEAN")) {
			if (c.length != 1)
				throw new SAXException("BOOLEAN of " + c.length + " octets");
			return c[0] != 0 ? "TRUE" : "FALSE";
		}
		if (name.equals("_INTEGER") || name.equals("_ENUMERATED")) {
			if (c.length == 0)
				throw new SAXException("Empty " + name.substring(1));
			return new BigInteger(c).toString();
		}
		if (name.equals("_BIT_STRING")) {
			if (c.length == 0 || (c[0] & 0xFF) > 7 || (c.length == 1 && c[0] != 0))
				throw new SAXException("Bad BIT STRING");
			byte[] bits = new byte[c.length - 1];
			System.arraycopy(c, 1, bits, 0, bits.length);
			return Base64.bytesToBits(bits, 8 * bits.length - (c[0] & 0xFF));
		}
		if (name.equals("_NULL")) {
			if (c.length != 0)
				throw new SAXException("NULL with content");
			return EMPTY;
		}
		if (name.equals("_OBJECT_IDENTIFIER"))
			return oid(c);
		if (name.equals("_OCTET_STRING") || name.equals("_REAL") || !isString(name))
			return Hex.toString(c);
		// character string and time types
		try {
			return new String(c, "ISO8859_1");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new SAXException(e);
		}
	}

	private static String oid(byte[] c) throws SAXException {
		StringBuffer sb = new StringBuffer();
		BigInteger v = BigInteger.ZERO;
		boolean first = true;
		for (int i = 0; i < c.length; i++) {
			v = v.shiftLeft(7).or(BigInteger.valueOf(c[i] & 0x7F));
			if ((c[i] & 0x80) != 0) {
				if (i == c.length - 1)
					throw new SAXException("OBJECT IDENTIFIER truncated");
				continue;
			}
			if (first) {
				int a = v.compareTo(BigInteger.valueOf(80)) >= 0 ? 2 : v.intValue() / 40;
				sb.append(a).append('.').append(v.subtract(BigInteger.valueOf(40L * a)));
				first = false;
			} else {
				sb.append('.').append(v);
			}
			v = BigInteger.ZERO;
		}
		if (first)
			throw new SAXException("Empty OBJECT IDENTIFIER");
		return sb.toString();
	}
}
