/*
 * Declares no members of its own; everything comes from AttributeGroupRefGen.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.AttributeGroupRefGen;

public interface AttributeGroupRef extends AttributeGroupRefGen {
}
