/*
 * Declares a schema as a named container under a Database that has no setter. It keeps seven
 * lists: members, tables, views, structured types, methods, triggers and constraints. Each list is
 * read as an array and changed only by adding or removing a single instance. Several element types
 * point back to a schema: MemberGen, MethodGen and RDBConstraintGen each declare getSchema, with
 * no setter.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.Database;
import com.ibm.ebaf.schemas.RDBSchema.Member;
import com.ibm.ebaf.schemas.RDBSchema.Method;
import com.ibm.ebaf.schemas.RDBSchema.RDBConstraint;
import com.ibm.ebaf.schemas.RDBSchema.StructuredType;
import com.ibm.ebaf.schemas.RDBSchema.Table;
import com.ibm.ebaf.schemas.RDBSchema.Trigger;
import com.ibm.ebaf.schemas.RDBSchema.View;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface SchemaGen extends RefObjectExtn {
	public Database getDatabase();

	public String getName();

	public void setName(String name);
	public Member[] listMembers();

	public void addMembers(Member newInstance);

	public void removeMembers(Member oldInstance);

	public Table[] listTables();

	public void addTables(Table newInstance);

	public void removeTables(Table oldInstance);

	public View[] listViews();

	public void addViews(View newInstance);

	public void removeViews(View oldInstance);

	public StructuredType[] listStructuredTypes();

	public void addStructuredTypes(StructuredType newInstance);

	public void removeStructuredTypes(StructuredType oldInstance);

	public Method[] listMethods();

	public void addMethods(Method newInstance);

	public void removeMethods(Method oldInstance);

	public Trigger[] listTriggers();

	public void addTriggers(Trigger newInstance);

	public void removeTriggers(Trigger oldInstance);

	/**
	 * Constraints listed here are RDBConstraint objects, which also expose a Table through
	 * getTable, so a constraint carries both a schema and a table link.
	 */
	public RDBConstraint[] listConstraints();

	public void addConstraints(RDBConstraint newInstance);

	public void removeConstraints(RDBConstraint oldInstance);
}
