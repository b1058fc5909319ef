/*
 * Adds nothing to PrimitiveDatatype; BuiltIn_DATETIME builds on this empty layer.
 */
package com.ibm.xml.ecm.schema.gen;


public interface BuiltIn_DATETIMEGen extends com.ibm.xml.ecm.schema.PrimitiveDatatype {

}
