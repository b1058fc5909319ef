package com.ibm.xml.ecm.schema;

/**
 * The exception that occurs when the type of a member of a substitution group is not compatible
 * with the type of its head.
 */ 
public class EquivalenceClass_TypeIncompatibleException extends EquivalenceClassException
{
	 public static final String copyright =
       "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002 "
					+ "   All Rights Reserved. US Government Users Restricted Rights"
					+ " - Use, duplication or disclosure restricted by GSA ADP Schedule"
					+ " Contract with IBM Corp.";
	 public EquivalenceClass_TypeIncompatibleException(ElementDecl eltDecl, GlobalElementDecl exemplar) {
		 super(eltDecl, exemplar);
	 }

	 public String getMessage() {
		 StringBuffer sb = new StringBuffer();
		 sb.append("SUBSTITUTION GROUP ERROR : the type of the element declaration,"+this.getInvalidObject()+
					 ", is not compatible with the type of its substitution group head.\n");
		 // Adds nothing when no chain has been set, so the message then ends with the newline
		 // after the first sentence.
		 sb.append(printSubstitutionChain());
		 return sb.toString();
	 }
}
