package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.ARRAY;
import com.ibm.ebaf.schemas.RDBSchema.Alias;
import com.ibm.ebaf.schemas.RDBSchema.Column;
import com.ibm.ebaf.schemas.RDBSchema.DATE;
import com.ibm.ebaf.schemas.RDBSchema.Database;
import com.ibm.ebaf.schemas.RDBSchema.Definer;
import com.ibm.ebaf.schemas.RDBSchema.DistinctType;
import com.ibm.ebaf.schemas.RDBSchema.FLOAT;
import com.ibm.ebaf.schemas.RDBSchema.Field;
import com.ibm.ebaf.schemas.RDBSchema.GroupingSpecification;
import com.ibm.ebaf.schemas.RDBSchema.HavingSpecifiaction;
import com.ibm.ebaf.schemas.RDBSchema.Member;
import com.ibm.ebaf.schemas.RDBSchema.MemberType;
import com.ibm.ebaf.schemas.RDBSchema.Method;
import com.ibm.ebaf.schemas.RDBSchema.NUMERIC;
import com.ibm.ebaf.schemas.RDBSchema.NamedGroup;
import com.ibm.ebaf.schemas.RDBSchema.Operand;
import com.ibm.ebaf.schemas.RDBSchema.OrderBySpecifaction;
import com.ibm.ebaf.schemas.RDBSchema.PredefinedType;
import com.ibm.ebaf.schemas.RDBSchema.Predicate;
import com.ibm.ebaf.schemas.RDBSchema.PredicateOperand;
import com.ibm.ebaf.schemas.RDBSchema.PredicateSegment;
import com.ibm.ebaf.schemas.RDBSchema.QueryIdentifier;
import com.ibm.ebaf.schemas.RDBSchema.RDBConstraint;
import com.ibm.ebaf.schemas.RDBSchema.ReferenceByKey;
import com.ibm.ebaf.schemas.RDBSchema.SQLApproximateNumeric;
import com.ibm.ebaf.schemas.RDBSchema.SQLBinaryLargeObject;
import com.ibm.ebaf.schemas.RDBSchema.SQLBitString;
import com.ibm.ebaf.schemas.RDBSchema.SQLBoolean;
import com.ibm.ebaf.schemas.RDBSchema.SQLCast;
import com.ibm.ebaf.schemas.RDBSchema.SQLCharacterStringType;
import com.ibm.ebaf.schemas.RDBSchema.SQLCollectionType;
import com.ibm.ebaf.schemas.RDBSchema.SQLDateTime;
import com.ibm.ebaf.schemas.RDBSchema.SQLExactNumeric;
import com.ibm.ebaf.schemas.RDBSchema.SQLNationalCharacterStringType;
import com.ibm.ebaf.schemas.RDBSchema.SQLNumeric;
import com.ibm.ebaf.schemas.RDBSchema.SQLParameter;
import com.ibm.ebaf.schemas.RDBSchema.SQLPrimitives;
import com.ibm.ebaf.schemas.RDBSchema.SQLReference;
import com.ibm.ebaf.schemas.RDBSchema.SQLSpecificRoutine;
import com.ibm.ebaf.schemas.RDBSchema.Schema;
import com.ibm.ebaf.schemas.RDBSchema.Select;
import com.ibm.ebaf.schemas.RDBSchema.SelectMember;
import com.ibm.ebaf.schemas.RDBSchema.StructuredType;
import com.ibm.ebaf.schemas.RDBSchema.TIME;
import com.ibm.ebaf.schemas.RDBSchema.TIMESTAMP;
import com.ibm.ebaf.schemas.RDBSchema.Table;
import com.ibm.ebaf.schemas.RDBSchema.TableExpression;
import com.ibm.ebaf.schemas.RDBSchema.Trigger;
import com.ibm.ebaf.schemas.RDBSchema.UserDefinedType;
import com.ibm.ebaf.schemas.RDBSchema.View;
import com.ibm.ebaf.schemas.RDBSchema.XRSRoot;
import com.ibm.ebaf.schemas.RDBSchema.gen.DocumentGen;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.impl.XMIConstants;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot;

import java.io.IOException;
import java.util.Enumeration;

/**
 * The <code>document</code> dynamic methods implementation class
 * representing the document.
 */
public class DocumentImplGen implements DocumentGen {

      /**
       * Stays null when the no-argument constructor is used. Every add, list, remove and save call
       * dereferences it, so it has to be assigned before any of them run or they throw
       * NullPointerException. In that state getXMIDocument returns null.
       */
      private XMIDocumentImpl fDoc = null;
      
      /**
       * constructor
       */
      protected DocumentImplGen() {
      }

      /**
       * Constructor with parameters
       */
      protected DocumentImplGen(IBMXMIDocument doc) {
          // The cast accepts only an XMIDocumentImpl, so any other IBMXMIDocument implementation
          // fails here with ClassCastException rather than on first use. A null argument passes
          // the cast and leaves fDoc null, with the consequences noted on the field.
          fDoc = (XMIDocumentImpl) doc;
      }

      /**
       * Adds a top level object of type <code>ARRAY</code>
       */
      public void addARRAY(ARRAY elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>Alias</code>
       */
      public void addAlias(Alias elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>Column</code>
       */
      public void addColumn(Column elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>DATE</code>
       */
      public void addDATE(DATE elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>Database</code>
       */
      public void addDatabase(Database elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>Definer</code>
       */
      public void addDefiner(Definer elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>DistinctType</code>
       */
      public void addDistinctType(DistinctType elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>FLOAT</code>
       */
      public void addFLOAT(FLOAT elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>Field</code>
       */
      public void addField(Field elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>GroupingSpecification</code>
       */
      public void addGroupingSpecification(GroupingSpecification elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>HavingSpecifiaction</code>
       */
      public void addHavingSpecifiaction(HavingSpecifiaction elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>Member</code>
       */
      public void addMember(Member elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>MemberType</code>
       */
      public void addMemberType(MemberType elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>Method</code>
       */
      public void addMethod(Method elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>NUMERIC</code>
       */
      public void addNUMERIC(NUMERIC elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>NamedGroup</code>
       */
      public void addNamedGroup(NamedGroup elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>Operand</code>
       */
      public void addOperand(Operand elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>OrderBySpecifaction</code>
       */
      public void addOrderBySpecifaction(OrderBySpecifaction elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>PredefinedType</code>
       */
      public void addPredefinedType(PredefinedType elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>Predicate</code>
       */
      public void addPredicate(Predicate elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>PredicateOperand</code>
       */
      public void addPredicateOperand(PredicateOperand elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>PredicateSegment</code>
       */
      public void addPredicateSegment(PredicateSegment elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>QueryIdentifier</code>
       */
      public void addQueryIdentifier(QueryIdentifier elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>RDBConstraint</code>
       */
      public void addRDBConstraint(RDBConstraint elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>ReferenceByKey</code>
       */
      public void addReferenceByKey(ReferenceByKey elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>SQLApproximateNumeric</code>
       */
      public void addSQLApproximateNumeric(SQLApproximateNumeric elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>SQLBinaryLargeObject</code>
       */
      public void addSQLBinaryLargeObject(SQLBinaryLargeObject elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>SQLBitString</code>
       */
      public void addSQLBitString(SQLBitString elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>SQLBoolean</code>
       */
      public void addSQLBoolean(SQLBoolean elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>SQLCast</code>
       */
      public void addSQLCast(SQLCast elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>SQLCharacterStringType</code>
       */
      public void addSQLCharacterStringType(SQLCharacterStringType elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>SQLCollectionType</code>
       */
      public void addSQLCollectionType(SQLCollectionType elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>SQLDateTime</code>
       */
      public void addSQLDateTime(SQLDateTime elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>SQLExactNumeric</code>
       */
      public void addSQLExactNumeric(SQLExactNumeric elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>SQLNationalCharacterStringType</code>
       */
      public void addSQLNationalCharacterStringType(SQLNationalCharacterStringType elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>SQLNumeric</code>
       */
      public void addSQLNumeric(SQLNumeric elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>SQLParameter</code>
       */
      public void addSQLParameter(SQLParameter elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>SQLPrimitives</code>
       */
      public void addSQLPrimitives(SQLPrimitives elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>SQLReference</code>
       */
      public void addSQLReference(SQLReference elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>SQLSpecificRoutine</code>
       */
      public void addSQLSpecificRoutine(SQLSpecificRoutine elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>Schema</code>
       */
      public void addSchema(Schema elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>Select</code>
       */
      public void addSelect(Select elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>SelectMember</code>
       */
      public void addSelectMember(SelectMember elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>StructuredType</code>
       */
      public void addStructuredType(StructuredType elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>TIME</code>
       */
      public void addTIME(TIME elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>TIMESTAMP</code>
       */
      public void addTIMESTAMP(TIMESTAMP elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>Table</code>
       */
      public void addTable(Table elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>TableExpression</code>
       */
      public void addTableExpression(TableExpression elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>Trigger</code>
       */
      public void addTrigger(Trigger elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>UserDefinedType</code>
       */
      public void addUserDefinedType(UserDefinedType elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>View</code>
       */
      public void addView(View elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Adds a top level object of type <code>XRSRoot</code>
       */
      public void addXRSRoot(XRSRoot elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, elem);
      }

      /**
       * Returns the generic <code>IBMXMIDocument</code> for this document.  
       * The user can use the genericXMIDocument to access the contents of the
       * XMI document.
       *
       * @return the <code>IBMXMIDocument</code> associated with this document.
       */
      public IBMXMIDocument getXMIDocument() {
        // Returns the held reference itself, so changes made through it are changes to this
        // document. Saving through either one writes the same state.
        return fDoc;
      }

      /**
       * List the top level objects of type <code>ARRAY</code>
       */
      public ARRAY[] listARRAY() {
	// Three inputs drive the selection. The first is the root's contents, which must be an
	// Enumeration or the cast throws ClassCastException. The second is the MOF class from
	// FactoryImplGen, and the third is the Java interface. The result is cast
	// to ARRAY[], which succeeds only when the returned array has that runtime component type or a
	// subtype. An array created as Object[] would fail the cast even if every element were an
	// ARRAY. The root and its contents are fetched again on every call, so each call reflects the
	// document as it is at that moment.
	return (ARRAY[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.ARRAY_MOFClass,
	                                            ARRAY.class);
      }
      /**
       * List the top level objects of type <code>Alias</code>
       */
      public Alias[] listAlias() {
	// Selects the same way as listARRAY.
	return (Alias[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Alias_MOFClass,
	                                            Alias.class);
      }
      /**
       * List the top level objects of type <code>Column</code>
       */
      public Column[] listColumn() {
	// Selects the same way as listARRAY.
	return (Column[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Column_MOFClass,
	                                            Column.class);
      }
      /**
       * List the top level objects of type <code>DATE</code>
       */
      public DATE[] listDATE() {
	// Selects the same way as listARRAY.
	return (DATE[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.DATE_MOFClass,
	                                            DATE.class);
      }
      /**
       * List the top level objects of type <code>Database</code>
       */
      public Database[] listDatabase() {
	// Selects the same way as listARRAY.
	return (Database[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Database_MOFClass,
	                                            Database.class);
      }
      /**
       * List the top level objects of type <code>Definer</code>
       */
      public Definer[] listDefiner() {
	// Selects the same way as listARRAY.
	return (Definer[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Definer_MOFClass,
	                                            Definer.class);
      }
      /**
       * List the top level objects of type <code>DistinctType</code>
       */
      public DistinctType[] listDistinctType() {
	// Selects the same way as listARRAY.
	return (DistinctType[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.DistinctType_MOFClass,
	                                            DistinctType.class);
      }
      /**
       * List the top level objects of type <code>FLOAT</code>
       */
      public FLOAT[] listFLOAT() {
	// Selects the same way as listARRAY.
	return (FLOAT[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.FLOAT_MOFClass,
	                                            FLOAT.class);
      }
      /**
       * List the top level objects of type <code>Field</code>
       */
      public Field[] listField() {
	// Selects the same way as listARRAY.
	return (Field[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Field_MOFClass,
	                                            Field.class);
      }
      /**
       * List the top level objects of type <code>GroupingSpecification</code>
       */
      public GroupingSpecification[] listGroupingSpecification() {
	// Selects the same way as listARRAY.
	return (GroupingSpecification[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.GroupingSpecification_MOFClass,
	                                            GroupingSpecification.class);
      }
      /**
       * List the top level objects of type <code>HavingSpecifiaction</code>
       */
      public HavingSpecifiaction[] listHavingSpecifiaction() {
	// Selects the same way as listARRAY.
	return (HavingSpecifiaction[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.HavingSpecifiaction_MOFClass,
	                                            HavingSpecifiaction.class);
      }
      /**
       * List the top level objects of type <code>Member</code>
       */
      public Member[] listMember() {
	// Selects the same way as listARRAY.
	return (Member[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Member_MOFClass,
	                                            Member.class);
      }
      /**
       * List the top level objects of type <code>MemberType</code>
       */
      public MemberType[] listMemberType() {
	// Selects the same way as listARRAY.
	return (MemberType[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.MemberType_MOFClass,
	                                            MemberType.class);
      }
      /**
       * List the top level objects of type <code>Method</code>
       */
      public Method[] listMethod() {
	// Selects the same way as listARRAY.
	return (Method[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Method_MOFClass,
	                                            Method.class);
      }
      /**
       * List the top level objects of type <code>NUMERIC</code>
       */
      public NUMERIC[] listNUMERIC() {
	// Selects the same way as listARRAY.
	return (NUMERIC[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.NUMERIC_MOFClass,
	                                            NUMERIC.class);
      }
      /**
       * List the top level objects of type <code>NamedGroup</code>
       */
      public NamedGroup[] listNamedGroup() {
	// Selects the same way as listARRAY.
	return (NamedGroup[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.NamedGroup_MOFClass,
	                                            NamedGroup.class);
      }
      /**
       * List the top level objects of type <code>Operand</code>
       */
      public Operand[] listOperand() {
	// Selects the same way as listARRAY.
	return (Operand[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Operand_MOFClass,
	                                            Operand.class);
      }
      /**
       * List the top level objects of type <code>OrderBySpecifaction</code>
       */
      public OrderBySpecifaction[] listOrderBySpecifaction() {
	// Selects the same way as listARRAY.
	return (OrderBySpecifaction[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.OrderBySpecifaction_MOFClass,
	                                            OrderBySpecifaction.class);
      }
      /**
       * List the top level objects of type <code>PredefinedType</code>
       */
      public PredefinedType[] listPredefinedType() {
	// Selects the same way as listARRAY.
	return (PredefinedType[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.PredefinedType_MOFClass,
	                                            PredefinedType.class);
      }
      /**
       * List the top level objects of type <code>Predicate</code>
       */
      public Predicate[] listPredicate() {
	// Selects the same way as listARRAY.
	return (Predicate[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Predicate_MOFClass,
	                                            Predicate.class);
      }
      /**
       * List the top level objects of type <code>PredicateOperand</code>
       */
      public PredicateOperand[] listPredicateOperand() {
	// Selects the same way as listARRAY.
	return (PredicateOperand[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.PredicateOperand_MOFClass,
	                                            PredicateOperand.class);
      }
      /**
       * List the top level objects of type <code>PredicateSegment</code>
       */
      public PredicateSegment[] listPredicateSegment() {
	// Selects the same way as listARRAY.
	return (PredicateSegment[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.PredicateSegment_MOFClass,
	                                            PredicateSegment.class);
      }
      /**
       * List the top level objects of type <code>QueryIdentifier</code>
       */
      public QueryIdentifier[] listQueryIdentifier() {
	// Selects the same way as listARRAY.
	return (QueryIdentifier[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.QueryIdentifier_MOFClass,
	                                            QueryIdentifier.class);
      }
      /**
       * List the top level objects of type <code>RDBConstraint</code>
       */
      public RDBConstraint[] listRDBConstraint() {
	// Selects the same way as listARRAY.
	return (RDBConstraint[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.RDBConstraint_MOFClass,
	                                            RDBConstraint.class);
      }
      /**
       * List the top level objects of type <code>ReferenceByKey</code>
       */
      public ReferenceByKey[] listReferenceByKey() {
	// Selects the same way as listARRAY.
	return (ReferenceByKey[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.ReferenceByKey_MOFClass,
	                                            ReferenceByKey.class);
      }
      /**
       * List the top level objects of type <code>SQLApproximateNumeric</code>
       */
      public SQLApproximateNumeric[] listSQLApproximateNumeric() {
	// Selects the same way as listARRAY.
	return (SQLApproximateNumeric[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLApproximateNumeric_MOFClass,
	                                            SQLApproximateNumeric.class);
      }
      /**
       * List the top level objects of type <code>SQLBinaryLargeObject</code>
       */
      public SQLBinaryLargeObject[] listSQLBinaryLargeObject() {
	// Selects the same way as listARRAY.
	return (SQLBinaryLargeObject[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLBinaryLargeObject_MOFClass,
	                                            SQLBinaryLargeObject.class);
      }
      /**
       * List the top level objects of type <code>SQLBitString</code>
       */
      public SQLBitString[] listSQLBitString() {
	// Selects the same way as listARRAY.
	return (SQLBitString[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLBitString_MOFClass,
	                                            SQLBitString.class);
      }
      /**
       * List the top level objects of type <code>SQLBoolean</code>
       */
      public SQLBoolean[] listSQLBoolean() {
	// Selects the same way as listARRAY.
	return (SQLBoolean[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLBoolean_MOFClass,
	                                            SQLBoolean.class);
      }
      /**
       * List the top level objects of type <code>SQLCast</code>
       */
      public SQLCast[] listSQLCast() {
	// Selects the same way as listARRAY.
	return (SQLCast[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLCast_MOFClass,
	                                            SQLCast.class);
      }
      /**
       * List the top level objects of type <code>SQLCharacterStringType</code>
       */
      public SQLCharacterStringType[] listSQLCharacterStringType() {
	// Selects the same way as listARRAY.
	return (SQLCharacterStringType[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLCharacterStringType_MOFClass,
	                                            SQLCharacterStringType.class);
      }
      /**
       * List the top level objects of type <code>SQLCollectionType</code>
       */
      public SQLCollectionType[] listSQLCollectionType() {
	// Selects the same way as listARRAY.
	return (SQLCollectionType[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLCollectionType_MOFClass,
	                                            SQLCollectionType.class);
      }
      /**
       * List the top level objects of type <code>SQLDateTime</code>
       */
      public SQLDateTime[] listSQLDateTime() {
	// Selects the same way as listARRAY.
	return (SQLDateTime[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLDateTime_MOFClass,
	                                            SQLDateTime.class);
      }
      /**
       * List the top level objects of type <code>SQLExactNumeric</code>
       */
      public SQLExactNumeric[] listSQLExactNumeric() {
	// Selects the same way as listARRAY.
	return (SQLExactNumeric[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLExactNumeric_MOFClass,
	                                            SQLExactNumeric.class);
      }
      /**
       * List the top level objects of type <code>SQLNationalCharacterStringType</code>
       */
      public SQLNationalCharacterStringType[] listSQLNationalCharacterStringType() {
	// Selects the same way as listARRAY.
	return (SQLNationalCharacterStringType[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLNationalCharacterStringType_MOFClass,
	                                            SQLNationalCharacterStringType.class);
      }
      /**
       * List the top level objects of type <code>SQLNumeric</code>
       */
      public SQLNumeric[] listSQLNumeric() {
	// Selects the same way as listARRAY.
	return (SQLNumeric[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLNumeric_MOFClass,
	                                            SQLNumeric.class);
      }
      /**
       * List the top level objects of type <code>SQLParameter</code>
       */
      public SQLParameter[] listSQLParameter() {
	// Selects the same way as listARRAY.
	return (SQLParameter[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLParameter_MOFClass,
	                                            SQLParameter.class);
      }
      /**
       * List the top level objects of type <code>SQLPrimitives</code>
       */
      public SQLPrimitives[] listSQLPrimitives() {
	// Selects the same way as listARRAY.
	return (SQLPrimitives[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLPrimitives_MOFClass,
	                                            SQLPrimitives.class);
      }
      /**
       * List the top level objects of type <code>SQLReference</code>
       */
      public SQLReference[] listSQLReference() {
	// Selects the same way as listARRAY.
	return (SQLReference[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLReference_MOFClass,
	                                            SQLReference.class);
      }
      /**
       * List the top level objects of type <code>SQLSpecificRoutine</code>
       */
      public SQLSpecificRoutine[] listSQLSpecificRoutine() {
	// Selects the same way as listARRAY.
	return (SQLSpecificRoutine[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLSpecificRoutine_MOFClass,
	                                            SQLSpecificRoutine.class);
      }
      /**
       * List the top level objects of type <code>Schema</code>
       */
      public Schema[] listSchema() {
	// Selects the same way as listARRAY.
	return (Schema[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Schema_MOFClass,
	                                            Schema.class);
      }
      /**
       * List the top level objects of type <code>Select</code>
       */
      public Select[] listSelect() {
	// Selects the same way as listARRAY.
	return (Select[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Select_MOFClass,
	                                            Select.class);
      }
      /**
       * List the top level objects of type <code>SelectMember</code>
       */
      public SelectMember[] listSelectMember() {
	// Selects the same way as listARRAY.
	return (SelectMember[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SelectMember_MOFClass,
	                                            SelectMember.class);
      }
      /**
       * List the top level objects of type <code>StructuredType</code>
       */
      public StructuredType[] listStructuredType() {
	// Selects the same way as listARRAY.
	return (StructuredType[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.StructuredType_MOFClass,
	                                            StructuredType.class);
      }
      /**
       * List the top level objects of type <code>TIME</code>
       */
      public TIME[] listTIME() {
	// Selects the same way as listARRAY.
	return (TIME[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.TIME_MOFClass,
	                                            TIME.class);
      }
      /**
       * List the top level objects of type <code>TIMESTAMP</code>
       */
      public TIMESTAMP[] listTIMESTAMP() {
	// Selects the same way as listARRAY.
	return (TIMESTAMP[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.TIMESTAMP_MOFClass,
	                                            TIMESTAMP.class);
      }
      /**
       * List the top level objects of type <code>Table</code>
       */
      public Table[] listTable() {
	// Selects the same way as listARRAY.
	return (Table[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Table_MOFClass,
	                                            Table.class);
      }
      /**
       * List the top level objects of type <code>TableExpression</code>
       */
      public TableExpression[] listTableExpression() {
	// Selects the same way as listARRAY.
	return (TableExpression[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.TableExpression_MOFClass,
	                                            TableExpression.class);
      }
      /**
       * List the top level objects of type <code>Trigger</code>
       */
      public Trigger[] listTrigger() {
	// Selects the same way as listARRAY.
	return (Trigger[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Trigger_MOFClass,
	                                            Trigger.class);
      }
      /**
       * List the top level objects of type <code>UserDefinedType</code>
       */
      public UserDefinedType[] listUserDefinedType() {
	// Selects the same way as listARRAY.
	return (UserDefinedType[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.UserDefinedType_MOFClass,
	                                            UserDefinedType.class);
      }
      /**
       * List the top level objects of type <code>View</code>
       */
      public View[] listView() {
	// Selects the same way as listARRAY.
	return (View[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.View_MOFClass,
	                                            View.class);
      }
      /**
       * List the top level objects of type <code>XRSRoot</code>
       */
      public XRSRoot[] listXRSRoot() {
	// Selects the same way as listARRAY.
	return (XRSRoot[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.XRSRoot_MOFClass,
	                                            XRSRoot.class);
      }

      /**
       * Physically removes the object from the document
       */
      public void removeARRAY(ARRAY elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeAlias(Alias elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeColumn(Column elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeDATE(DATE elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeDatabase(Database elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeDefiner(Definer elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeDistinctType(DistinctType elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeFLOAT(FLOAT elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeField(Field elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeGroupingSpecification(GroupingSpecification elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeHavingSpecifiaction(HavingSpecifiaction elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeMember(Member elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeMemberType(MemberType elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeMethod(Method elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeNUMERIC(NUMERIC elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeNamedGroup(NamedGroup elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeOperand(Operand elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeOrderBySpecifaction(OrderBySpecifaction elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removePredefinedType(PredefinedType elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removePredicate(Predicate elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removePredicateOperand(PredicateOperand elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removePredicateSegment(PredicateSegment elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeQueryIdentifier(QueryIdentifier elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeRDBConstraint(RDBConstraint elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeReferenceByKey(ReferenceByKey elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeSQLApproximateNumeric(SQLApproximateNumeric elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeSQLBinaryLargeObject(SQLBinaryLargeObject elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeSQLBitString(SQLBitString elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeSQLBoolean(SQLBoolean elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeSQLCast(SQLCast elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeSQLCharacterStringType(SQLCharacterStringType elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeSQLCollectionType(SQLCollectionType elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeSQLDateTime(SQLDateTime elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeSQLExactNumeric(SQLExactNumeric elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeSQLNationalCharacterStringType(SQLNationalCharacterStringType elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeSQLNumeric(SQLNumeric elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeSQLParameter(SQLParameter elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeSQLPrimitives(SQLPrimitives elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeSQLReference(SQLReference elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeSQLSpecificRoutine(SQLSpecificRoutine elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeSchema(Schema elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeSelect(Select elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeSelectMember(SelectMember elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeStructuredType(StructuredType elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeTIME(TIME elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeTIMESTAMP(TIMESTAMP elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeTable(Table elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeTableExpression(TableExpression elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeTrigger(Trigger elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeUserDefinedType(UserDefinedType elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeView(View elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Physically removes the object from the document
       */
      public void removeXRSRoot(XRSRoot elem) {
	      ((XMIDocumentRoot) fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, elem);
      
      }

      /**
       * Saves the XMI document.
       * 
       * @throws java.io.IOException
       */
      public void save() throws IOException {
        // Delegates to the wrapped document, and an IOException from writing reaches the caller
        // unchanged. Nothing here retries or restores the in-memory contents after a failure.
        fDoc.save();
      }      

}
