/*
 * Public RDB mapping document type; all its members come from DocumentGen.
 */
package com.ibm.ebaf.schemas.RDBMapping;

import com.ibm.ebaf.schemas.RDBMapping.gen.DocumentGen;

public interface Document extends DocumentGen {
}
