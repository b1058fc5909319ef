package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.TypeSpecGen;

/**
 * Joins the generated accessors with Type; declares nothing of its own.
 */
public interface TypeSpec extends TypeSpecGen, Type {
    static final String copyright =
    "Licensed Materials - Property of Example Corp. All Rights Reserved.";
    
}
