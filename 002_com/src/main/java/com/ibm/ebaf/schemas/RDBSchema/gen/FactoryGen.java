/*
 * Declares the factory for the schema model, with one no-argument create method for each of the
 * fifty-two kinds that DocumentGen can add, list and remove. It also has methods that create, wrap
 * or load a Document, and a slot for a current XMI document. The create methods take no Document
 * argument, so nothing in their signatures ties a new object to a document. A caller places the
 * object with a Document's add methods, or with a container's add methods such as DatabaseGen's.
 * Only loadDocument declares a checked exception, FileNotFoundException.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.ARRAY;
import com.ibm.ebaf.schemas.RDBSchema.Alias;
import com.ibm.ebaf.schemas.RDBSchema.Column;
import com.ibm.ebaf.schemas.RDBSchema.DATE;
import com.ibm.ebaf.schemas.RDBSchema.Database;
import com.ibm.ebaf.schemas.RDBSchema.Definer;
import com.ibm.ebaf.schemas.RDBSchema.DistinctType;
import com.ibm.ebaf.schemas.RDBSchema.Document;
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
import com.ibm.xmi.xmi11temp.IBMXMIDocument;

import java.io.FileNotFoundException;

/**
 * Factory for RDBSchema model objects
 */
public interface FactoryGen {
/**
 * Create methods run in the same case-sensitive name order as DocumentGen's groups, from ARRAY to
 * XRSRoot, so each one lines up with one add/list/remove trio there.
 */
public ARRAY createARRAY() ;
public Alias createAlias() ;
public Column createColumn() ;
public DATE createDATE() ;
public Database createDatabase() ;
public Definer createDefiner() ;
public DistinctType createDistinctType() ;
public FLOAT createFLOAT() ;
public Field createField() ;
public GroupingSpecification createGroupingSpecification() ;
public HavingSpecifiaction createHavingSpecifiaction() ;
/**
 * Supertypes such as Member can be created directly, not only through subtypes such as Column.
 */
public Member createMember() ;
public MemberType createMemberType() ;
public Method createMethod() ;
public NUMERIC createNUMERIC() ;
public NamedGroup createNamedGroup() ;
public Operand createOperand() ;
public OrderBySpecifaction createOrderBySpecifaction() ;
public PredefinedType createPredefinedType() ;
public Predicate createPredicate() ;
public PredicateOperand createPredicateOperand() ;
public PredicateSegment createPredicateSegment() ;
public QueryIdentifier createQueryIdentifier() ;
public RDBConstraint createRDBConstraint() ;
public ReferenceByKey createReferenceByKey() ;
/**
 * SQLApproximateNumeric can be created directly as well as through its FLOAT subtype, which
 * createFLOAT builds.
 */
public SQLApproximateNumeric createSQLApproximateNumeric() ;
public SQLBinaryLargeObject createSQLBinaryLargeObject() ;
public SQLBitString createSQLBitString() ;
public SQLBoolean createSQLBoolean() ;
public SQLCast createSQLCast() ;
public SQLCharacterStringType createSQLCharacterStringType() ;
/**
 * SQLCollectionType can be created directly as well as through its ARRAY subtype, which
 * createARRAY builds.
 */
public SQLCollectionType createSQLCollectionType() ;
public SQLDateTime createSQLDateTime() ;
public SQLExactNumeric createSQLExactNumeric() ;
public SQLNationalCharacterStringType createSQLNationalCharacterStringType() ;
public SQLNumeric createSQLNumeric() ;
public SQLParameter createSQLParameter() ;
public SQLPrimitives createSQLPrimitives() ;
public SQLReference createSQLReference() ;
public SQLSpecificRoutine createSQLSpecificRoutine() ;
public Schema createSchema() ;
public Select createSelect() ;
public SelectMember createSelectMember() ;
public StructuredType createStructuredType() ;
public TIME createTIME() ;
public TIMESTAMP createTIMESTAMP() ;
public Table createTable() ;
public TableExpression createTableExpression() ;
public Trigger createTrigger() ;
/**
 * UserDefinedType can be created directly as well as through its DistinctType subtype, which
 * createDistinctType builds.
 */
public UserDefinedType createUserDefinedType() ;
public View createView() ;
/**
 * XRSRoot is the last kind in the sorted order, matching the last trio in DocumentGen.
 */
public XRSRoot createXRSRoot() ;



	/**
	 * Creates a <code>Document</code> for the given file name.
	 */
	public Document createDocument(String a_FileName);
	/**
	 * Returns a <code>Document</code> that acts as a proxy for the given XMI document.
	 */
	public Document createDocumentProxyFor(IBMXMIDocument a_XMIDocument);
	/**
	 * Loads the <code>Document</code> represented by the given XML file. Throws <code>FileNotFoundException</code> if the given file cannot be found
	 */
	public Document loadDocument(String a_DocumentName) throws FileNotFoundException;

	/**
	 * The current document is an IBMXMIDocument, the same type that createDocumentProxyFor wraps
	 * and DocumentGen.getXMIDocument returns.
	 */
	public IBMXMIDocument getCurrentDocument();
	/**
	 * Takes the XMI document itself, not a Document wrapper, so a caller that holds a Document
	 * passes the result of its getXMIDocument.
	 */
	public void setCurrentDocument(IBMXMIDocument document);

}
