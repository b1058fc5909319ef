/*
 * Marks exact numeric types; NUMERICGen builds on it with precision and scale.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.SQLNumeric;

public interface SQLExactNumericGen extends SQLNumeric {

}
