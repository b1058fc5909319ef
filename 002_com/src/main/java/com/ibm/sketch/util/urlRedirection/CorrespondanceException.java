package com.ibm.sketch.util.urlRedirection;

import java.net.URL;

/**
 * A exception when a correspondance is between URLs with different
 * protocols
 */
public class CorrespondanceException extends Exception {

    public static final String copyright = "Licensed Materials - "
            + "Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    "
            + "All Rights Reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";


  /**
   * The URL whose use is to be replaced; it is only stored, for the message and the getter.
   */
  private URL named;
  private URL use;

  /**
   * Create a new correspondance exception
   *
   * @param named the URL which use is to be replaced.
   * @param use the URL that should be used instead of named.
   */

  public CorrespondanceException(URL named, URL use) {
    this.named = named;
    this.use = use;
  }
  
  /**
   * Deliviers a printable version of this exception
   *
   * @return a printable version of this exception
   */

  public String getMessage() {
    // Built fresh on each call from both URLs; string concatenation prints a null URL as "null",
    // so this never throws.
    return named + " and " + use + " must use the same protocol";
  }

  /**
   * Gets the value of named atribute
   */
  public URL getNamed() { return named; }

  /**
   * Gets the value of use atribute
   */
  public URL getUse() { return use; }
}
