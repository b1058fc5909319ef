/*
 * Handles a key identity constraint; all parsing comes from the superclass, and this class only
 * supplies the Key object it fills.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.xml.ecm.schema.IdentityConstraint;

public class Key_ElementHandler extends IdentityConstraint_ElementHandler {
  public static final String copyright =
      "Licensed Materials - Property of Examplesoft " + "(C) Copyright Examplesoft Inc. 2000, " + "2001, 2002   "
          + " All Rights Reserved. " + "US Government Users "
          + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
          + "Contract with Examplesoft Inc.";


  Key_ElementHandler() {
    super();
  }

  protected IdentityConstraint createIndentityConstraint() {
    // Called only when no constraint has been preset for this handler.
    return factory.createKey();
  }
}
