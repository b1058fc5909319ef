package com.ibm.xml.ecm.schema;

/**
 * Thrown when a content model breaks the Unique Particle Attribution rule: an element
 * information item could be matched by two particles.
 */
public class AmbiguousContentModelException extends GroupException {
	private Particle[] overlappingParticles;

	public AmbiguousContentModelException(Group group, Particle[] overlappingParticles, ComplexType type) {
		super(group, type);
		this.overlappingParticles = overlappingParticles;
	}

	public Particle[] getOverlappingParticles() {
		return overlappingParticles;
	}

	public String getMessage() {
		StringBuffer buf = new StringBuffer("AMBIGUOUS CONTENT MODEL : ");
		buf.append(getGroup());
		if (getComplexType() != null)
			buf.append(" in the definition of ").append(getComplexType());
		buf.append(" violates the unique particle attribution rule");
		if (overlappingParticles != null && overlappingParticles.length > 1)
			buf.append(": ").append(overlappingParticles[0]).append(" and ").append(overlappingParticles[1]).append(" overlap");
		return buf.toString();
	}
}
