/*
 * Declares the generated contract for a column as a Member, with its owning Table, a settable
 * local MemberType, and arrays of its constraints and triggers. The self-referencing flag and the
 * self-reference table are set separately, and nothing here keeps one consistent with the other.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.Member;
import com.ibm.ebaf.schemas.RDBSchema.MemberType;
import com.ibm.ebaf.schemas.RDBSchema.RDBConstraint;
import com.ibm.ebaf.schemas.RDBSchema.Table;
import com.ibm.ebaf.schemas.RDBSchema.Trigger;

public interface ColumnGen
    extends Member  {


   public boolean isSelfReferencing();
   public void setSelfReferencing(boolean a_SelfReferencing);

   public Table getTable();

   public MemberType getLocalType();
   public void setLocalType(MemberType a_LocalType);

   public Table getSelfReferenceTable();
   public void setSelfReferenceTable(Table a_SelfReferenceTable);

   public RDBConstraint[] listConstraints();
public Trigger[] listTriggers();
}
