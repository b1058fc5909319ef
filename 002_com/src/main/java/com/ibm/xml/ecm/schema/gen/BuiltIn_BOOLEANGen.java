/*
 * Adds nothing to PrimitiveDatatype; BuiltIn_BOOLEAN builds on this empty layer.
 */
package com.ibm.xml.ecm.schema.gen;


public interface BuiltIn_BOOLEANGen extends com.ibm.xml.ecm.schema.PrimitiveDatatype {

}
