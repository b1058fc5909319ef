/*
 * Reports a final attribute value that is not allowed on the given type, quoting the value as
 * final=<value> and naming the type through its string form.
 */
package com.ibm.xml.ecm.schema;

public class SimpleTypeDoesNotAllowFinalException extends RefinementException
{
 public static final String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
              
 /**
  * The attribute value exactly as written; it can be replaced later through setFinalValue, and
  * getMessage always uses the current value.
  */
 private String finalValue;

 public SimpleTypeDoesNotAllowFinalException(Type type,String value)
 {
  super(type);
  finalValue=value;
 }

 public String getFinalValue()
 {
  return finalValue;
 }
                   
 public String getMessage()
 {
  return new StringBuffer()
	.append("TYPE REFINEMENT ERROR :\n")
	.append("The attribute 'final=").append(finalValue).append("' is not allowed as an attribute of ")
	.append(getType()).toString();
 }

 /** @param value In #all, one of restriction, extension, #all */
 public void setFinalValue(String value)
 {
  finalValue = value;
 }
}
