package com.ibm.xml.ecm.schema;

import java.util.Vector;

/**
 * The minimum range comes back as an int but the maximum as a String, so compare them accordingly.
 * derivationTrack is handed on to isRestrictionOf.
 */
public interface Restrictable {
	String copyright = "Licensed Materials - Property of Example Co. "
			+"(C) Copyright Example Co. 2000, 2001, 2002 "
			+"   All Rights Reserved."
			+" US Government Users Restricted Rights - Use, duplication or disclosure"
			+" restricted by GSA ADP Schedule Contract with Example Co.";

	/**
	 * Get the Occurs of this particle
	 */
	public Occurs getOccurs();

	/**
	 * MinEffectiveTotalRange(This)
	 */
	public int getMinEffectiveTotalRange() throws ReferenceResolutionException;

	/**
	 * MaxEffectiveTotalRange(This)
	 */
	public String getMaxEffectiveTotalRange() throws ReferenceResolutionException;

	/**
	 * To determine if particle restricts base
	 * 
	 * @param base
	 * @return boolean, true if this particle restricts
	 */
	public boolean isRestrictionOf(Restrictable base, Vector derivationTrack)
			throws SchemaException;
}
