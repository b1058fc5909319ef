/*
 * Gives each particle, which is a local schema component, an int position and an Occurs value.
 * Both are plain properties with one getter and one setter each.
 */
package com.ibm.xml.ecm.schema.gen;

public interface ParticleGen extends com.ibm.xml.ecm.schema.LocalComponent {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 int getPosition(); 
	 void setPosition(int value);

	 com.ibm.xml.ecm.schema.Occurs getOccurs(); 
	 void setOccurs(com.ibm.xml.ecm.schema.Occurs value);

}
