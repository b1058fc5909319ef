/*
 * Declares no members of its own; everything comes from BuiltIn_DATEGen.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.BuiltIn_DATEGen;

public interface BuiltIn_DATE extends BuiltIn_DATEGen {
}
