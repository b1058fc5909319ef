/*
 * Adds nothing to PrimitiveDatatype; BuiltIn_Decimal builds on this empty layer.
 */
package com.ibm.xml.ecm.schema.gen;


public interface BuiltIn_DecimalGen extends com.ibm.xml.ecm.schema.PrimitiveDatatype {

}
