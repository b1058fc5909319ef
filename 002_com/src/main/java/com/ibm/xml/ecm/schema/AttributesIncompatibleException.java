package com.ibm.xml.ecm.schema;

import com.ibm.sketch.messages.SchemaStructuresMessageCodes;

/**
 * Thrown when two attributes that must not appear together are both present in a component.
 */
public class AttributesIncompatibleException extends SchemaException {
	protected Type type;
	protected String attrName1;
	protected String attrName2;

	public AttributesIncompatibleException(Type type, String attrName1, String attrName2) {
		this.type = type;
		this.attrName1 = attrName1;
		this.attrName2 = attrName2;
	}

	public String getMessage() {
		return SchemaStructuresMessageCodes.getRawMessage(
			SchemaStructuresMessageCodes.ATTRIBUTES_INCOMPATIBLE,
			new Object[] { type, attrName1, attrName2 });
	}
}
