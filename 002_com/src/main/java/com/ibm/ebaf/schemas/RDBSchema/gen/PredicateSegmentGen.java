/*
 * Declares one predicate segment: a negation flag, the operator held both as a string and as an
 * int code, and PredicateOperand objects for the left and right sides. Because the string and the
 * code have separate setters, nothing in the signatures ties one to the other.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.PredicateOperand;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface PredicateSegmentGen extends RefObjectExtn {
	public boolean isNegation();

	public void setNegation(boolean negation);
	public String getOperator();

	public void setOperator(String operator);
	public int getOperatorType();

	public void setOperatorType(int operatorType);
	public PredicateOperand getLeft();

	public void setLeft(PredicateOperand newLeft);
	public PredicateOperand getRight();

	public void setRight(PredicateOperand newRight);
}
