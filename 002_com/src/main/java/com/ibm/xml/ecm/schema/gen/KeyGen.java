package com.ibm.xml.ecm.schema.gen;

/**
 * Extends Unique without adding members, so a KeyGen can be used wherever a Unique is expected.
 */
public interface KeyGen extends com.ibm.xml.ecm.schema.Unique {

  static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      // Copyright string

}
