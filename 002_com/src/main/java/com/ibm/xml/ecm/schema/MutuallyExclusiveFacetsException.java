package com.ibm.xml.ecm.schema;

/**
 * <p> MutuallyExclusiveFacetsException extends from IncompatibleFacetException. This exception is
 * thrown when some facets are mutually exclusive with some other. </p>
 */
public class MutuallyExclusiveFacetsException extends IncompatibleFacetException {

   /**
    * <p> Copyright notice. </p>
    */
   public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * <p> Constructor for MutuallyExclusiveFacetsException class </p>
    * 
    * @param datatype The datatype against which this Exception was thrown.
    * @param thisFacet The facet due to which this Exception was thrown.
    * @param conflictFacet The facet due to which the new Facet is mutually exclusive to.
    */
   public MutuallyExclusiveFacetsException(Type datatype, Facet thisFacet, Facet conflictFacet,
                                           boolean thisFacetIsIncompatible) {
      super(datatype, thisFacet, conflictFacet, thisFacetIsIncompatible);
   }

   /**
    * <p> Returns the exception message. </p>
    * 
    * @return <code> String </code> The exception message.
    */
   public String getMessage() {
      StringBuffer buffer = new StringBuffer();
      // Both facets are named through SchemaTags by facet type, so getFacet() and
      // getIncompatibleFacet() must be non-null here.
      buffer.append("The facets "
                    + com.ibm.sketch.parser.SchemaTags.getFacetName(getFacet().getFacetType())
                    + " and "
                    + com.ibm.sketch.parser.SchemaTags.getFacetName((getIncompatibleFacet()
                                                                                          .getFacetType()))
                    + " are mutually exclusive. ");
      // When the conflicting facet is defined on an ancestor, the text also names that ancestor.
      // Otherwise both facets are attributed to this type.
      if (isIncompatibleWithAncestor())
         buffer.append(getType() + " defines " + getFacet() + " and one of its ancestors, "
                       + getAncestorWithIncompatibleFacet() + ", defines " + getIncompatibleFacet()
                       + ". ");

      else
         buffer.append(getType() + " defines " + getFacet() + " and " + getIncompatibleFacet());
      return buffer.toString();
   }

}
// end of file
