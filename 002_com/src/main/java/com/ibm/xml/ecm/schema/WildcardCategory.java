package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.WildcardCategoryGen;

public interface WildcardCategory extends WildcardCategoryGen {
    static final String copyright =
    "Licensed Materials - Property of Example Corp. All Rights Reserved.";
    
}
