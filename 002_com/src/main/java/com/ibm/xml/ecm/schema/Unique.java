package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.UniqueGen;

public interface Unique extends UniqueGen {
    static final String copyright =
    "Licensed Materials - Property of Example Corp. All Rights Reserved.";
    
}
