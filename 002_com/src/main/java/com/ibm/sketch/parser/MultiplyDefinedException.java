package com.ibm.sketch.parser;

/**
	a generic {@link SyntaxErrorException} that indicates that something appears more than once in a schema document.
*/
public class MultiplyDefinedException extends SyntaxErrorException{
  
  public static final String copyright =
      "Licensed Materials - Property of Examplesoft "
    + "(C) Copyright Examplesoft 2000, 2001, 2002  "
    + "  All Rights Reserved. US Government Users Restricted "
    + "Rights - Use, duplication or disclosure restricted "
    + "by GSA ADP Schedule Contract with Examplesoft.";
    /**
	is a human-readable representation of what appears more than once.
	*/
    private String description = null;

  /**
    creates a new instance of this exception.

    @param description a human-readable representation of what appears more than once.
	*/
  public MultiplyDefinedException(String description){
    // No tag name is passed to the superclass; the description alone names what is duplicated.
    super(null);
    this.description = description;
  }

  /**
      returns a human-readable representation of what appears more than once.
      @return {@link #description}
	*/
  public String getDescription(){
      return description;
  }
  /**
            returns a message that indicates the multiply defined components.  The format is : description + " appears more than once."
	*/
  public String getMessage(){
    // For example, the description "attribute 'id'" gives "attribute 'id' appears more than
    // once.". A null description prints as "null".
    return getDescription() + " appears more than once.";
        //no localization
  }
  /**
  sets the description.
  */
  public void setFacetDescription(String description){
    // Replaces the description that getMessage reads at call time, so a change after construction
    // alters the message.
    this.description = description;
  }
}// MultiplyDefinedException
