/*
 * Declares no members of its own; its int value comes from BlockElementGen.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.BlockElementGen;

public interface BlockElement extends BlockElementGen {
}
