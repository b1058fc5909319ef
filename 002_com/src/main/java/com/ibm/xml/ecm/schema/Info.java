/*
 * Extends the generated InfoGen interface and adds access to a set of DOM nodes: read them all,
 * add one, or remove one.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.InfoGen;

import org.w3c.dom.Node;

public interface Info extends InfoGen {
  public static final String copyright = "Licensed Materials - Property of IBM "
      + "(C) Copyright IBM Corp. 2000, 2001, 2002 "
      + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  public Node[] getNodes();
  public void addNode(Node node);
  public void remove(Node node);
}
