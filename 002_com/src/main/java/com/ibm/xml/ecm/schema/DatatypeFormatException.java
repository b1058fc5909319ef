/*
 * Reports a string that is not a valid value of a simple type. It holds the type, the rejected
 * string, an optional array of unsatisfied facets, optional nested exceptions, an optional extra
 * message and an integer context code. Every constructor chains down to the five-argument one,
 * which stores all fields. getMessage joins the quoted string, a context phrase built by
 * printContext from getContext, and the type. It then adds either the extra message or the nested
 * exceptions' messages.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.sketch.parser.SchemaTags;

/**
 *
 * A <code>DatatypeFormatException</code> is thrown when a string has an
 * invalid datatype format.
 *
 */

public class DatatypeFormatException extends DatatypeException {
	public static final String copyright =
		"Licensed Materials - Property of Example Vendor "
			+ "(C) Copyright Example Vendor 2000, 2001, 2002 "
			+ "   All Rights Reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";
			
	/**
	 * Negative codes describe where the value came from rather than a facet: getContext maps -3 to
	 * "default", -2 to "fixed" and -1 to null.
	 */
	public static final int CONTEXT_DEFAULT = -3;
	public static final int CONTEXT_FIXED = -2;
	public static final int CONTEXT_NOCONTEXT = -1;
	
	/**
	 * Facet codes 1 to 12 are passed unchanged to SchemaTags.getFacetName, which supplies the
	 * facet name used in the message.
	 */
	public static final int CONTEXT_LENGH = 7;
	public static final int CONTEXT_MAXLENGH = 10;
	public static final int CONTEXT_MINLENGTH = 11;
	public static final int CONTEXT_PATTERN = 5;
	public static final int CONTEXT_ENUMERATION = 6;
	public static final int CONTEXT_WHITESPACE = 12;
	
	//restriction Facets
	public static final int CONTEXT_MAXINCLUSIVE = 1;
	public static final int CONTEXT_MAXEXCLUSIVE = 3;
	public static final int CONTEXT_MININCLUSIVE = 2;
	public static final int CONTEXT_MINEXCLUSIVE = 4;
	public static final int CONTEXT_PRECISION = 8;
	public static final int CONTEXT_SCALE = 9;
	
	
	private String invalidString;
	private Facet[] facetsNotSatisfied;
	private SimpleType type;
	private Exception[] exs;
	/**
	 * With no context, printContext yields an empty string, so the message has no context phrase.
	 */
	private int context = CONTEXT_NOCONTEXT;
	/**
	 * Only the (type, invalidString, errorMessage) constructor sets this. When it is non-null,
	 * getMessage appends it and ignores exs.
	 */
	private String errorMessage;

	public DatatypeFormatException(
		SimpleType type,
		Facet[] facetsNotSatisfied,
		String invalidString,
		Exception[] exs) {
		this(type, facetsNotSatisfied, invalidString, exs, CONTEXT_NOCONTEXT);
	}

	public DatatypeFormatException(
		SimpleType type,
		Facet[] facetsNotSatisfied,
		String invalidString,
		Exception[] exs,
		int context) {
		this.type = type;
		this.facetsNotSatisfied = facetsNotSatisfied;
		this.invalidString = invalidString;
		this.exs = exs;
		this.context = context;
	}

	public DatatypeFormatException(SimpleType type, String invalidString) {
		this(type, invalidString, CONTEXT_NOCONTEXT);
	}

	public DatatypeFormatException(
		SimpleType type,
		String invalidString,
		String errorMessage) 
	{
		this(type, invalidString, CONTEXT_NOCONTEXT);
		// Set after chaining because the this(...) call must come first. The delegated constructor
		// leaves facets and exs null.
		this.errorMessage = errorMessage;
	}

	public DatatypeFormatException( SimpleType type,
	                                String invalidString,
	                                Exception[] exs) {
		this(type, invalidString, exs, CONTEXT_NOCONTEXT);
	}

	public DatatypeFormatException(
		SimpleType type,
		String invalidString,
		Exception[] exs,
		int context) {
		this(type, null, invalidString, exs, context);
	}

	public DatatypeFormatException(
		SimpleType type,
		String invalidString,
		int context) {
		// Facets and nested exceptions are both null on this path, so getMessage stops after the
		// basic sentence unless errorMessage is set.
		this(type, null, invalidString, null, context);
	}

	public String getContext() {
		// Codes outside the listed constants fall to default and return null, exactly like
		// CONTEXT_NOCONTEXT.
		switch (context) {
			case (CONTEXT_NOCONTEXT) :
				{
					return null;
				}
			case (CONTEXT_DEFAULT) :
				{
					return "default";
				}

			case (CONTEXT_FIXED) :
				{
					return "fixed";
				}
			case( CONTEXT_MININCLUSIVE)  :
            case( CONTEXT_MAXINCLUSIVE) :
            case( CONTEXT_MINEXCLUSIVE) :
            case( CONTEXT_MAXEXCLUSIVE) :
            case( CONTEXT_PATTERN) :
            case( CONTEXT_ENUMERATION) :
            case( CONTEXT_LENGH) :
            case( CONTEXT_PRECISION) :
            case( CONTEXT_SCALE):
            case( CONTEXT_MAXLENGH):
            case( CONTEXT_MINLENGTH):
            case( CONTEXT_WHITESPACE): {
			     return SchemaTags.getFacetName( this.context);
			}
			default :
				{
					return null;
				}
		}
	}
	public Facet[] getFacets() {
		return facetsNotSatisfied;
	}
	public String getInvalidString() {
		return invalidString;
	}
	public String getMessage() {
		
		 // Example: invalid string abc with context CONTEXT_FIXED gives "\"abc\" which was
		 // specified for fixed value, is not of the type : " followed by the type's toString and a
		 // period.
		 String basicMessage = "\"" + invalidString + "\"" + printContext() +" is not of the type : "+type + ".";
		                                          
		 if ( errorMessage != null) {
		     return basicMessage+" "+errorMessage;
		 }                                         
		                                          
		 // A null or empty array means there are no nested causes to report.
		 if( exs==null || exs.length==0) {
		     return basicMessage;
		 }
		 
		 if( exs.length==1) {
		     // A single nested cause is appended on the same line after a space.
		     return basicMessage+" "+exs[0].getMessage();
		 }                                                                                            
                                                  
		 
		 // With two or more causes, the basic sentence is followed by each cause's message on its
		 // own line, each ending in a space and newline.
		 StringBuffer buffer = new StringBuffer();
		 
        buffer.append( basicMessage+" due to the following errors : \n");
        for(int i=0;i<exs.length; i++) {
             buffer.append( exs[i].getMessage()+" \n");                           
        }
        return buffer.toString();                                                          }

	public SimpleType getSimpleType() {
		return type;
	}
	/**
	 * @return an empty string if no context, otherwise a description of the context
	 */
	final protected String printContext() {
		// The phrase is inserted right after the quoted string, which is why it begins with a
		// space and ends with a comma.
		String context = getContext();
		if (context == null) {
			return "";
		}
		return " which was specified for " + context + " value,";
	}
	/**
	 * @param context the context to set, one of the CONTEXT_ constants
	 */
	public void setContext(int context) {
		// Changing the code after construction changes what getContext and getMessage report.
		this.context = context;
	}

	
	
}
