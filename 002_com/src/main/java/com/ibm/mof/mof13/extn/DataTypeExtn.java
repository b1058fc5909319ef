/*
 * DataType extension that adds nothing beyond the chain it inherits from ClassifierExtn.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.DataType;

public interface DataTypeExtn extends DataType, ClassifierExtn {}
