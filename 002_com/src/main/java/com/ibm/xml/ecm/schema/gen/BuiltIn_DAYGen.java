/*
 * Adds nothing to PrimitiveDatatype; BuiltIn_DAY builds on this empty layer.
 */
package com.ibm.xml.ecm.schema.gen;


public interface BuiltIn_DAYGen extends com.ibm.xml.ecm.schema.PrimitiveDatatype {

}
