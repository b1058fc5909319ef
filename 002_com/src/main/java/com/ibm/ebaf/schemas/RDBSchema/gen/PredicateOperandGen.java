/*
 * Extends Operand with three more links a predicate operand can hold: a SelectMember, a nested
 * PredicateSegment and a subselect Select, each with its own getter and setter.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.Operand;
import com.ibm.ebaf.schemas.RDBSchema.PredicateSegment;
import com.ibm.ebaf.schemas.RDBSchema.Select;
import com.ibm.ebaf.schemas.RDBSchema.SelectMember;

public interface PredicateOperandGen extends Operand {
	public SelectMember getMember();

	public void setMember(SelectMember member);
	public PredicateSegment getSubPredicateSegment();

	public void setSubPredicateSegment(PredicateSegment newPredicateSegment);
	public Select getSubselect();

	public void setSubselect(Select subselect);
}
