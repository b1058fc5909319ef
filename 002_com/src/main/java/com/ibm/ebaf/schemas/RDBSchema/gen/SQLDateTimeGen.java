/*
 * Marks date and time types; it adds nothing to PredefinedType.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.PredefinedType;

public interface SQLDateTimeGen extends PredefinedType {

}
