/*
 * Declares no members of its own; everything comes from BuiltIn_DAYGen.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.BuiltIn_DAYGen;

public interface BuiltIn_DAY extends BuiltIn_DAYGen {
}
