package com.ibm.xml.ecm.schema;

/**
 * Thrown when the attribute group definition used to redefine another one neither references
 * itself exactly once nor is a valid restriction of that attribute group definition.
 */
public class AttributeGroupRedefinitionException extends RedefinitionException {
	private int nbOfReferencesToTheRedefinedComponent = 0;

	public AttributeGroupRedefinitionException(AttributeGroupDef attributeGroup, int nbOfReferencesToTheRedefinedComponent) {
		super(attributeGroup);
		this.nbOfReferencesToTheRedefinedComponent = nbOfReferencesToTheRedefinedComponent;
	}

	public String getMessage() {
		if (nbOfReferencesToTheRedefinedComponent > 1)
			return "REDEFINITION ERROR : " + getTopComponent() + " must include at most one reference to itself";
		return "REDEFINITION ERROR : " + getTopComponent() + " must either : \n"
			+ "1/ include exactly one reference to itself \n"
			+ "or \n"
			+ "2/ be a valid restriction of the attribute group with the same name and target namespace defined in the redefined schema";
	}

	public int numberOfReferencesToTheRedefinedComponent() { return nbOfReferencesToTheRedefinedComponent; }
}
