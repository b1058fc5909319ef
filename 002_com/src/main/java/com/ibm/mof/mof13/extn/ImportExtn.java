/*
 * Import extension with an empty body that inherits only from ModelElementExtn.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.Import;

public interface ImportExtn extends Import, ModelElementExtn {
	
}
