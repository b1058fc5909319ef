/*
 * Declares int codes for twelve predicate operators, numbered 1 to 12 with no gaps, so 0 matches
 * none.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

public interface PredicateOperatorGen  {

	int BETWEEN = 1;
	int LESS_THAN = 2;
	int LESS_THAN_OR_EQUAL = 3;
	int GREATER_THAN = 4;
	int GREATER_THAN_OR_EQUAL = 5;
	int EQUAL = 6;
	int NOT_EQUAL = 7;
	int LIKE = 8;
	int IN = 9;
	int EXISTS = 10;
	int IS_NULL = 11;
	int IS_NOT_NULL = 12;

}
