package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SyntaxErrorException;

/**
 *	Description of the SimpleTypeSpecificationRequiredException class.
 *
 *   <p>
 *	<pre>
 *     When the following conditions are true, the element <b>simpleType</b> must appear as a child of the element:</br>
 * 1. The definition contains the definition of simple content.</br>
 * 2. The definition uses derivation by restriction.</br>
 * 3. The content type of the base type is a mixed content.</br> 
 *
 *  	</pre>
 *
 */

public class SimpleTypeSpecificationRequiredException extends SyntaxErrorException {

	/*
	 * constructor
	 */
	public SimpleTypeSpecificationRequiredException ( String tagName ) {
		super( tagName );
	}

	/**
	 * Lists the three conditions, then names the element that needed the simpleType child.
	 */
	public String getMessage(){
		StringBuffer buf = new StringBuffer(); 
		buf.append("When the following conditions are true:\n");
		buf.append(" 1)<simpleContent> is used\n");
		buf.append(" 2) the type is derived by restriction\n");
		buf.append(" and 3) the content type of the basetype is a mixed content\n");

		// The text ends with the element name from getTagName(). The leading comma starts a new
		// line because the previous append ends with a newline.
		buf.append(", the element <").append("simpleType").append(">");
		buf.append(" must appear as a child of ");
		buf.append( getTagName());
		
		return buf.toString();
	}
	
}
