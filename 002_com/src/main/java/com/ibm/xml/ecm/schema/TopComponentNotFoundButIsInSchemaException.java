/*
 * Specialises the not-found report for an unprefixed name in a reference. The name resolved
 * against the XML Schema namespace because the default namespace was bound to it, yet the same
 * name is defined in this schema document. Its message appends advice to declare a target
 * namespace and a prefix.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.sketch.parser.SchemaTags;

public class TopComponentNotFoundButIsInSchemaException extends TopComponentNotFoundException
{
 public static final String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
              
 /**
  * The unprefixed name, quoted twice in the explanation; it can be replaced through setName.
  */
 private String name;
 
 public TopComponentNotFoundButIsInSchemaException(
	Reference ref, Exception ex, String name)
 {
  super(ref, ex);
  this.name = name;
 }

 public String getMessage()
 {
  // The explanation is built first and appended after "The global <tag> <fullName> is not found",
  // which is why it begins with ", but".
  StringBuffer explain = new StringBuffer();
  explain.append(", but \"");
  explain.append(name);
  explain.append("\" appears in this reference without a namespace prefix, and items");
  explain.append(" without a namespace prefix ");
  explain.append("are assumed to be in the schema namespace because you");
  explain.append(" have xmlns=\"http://www.w3.org/2001/XMLSchema\".  ");
  explain.append("However, \"");
  explain.append(name);
  explain.append("\" is defined right here in this schema document.  ");
  explain.append("You should declare a target namespace and define a namespace prefix for it.");
 
  // This message never uses suggestions or the wrapped cause; the constructor passes none of the
  // former to the parent.
  return new StringBuffer().append("The global ")
      .append(SchemaTags.getTopComponentTagName(getReference().getTopComponentType()))
      .append(" ").append(getReference().getFullName())
      .append(" is not found").append(explain.toString()).toString();
 }


 public String getName()
 {
  return name;
 }

 public void setName(String name)
 {
  this.name = name;
 }
}
