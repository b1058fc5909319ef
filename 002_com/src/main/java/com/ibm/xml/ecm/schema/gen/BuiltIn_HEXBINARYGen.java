/*
 * Adds nothing to PrimitiveDatatype; it is an empty layer for the hexBinary type.
 */
package com.ibm.xml.ecm.schema.gen;


public interface BuiltIn_HEXBINARYGen extends com.ibm.xml.ecm.schema.PrimitiveDatatype {

}
