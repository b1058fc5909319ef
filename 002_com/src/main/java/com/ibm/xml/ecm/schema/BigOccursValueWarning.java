package com.ibm.xml.ecm.schema;

/**
 * Warning raised when the minOccurs or maxOccurs of a particle is so big (over 4096) that
 * checking its content model becomes costly.
 */
public class BigOccursValueWarning extends SchemaException {
	private Particle particle;
	private boolean isMin;

	public BigOccursValueWarning(Particle particle, boolean isMin) {
		this.particle = particle;
		this.isMin = isMin;
		setSchemaExceptionType(WARNING);
	}

	public Particle getParticle() {
		return particle;
	}

	public String getMessage() {
		return "WARNING : the " + (isMin ? "minOccurs" : "maxOccurs") + " value "
			+ (particle == null ? "" : (isMin ? particle.getMinOccurs() : particle.getMaxOccurs()))
			+ " of " + particle + " is very big; the content model checks may take a long time";
	}
}
