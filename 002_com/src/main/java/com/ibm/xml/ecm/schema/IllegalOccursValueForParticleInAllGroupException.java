package com.ibm.xml.ecm.schema;

/**
 * This class is the exception thrown when users try to add a particle with 
 * invalid occurs attributes (minOccurs, maxOccurs ) to an AllGroup.
 * <p>
 * To create an <code>IllegalOccursValueForParticleInAllGroupException</code> object, it requires the 
 * constructor to be given a Particle object that provides information of the particle 
 * to be added to the Group. 
 * <p>
 * In order to add a particle to a model group which has
 * the "all" compositor, the minOccurs, maxOccurs properties of that particle should be set
 * to values either 0 or 1 for both attributes. Otherwise, this exception is thrown.
 * 
 * @see SchemaException
 * 
 */

public class IllegalOccursValueForParticleInAllGroupException 
	extends GroupException
{
	public static final String copyright = "Licensed Materials - Property of Sample Systems (C) Copyright Sample Systems 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems.";

	/**
	 * Not checked and may be null. Set only once the compositor check has passed.
	 */
	private Particle particle;

	/**
     * Creates an <code>IllegalOccursValueForParticleInAllGroupException</code>.
     * <p>
     * When thrown, the particle has an illegal value in its minOccurs or maxOccurs attribute. 
     * To be legal, both attributes should be given values either 0 or 1. 
     * <p>
     * @param all 	AllGroup that contains a particle with invalid occurs attribute values.
     * @param particle 	Particle that has invalid occurs attribute values.
     *  
     */
	public IllegalOccursValueForParticleInAllGroupException(Group all, Particle particle)
	{
		// Same order as IllegalOccursValueForAllGroupException: super first, then the compositor
		// check, which rejects a non-all group with IllegalArgumentException. A null group fails
		// with NullPointerException.
		super(all);
		// compositor 2 denotes an all group
		if (all.getCompositor() != 2)
			throw new IllegalArgumentException(all+" must be an AllGroup") ;
		this.particle = particle;
	}

    /**
     * Returns the detailed error message for this <code>Throwable</code>.
     * 
     * @return the detailed error message for this <code>Throwable</code>.
     */
	public String getMessage()
	{
		// Fixed text naming neither the particle nor its values;
		// getParticleWithInvalidOccursAttribute gives the particle.
		return "The minOccurs and maxOccurs  of a particle in an all group must be 0 or 1";
	}

    /**
     * Returns the particle that has invalid occurs attribute value (minOccurs, maxOccurs).
     * This method returns the object that was passed to the constructor to indicate which
     * particle has invalid particle value (minOccurs, maxOccurs).
     * 
     * @return Particle that has an invalid occurs attribute value.
     *
     */
	public Particle getParticleWithInvalidOccursAttribute()
	{
		return particle;
	}

}
