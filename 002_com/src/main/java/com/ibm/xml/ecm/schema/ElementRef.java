/*
 * Describes an element reference that is also a particle. Its Occurs value can be read and
 * replaced through getOccurs and setOccurs.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.ElementRefGen;

/**
 * A <code>ElementRef</code> represents an element ref.
 *
 * @see ElementRefGen
 */

public interface ElementRef extends ElementRefGen, Particle {
	static final String copyright =
		"Licensed Materials - Property of Example Vendor "
			+ "(C) Copyright Example Vendor 2000, 2001, 2002 "
			+ "   All Rights Reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";
	Occurs getOccurs();
	void setOccurs(Occurs occurs);
}
