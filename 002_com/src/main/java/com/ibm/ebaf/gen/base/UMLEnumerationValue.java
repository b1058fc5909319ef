package com.ibm.ebaf.gen.base;

/**
 * One literal of an enumeration: a label and its integer value. The value is
 * Integer.MIN_VALUE until one is assigned.
 */
public class UMLEnumerationValue {
	private String label = null;

	private int value = Integer.MIN_VALUE;

	public String getLabel() {
		return this.label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getValue() {
		return this.value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	/** The constant declaration body: "LABEL = value". */
	public String toString() {
		return this.label + " = " + this.value;
	}
}
