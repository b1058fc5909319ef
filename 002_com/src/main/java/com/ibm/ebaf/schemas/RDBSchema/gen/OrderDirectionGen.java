/*
 * Holds sort direction codes starting at 1, so 0 matches neither.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

public interface OrderDirectionGen  {

	int ASCENDING = 1;
	int DESCENDING = 2;

}
