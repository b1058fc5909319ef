package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.BuiltInDatatypeDefGen;

/**
 * A built-in datatype: converts between lexical values and their Java values.
 */
public interface BuiltInDatatypeDef extends BuiltInDatatypeDefGen {
  public String convert(Object valObj);
  public Object convert(String value) throws DatatypeFormatException;
  public boolean isBuiltInDataType();
  public void removeBasetype(DatatypeSpec r) throws MultipleInheritanceForbiddenException;
  public void removeBasetype(DatatypeRef r) throws MultipleInheritanceForbiddenException;
}
