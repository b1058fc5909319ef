/*
 * Adds nothing to DatatypeDef; BuiltInDatatypeDef declares the conversion methods.
 */
package com.ibm.xml.ecm.schema.gen;


public interface BuiltInDatatypeDefGen extends com.ibm.xml.ecm.schema.DatatypeDef {

}
