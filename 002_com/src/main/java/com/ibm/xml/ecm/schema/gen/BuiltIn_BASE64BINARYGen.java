/*
 * Adds nothing to PrimitiveDatatype; BuiltIn_BASE64BINARY builds on this empty layer.
 */
package com.ibm.xml.ecm.schema.gen;


public interface BuiltIn_BASE64BINARYGen extends com.ibm.xml.ecm.schema.PrimitiveDatatype {

}
