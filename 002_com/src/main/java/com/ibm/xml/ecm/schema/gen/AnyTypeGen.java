/*
 * Adds nothing to ComplexTypeDef; AnyType builds on this empty layer.
 */
package com.ibm.xml.ecm.schema.gen;


public interface AnyTypeGen extends com.ibm.xml.ecm.schema.ComplexTypeDef {

}
