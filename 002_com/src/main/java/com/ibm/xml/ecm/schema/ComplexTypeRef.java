package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.ComplexTypeRefGen;

/**
 * Reference to a complextype definition.
 */

public interface  ComplexTypeRef
extends   ComplexTypeRefGen
{
    /** Copyright string. */
    public static final String copyright
    = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights "
    + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Examplesoft Ltd.";
}
