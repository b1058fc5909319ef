/*
 * Declares the generated date type as an SQLDateTime with no members of its own.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.SQLDateTime;

public interface DATEGen
   extends SQLDateTime {
	
}
