/*
 * Declares no members of its own; everything comes from BuiltIn_DURATIONGen.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.BuiltIn_DURATIONGen;

public interface BuiltIn_DURATION extends BuiltIn_DURATIONGen {
}
