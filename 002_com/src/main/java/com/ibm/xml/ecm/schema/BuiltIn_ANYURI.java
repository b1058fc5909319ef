/*
 * Declares no members of its own; everything comes from BuiltIn_ANYURIGen.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.BuiltIn_ANYURIGen;

public interface BuiltIn_ANYURI extends BuiltIn_ANYURIGen {
}
