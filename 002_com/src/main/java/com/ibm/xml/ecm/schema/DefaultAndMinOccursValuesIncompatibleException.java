package com.ibm.xml.ecm.schema;

import com.ibm.sketch.messages.SchemaStructuresMessageCodes;

/**
 *An DefaultAndMinOccursValuesIncompatibleException is thrown when default
 *attribute of a local element declaration and minOccurs attribute of its
 *containing element ref are present, and
 *minOccurs attribute value is empty i.e. = "0".
 * @see AttributesIncompatibleException
 */

public class DefaultAndMinOccursValuesIncompatibleException
	extends AttributesIncompatibleException {

	public static final String copyright =
		"Licensed Materials - Property of Example Vendor "
			+ "(C) Copyright Example Vendor 2000, 2001, 2002 "
			+ "   All Rights Reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";

	public DefaultAndMinOccursValuesIncompatibleException(
		Type type,
		String attrName1,
		String attrName2) {
		super(type, attrName1, attrName2);
	}

	/**
	 * Only the type is passed as a message argument; the text itself comes from the message code
	 * table.
	 */
	public String getMessage() {
		Object[] max = new Object[] { type };
		return SchemaStructuresMessageCodes.getRawMessage(
			SchemaStructuresMessageCodes.DEFAULT_AND_MINOCCURS_VALUES_INCOMPATIBLE,
			max);
	}

}
