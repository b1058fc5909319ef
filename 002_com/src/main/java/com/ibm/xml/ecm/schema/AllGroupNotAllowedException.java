package com.ibm.xml.ecm.schema;

/**
 * Thrown when an all group appears where it is not allowed: an all group may only be the whole
 * content model of a complex type, never inside another group.
 */
public class AllGroupNotAllowedException extends GroupException {
	private Group allGroup;

	public AllGroupNotAllowedException(Group container, Group allGroup, ComplexType type) {
		super(container, type);
		this.allGroup = allGroup;
	}

	public Group getAllGroup() {
		return allGroup;
	}

	public String getMessage() {
		return "ALL GROUP ERROR : the all group " + allGroup + " is contained in " + getGroup()
			+ (getComplexType() == null ? "" : " in the definition of " + getComplexType())
			+ "; an all group must be the only group of a content model";
	}
}
