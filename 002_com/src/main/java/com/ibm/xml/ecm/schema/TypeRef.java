package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.TypeRefGen;

/**
 * Joins the generated accessors with TypeInfo; declares nothing of its own.
 */
public interface TypeRef extends TypeRefGen, TypeInfo{
    static final String copyright =
    "Licensed Materials - Property of Example Corp. All Rights Reserved.";
}
