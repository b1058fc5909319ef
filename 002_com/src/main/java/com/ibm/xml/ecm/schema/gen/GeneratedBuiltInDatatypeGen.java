package com.ibm.xml.ecm.schema.gen;

public interface GeneratedBuiltInDatatypeGen extends com.ibm.xml.ecm.schema.BuiltInDatatypeDef {

  static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      // Copyright string

}
