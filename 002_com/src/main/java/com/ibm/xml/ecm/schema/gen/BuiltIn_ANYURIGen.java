/*
 * Adds nothing to PrimitiveDatatype; BuiltIn_ANYURI builds on this empty layer.
 */
package com.ibm.xml.ecm.schema.gen;


public interface BuiltIn_ANYURIGen extends com.ibm.xml.ecm.schema.PrimitiveDatatype {

}
