/*
 * Reports a redefined global component that does not exist in the schema being redefined. When it
 * can, the message names the location of that schema, taken from the component's redefine
 * statement.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.CompositionStatementGen;

public class TopComponentNotFoundInRedefinedSchemaException extends RedefinitionException
{
 public static final String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

 public TopComponentNotFoundInRedefinedSchemaException(TopComponent it)
 {
  super(it);   
 }

 public String getMessage()
 {
  CompositionStatementGen cs = null;
  URI location = null;
        
  // Each step is guarded: a missing component, redefine statement or location leads to the shorter
  // message without " located at ...".
  if (this.getTopComponent() != null)
   cs = this.getTopComponent().getRedefine();
  if (cs != null)
   location = cs.getLocation();
  if (location == null)
   return new StringBuffer("REDEFINITION ERROR : ")
	.append(this.getTopComponent())
	.append(" is not defined in the redefined schema").toString();
  else
   return new StringBuffer("REDEFINITION ERROR : ")
	.append(this.getTopComponent())
	.append(" is not defined in the redefined schema")
	.append(" located at ")
	.append(location).toString();
 }
}
