/*
 * Adds nothing to PrimitiveDatatype; it is an empty layer for the QName type.
 */
package com.ibm.xml.ecm.schema.gen;


public interface BuiltIn_QNAMEGen extends com.ibm.xml.ecm.schema.PrimitiveDatatype {

}
