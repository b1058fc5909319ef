package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.documentationGen;

/** 
 * Annotation object corresponding to xsd:documentation
 */
public interface documentation extends documentationGen {
    static final String copyright =
    "Licensed Materials - Property of Example Corp. All Rights Reserved.";
    
}
