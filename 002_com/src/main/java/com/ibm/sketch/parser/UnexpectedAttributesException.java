package com.ibm.sketch.parser;

import org.xml.sax.Attributes;

/** 
 * This class represents a fatal error during the creation of the in-memory java object for a 
 * Sketch schema. 
 * 
 */
public class UnexpectedAttributesException extends SyntaxErrorException { 

    public final static String copyright = 
	    "Licensed Materials - Property of Acme (C) Copyright Acme Corp. 2000, 2001, 2002" +
	    "    All Rights Reserved. US Government Users Restricted Rights - " +
	    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
	    "Contract with Acme Corp.";

	private String childTagName;
    private Attributes		unexpectedAtts;
	
	/**
	 * It constructs a syntax error exception related to the element tagName.
	 */
	public UnexpectedAttributesException(String tagName, Attributes unexpectedAtts, String childTagName) {
      // tagName is the parent element and childTagName the element that carries the attributes.
      super(tagName);
      // If the attributes come from a SAX startElement call, pass a copy such as AttributesImpl,
      // since the parser may reuse that object after the call returns.
      this.unexpectedAtts = unexpectedAtts;
      this.childTagName   = childTagName;
	}
	
	/**
	 * Getting the name of the child element carrying the unexpected attributes.
	 */
	 public String getChildTagName() {
	   return childTagName;
     }
	 
     public String getMessage() {
       StringBuffer buffer = new StringBuffer();
       // One header line, then one line per attribute with its qualified name. The value is added
       // only when it is non-empty, and with no attributes only the header is returned.
       buffer.append("The following attributes and their value must not appear in the element <" + childTagName
                   + "> when it is a child of the element <" + getTagName() + "> :\n");
	   for (int i = 0;  i < unexpectedAtts.getLength();  i++) {
	     buffer.append(unexpectedAtts.getQName(i));
	     if (! unexpectedAtts.getValue(i).equals("")) {
                 buffer.append(" = \"" + unexpectedAtts.getValue(i) + "\"");
             }
		 buffer.append("\n");
	   }
	 
       return buffer.toString();
	
     }
	 
     public Attributes getUnexpectedAttributes() {
       return unexpectedAtts;
     }
	
}
