/*
 * Reports a component defined more than once by looking it up in collections that may hold
 * duplicates. The constructor records the subject, the component and the collections. check asks
 * each collection for the elements identical to the component and keeps those that are different
 * objects. If any remain, it stores one ComponentDefinedMoreThanOnceException with the component
 * listed first, followed by the others.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.util.CollectionWithDuplications;
import com.ibm.xml.ecm.schema.ComponentDefinedMoreThanOnceException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;

import java.util.Vector;

public class VeryFastAlreadyDefinedComponent_Checker extends AlreadyDefinedComponent_Checker {
	public static final String			copyright =
		"Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft 2000, 2001, 2002    All Rights Reserved. US " +
		"Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft" +
		".";

	/**
	 * A null array means check finds no duplicates and passes.
	 */
	protected CollectionWithDuplications[]		collections;

public VeryFastAlreadyDefinedComponent_Checker(SchemaObject who, Object component, CollectionWithDuplications[] c) {
	super(who);
	setNewComponent(component);
	this.collections = c;
}
/**
 *
 * @return boolean
 * @param deepCheck boolean
 */
public boolean check(boolean deepCheck) {
	// Reset so that a pass leaves no earlier result behind.
	exceptions = null;
	Vector v = new Vector();
	if (collections != null) {
		for (int i=0; i<collections.length; i++) {
			Object[] o = collections[i].getElementsIdenticalTo(aComponent);
			if (o != null) {
				for (int j=0; j<o.length; j++) {
					// Reference comparison drops the component itself, so a single occurrence is
					// not a duplicate. An object found in two collections is added once for each
					// collection.
					if (o[j] != aComponent) {
						v.add(o[j]);
					}
				}
			}
		}
	}
	if (v.size() > 0) {
		// The component goes first in the reported list, ahead of its duplicates.
		v.add(0, aComponent);
		exceptions = new SchemaException[1];
		exceptions[0] = new ComponentDefinedMoreThanOnceException((SchemaObject) subject, v.toArray());
		return false;
	}
	return true;
}
public int getCost() {
	return 2;
}
}
