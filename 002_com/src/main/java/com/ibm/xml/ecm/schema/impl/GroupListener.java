/*
 * Callback interface for particle changes in a group. GroupImpl calls add and remove before a
 * change and added and removed after it, passing the particle and the group that directly holds
 * it.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.Particle;

public interface GroupListener{
	final static String copyright =
	"Licensed Materials - Property of Example Vendor "
	+ "(C) Copyright Example Vendor Inc. 2000, 2001, 2002 "
	+ "   All Rights Reserved. "
	+ "US Government Users Restricted Rights - "
	+ "Use, duplication or disclosure restricted "
	+ "by GSA ADP Schedule Contract with Example Vendor Inc.";
    void add(Particle	child,Group	Parent);
    void added(Particle	child,Group	Parent);
    void	remove(	Particle	child,		Group	Parent);
    void	removed(	Particle	child,		Group	Parent);

}
