/*
 * Marks approximate numeric types; it adds nothing to SQLNumeric.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.SQLNumeric;

public interface SQLApproximateNumericGen extends SQLNumeric {

}
