package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.CompositorCategoryGen;

/** Composition element specification. A composition element
 * specification is an element (representation of a complex
 * type definition that is publicly referenceable)
 * that is used as composition element in a complex type
 * definition. */
public interface  CompositorCategory
extends   CompositorCategoryGen
{
    /** Copyright string. */
    public static final String copyright
    = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights "
    + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Examplesoft Ltd.";
}
