package com.ibm.sketch.parser;

/**
  a {@link com.ibm.sketch.parser.SyntaxErrorException} that indicates that a schema document has an element as a direct child under another direct child of an element.
*/
public class ForbiddenDescendant extends ForbiddenChildException{
    public static final String copyright =
      "Licensed Materials - Property of Examplesoft "
    + "(C) Copyright Examplesoft 2000, 2001, 2002  "
    + "  All Rights Reserved. US Government Users Restricted "
    + "Rights - Use, duplication or disclosure restricted "
    + "by GSA ADP Schedule Contract with Examplesoft.";
    private String grandParentTag;
    /**
     * Leaves both parentTag and grandParentTag null, so getMessage shows "null" for them. Only
     * subclasses can call this.
     */
    protected ForbiddenDescendant(){} // prevent use of a default constructor
    /**
      creates a new instance of this exception.

      <p/>This following example makes the constructor easy to understand:
      <p/>{@code new ForbiddenDescendant("xs:element", "xs:choice", "xs:complexType")} constructs an exception that indicates that &lt;xs:element&gt; is not allowed as &lt;xs:choice&gt;'s child whose parent is &lt;xs:complexType&gt;.
      <p/>{@code new ForbiddenDescendant("xs:annotation", "xs:extension", "xs:simpleType")} constructs an exception that indicates that &lt;xs:annotation&gt; is not allowed as &lt;xs:extension&gt;'s child whose parent is &lt;xs:simpleType&gt;.

	@param tagName name of an element
    @param parentTag name of an element and its parent's name is passed to the next parameter.
    @param grandParentTag name of an element whose child is an element whose name is passed as the second parameter.
	*/
    public ForbiddenDescendant(String tagName, String parentTag, String grandParentTag){
        super(tagName, parentTag);
        // parentTag is kept by the superclass and read back through getParentTag when the message
        // is built.
        this.grandParentTag = grandParentTag;
    }
    /**
      returns the name (that will be used to start a start tag) of the parent of the element whose name is passed as the second parameter to the constructor.  See {@link #ForbiddenDescendant(String tagName, String parentTag, String grandParentTag)} for more details.
	*/
    public String getGrandParentTag(){
        return grandParentTag;
    }
    /**
     * Replaces the superclass message entirely. For example, ("xs:element", "xs:choice",
     * "xs:complexType") yields "<xs:element> is not allowed as child of a <xs:choice> whose parent
     * is <xs:complexType>.", with getTagName() returning the first argument.
     */
    public String getMessage(){
        return  "<"+getTagName()+"> is not allowed as child of a <"+getParentTag()+"> whose parent is "
        + "<"+grandParentTag+">.";
            // no localization
    }
}// class
