/*
 * Marks the boolean type; it adds no members to PredefinedType.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.PredefinedType;

public interface SQLBooleanGen extends PredefinedType {

}
