/*
 * Groups numeric types under PredefinedType; the exact and approximate kinds extend it.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.PredefinedType;

public interface SQLNumericGen extends PredefinedType {

}
