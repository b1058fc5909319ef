/*
 * Declares a having clause kept in two forms, a raw having string and a structured
 * PredicateSegment, each with its own getter and setter.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.PredicateSegment;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface HavingSpecifiactionGen extends RefObjectExtn {
	public String getHavingString();

	public void setHavingString(String havingString);
	public PredicateSegment getPredicateSegment();

	public void setPredicateSegment(PredicateSegment newPredicateSegment);
}
