/*
 * Declares no members of its own; everything comes from BuiltIn_DecimalGen.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.BuiltIn_DecimalGen;

public interface BuiltIn_Decimal extends BuiltIn_DecimalGen {
}
