/*
 * Declares no members of its own; everything comes from BuiltIn_BASE64BINARYGen.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.BuiltIn_BASE64BINARYGen;

public interface BuiltIn_BASE64BINARY extends BuiltIn_BASE64BINARYGen {
}
