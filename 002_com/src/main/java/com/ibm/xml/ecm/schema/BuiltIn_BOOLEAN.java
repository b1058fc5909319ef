/*
 * Declares no members of its own; everything comes from BuiltIn_BOOLEANGen.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.BuiltIn_BOOLEANGen;

public interface BuiltIn_BOOLEAN extends BuiltIn_BOOLEANGen {
}
