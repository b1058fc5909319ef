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

	// Loads a class by name, reporting a missing class as NoClassDefFoundError
	static Class loadClass(String className) {
		// Turns the checked ClassNotFoundException into an unchecked Error, so the list methods,
		// which call this inside an expression, need no throws clause.
		try {
			// The one-argument Class.forName resolves through the class loader that defined
			// DocumentImplGen and initializes the class if needed. The names passed in are string
			// literals, so a renamed or moved RDBSchema interface whose literal was not updated
			// fails only here, at the first list call for that type.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Only the message text is carried into the NoClassDefFoundError; the
			// ClassNotFoundException itself is not attached as a cause. Because the result is an
			// Error, callers that catch Exception do not intercept it.
			throw new NoClassDefFoundError(e.getMessage());
		}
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
       * Lazily filled cache for the Class used by listARRAY. It is static, so one value is shared
       * by every DocumentImplGen instance. The null check and the assignment are not synchronized,
       * so two threads making the first call together may both run loadClass. Each stores what
       * Class.forName returns for the same name and loader, which is the same Class object.
       */
      static Class classARRAY;
      /**
       * List the top level objects of type <code>ARRAY</code>
       */
      public ARRAY[] listARRAY() {
	// Three inputs drive the selection. The first is the root's contents, which must be an
	// Enumeration or the cast throws ClassCastException. The second is the MOF class from
	// FactoryImplGen, and the third is the Java interface resolved beside it. The result is cast
	// to ARRAY[], which succeeds only when the returned array has that runtime component type or a
	// subtype. An array created as Object[] would fail the cast even if every element were an
	// ARRAY. The root and its contents are fetched again on every call, so each call reflects the
	// document as it is at that moment.
	return (ARRAY[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.ARRAY_MOFClass,
	                                            classARRAY != null ? classARRAY : (classARRAY = loadClass("com.ibm.ebaf.schemas.RDBSchema.ARRAY")));
      }
      /**
       * Cache for listAlias, shared by all instances and filled lazily like classARRAY.
       */
      static Class classAlias;
      /**
       * List the top level objects of type <code>Alias</code>
       */
      public Alias[] listAlias() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of Alias.
	return (Alias[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Alias_MOFClass,
	                                            classAlias != null ? classAlias : (classAlias = loadClass("com.ibm.ebaf.schemas.RDBSchema.Alias")));
      }
      /**
       * Cache for listColumn, shared by all instances and filled lazily like classARRAY.
       */
      static Class classColumn;
      /**
       * List the top level objects of type <code>Column</code>
       */
      public Column[] listColumn() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// Column.
	return (Column[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Column_MOFClass,
	                                            classColumn != null ? classColumn : (classColumn = loadClass("com.ibm.ebaf.schemas.RDBSchema.Column")));
      }
      /**
       * Cache for listDATE, shared by all instances and filled lazily like classARRAY.
       */
      static Class classDATE;
      /**
       * List the top level objects of type <code>DATE</code>
       */
      public DATE[] listDATE() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of DATE.
	return (DATE[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.DATE_MOFClass,
	                                            classDATE != null ? classDATE : (classDATE = loadClass("com.ibm.ebaf.schemas.RDBSchema.DATE")));
      }
      /**
       * Cache for listDatabase, shared by all instances and filled lazily like classARRAY.
       */
      static Class classDatabase;
      /**
       * List the top level objects of type <code>Database</code>
       */
      public Database[] listDatabase() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// Database.
	return (Database[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Database_MOFClass,
	                                            classDatabase != null ? classDatabase : (classDatabase = loadClass("com.ibm.ebaf.schemas.RDBSchema.Database")));
      }
      /**
       * Cache for listDefiner, shared by all instances and filled lazily like classARRAY.
       */
      static Class classDefiner;
      /**
       * List the top level objects of type <code>Definer</code>
       */
      public Definer[] listDefiner() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// Definer.
	return (Definer[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Definer_MOFClass,
	                                            classDefiner != null ? classDefiner : (classDefiner = loadClass("com.ibm.ebaf.schemas.RDBSchema.Definer")));
      }
      /**
       * Cache for listDistinctType, shared by all instances and filled lazily like classARRAY.
       */
      static Class classDistinctType;
      /**
       * List the top level objects of type <code>DistinctType</code>
       */
      public DistinctType[] listDistinctType() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// DistinctType.
	return (DistinctType[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.DistinctType_MOFClass,
	                                            classDistinctType != null ? classDistinctType : (classDistinctType = loadClass("com.ibm.ebaf.schemas.RDBSchema.DistinctType")));
      }
      /**
       * Cache for listFLOAT, shared by all instances and filled lazily like classARRAY.
       */
      static Class classFLOAT;
      /**
       * List the top level objects of type <code>FLOAT</code>
       */
      public FLOAT[] listFLOAT() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of FLOAT.
	return (FLOAT[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.FLOAT_MOFClass,
	                                            classFLOAT != null ? classFLOAT : (classFLOAT = loadClass("com.ibm.ebaf.schemas.RDBSchema.FLOAT")));
      }
      /**
       * Cache for listField, shared by all instances and filled lazily like classARRAY.
       */
      static Class classField;
      /**
       * List the top level objects of type <code>Field</code>
       */
      public Field[] listField() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of Field.
	return (Field[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Field_MOFClass,
	                                            classField != null ? classField : (classField = loadClass("com.ibm.ebaf.schemas.RDBSchema.Field")));
      }
      /**
       * Cache for listGroupingSpecification, shared by all instances and filled lazily like
       * classARRAY.
       */
      static Class classGroupingSpecification;
      /**
       * List the top level objects of type <code>GroupingSpecification</code>
       */
      public GroupingSpecification[] listGroupingSpecification() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// GroupingSpecification.
	return (GroupingSpecification[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.GroupingSpecification_MOFClass,
	                                            classGroupingSpecification != null ? classGroupingSpecification : (classGroupingSpecification = loadClass("com.ibm.ebaf.schemas.RDBSchema.GroupingSpecification")));
      }
      /**
       * Cache for listHavingSpecifiaction, shared by all instances and filled lazily like
       * classARRAY.
       */
      static Class classHavingSpecifiaction;
      /**
       * List the top level objects of type <code>HavingSpecifiaction</code>
       */
      public HavingSpecifiaction[] listHavingSpecifiaction() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// HavingSpecifiaction.
	return (HavingSpecifiaction[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.HavingSpecifiaction_MOFClass,
	                                            classHavingSpecifiaction != null ? classHavingSpecifiaction : (classHavingSpecifiaction = loadClass("com.ibm.ebaf.schemas.RDBSchema.HavingSpecifiaction")));
      }
      /**
       * Cache for listMember, shared by all instances and filled lazily like classARRAY.
       */
      static Class classMember;
      /**
       * List the top level objects of type <code>Member</code>
       */
      public Member[] listMember() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// Member.
	return (Member[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Member_MOFClass,
	                                            classMember != null ? classMember : (classMember = loadClass("com.ibm.ebaf.schemas.RDBSchema.Member")));
      }
      /**
       * Cache for listMemberType, shared by all instances and filled lazily like classARRAY.
       */
      static Class classMemberType;
      /**
       * List the top level objects of type <code>MemberType</code>
       */
      public MemberType[] listMemberType() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// MemberType.
	return (MemberType[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.MemberType_MOFClass,
	                                            classMemberType != null ? classMemberType : (classMemberType = loadClass("com.ibm.ebaf.schemas.RDBSchema.MemberType")));
      }
      /**
       * Cache for listMethod, shared by all instances and filled lazily like classARRAY.
       */
      static Class classMethod;
      /**
       * List the top level objects of type <code>Method</code>
       */
      public Method[] listMethod() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// Method.
	return (Method[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Method_MOFClass,
	                                            classMethod != null ? classMethod : (classMethod = loadClass("com.ibm.ebaf.schemas.RDBSchema.Method")));
      }
      /**
       * Cache for listNUMERIC, shared by all instances and filled lazily like classARRAY.
       */
      static Class classNUMERIC;
      /**
       * List the top level objects of type <code>NUMERIC</code>
       */
      public NUMERIC[] listNUMERIC() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// NUMERIC.
	return (NUMERIC[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.NUMERIC_MOFClass,
	                                            classNUMERIC != null ? classNUMERIC : (classNUMERIC = loadClass("com.ibm.ebaf.schemas.RDBSchema.NUMERIC")));
      }
      /**
       * Cache for listNamedGroup, shared by all instances and filled lazily like classARRAY.
       */
      static Class classNamedGroup;
      /**
       * List the top level objects of type <code>NamedGroup</code>
       */
      public NamedGroup[] listNamedGroup() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// NamedGroup.
	return (NamedGroup[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.NamedGroup_MOFClass,
	                                            classNamedGroup != null ? classNamedGroup : (classNamedGroup = loadClass("com.ibm.ebaf.schemas.RDBSchema.NamedGroup")));
      }
      /**
       * Cache for listOperand, shared by all instances and filled lazily like classARRAY.
       */
      static Class classOperand;
      /**
       * List the top level objects of type <code>Operand</code>
       */
      public Operand[] listOperand() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// Operand.
	return (Operand[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Operand_MOFClass,
	                                            classOperand != null ? classOperand : (classOperand = loadClass("com.ibm.ebaf.schemas.RDBSchema.Operand")));
      }
      /**
       * Cache for listOrderBySpecifaction, shared by all instances and filled lazily like
       * classARRAY.
       */
      static Class classOrderBySpecifaction;
      /**
       * List the top level objects of type <code>OrderBySpecifaction</code>
       */
      public OrderBySpecifaction[] listOrderBySpecifaction() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// OrderBySpecifaction.
	return (OrderBySpecifaction[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.OrderBySpecifaction_MOFClass,
	                                            classOrderBySpecifaction != null ? classOrderBySpecifaction : (classOrderBySpecifaction = loadClass("com.ibm.ebaf.schemas.RDBSchema.OrderBySpecifaction")));
      }
      /**
       * Cache for listPredefinedType, shared by all instances and filled lazily like classARRAY.
       */
      static Class classPredefinedType;
      /**
       * List the top level objects of type <code>PredefinedType</code>
       */
      public PredefinedType[] listPredefinedType() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// PredefinedType.
	return (PredefinedType[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.PredefinedType_MOFClass,
	                                            classPredefinedType != null ? classPredefinedType : (classPredefinedType = loadClass("com.ibm.ebaf.schemas.RDBSchema.PredefinedType")));
      }
      /**
       * Cache for listPredicate, shared by all instances and filled lazily like classARRAY.
       */
      static Class classPredicate;
      /**
       * List the top level objects of type <code>Predicate</code>
       */
      public Predicate[] listPredicate() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// Predicate.
	return (Predicate[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Predicate_MOFClass,
	                                            classPredicate != null ? classPredicate : (classPredicate = loadClass("com.ibm.ebaf.schemas.RDBSchema.Predicate")));
      }
      /**
       * Cache for listPredicateOperand, shared by all instances and filled lazily like classARRAY.
       */
      static Class classPredicateOperand;
      /**
       * List the top level objects of type <code>PredicateOperand</code>
       */
      public PredicateOperand[] listPredicateOperand() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// PredicateOperand.
	return (PredicateOperand[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.PredicateOperand_MOFClass,
	                                            classPredicateOperand != null ? classPredicateOperand : (classPredicateOperand = loadClass("com.ibm.ebaf.schemas.RDBSchema.PredicateOperand")));
      }
      /**
       * Cache for listPredicateSegment, shared by all instances and filled lazily like classARRAY.
       */
      static Class classPredicateSegment;
      /**
       * List the top level objects of type <code>PredicateSegment</code>
       */
      public PredicateSegment[] listPredicateSegment() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// PredicateSegment.
	return (PredicateSegment[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.PredicateSegment_MOFClass,
	                                            classPredicateSegment != null ? classPredicateSegment : (classPredicateSegment = loadClass("com.ibm.ebaf.schemas.RDBSchema.PredicateSegment")));
      }
      /**
       * Cache for listQueryIdentifier, shared by all instances and filled lazily like classARRAY.
       */
      static Class classQueryIdentifier;
      /**
       * List the top level objects of type <code>QueryIdentifier</code>
       */
      public QueryIdentifier[] listQueryIdentifier() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// QueryIdentifier.
	return (QueryIdentifier[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.QueryIdentifier_MOFClass,
	                                            classQueryIdentifier != null ? classQueryIdentifier : (classQueryIdentifier = loadClass("com.ibm.ebaf.schemas.RDBSchema.QueryIdentifier")));
      }
      /**
       * Cache for listRDBConstraint, shared by all instances and filled lazily like classARRAY.
       */
      static Class classRDBConstraint;
      /**
       * List the top level objects of type <code>RDBConstraint</code>
       */
      public RDBConstraint[] listRDBConstraint() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// RDBConstraint.
	return (RDBConstraint[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.RDBConstraint_MOFClass,
	                                            classRDBConstraint != null ? classRDBConstraint : (classRDBConstraint = loadClass("com.ibm.ebaf.schemas.RDBSchema.RDBConstraint")));
      }
      /**
       * Cache for listReferenceByKey, shared by all instances and filled lazily like classARRAY.
       */
      static Class classReferenceByKey;
      /**
       * List the top level objects of type <code>ReferenceByKey</code>
       */
      public ReferenceByKey[] listReferenceByKey() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// ReferenceByKey.
	return (ReferenceByKey[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.ReferenceByKey_MOFClass,
	                                            classReferenceByKey != null ? classReferenceByKey : (classReferenceByKey = loadClass("com.ibm.ebaf.schemas.RDBSchema.ReferenceByKey")));
      }
      /**
       * Cache for listSQLApproximateNumeric, shared by all instances and filled lazily like
       * classARRAY.
       */
      static Class classSQLApproximateNumeric;
      /**
       * List the top level objects of type <code>SQLApproximateNumeric</code>
       */
      public SQLApproximateNumeric[] listSQLApproximateNumeric() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// SQLApproximateNumeric.
	return (SQLApproximateNumeric[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLApproximateNumeric_MOFClass,
	                                            classSQLApproximateNumeric != null ? classSQLApproximateNumeric : (classSQLApproximateNumeric = loadClass("com.ibm.ebaf.schemas.RDBSchema.SQLApproximateNumeric")));
      }
      /**
       * Cache for listSQLBinaryLargeObject, shared by all instances and filled lazily like
       * classARRAY.
       */
      static Class classSQLBinaryLargeObject;
      /**
       * List the top level objects of type <code>SQLBinaryLargeObject</code>
       */
      public SQLBinaryLargeObject[] listSQLBinaryLargeObject() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// SQLBinaryLargeObject.
	return (SQLBinaryLargeObject[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLBinaryLargeObject_MOFClass,
	                                            classSQLBinaryLargeObject != null ? classSQLBinaryLargeObject : (classSQLBinaryLargeObject = loadClass("com.ibm.ebaf.schemas.RDBSchema.SQLBinaryLargeObject")));
      }
      /**
       * Cache for listSQLBitString, shared by all instances and filled lazily like classARRAY.
       */
      static Class classSQLBitString;
      /**
       * List the top level objects of type <code>SQLBitString</code>
       */
      public SQLBitString[] listSQLBitString() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// SQLBitString.
	return (SQLBitString[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLBitString_MOFClass,
	                                            classSQLBitString != null ? classSQLBitString : (classSQLBitString = loadClass("com.ibm.ebaf.schemas.RDBSchema.SQLBitString")));
      }
      /**
       * Cache for listSQLBoolean, shared by all instances and filled lazily like classARRAY.
       */
      static Class classSQLBoolean;
      /**
       * List the top level objects of type <code>SQLBoolean</code>
       */
      public SQLBoolean[] listSQLBoolean() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// SQLBoolean.
	return (SQLBoolean[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLBoolean_MOFClass,
	                                            classSQLBoolean != null ? classSQLBoolean : (classSQLBoolean = loadClass("com.ibm.ebaf.schemas.RDBSchema.SQLBoolean")));
      }
      /**
       * Cache for listSQLCast, shared by all instances and filled lazily like classARRAY.
       */
      static Class classSQLCast;
      /**
       * List the top level objects of type <code>SQLCast</code>
       */
      public SQLCast[] listSQLCast() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// SQLCast.
	return (SQLCast[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLCast_MOFClass,
	                                            classSQLCast != null ? classSQLCast : (classSQLCast = loadClass("com.ibm.ebaf.schemas.RDBSchema.SQLCast")));
      }
      /**
       * Cache for listSQLCharacterStringType, shared by all instances and filled lazily like
       * classARRAY.
       */
      static Class classSQLCharacterStringType;
      /**
       * List the top level objects of type <code>SQLCharacterStringType</code>
       */
      public SQLCharacterStringType[] listSQLCharacterStringType() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// SQLCharacterStringType.
	return (SQLCharacterStringType[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLCharacterStringType_MOFClass,
	                                            classSQLCharacterStringType != null ? classSQLCharacterStringType : (classSQLCharacterStringType = loadClass("com.ibm.ebaf.schemas.RDBSchema.SQLCharacterStringType")));
      }
      /**
       * Cache for listSQLCollectionType, shared by all instances and filled lazily like
       * classARRAY.
       */
      static Class classSQLCollectionType;
      /**
       * List the top level objects of type <code>SQLCollectionType</code>
       */
      public SQLCollectionType[] listSQLCollectionType() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// SQLCollectionType.
	return (SQLCollectionType[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLCollectionType_MOFClass,
	                                            classSQLCollectionType != null ? classSQLCollectionType : (classSQLCollectionType = loadClass("com.ibm.ebaf.schemas.RDBSchema.SQLCollectionType")));
      }
      /**
       * Cache for listSQLDateTime, shared by all instances and filled lazily like classARRAY.
       */
      static Class classSQLDateTime;
      /**
       * List the top level objects of type <code>SQLDateTime</code>
       */
      public SQLDateTime[] listSQLDateTime() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// SQLDateTime.
	return (SQLDateTime[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLDateTime_MOFClass,
	                                            classSQLDateTime != null ? classSQLDateTime : (classSQLDateTime = loadClass("com.ibm.ebaf.schemas.RDBSchema.SQLDateTime")));
      }
      /**
       * Cache for listSQLExactNumeric, shared by all instances and filled lazily like classARRAY.
       */
      static Class classSQLExactNumeric;
      /**
       * List the top level objects of type <code>SQLExactNumeric</code>
       */
      public SQLExactNumeric[] listSQLExactNumeric() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// SQLExactNumeric.
	return (SQLExactNumeric[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLExactNumeric_MOFClass,
	                                            classSQLExactNumeric != null ? classSQLExactNumeric : (classSQLExactNumeric = loadClass("com.ibm.ebaf.schemas.RDBSchema.SQLExactNumeric")));
      }
      /**
       * Cache for listSQLNationalCharacterStringType, shared by all instances and filled lazily
       * like classARRAY.
       */
      static Class classSQLNationalCharacterStringType;
      /**
       * List the top level objects of type <code>SQLNationalCharacterStringType</code>
       */
      public SQLNationalCharacterStringType[] listSQLNationalCharacterStringType() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// SQLNationalCharacterStringType.
	return (SQLNationalCharacterStringType[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLNationalCharacterStringType_MOFClass,
	                                            classSQLNationalCharacterStringType != null ? classSQLNationalCharacterStringType : (classSQLNationalCharacterStringType = loadClass("com.ibm.ebaf.schemas.RDBSchema.SQLNationalCharacterStringType")));
      }
      /**
       * Cache for listSQLNumeric, shared by all instances and filled lazily like classARRAY.
       */
      static Class classSQLNumeric;
      /**
       * List the top level objects of type <code>SQLNumeric</code>
       */
      public SQLNumeric[] listSQLNumeric() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// SQLNumeric.
	return (SQLNumeric[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLNumeric_MOFClass,
	                                            classSQLNumeric != null ? classSQLNumeric : (classSQLNumeric = loadClass("com.ibm.ebaf.schemas.RDBSchema.SQLNumeric")));
      }
      /**
       * Cache for listSQLParameter, shared by all instances and filled lazily like classARRAY.
       */
      static Class classSQLParameter;
      /**
       * List the top level objects of type <code>SQLParameter</code>
       */
      public SQLParameter[] listSQLParameter() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// SQLParameter.
	return (SQLParameter[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLParameter_MOFClass,
	                                            classSQLParameter != null ? classSQLParameter : (classSQLParameter = loadClass("com.ibm.ebaf.schemas.RDBSchema.SQLParameter")));
      }
      /**
       * Cache for listSQLPrimitives, shared by all instances and filled lazily like classARRAY.
       */
      static Class classSQLPrimitives;
      /**
       * List the top level objects of type <code>SQLPrimitives</code>
       */
      public SQLPrimitives[] listSQLPrimitives() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// SQLPrimitives.
	return (SQLPrimitives[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLPrimitives_MOFClass,
	                                            classSQLPrimitives != null ? classSQLPrimitives : (classSQLPrimitives = loadClass("com.ibm.ebaf.schemas.RDBSchema.SQLPrimitives")));
      }
      /**
       * Cache for listSQLReference, shared by all instances and filled lazily like classARRAY.
       */
      static Class classSQLReference;
      /**
       * List the top level objects of type <code>SQLReference</code>
       */
      public SQLReference[] listSQLReference() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// SQLReference.
	return (SQLReference[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLReference_MOFClass,
	                                            classSQLReference != null ? classSQLReference : (classSQLReference = loadClass("com.ibm.ebaf.schemas.RDBSchema.SQLReference")));
      }
      /**
       * Cache for listSQLSpecificRoutine, shared by all instances and filled lazily like
       * classARRAY.
       */
      static Class classSQLSpecificRoutine;
      /**
       * List the top level objects of type <code>SQLSpecificRoutine</code>
       */
      public SQLSpecificRoutine[] listSQLSpecificRoutine() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// SQLSpecificRoutine.
	return (SQLSpecificRoutine[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SQLSpecificRoutine_MOFClass,
	                                            classSQLSpecificRoutine != null ? classSQLSpecificRoutine : (classSQLSpecificRoutine = loadClass("com.ibm.ebaf.schemas.RDBSchema.SQLSpecificRoutine")));
      }
      /**
       * Cache for listSchema, shared by all instances and filled lazily like classARRAY.
       */
      static Class classSchema;
      /**
       * List the top level objects of type <code>Schema</code>
       */
      public Schema[] listSchema() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// Schema.
	return (Schema[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Schema_MOFClass,
	                                            classSchema != null ? classSchema : (classSchema = loadClass("com.ibm.ebaf.schemas.RDBSchema.Schema")));
      }
      /**
       * Cache for listSelect, shared by all instances and filled lazily like classARRAY.
       */
      static Class classSelect;
      /**
       * List the top level objects of type <code>Select</code>
       */
      public Select[] listSelect() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// Select.
	return (Select[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Select_MOFClass,
	                                            classSelect != null ? classSelect : (classSelect = loadClass("com.ibm.ebaf.schemas.RDBSchema.Select")));
      }
      /**
       * Cache for listSelectMember, shared by all instances and filled lazily like classARRAY.
       */
      static Class classSelectMember;
      /**
       * List the top level objects of type <code>SelectMember</code>
       */
      public SelectMember[] listSelectMember() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// SelectMember.
	return (SelectMember[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.SelectMember_MOFClass,
	                                            classSelectMember != null ? classSelectMember : (classSelectMember = loadClass("com.ibm.ebaf.schemas.RDBSchema.SelectMember")));
      }
      /**
       * Cache for listStructuredType, shared by all instances and filled lazily like classARRAY.
       */
      static Class classStructuredType;
      /**
       * List the top level objects of type <code>StructuredType</code>
       */
      public StructuredType[] listStructuredType() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// StructuredType.
	return (StructuredType[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.StructuredType_MOFClass,
	                                            classStructuredType != null ? classStructuredType : (classStructuredType = loadClass("com.ibm.ebaf.schemas.RDBSchema.StructuredType")));
      }
      /**
       * Cache for listTIME, shared by all instances and filled lazily like classARRAY.
       */
      static Class classTIME;
      /**
       * List the top level objects of type <code>TIME</code>
       */
      public TIME[] listTIME() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of TIME.
	return (TIME[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.TIME_MOFClass,
	                                            classTIME != null ? classTIME : (classTIME = loadClass("com.ibm.ebaf.schemas.RDBSchema.TIME")));
      }
      /**
       * Cache for listTIMESTAMP, shared by all instances and filled lazily like classARRAY.
       */
      static Class classTIMESTAMP;
      /**
       * List the top level objects of type <code>TIMESTAMP</code>
       */
      public TIMESTAMP[] listTIMESTAMP() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// TIMESTAMP.
	return (TIMESTAMP[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.TIMESTAMP_MOFClass,
	                                            classTIMESTAMP != null ? classTIMESTAMP : (classTIMESTAMP = loadClass("com.ibm.ebaf.schemas.RDBSchema.TIMESTAMP")));
      }
      /**
       * Cache for listTable, shared by all instances and filled lazily like classARRAY.
       */
      static Class classTable;
      /**
       * List the top level objects of type <code>Table</code>
       */
      public Table[] listTable() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of Table.
	return (Table[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Table_MOFClass,
	                                            classTable != null ? classTable : (classTable = loadClass("com.ibm.ebaf.schemas.RDBSchema.Table")));
      }
      /**
       * Cache for listTableExpression, shared by all instances and filled lazily like classARRAY.
       */
      static Class classTableExpression;
      /**
       * List the top level objects of type <code>TableExpression</code>
       */
      public TableExpression[] listTableExpression() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// TableExpression.
	return (TableExpression[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.TableExpression_MOFClass,
	                                            classTableExpression != null ? classTableExpression : (classTableExpression = loadClass("com.ibm.ebaf.schemas.RDBSchema.TableExpression")));
      }
      /**
       * Cache for listTrigger, shared by all instances and filled lazily like classARRAY.
       */
      static Class classTrigger;
      /**
       * List the top level objects of type <code>Trigger</code>
       */
      public Trigger[] listTrigger() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// Trigger.
	return (Trigger[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.Trigger_MOFClass,
	                                            classTrigger != null ? classTrigger : (classTrigger = loadClass("com.ibm.ebaf.schemas.RDBSchema.Trigger")));
      }
      /**
       * Cache for listUserDefinedType, shared by all instances and filled lazily like classARRAY.
       */
      static Class classUserDefinedType;
      /**
       * List the top level objects of type <code>UserDefinedType</code>
       */
      public UserDefinedType[] listUserDefinedType() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// UserDefinedType.
	return (UserDefinedType[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.UserDefinedType_MOFClass,
	                                            classUserDefinedType != null ? classUserDefinedType : (classUserDefinedType = loadClass("com.ibm.ebaf.schemas.RDBSchema.UserDefinedType")));
      }
      /**
       * Cache for listView, shared by all instances and filled lazily like classARRAY.
       */
      static Class classView;
      /**
       * List the top level objects of type <code>View</code>
       */
      public View[] listView() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of View.
	return (View[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.View_MOFClass,
	                                            classView != null ? classView : (classView = loadClass("com.ibm.ebaf.schemas.RDBSchema.View")));
      }
      /**
       * Cache for listXRSRoot, shared by all instances and filled lazily like classARRAY.
       */
      static Class classXRSRoot;
      /**
       * List the top level objects of type <code>XRSRoot</code>
       */
      public XRSRoot[] listXRSRoot() {
	// Selects the same way as listARRAY; the literal must match the fully qualified name of
	// XRSRoot.
	return (XRSRoot[]) MOFTypedObjectSupport.selectObjectsByClass(
          (Enumeration) ((XMIDocumentRoot) fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
          FactoryImplGen.XRSRoot_MOFClass,
	                                            classXRSRoot != null ? classXRSRoot : (classXRSRoot = loadClass("com.ibm.ebaf.schemas.RDBSchema.XRSRoot")));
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
