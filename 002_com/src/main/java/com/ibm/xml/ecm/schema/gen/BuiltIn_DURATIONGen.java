/*
 * Adds nothing to PrimitiveDatatype; BuiltIn_DURATION builds on this empty layer.
 */
package com.ibm.xml.ecm.schema.gen;


public interface BuiltIn_DURATIONGen extends com.ibm.xml.ecm.schema.PrimitiveDatatype {

}
