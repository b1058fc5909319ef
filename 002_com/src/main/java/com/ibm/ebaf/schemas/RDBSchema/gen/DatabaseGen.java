/*
 * Declares the generated contract for a database as a RefObjectExtn with a settable name and
 * comment text, and six owned groups: schemata, triggers, aliases, tables, structured types and
 * views. Each group has a list method that returns an array, with matching add and remove methods
 * that take one object at a time. Add and remove return void, so a caller cannot learn from the
 * call whether the object was already present or was absent.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.Alias;
import com.ibm.ebaf.schemas.RDBSchema.Schema;
import com.ibm.ebaf.schemas.RDBSchema.StructuredType;
import com.ibm.ebaf.schemas.RDBSchema.Table;
import com.ibm.ebaf.schemas.RDBSchema.Trigger;
import com.ibm.ebaf.schemas.RDBSchema.View;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface DatabaseGen
    extends RefObjectExtn   {
 
   public String getName();
   public void setName(String a_Name);
   public String getComments();
   public void setComments(String a_Comments);
   public Schema[] listSchemata();
   public void addSchemata(Schema a_Schemata);
   public Trigger[] listTriggerGroup();
   public void addTriggerGroup(Trigger a_TriggerGroup);
   public Alias[] listAliasGroup();
   public void addAliasGroup(Alias a_AliasGroup);
   public Table[] listTableGroup();
   public StructuredType[] listStructuredTypeGroup();
   public void addStructuredTypeGroup(StructuredType a_StructuedTypeGroup);
   public View[] listViewGroup();
   public void addViewGroup(View a_ViewGroup);
   public void removeStructuredTypeGroup(StructuredType a_StructuedTypeGroup);

   public void addTableGroup(Table a_TableGroup);
   public void removeViewGroup(View a_ViewGroup);
public void removeTableGroup(Table a_TableGroup);
   public void removeSchemata(Schema a_Schemata);
   public void removeTriggerGroup(Trigger a_TriggerGroup);


   public void removeAliasGroup(Alias a_AliasGroup);
}
