package com.ibm.xml.ecm.schema;

/**
 * Thrown in case the minOccurs of a particle is not a non negative integer or 
 * if its minOccurs is greater than its maxOccurs.
 */
public class IllegalOccursValueParticleException
	extends SchemaException
{
	public static final String copyright = "Licensed Materials - Property of Sample Systems (C) Copyright Sample Systems 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems.";

	/**
	 * May be null; getMessage never reads it.
	 */
	private Particle invalidParticle;

	/**
	 * Constructs an IllegalOccursValueParticleException object
	 *
	 * @param invalidParticle   Invalid Particle.
	 */
	public IllegalOccursValueParticleException(Particle invalidParticle)
	{
		super();
		this.invalidParticle = invalidParticle;
	}

	/**
     * Returns the invalid particle.
	 *
	 * @return    Invalid particle
	 */
	public Particle getInvalidParticle()
	{
		return invalidParticle;
	}

	/**
     * Returns the detailed error message for this <code>Throwable</code>.
     * 
     * @return the detailed error message for this <code>Throwable</code>.
     */
	public String getMessage()
	{
		// One text covers both failures, a negative minOccurs and a minOccurs above maxOccurs; the
		// particle is only available through getInvalidParticle.
		return
			"The minOccurs value of a particle must be a non negative integer " +
			"and must be less than or equal to its maxOccurs value. ";
	}

}
