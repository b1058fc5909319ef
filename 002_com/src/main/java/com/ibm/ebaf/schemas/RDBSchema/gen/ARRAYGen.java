/*
 * Declares the generated contract for an array type as an SQLCollectionType whose one added
 * property is the MemberType of its elements.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.MemberType;
import com.ibm.ebaf.schemas.RDBSchema.SQLCollectionType;

public interface ARRAYGen
    extends SQLCollectionType  {

   public MemberType getElementType();

   public void setElementType(MemberType a_ElementType);
}
