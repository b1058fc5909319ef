package com.ibm.xml.ecm.schema;

/**
 * Thrown when an attribute declaration of a complex type is not compatible with the attribute
 * declaration of the same name in its basetype (extension or restriction rules).
 */
public class AttributeIncompatibleWithBasetypeAttributeException extends RefinementException {
	private AttributeDecl basetypeAttribute;
	private AttributeDecl candidateAttribute;
	/** The value constraint at fault, as set by the checker; -1 when none was named. */
	private short valueConstraint = -1;

	public AttributeIncompatibleWithBasetypeAttributeException(ComplexType type, AttributeDecl basetypeAttribute, AttributeDecl candidateAttribute) {
		super(type);
		this.basetypeAttribute = basetypeAttribute;
		this.candidateAttribute = candidateAttribute;
	}

	public AttributeIncompatibleWithBasetypeAttributeException(ComplexType type, AttributeDecl basetypeAttribute, AttributeDecl candidateAttribute, short valueConstraint) {
		this(type, basetypeAttribute, candidateAttribute);
		this.valueConstraint = valueConstraint;
	}

	public AttributeDecl getBasetypeAttribute() {
		return basetypeAttribute;
	}

	public AttributeDecl getIncompatibleAttribute() {
		return candidateAttribute;
	}

	public short getValueConstraint() {
		return valueConstraint;
	}

	public String getMessage() {
		StringBuffer buf = new StringBuffer("TYPE REFINEMENT ERROR (attribute incompatible with the attribute of the basetype):\n");
		buf.append("In the definition of " + getType() + ", " + candidateAttribute + " is not");
		Type type = getType();
		if (type != null && type.getDerivationType() == 1)
			buf.append(" an extension of ");
		else if (type != null && type.getDerivationType() == 0)
			buf.append(" a restriction of ");
		else
			buf.append(" compatible with ");
		buf.append(basetypeAttribute + ", the attribute declared by the basetype.");
		return buf.toString();
	}
}
