/*
 * Declares no members of its own; everything comes from AnySimpleTypeGen.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.AnySimpleTypeGen;

public interface AnySimpleType extends AnySimpleTypeGen {
}
