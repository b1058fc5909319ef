package com.ibm.xml.enc;

/**
 * The AttributesExtn class is an XNI attributes implementation
 * that can be filled with a copy of other XNI attributes.
 * 
 */
class AttributesExtn 
extends org.apache.xerces.util.XMLAttributesImpl {


	//
    // Constructors
    //

	/** 
	 * Default constructor.
	 */
	AttributesExtn() {
	}

	/** 
	 * Constructs a copy of the given attributes.
	 * 
	 */
	AttributesExtn(org.apache.xerces.xni.XMLAttributes xmlAttributes) {
		setValues(xmlAttributes);

	} // <init>(org.apache.xerces.xni.XMLAttributes)

	void setValues(org.apache.xerces.xni.XMLAttributes xmlAttributes) {
		org.apache.xerces.xni.QName qName = new org.apache.xerces.xni.QName();
		for (int i = 0, length = xmlAttributes.getLength(); i < length; i++) {
			xmlAttributes.getName(i, qName);
			addAttribute(qName, xmlAttributes.getType(i), xmlAttributes.getValue(i));
			setNonNormalizedValue(i, xmlAttributes.getNonNormalizedValue(i));
			setSpecified(i, xmlAttributes.isSpecified(i));

			// attribute entities
			for (int j = 0, entityCount = xmlAttributes.getEntityCount(i); j < entityCount; j++) {
				addAttributeEntity(i, xmlAttributes.getEntityName(i, j),  xmlAttributes.getEntityOffset(i, j), xmlAttributes.getEntityLength(i, j));
			}
		}

	} // setValues(org.apache.xerces.xni.XMLAttributes)

} // class AttributesExtn
