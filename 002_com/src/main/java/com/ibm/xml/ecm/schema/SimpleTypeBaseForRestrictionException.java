package com.ibm.xml.ecm.schema;

/**
 * Raised when a complex type derived by restriction names a simple type as its base.
 */
public class SimpleTypeBaseForRestrictionException extends DerivationMethodException
{
 public static final String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

 public SimpleTypeBaseForRestrictionException(ComplexType declarer, TypeInfo baseType)
 {
  // The derivation method argument is always 0 here. getMessage never reads it.
  super(declarer,0,baseType);
 }

 public String getMessage()
 {
  final String s2 = "TYPE REFINEMENT ERROR :\n",
		s6 = "A simple type definition cannot be the basetype of a complex type definition derived by restriction",
              s3 = "A simple type definition, ",
		s4 = ", cannot be the basetype of a complex type definition derived by restriction";        
  StringBuffer s1 = new StringBuffer();
  s1.append(s2);

  // Without a base type the message falls back to the generic sentence, so a null baseType still
  // yields readable text.
  if (getBasetype() != null)
   s1.append(s3).append(getBasetypeAsString()).append(s4);
  else
   s1.append(s6);
  return s1.toString();
 }
}
