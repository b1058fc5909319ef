/*
 * Declares no members of its own; everything comes from BuiltIn_DATETIMEGen.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.BuiltIn_DATETIMEGen;

public interface BuiltIn_DATETIME extends BuiltIn_DATETIMEGen {
}
