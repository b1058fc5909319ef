package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.ContentTypeCategoryGen;

/** Content type category. This category represents the
 * type of content of a complex type.*/
public interface  ContentTypeCategory
extends   ContentTypeCategoryGen
{
    /** Copyright string. */
    public static final String copyright
    = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights "
    + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Examplesoft Ltd.";
}
