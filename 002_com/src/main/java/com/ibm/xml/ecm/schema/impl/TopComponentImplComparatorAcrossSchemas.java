/*
 * Orders components as its parent comparator does, but keys them by effective name, so redefined
 * components stay apart from same-named originals.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.util.TopComponentIdentifier;

public class TopComponentImplComparatorAcrossSchemas 
extends TopComponentImplAndTopComponentIdentifierComparator {
	public String toString(TopComponentImpl tCompI) {
		return toString(
			new TopComponentIdentifier(
				tCompI.getTargetNamespace(),
				tCompI.getComponentType(),
				tCompI.getEffectiveNCName()));
	}
}
