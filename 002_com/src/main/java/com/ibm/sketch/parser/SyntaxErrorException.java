package com.ibm.sketch.parser;

import com.ibm.xml.ecm.schema.SchemaException;

/** 
 * This class represents a fatal error during the parsing/creation of the schema. 
 */
public class SyntaxErrorException extends SchemaException { 

    public final static String copyright = 
	    "Licensed Materials - Property of Acme (C) Copyright Acme Corp. 2000, 2001, 2002" +
	    "    All Rights Reserved. US Government Users Restricted Rights - " +
	    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
	    "Contract with Acme Corp.";

	private String tagName;
	
	/**
	 * Leaves tagName null, so getTagName returns null for instances built this way.
	 */
	protected SyntaxErrorException()  {
	}
	
	/**
	 * It constructs a syntax error exception related to the element tagName.
	 */
	public SyntaxErrorException(String tagName)  {
		this.tagName = tagName;
	}
	
	/**
	 * Getting the name involving the syntax error.
	 */
	 public String getTagName(){
	   // Returns the element name given at construction, or null when none was given.
	   return tagName;
	 }
	
}
