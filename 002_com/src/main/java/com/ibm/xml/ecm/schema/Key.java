package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.KeyGen;

public interface Key extends KeyGen{
  public static final String copyright = "Licensed Materials - Property of IBM "
      + "(C) Copyright IBM Corp. 2000, 2001, 2002 "
      + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
