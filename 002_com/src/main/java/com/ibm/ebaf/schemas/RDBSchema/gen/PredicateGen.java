/*
 * Declares a where clause kept in two forms, a raw where string and a structured PredicateSegment,
 * each with its own getter and setter.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.PredicateSegment;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface PredicateGen extends RefObjectExtn {
	public String getWhereString();

	public void setWhereString(String whereString);
	public PredicateSegment getPredicateSegment();

	public void setPredicateSegment(PredicateSegment newPredicateSegment);
}
