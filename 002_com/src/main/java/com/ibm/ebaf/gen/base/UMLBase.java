package com.ibm.ebaf.gen.base;

/**
 * Common base of the UML model elements the generator works on: an id (the model id of the
 * element) and an optional label (its display name).
 */
public class UMLBase {
	/* The model id of this element. */
	private String id = null;

	/* The label (name) of this element, if one is set. */
	private String label = null;

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return this.label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/** The name used for generated code: the label when one is set, else the id. */
	public String getBaseName() {
		return (this.label != null && this.label.length() > 0) ? this.label : this.id;
	}
}
