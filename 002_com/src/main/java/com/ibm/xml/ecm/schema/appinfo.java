package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.appinfoGen;

/** 
 * Annotation object corresponding to xsd:appinfo
 */
public interface appinfo extends appinfoGen {
    static final String copyright =
    "Licensed Materials - Property of Example Corp. All Rights Reserved.";
    
}
