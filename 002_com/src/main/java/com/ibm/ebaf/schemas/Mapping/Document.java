/*
 * Mapping document type; its list, add, remove and save operations come from DocumentGen.
 */
package com.ibm.ebaf.schemas.Mapping;

import com.ibm.ebaf.schemas.Mapping.gen.DocumentGen;

public interface Document extends DocumentGen {

}
