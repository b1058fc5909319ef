package com.ibm.util.x500name;

/**
 * One attribute type that can name an RDN of an X.500 name, such as CN; it makes the
 * RDNAttributes of its type. The known types are enumerated by
 * X500Name.enumerateRDNAttributeFactories().
 */
public class RDNAttributeFactory {
	public static final RDNAttributeFactory CN = new RDNAttributeFactory("CN", "Common name");
	public static final RDNAttributeFactory SERIALNUMBER = new RDNAttributeFactory("SERIALNUMBER", "Serial number");
	public static final RDNAttributeFactory T = new RDNAttributeFactory("T", "Title");
	public static final RDNAttributeFactory OU = new RDNAttributeFactory("OU", "Organizational unit");
	public static final RDNAttributeFactory O = new RDNAttributeFactory("O", "Organization");
	public static final RDNAttributeFactory STREET = new RDNAttributeFactory("STREET", "Street");
	public static final RDNAttributeFactory L = new RDNAttributeFactory("L", "Locality");
	public static final RDNAttributeFactory ST = new RDNAttributeFactory("ST", "State or province");
	public static final RDNAttributeFactory C = new RDNAttributeFactory("C", "Country");

	static final RDNAttributeFactory[] ALL = { CN, SERIALNUMBER, T, OU, O, STREET, L, ST, C };

	private final String key;
	private final String description;

	private RDNAttributeFactory(String key, String description) {
		this.key = key;
		this.description = description;
	}

	/** Makes an attribute of this type with the given value. */
	public RDNAttribute create(String value) {
		return new RDNAttribute(this, value);
	}

	/** The short name, e.g. "CN". */
	public String getKey() {
		return key;
	}

	/** The short name and what it stands for, e.g. "CN (Common name)". */
	public String toString() {
		return key + " (" + description + ")";
	}
}
