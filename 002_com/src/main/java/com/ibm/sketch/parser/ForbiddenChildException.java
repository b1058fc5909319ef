package com.ibm.sketch.parser;

/**
   a {@link com.ibm.sketch.parser.SyntaxErrorException} that indicates that a schema document has an element as a direct child of an element inside which it is forbidden.
*/

public class ForbiddenChildException extends SyntaxErrorException{
    public static final String copyright =
      "Licensed Materials - Property of Examplesoft "
    + "(C) Copyright Examplesoft 2000, 2001, 2002  "
    + "  All Rights Reserved. US Government Users Restricted "
    + "Rights - Use, duplication or disclosure restricted "
    + "by GSA ADP Schedule Contract with Examplesoft.";
    private String parentTag;
    /**
     * Leaves parentTag null; getMessage then shows "null" for the parent. Only subclasses can call
     * this.
     */
    protected ForbiddenChildException(){} // prevent use of a default constructor
    /**
      creates a new instance.

      @param tagName the name (i.e., the name that starts a start tag) of the forbidden child.
      @param parentTag the name (i.e., the name that starts a start tag) of the element inside which {@code tagName} is forbidden.
	 */
    public ForbiddenChildException(String tagName, String parentTag){
        super(tagName);
        this.parentTag = parentTag;
    }

    /**
	creates an english message (not localized) such as &quot;&lt;xs:element&gt; is forbidden inside &lt;xs:schema&gt;.&quot; for the exception.
	*/
    public String getMessage(){
        // For example, with getTagName() returning "xs:element" and parentTag "xs:schema", this
        // gives "<xs:element> is forbidden inside <xs:schema>.".
        return "<"+getTagName()+"> is forbidden inside <"+parentTag+">.";
        // no localization
    }

    /**
      returns the name of the element inside which the child is forbidden.
	*/
    public String getParentTag(){
        return parentTag;
    }
}// class
