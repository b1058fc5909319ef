package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.BlockElement;
import com.ibm.xml.ecm.schema.gen.impl.BlockElementImplGen;

/**
 * Adds no behavior of its own; it binds BlockElementImplGen to the BlockElement interface.
 */
public class BlockElementImpl extends BlockElementImplGen
        implements BlockElement {

  public static final String copyright = "Licensed Materials - Property of Acme (C) Copyright Acme Holdings 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";
}
