/*
 * Base of every Converter, adding no operations beyond those of RefObjectExtn.
 */
package com.ibm.ebaf.schemas.Mapping.gen;

import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface ConverterGen extends RefObjectExtn {

}
