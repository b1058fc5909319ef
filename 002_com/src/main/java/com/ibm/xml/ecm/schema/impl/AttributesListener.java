/*
 * Callback interface for changes to an AttributesSpec's attribute references, local attribute
 * declarations, attribute group references and attribute wildcard. Each kind of member has a pair
 * of callbacks with present- and past-tense names (add/added, remove/removed, set/wasSet). Every
 * callback receives both the member and the AttributesSpec that owns it.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.AttributeGroupRef;
import com.ibm.xml.ecm.schema.AttributeRef;
import com.ibm.xml.ecm.schema.AttributeWildcard;
import com.ibm.xml.ecm.schema.AttributesSpec;
import com.ibm.xml.ecm.schema.LocalAttributeDecl;

public interface AttributesListener {

  public static final String copyright = "Licensed Materials - Property of Acme (C) Copyright Acme Holdings 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

  public void add(AttributeRef attribute, AttributesSpec as);

  public void remove(AttributeRef attribute, AttributesSpec as);

  public void added(AttributeRef attribute, AttributesSpec as);

  public void removed(AttributeRef attribute, AttributesSpec as);

  public void add(LocalAttributeDecl attribute, AttributesSpec as);

  public void remove(LocalAttributeDecl attribute, AttributesSpec as);

  public void added(LocalAttributeDecl attribute, AttributesSpec as);

  public void removed(LocalAttributeDecl attribute, AttributesSpec as);

  public void set(AttributeWildcard attributes, AttributesSpec as);

  public void wasSet(AttributeWildcard attributes, AttributesSpec as);

  public void add(AttributeGroupRef attribute, AttributesSpec as);

  public void remove(AttributeGroupRef attribute, AttributesSpec as);

  public void added(AttributeGroupRef attribute, AttributesSpec as);

  public void removed(AttributeGroupRef attribute, AttributesSpec as);
}
