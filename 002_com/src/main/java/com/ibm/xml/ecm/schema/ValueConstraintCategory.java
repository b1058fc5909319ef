package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.ValueConstraintCategoryGen;

public interface ValueConstraintCategory extends ValueConstraintCategoryGen {
    
    static final String copyright =
    "Licensed Materials - Property of Example Corp. All Rights Reserved.";
    
    }
