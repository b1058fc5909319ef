package com.ibm.xml.ecm.schema;

/**
 * This exception is thrown when a <code>Schema</code> instance cannot be found at each location of a set
 */

public class LocationNotFoundException extends InvalidOrNotExistingSchemaException {
  public static final String copyright = "Licensed Materials - Property of IBM "
      + "(C) Copyright IBM Corp. 2000, 2001, 2002 "
      + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * The candidate locations searched for the schema, kept apart from the single location reported
   * by the superclass.
   */
  private URI[] locations;

  /**
   * Creates a <code>LocationNotFoundException</code> instance with the given parameters.
   * @param inSchema the schema which could not be found.
   * @param ex the underlying exception.
   * @param locations the candidate locations where the schema is expected to be found.
   */
  public LocationNotFoundException(Schema inSchema, Exception ex, URI[] locations) {
    // The superclass derives the reported location from the schema's document URL, with ".xmi"
    // removed.
    super(inSchema, ex);
    this.locations = locations;
  }

  /**
   * Creates a <code>LocationNotFoundException</code> instance with the given parameters.
   * @param inLoc the location of the schema.
   * @param ex the underlying exception.
   * @param locations the candidate locations where the schema is expected to be found.
   */
  public LocationNotFoundException(URI inLoc, Exception ex, URI[] locations) {
    super(inLoc, ex);
    this.locations = locations;
  }

  /** 
   * Returns the set of candidate locations.
   * @return the set of candidate locations.
   */
  public URI[] getLocations() {return locations;}
}
