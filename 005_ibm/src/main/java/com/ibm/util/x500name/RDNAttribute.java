package com.ibm.util.x500name;

/**
 * One type=value pair of a relative distinguished name (RDN).
 */
public class RDNAttribute {
	private final RDNAttributeFactory factory;
	private final String value;

	RDNAttribute(RDNAttributeFactory factory, String value) {
		this.factory = factory;
		this.value = value == null ? "" : value;
	}

	/** The type of this attribute. */
	public RDNAttributeFactory factory() {
		return factory;
	}

	/** The short name of the type, e.g. "CN". */
	public String keyToString() {
		return factory.getKey();
	}

	public String valueToString() {
		return value;
	}

	/** "CN=Ann", the value quoted as in RFC 2253. */
	public String toString() {
		StringBuffer sb = new StringBuffer(keyToString()).append('=');
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (",+\"\\<>;".indexOf(c) >= 0 || (i == 0 && (c == '#' || c == ' '))
				|| (i == value.length() - 1 && c == ' '))
				sb.append('\\');
			sb.append(c);
		}
		return sb.toString();
	}
}
