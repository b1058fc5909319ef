package com.ibm.sketch.parser;

/**
  indicates that someone has used an invalid prefix in a schema document.
*/
public class InvalidPrefixNameException extends SyntaxErrorException{
    public static final String copyright =
      "Licensed Materials - Property of Examplesoft "
    + "(C) Copyright Examplesoft 2000, 2001, 2002  "
    + "  All Rights Reserved. US Government Users Restricted "
    + "Rights - Use, duplication or disclosure restricted "
    + "by GSA ADP Schedule Contract with Examplesoft.";
    private String prefix;

    /**
      creates a new instance of this exception.

      @param tagName The name of the element that identifies the component that uses an invalid prefix.
      @param prefix the invalid prefix that the element identified by the tagName uses.
	*/
    public InvalidPrefixNameException(String tagName, String prefix){
        // The tag name goes to the superclass, but only the prefix appears in getMessage.
        super(tagName);
        this.prefix = prefix;
    }

    /**
      returns an English message (not localized) such as &quot;xmlns: is not a valid prefix&quot;
	*/
    public String getMessage(){
        // The tag name is not part of the message. A null prefix prints as "null is not a valid
        // prefix".
        return prefix+" is not a valid prefix";
            // no localization
    }
    /**
	returns the invalid prefix.
	*/
    public String getPrefix(){
        return prefix;
    }

}// class
