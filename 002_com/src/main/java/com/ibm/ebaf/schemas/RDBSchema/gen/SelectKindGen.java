package com.ibm.ebaf.schemas.RDBSchema.gen;

/**
 * Only two codes exist, so zero matches neither ALL nor DISTINCT.
 */
public interface SelectKindGen  {

	/**   All records will be selected
	 */

	int ALL = 1;

	/**   Duplicate records will not be re
	 * turned
	 */

	int DISTINCT = 2;

}
