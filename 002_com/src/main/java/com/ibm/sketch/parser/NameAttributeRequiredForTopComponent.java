package com.ibm.sketch.parser;

/**
   a {@link com.ibm.sketch.parser.SyntaxErrorException} that indicates that a schema document has a top level element that lacks a &quot;name&quot; attribute.
*/

public class NameAttributeRequiredForTopComponent extends SyntaxErrorException{
    /**
     * Leaves the superclass tag name unset. Only subclasses can call this.
     */
    protected NameAttributeRequiredForTopComponent(){} // prevent use of a default constructor

    /**
      creates a new instance of this exception.

      @param tagName an element identifier (i.e., the name that starts a start tag) that should but does not have a &quot;name&quot; attribute.
	*/
    public NameAttributeRequiredForTopComponent(String tagName){
        super(tagName);
    }

    /**
      returns a message such as "'name' attribute is required for top level &lt;xs:element&gt;."
	*/
    public String getMessage(){
        // For example, the tag name "xs:element" gives "'name' attribute is required for top level
        // <xs:element>.".
        return "'name' attribute is required for top level <"+getTagName()+">.";
    }

}// class
