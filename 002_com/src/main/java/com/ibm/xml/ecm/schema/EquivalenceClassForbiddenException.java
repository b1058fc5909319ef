package com.ibm.xml.ecm.schema;

/**
 * The exception that occurs when an element declaration cannot be added to a substitution group
 * because the "block" attribute of the head of the substitution group contains "substitution".<br>
 * <br>
 * <pre><code>
 * &lt;xs:element name=F block="substitution" ... /&gt;
 * &lt;xs:element name=Y substitutionGroup="F" ... /&gt;
 * </code></pre>
 * <br>
 *  In the above example, the element declaration Y cannot be added into the substitution group of F.
 */ 
public class EquivalenceClassForbiddenException extends EquivalenceClassException
{
	 public static final String copyright =
       "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002 "
					+ "   All Rights Reserved. US Government Users Restricted Rights"
					+ " - Use, duplication or disclosure restricted by GSA ADP Schedule"
					+ " Contract with IBM Corp.";
	 /**
	  * The rejected declaration is kept, but only the exemplar appears in the message.
	  */
	 public EquivalenceClassForbiddenException(ElementDecl eltDecl, GlobalElementDecl exemplar) {
		 super(eltDecl, exemplar);
	 }

	 /**
	  * Unlike the type-incompatible case, the substitution chain is not appended, because the
	  * head's block attribute alone explains the refusal.
	  */
	 public String getMessage() {
		 StringBuffer sb = new StringBuffer();
		 sb.append("SUBSTITUTION GROUP ERROR : "+this.getEquivalentClassExemplar() + 
			" cannot accept any Element Declaration in its substitution group because its block attribute contains \"substitution\"");
		 return sb.toString();
	 }
}
