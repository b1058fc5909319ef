/*
 * Declares a distinct user-defined type with two boolean properties, final and instantiable, each
 * read and written through its own getter and setter.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.UserDefinedType;

public interface DistinctTypeGen
    extends UserDefinedType  {
	
	   public boolean isFinal();
	   public void setFinal(boolean a_IsFinal);
	   public boolean isInstantiable();
	   public void setInstantiable(boolean a_IsInstantiable);


}
