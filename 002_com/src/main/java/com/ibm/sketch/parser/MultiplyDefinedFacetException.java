package com.ibm.sketch.parser;

/**
    an exception that indicates that a facet is defined more than once.
*/
public class MultiplyDefinedFacetException extends SyntaxErrorException{
    public static final String copyright =
      "Licensed Materials - Property of Examplesoft "
    + "(C) Copyright Examplesoft 2000, 2001, 2002  "
    + "  All Rights Reserved. US Government Users Restricted "
    + "Rights - Use, duplication or disclosure restricted "
    + "by GSA ADP Schedule Contract with Examplesoft.";

    /**
        a description of the facet that is defined more than once.
    */
    private String facetDescription = null;

	  /**
		creates a new instance of this exception.

		@param facetDescription a description of the facet that is defined more than once.
		*/
	public MultiplyDefinedFacetException(String facetDescription){
		// No tag name is passed to the superclass; the facet description alone identifies the
		// problem.
		super(null);
		this.facetDescription = facetDescription;
	}

    /**
        returns the description of the facet that is defined more than once.
    */
    public String getFacetDescription(){
        return facetDescription;
    }

	  /**
		returns a message that indicates the facet is defined more than once.  The format is : facet description + &quot; is defined more than once.  The last value will be used.&quot;
		*/
	public String getMessage(){
		// For example, "maxLength" gives "maxLength is defined more than once.  The last value
		// will be used.". A null description prints as "null".
		return 
        getFacetDescription() 
        + " is defined more than once.  The last value will be used.";
			//no localization
	}
	  /**
		sets the description of the facet.
		*/
	public void setFacetDescription(String facetDescription){
		// getMessage reads the description at call time, so a change here alters the message.
		this.facetDescription = facetDescription;
	}
}// MultiplyDefinedFacetException
