package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.TypeSpecCategoryGen;

public interface TypeSpecCategory extends TypeSpecCategoryGen {
    static final String copyright =
    "Licensed Materials - Property of Example Corp. All Rights Reserved.";
    
}
