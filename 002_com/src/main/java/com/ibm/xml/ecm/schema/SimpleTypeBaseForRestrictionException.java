/*
 * Reports that a complex type derived by restriction names a simple type as its base, and builds a
 * refinement-error message that names the base type when one is present.
 */
package com.ibm.xml.ecm.schema;

public class SimpleTypeBaseForRestrictionException extends DerivationMethodException
{
 public static final String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

 public SimpleTypeBaseForRestrictionException(ComplexType declarer, TypeInfo baseType)
 {
  super(declarer,0,baseType);
 }

 public String getMessage()
 {
  // The header is shared by both branches; only the explanation after it differs.
  final String header = "TYPE REFINEMENT ERROR :\n",
		unnamedBasetypeText = "A simple type definition cannot be the basetype of a complex type definition derived by restriction",
              namedBasetypeStart = "A simple type definition, ",
		namedBasetypeEnd = ", cannot be the basetype of a complex type definition derived by restriction";        
  StringBuffer message = new StringBuffer();
  message.append(header);

  // With a base type the message quotes getBasetypeAsString() between the two fragments; with none
  // it falls back to the generic unnamed sentence.
  if (getBasetype() != null)
   message.append(namedBasetypeStart).append(getBasetypeAsString()).append(namedBasetypeEnd);
  else
   message.append(unnamedBasetypeText);
  return message.toString();
 }
}
