/*
 * Adds nothing to PrimitiveDatatype; it is an empty layer for the monthDay type.
 */
package com.ibm.xml.ecm.schema.gen;


public interface BuiltIn_MONTHDAYGen extends com.ibm.xml.ecm.schema.PrimitiveDatatype {

}
