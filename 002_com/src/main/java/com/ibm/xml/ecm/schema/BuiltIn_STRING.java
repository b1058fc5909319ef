package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.BuiltIn_STRINGGen;

/**
 * Built-in datatype string. It is the <b>String</b> type in the XML Schema
 * Recommendation.
 */

public interface BuiltIn_STRING
extends  BuiltIn_STRINGGen
{
    /** Copyright string. */
    public static final String copyright
    = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights "
    + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Examplesoft Ltd.";
}
