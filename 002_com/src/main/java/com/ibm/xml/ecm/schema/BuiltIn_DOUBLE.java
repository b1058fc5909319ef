/*
 * Declares no members of its own; everything comes from BuiltIn_DOUBLEGen.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.BuiltIn_DOUBLEGen;

public interface BuiltIn_DOUBLE extends BuiltIn_DOUBLEGen {
}
