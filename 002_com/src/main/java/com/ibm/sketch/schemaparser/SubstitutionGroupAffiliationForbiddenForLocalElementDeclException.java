package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SyntaxErrorException;

/**
 *	Description of the SubstitutionGroupAffiliationForbiddenForLocalElementDeclException class.
 *
 *   <p>
 *	<pre>
 *		SubstitutionGroupAffiliationForbiddenForLocalElementDeclException subclasses the SyntaxErrorException. It is thrown when :<br>
 * 		substitutionGroup attribute is defined for a local element declaration which has no effect
 *	</pre>
 *
 */
public class SubstitutionGroupAffiliationForbiddenForLocalElementDeclException extends SyntaxErrorException {

	public static final String copyright = "Licensed Materials - Property of Example Corp "
		+ "(C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * The tag name is stored by the superclass. getMessage does not use it.
	 */
	public SubstitutionGroupAffiliationForbiddenForLocalElementDeclException ( String tagName ) {
		super( tagName );
	}

	/**
	 * The text is fixed, so every instance reports the same message whatever tag it was created
	 * with.
	 */
	public String getMessage (){
		StringBuffer buf = new StringBuffer();
		buf.append("\"substitutionGroup\" attribute has no effect on a local element declaration");
		return buf.toString();
	}
}
