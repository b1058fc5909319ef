package com.ibm.xml.ecm.schema.gen;

public interface ModelGroupRefGen extends com.ibm.xml.ecm.schema.Reference {

  static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      // Copyright string

  public int getPosition();
  public void setPosition(int _v);
  /**
   * Occurs is held as a separate object and is swapped whole through setOccurs, rather than being
   * set as two plain numbers.
   */
  public com.ibm.xml.ecm.schema.Occurs getOccurs();
  public void setOccurs(com.ibm.xml.ecm.schema.Occurs _v);
}
