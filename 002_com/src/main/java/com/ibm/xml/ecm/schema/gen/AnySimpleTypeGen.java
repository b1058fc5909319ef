/*
 * Adds nothing to PrimitiveDatatype; AnySimpleType builds on this empty layer.
 */
package com.ibm.xml.ecm.schema.gen;


public interface AnySimpleTypeGen extends com.ibm.xml.ecm.schema.PrimitiveDatatype {

}
