/*
 * Adds nothing to PrimitiveDatatype; BuiltIn_DATE builds on this empty layer.
 */
package com.ibm.xml.ecm.schema.gen;


public interface BuiltIn_DATEGen extends com.ibm.xml.ecm.schema.PrimitiveDatatype {

}
