package com.ibm.sketch.parser;

/**
   a {@link com.ibm.sketch.parser.SyntaxErrorException} that indicates that an attribute in a schema document can accept only one of a set of mutually exclusive values.
*/

public class MutuallyExclusiveValueForAnAttrException extends SyntaxErrorException{
    public static final String copyright =
      "Licensed Materials - Property of Examplesoft "
    + "(C) Copyright Examplesoft 2000, 2001, 2002  "
    + "  All Rights Reserved. US Government Users Restricted "
    + "Rights - Use, duplication or disclosure restricted "
    + "by GSA ADP Schedule Contract with Examplesoft.";
    private String[] mutuallyExclusiveValues;
    private String attributeName;

    
    
    
    /**
     * Leaves both fields null, and getMessage then throws NullPointerException at the loop over
     * the values. Only subclasses can call this.
     */
    protected MutuallyExclusiveValueForAnAttrException(){} // prevent use of a default constructor

    /**
	Constructs a new instance.

	@param tagName the name of an XML schema element.
	@param attrName the attribute name of the element identified by tagName.
	@param mutuallyExclusiveValues the values of which the attribute can accept only one.
	*/
    public MutuallyExclusiveValueForAnAttrException(String tagName, String attrName, String[] mutuallyExclusiveValues){
        super(tagName);
        // The array is stored as given, and getMutuallyExclusiveValues returns the same array, so
        // later changes to it show up in the message.
        this.mutuallyExclusiveValues = mutuallyExclusiveValues;
        this.attributeName = attrName;
    }
    /**
        returns the name of the attribute that accepts only one of specified values.
    */
    public String getAttributeName(){
        return attributeName;
    }
    public String getMessage(){
        StringBuffer sb = new StringBuffer();
        sb.append("The \"");
        sb.append(attributeName);
        sb.append("\" attribute of <");
        sb.append(getTagName());
        sb.append("> can accept only one of the following values : \n");
        int i=0;
        // For example, {"qualified", "unqualified"} appends "qualified, \nunqualified. \n". An
        // empty array leaves the message ending after the colon line.
        for(i=0; i<mutuallyExclusiveValues.length; i++){
            sb.append(mutuallyExclusiveValues[i]);
            if((i+1) < mutuallyExclusiveValues.length){
                sb.append(", \n");
            }
            else{
                sb.append(". \n");
            }
        }//for
        return sb.toString();
    }//get()
    /**
        returns the values of which the attribute can accept only one.
    */
    public String[] getMutuallyExclusiveValues(){
        return mutuallyExclusiveValues;
    }
}// class
