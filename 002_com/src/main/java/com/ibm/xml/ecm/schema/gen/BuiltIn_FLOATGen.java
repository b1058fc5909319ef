/*
 * Adds nothing to PrimitiveDatatype; it is an empty layer for the float type.
 */
package com.ibm.xml.ecm.schema.gen;


public interface BuiltIn_FLOATGen extends com.ibm.xml.ecm.schema.PrimitiveDatatype {

}
