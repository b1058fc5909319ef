/*
 * Maps an integer derivation code to a new derivation object bound to the given datatype context,
 * and returns null for codes it does not handle.
 */
package com.ibm.xml.ecm.schema.impl;

class DerivationMethodFactory {

  public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public DerivationMethodFactory() {
  }

  public DerivationMethod createDerivationMethod(int type, DatatypeSpecImpl ctx){
    switch (type) {
    case 2 :
      return new DerivationByList(ctx);

    case 4 :
      return new DerivationByUnion(ctx);

    case 1000 :
      return new DerivationByReproduction(ctx);

    case 0 :
      return new DerivationByRestriction(ctx);
      
    //By default there is no other derivation methods available
    default :
      // Any code other than 0, 2, 4 or 1000, such as 1, ends up here, so the caller gets null
      // instead of an exception.
      return null;
    }

  }
}
