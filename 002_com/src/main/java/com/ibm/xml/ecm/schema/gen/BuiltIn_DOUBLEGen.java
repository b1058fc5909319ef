/*
 * Adds nothing to PrimitiveDatatype; BuiltIn_DOUBLE builds on this empty layer.
 */
package com.ibm.xml.ecm.schema.gen;


public interface BuiltIn_DOUBLEGen extends com.ibm.xml.ecm.schema.PrimitiveDatatype {

}
