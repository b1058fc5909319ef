/*
 * Declares a model document backed by an XMI document, through which callers add, list and remove
 * schema objects by kind. Each of the fifty-two kinds has the same trio: addX takes one object,
 * listX returns that kind's objects as a typed array, and removeX takes one object. Supertypes
 * such as Member, SQLCollectionType, SQLDateTime, SQLApproximateNumeric and UserDefinedType have
 * their own trios next to those of their subtypes. The signatures do not say whether an object
 * added through a subtype's trio also shows up in its supertype's list. Changes reach the XML only
 * through save, which can fail with IOException.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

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
import com.ibm.xmi.xmi11temp.IBMXMIDocument;

import java.io.IOException;

/**
 * Corresponds to a *model* file 
 */
public interface DocumentGen {
	/**
	 * Saves any changes to the XML model backing this Document.
	 */
	public void save() throws IOException;
	/**
	 * Returns XMI XML document backing this Document
	 */
	public IBMXMIDocument getXMIDocument();






	/**
	 * Groups follow case-sensitive character order of the type names, with upper case before lower
	 * case. That is why ARRAY comes before Alias, DATE before Database and FLOAT before Field.
	 * FactoryGen's create methods use the same order.
	 */
	public void addARRAY(ARRAY a_arrayGroup) ;
	/**
	 * Each list method returns an array typed to its kind, so callers can use the elements without
	 * casts.
	 */
	public ARRAY[] listARRAY() ;
	/**
	 * Remove methods return void, so a caller cannot tell from the call whether the object was in
	 * the group.
	 */
	public void removeARRAY(ARRAY a_arrayGroup);
	/**
	 * AliasGen gives getDatabase no setter, and DatabaseGen has its own alias group, declared
	 * separately from this document-level group.
	 */
	public void addAlias(Alias a_aliasGroup) ;
	public Alias[] listAlias() ;
	public void removeAlias(Alias a_aliasGroup);
	/**
	 * ColumnGen extends Member, yet columns have this trio as well as the Member trio declared at
	 * addMember.
	 */
	public void addColumn(Column a_columnGroup) ;
	public Column[] listColumn() ;
	public void removeColumn(Column a_columnGroup);
	/**
	 * DATEGen extends SQLDateTime, and the SQLDateTime kind also has its own trio, declared at
	 * addSQLDateTime.
	 */
	public void addDATE(DATE a_dATEGroup) ;
	public DATE[] listDATE() ;
	public void removeDATE(DATE a_dATEGroup);
	/**
	 * A Database keeps its own schemata, triggers, aliases, tables, structured types and views
	 * through DatabaseGen's group methods. The document-level trios for those kinds are separate
	 * declarations.
	 */
	public void addDatabase(Database a_databaseGroup) ;
	public Database[] listDatabase() ;
	public void removeDatabase(Database a_databaseGroup);
	public void addDefiner(Definer a_definerGroup) ;
	public Definer[] listDefiner() ;
	public void removeDefiner(Definer a_definerGroup);
	/**
	 * DistinctTypeGen extends UserDefinedType, and the document also has a UserDefinedType trio,
	 * declared at addUserDefinedType.
	 */
	public void addDistinctType(DistinctType a_distinctTypeGroup) ;
	public DistinctType[] listDistinctType() ;
	public void removeDistinctType(DistinctType a_distinctTypeGroup);
	/**
	 * FLOATGen extends SQLApproximateNumeric, and the document also has an SQLApproximateNumeric
	 * trio, declared at addSQLApproximateNumeric.
	 */
	public void addFLOAT(FLOAT a_fLOATGroup) ;
	public FLOAT[] listFLOAT() ;
	public void removeFLOAT(FLOAT a_fLOATGroup);
	public void addField(Field a_fieldGroup) ;
	public Field[] listField() ;
	public void removeField(Field a_fieldGroup);
	public void addGroupingSpecification(GroupingSpecification a_groupingSpecificationGroup) ;
	public GroupingSpecification[] listGroupingSpecification() ;
	public void removeGroupingSpecification(GroupingSpecification a_groupingSpecificationGroup);
	public void addHavingSpecifiaction(HavingSpecifiaction a_havingSpecifiactionGroup) ;
	public HavingSpecifiaction[] listHavingSpecifiaction() ;
	public void removeHavingSpecifiaction(HavingSpecifiaction a_havingSpecifiactionGroup);
	/**
	 * Member is the supertype that ColumnGen extends, and it is kept here as a kind in its own
	 * right.
	 */
	public void addMember(Member a_memberGroup) ;
	public Member[] listMember() ;
	public void removeMember(Member a_memberGroup);
	/**
	 * MemberType objects kept here are what ARRAYGen.setElementType and ColumnGen.setLocalType
	 * accept.
	 */
	public void addMemberType(MemberType a_memberTypeGroup) ;
	public MemberType[] listMemberType() ;
	public void removeMemberType(MemberType a_memberTypeGroup);
	/**
	 * DefinerGen exposes its methods only as a read-only array, and it declares no add method for
	 * them.
	 */
	public void addMethod(Method a_methodGroup) ;
	public Method[] listMethod() ;
	public void removeMethod(Method a_methodGroup);
	public void addNUMERIC(NUMERIC a_nUMERICGroup) ;
	public NUMERIC[] listNUMERIC() ;
	public void removeNUMERIC(NUMERIC a_nUMERICGroup);
	public void addNamedGroup(NamedGroup a_namedGroupGroup) ;
	public NamedGroup[] listNamedGroup() ;
	public void removeNamedGroup(NamedGroup a_namedGroupGroup);
	public void addOperand(Operand a_operandGroup) ;
	public Operand[] listOperand() ;
	public void removeOperand(Operand a_operandGroup);
	public void addOrderBySpecifaction(OrderBySpecifaction a_orderBySpecifactionGroup) ;
	public OrderBySpecifaction[] listOrderBySpecifaction() ;
	public void removeOrderBySpecifaction(OrderBySpecifaction a_orderBySpecifactionGroup);
	public void addPredefinedType(PredefinedType a_predefinedTypeGroup) ;
	public PredefinedType[] listPredefinedType() ;
	public void removePredefinedType(PredefinedType a_predefinedTypeGroup);
	public void addPredicate(Predicate a_predicateGroup) ;
	public Predicate[] listPredicate() ;
	public void removePredicate(Predicate a_predicateGroup);
	public void addPredicateOperand(PredicateOperand a_predicateOperandGroup) ;
	public PredicateOperand[] listPredicateOperand() ;
	public void removePredicateOperand(PredicateOperand a_predicateOperandGroup);
	public void addPredicateSegment(PredicateSegment a_predicateSegmentGroup) ;
	public PredicateSegment[] listPredicateSegment() ;
	public void removePredicateSegment(PredicateSegment a_predicateSegmentGroup);
	/**
	 * QueryIdentifier objects are also what AliasGen.listIdentifies returns for an alias.
	 */
	public void addQueryIdentifier(QueryIdentifier a_queryIdentifierGroup) ;
	public QueryIdentifier[] listQueryIdentifier() ;
	public void removeQueryIdentifier(QueryIdentifier a_queryIdentifierGroup);
	/**
	 * Constraints are also reached from a column through ColumnGen.listConstraints and from a
	 * definer through DefinerGen.listConstraint.
	 */
	public void addRDBConstraint(RDBConstraint a_rDBConstraintGroup) ;
	public RDBConstraint[] listRDBConstraint() ;
	public void removeRDBConstraint(RDBConstraint a_rDBConstraintGroup);
	public void addReferenceByKey(ReferenceByKey a_referenceByKeyGroup) ;
	public ReferenceByKey[] listReferenceByKey() ;
	public void removeReferenceByKey(ReferenceByKey a_referenceByKeyGroup);
	public void addSQLApproximateNumeric(SQLApproximateNumeric a_sQLApproximateNumericGroup) ;
	public SQLApproximateNumeric[] listSQLApproximateNumeric() ;
	public void removeSQLApproximateNumeric(SQLApproximateNumeric a_sQLApproximateNumericGroup);
	public void addSQLBinaryLargeObject(SQLBinaryLargeObject a_sQLBinaryLargeObjectGroup) ;
	public SQLBinaryLargeObject[] listSQLBinaryLargeObject() ;
	public void removeSQLBinaryLargeObject(SQLBinaryLargeObject a_sQLBinaryLargeObjectGroup);
	public void addSQLBitString(SQLBitString a_sQLBitStringGroup) ;
	public SQLBitString[] listSQLBitString() ;
	public void removeSQLBitString(SQLBitString a_sQLBitStringGroup);
	public void addSQLBoolean(SQLBoolean a_sQLBooleanGroup) ;
	public SQLBoolean[] listSQLBoolean() ;
	public void removeSQLBoolean(SQLBoolean a_sQLBooleanGroup);
	public void addSQLCast(SQLCast a_sQLCastGroup) ;
	public SQLCast[] listSQLCast() ;
	public void removeSQLCast(SQLCast a_sQLCastGroup);
	public void addSQLCharacterStringType(SQLCharacterStringType a_sQLCharacterStringTypeGroup) ;
	public SQLCharacterStringType[] listSQLCharacterStringType() ;
	public void removeSQLCharacterStringType(SQLCharacterStringType a_sQLCharacterStringTypeGroup);
	/**
	 * SQLCollectionType is what ARRAYGen extends, so array types have their own trio, declared at
	 * addARRAY, as well as this one.
	 */
	public void addSQLCollectionType(SQLCollectionType a_sQLCollectionTypeGroup) ;
	public SQLCollectionType[] listSQLCollectionType() ;
	public void removeSQLCollectionType(SQLCollectionType a_sQLCollectionTypeGroup);
	/**
	 * SQLDateTime is what DATEGen extends, and the TIME and TIMESTAMP kinds also have their own
	 * trios further down.
	 */
	public void addSQLDateTime(SQLDateTime a_sQLDateTimeGroup) ;
	public SQLDateTime[] listSQLDateTime() ;
	public void removeSQLDateTime(SQLDateTime a_sQLDateTimeGroup);
	public void addSQLExactNumeric(SQLExactNumeric a_sQLExactNumericGroup) ;
	public SQLExactNumeric[] listSQLExactNumeric() ;
	public void removeSQLExactNumeric(SQLExactNumeric a_sQLExactNumericGroup);
	public void addSQLNationalCharacterStringType(SQLNationalCharacterStringType a_sQLNationalCharacterStringTypeGroup) ;
	public SQLNationalCharacterStringType[] listSQLNationalCharacterStringType() ;
	public void removeSQLNationalCharacterStringType(SQLNationalCharacterStringType a_sQLNationalCharacterStringTypeGroup);
	public void addSQLNumeric(SQLNumeric a_sQLNumericGroup) ;
	public SQLNumeric[] listSQLNumeric() ;
	public void removeSQLNumeric(SQLNumeric a_sQLNumericGroup);
	public void addSQLParameter(SQLParameter a_sQLParameterGroup) ;
	public SQLParameter[] listSQLParameter() ;
	public void removeSQLParameter(SQLParameter a_sQLParameterGroup);
	public void addSQLPrimitives(SQLPrimitives a_sQLPrimitivesGroup) ;
	public SQLPrimitives[] listSQLPrimitives() ;
	public void removeSQLPrimitives(SQLPrimitives a_sQLPrimitivesGroup);
	public void addSQLReference(SQLReference a_sQLReferenceGroup) ;
	public SQLReference[] listSQLReference() ;
	public void removeSQLReference(SQLReference a_sQLReferenceGroup);
	public void addSQLSpecificRoutine(SQLSpecificRoutine a_sQLSpecificRoutineGroup) ;
	public SQLSpecificRoutine[] listSQLSpecificRoutine() ;
	public void removeSQLSpecificRoutine(SQLSpecificRoutine a_sQLSpecificRoutineGroup);
	/**
	 * Schemas here are apart from the schemata a Database holds through DatabaseGen's addSchemata
	 * and removeSchemata.
	 */
	public void addSchema(Schema a_schemaGroup) ;
	public Schema[] listSchema() ;
	public void removeSchema(Schema a_schemaGroup);
	public void addSelect(Select a_selectGroup) ;
	public Select[] listSelect() ;
	public void removeSelect(Select a_selectGroup);
	public void addSelectMember(SelectMember a_selectMemberGroup) ;
	public SelectMember[] listSelectMember() ;
	public void removeSelectMember(SelectMember a_selectMemberGroup);
	/**
	 * Structured types are also reachable through DefinerGen.listStructuredType and through a
	 * Database's structured type group.
	 */
	public void addStructuredType(StructuredType a_structuredTypeGroup) ;
	public StructuredType[] listStructuredType() ;
	public void removeStructuredType(StructuredType a_structuredTypeGroup);
	public void addTIME(TIME a_tIMEGroup) ;
	public TIME[] listTIME() ;
	public void removeTIME(TIME a_tIMEGroup);
	public void addTIMESTAMP(TIMESTAMP a_tIMESTAMPGroup) ;
	public TIMESTAMP[] listTIMESTAMP() ;
	public void removeTIMESTAMP(TIMESTAMP a_tIMESTAMPGroup);
	/**
	 * Tables are linked from several places: ColumnGen.getTable, AliasGen's isATable reference,
	 * DefinerGen.listTable and a Database's table group. This document-level trio is declared
	 * separately from all of them.
	 */
	public void addTable(Table a_tableGroup) ;
	public Table[] listTable() ;
	public void removeTable(Table a_tableGroup);
	public void addTableExpression(TableExpression a_tableExpressionGroup) ;
	public TableExpression[] listTableExpression() ;
	public void removeTableExpression(TableExpression a_tableExpressionGroup);
	/**
	 * Triggers are also reachable from a column through ColumnGen.listTriggers and from a Database
	 * through its trigger group.
	 */
	public void addTrigger(Trigger a_triggerGroup) ;
	public Trigger[] listTrigger() ;
	public void removeTrigger(Trigger a_triggerGroup);
	/**
	 * UserDefinedType is what DistinctTypeGen extends, and it is kept here as a kind of its own
	 * beside DistinctType.
	 */
	public void addUserDefinedType(UserDefinedType a_userDefinedTypeGroup) ;
	public UserDefinedType[] listUserDefinedType() ;
	public void removeUserDefinedType(UserDefinedType a_userDefinedTypeGroup);
	/**
	 * Views are also held by a Database through DatabaseGen's view group, which is separate from
	 * this trio.
	 */
	public void addView(View a_viewGroup) ;
	public View[] listView() ;
	public void removeView(View a_viewGroup);
	/**
	 * XRSRoot is last in the sorted order and, like every kind here, has a matching create method
	 * in FactoryGen.
	 */
	public void addXRSRoot(XRSRoot a_xRSRootGroup) ;
	public XRSRoot[] listXRSRoot() ;
	public void removeXRSRoot(XRSRoot a_xRSRootGroup);
}
