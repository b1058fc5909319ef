package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SyntaxErrorException;
import com.ibm.xml.ecm.schema.DatatypeRef;

/**
 *	Description of the SimpleTypeUsedInComplexContentException class.
 *
 *   <p>
 *	<pre>
 *		SimpleTypeUsedInComplexContentException subclasses the SyntaxErrorException. It is thrown when :<br>
 * 		A simple type is specified when a complex type is expected.
 *	Example :
 *	<pre>
*	<code>
*     The syntax for defining complexContent </br>
*     &lt;complexContent &gt; </br>
*     &lt;restriction base="QName"&gtContent&lt;/restriction &gt; </br>
*     &lt;extension base="QName"&gt;Content&lt;/extension &gt; </br>
*     &lt;/complexContent &gt; </br>
*     The attribute "base" of <b>extension</b> or <b>restriction</b> are of type QName. Meaning such complexContent </br> 
*   must be derived from a definition of a complex type.</br>
*     In the following example, "locRef" is defined earlier as a simple type, and not a complex type. Therefore
*    an exception is thrown: </br>
* 						&lt;complexType name="locType"&gt; </br>
* 						 &lt;complexContent&gt; </br>
* 						&lt;restriction base="locRef"&gt; </br>
* 							&lt;sequence&gt; </br>
* 								&lt;element name="LocationName" type="string"/&gt; </br>
*                   &lt;/sequence&gt; </br>
* 							&lt;/restriction&gt; </br>
* 						&lt;/complexContent&gt; </br>
* 					&lt;/complexType&gt; </br>
*														
 *	</code>
 *	</pre>
 *
 */
public class SimpleTypeUsedInComplexContentException extends SyntaxErrorException {

	public static final String copyright = "Licensed Materials - Property of Example Corp "
		+ "(C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";

/**
 * The base reference that names a simple type where a complex type is required. It is reported in
 * getMessage.
 */
private DatatypeRef basetype;


	/*
	 * constructor
	 */
	public SimpleTypeUsedInComplexContentException ( String tagName , DatatypeRef base) {
		// The tag name goes to the superclass. getMessage reads it back through getTagName() for
		// the first sentence.
		super( tagName );
		basetype = base;
	}

	/**
	 * Lets callers inspect which base reference caused the error without parsing the message.
	 */
	public DatatypeRef getBasetype(){
		return basetype;
	}


	public String getMessage (){
		StringBuffer buf = new StringBuffer();
		buf.append("The value of  attribute \"base\" of <").append(getTagName()).append("> must refer to a complex type.");
		// basetype must be non-null by the time the message is built, because getQName() is called
		// on it directly.
		buf.append(basetype.getQName()+ " refers to a simple type.");
		return buf.toString();
	}
}
