/*
 * Declares no members of its own; everything comes from AnyTypeGen.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.AnyTypeGen;

public interface AnyType extends AnyTypeGen {
}
