/*
 * Declares the operations on a group of particles: its compositor code, its length and emptiness,
 * and inserting or replacing a particle relative to an existing child.
 */
package com.ibm.xml.ecm.schema;

public interface Group
	extends com.ibm.xml.ecm.schema.gen.GroupGen
{

	public static final String copyright = "Licensed Materials - Property of Sample Systems (C) Copyright Sample Systems 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems.";

	/**
	 * The all-group exceptions compare getCompositor() with 2 and reject any other value as not an
	 * all group.
	 */
	int getCompositor();
	int getLength();
	void insertBefore(com.ibm.xml.ecm.schema.Particle newChild, com.ibm.xml.ecm.schema.Particle refChild) throws com.ibm.xml.ecm.schema.PropertyNotFoundException;
	boolean isEmpty();
	void replaceParticle(com.ibm.xml.ecm.schema.Particle oldChild, com.ibm.xml.ecm.schema.Particle newChild) throws com.ibm.xml.ecm.schema.PropertyNotFoundException;

}
