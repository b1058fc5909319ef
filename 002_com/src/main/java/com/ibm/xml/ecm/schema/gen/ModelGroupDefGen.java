package com.ibm.xml.ecm.schema.gen;

/**
 * Wraps exactly one Group. Because it is single-valued, it has a setter rather than add and
 * remove.
 */
public interface ModelGroupDefGen extends com.ibm.xml.ecm.schema.TopComponent {

  static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      // Copyright string

  public com.ibm.xml.ecm.schema.Group getGroup();
  public void setGroup(com.ibm.xml.ecm.schema.Group _v);
}
