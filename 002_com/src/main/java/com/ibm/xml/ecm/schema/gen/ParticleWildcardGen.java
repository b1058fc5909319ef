/*
 * A particle that stands for a Wildcard. It extends Particle and adds a single get/set link to the
 * Wildcard object it wraps.
 */
package com.ibm.xml.ecm.schema.gen;

public interface ParticleWildcardGen extends com.ibm.xml.ecm.schema.Particle {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 com.ibm.xml.ecm.schema.Wildcard getWildcard(); 
	 void setWildcard(com.ibm.xml.ecm.schema.Wildcard value);

}
