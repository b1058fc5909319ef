/*
 * Reports a simple type whose base refers to a complex type, keeping that reference for callers
 * and naming both types in a refinement-error message.
 */
package com.ibm.xml.ecm.schema;

public class SimpleTypeDerivedFromComplexTypeException extends RefinementException
{
 public static final String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

 /**
  * The offending complex type reference; it may be null.
  */
 private ComplexTypeRef basetype;
       
 public SimpleTypeDerivedFromComplexTypeException(SimpleType td, ComplexTypeRef base)
 {
  super(td);
  basetype=base;
 }

 public ComplexTypeRef getBasetype()
 {
  return basetype;
 }

 public String getMessage()
 {
  StringBuffer message = new StringBuffer();
  message.append("TYPE REFINEMENT ERROR :\n");

  String basetypeName;
  // A null base is reported as "UR type", giving e.g. "T was defined based on type UR type. UR
  // type is a complex type. Simple types may not be derived from complex type".
  if (basetype == null)
   basetypeName = "UR type";
  else
   basetypeName = basetype.getFullName();
        
  message.append( this.getType() ).append(" was defined based on type ");
  message.append(basetypeName).append(". ");
  message.append(basetypeName).append(" is a complex type. Simple types may not be derived from complex type");
  return message.toString();
 }
}
