/*
 * Adds nothing to PrimitiveDatatype; it is an empty layer for the month type.
 */
package com.ibm.xml.ecm.schema.gen;


public interface BuiltIn_MONTHGen extends com.ibm.xml.ecm.schema.PrimitiveDatatype {

}
