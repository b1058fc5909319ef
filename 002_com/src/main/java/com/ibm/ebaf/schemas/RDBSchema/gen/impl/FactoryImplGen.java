/*
 * Builds relational-schema model objects inside XMI documents, using metamodel descriptors fetched
 * by name from the schema document at /schemas/RDBSchema.xmi. initializeStatics caches each MOF
 * class, with its attributes and association ends, in public statics. It runs at class
 * initialization, again on the first constructor call, and on later constructor calls after a
 * failed run. Each factory keeps one current document, set by createDocument, loadDocument,
 * createDocumentProxyFor or setCurrentDocument. Every create method asks that document for a new
 * instance of one cached class and casts the result, so a document must be current before any
 * create call.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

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
import com.ibm.ebaf.schemas.RDBSchema.gen.FactoryGen;
import com.ibm.ebaf.schemas.RDBSchema.impl.DocumentImpl;
import com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl;
import com.ibm.mof.mof13.extn.impl.AttributeExtnImpl;
import com.ibm.mof.mof13.extn.impl.FactoryExtnImpl;
import com.ibm.mof.mof13.extn.impl.MOFConstants;
import com.ibm.mof.mof13.extn.impl.MofClassExtnImpl;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.impl.XMIDOMParser;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;

import java.io.FileNotFoundException;

/**
 * Instance state is only the current document, while all metamodel lookups are class-wide statics
 * shared by every instance and subclass. A rerun of the load during one constructor call therefore
 * changes them for all factories at once.
 */
public class FactoryImplGen extends FactoryExtnImpl implements FactoryGen
{
	// The document the factory is building.
	private XMIDocumentImpl fCurrentDocument = null;

	// MOFClass statics.
	static
	{
		// Runs at class initialization, before the later static field initializers in textual
		// order. xmiSchemaDocument and the class and feature statics have no initializers of their
		// own, so they keep what this load assigns; only hasInitialized is overwritten afterwards.
		try {
			// Catching the RuntimeException keeps class initialization from failing. Without the
			// catch it would become an ExceptionInInitializerError, and the class could not be
			// used at all, instead of only failing at construction.
			initializeStatics();
		} catch (RuntimeException e) {
			// Already printed; the first constructor call loads again and reports a failure
		}
	}
	// Reset after the static block runs, so the first constructor call initializes again.
	private static boolean hasInitialized = false;

	// The file name of the schema URL.
	public final static String fSchemaNS = "/schemas/RDBSchema.xmi";

	// Metamodel statics
	public static               IBMXMIDocument              xmiSchemaDocument;

	/**
	 * Each group below holds one MOF class fetched from xmiSchemaDocument, plus the features
	 * fetched from that class by the name after the underscore. All stay null until
	 * initializeStatics reaches their lookup. Select has two attributes and two association ends.
	 */
	public static               MofClassExtnImpl            Select_MOFClass;
	public static               AttributeExtnImpl           Select_selectString;
	public static               AttributeExtnImpl           Select_selectKind;
	public static               AssociationEndExtnImpl      Select_tableExpression;
	public static               AssociationEndExtnImpl      Select_members;

	/**
	 * Looked up as "UserDefinedType". The ends Members and MethodList are fetched with capitalized
	 * strings, unlike most features here.
	 */
	public static               MofClassExtnImpl            UserDefinedType_MOFClass;
	public static               AttributeExtnImpl           UserDefinedType_instantiable;
	public static               AttributeExtnImpl           UserDefinedType_orderingForm;
	public static               AttributeExtnImpl           UserDefinedType_orderingCategory;
	public static               AttributeExtnImpl           UserDefinedType_final;
	public static               AssociationEndExtnImpl      UserDefinedType_Members;
	public static               AssociationEndExtnImpl      UserDefinedType_MethodList;

	/**
	 * Three association ends and no attributes. The lookup comes right after UserDefinedType, so a
	 * failure there leaves these unset by that run.
	 */
	public static               MofClassExtnImpl            SQLReference_MOFClass;
	public static               AssociationEndExtnImpl      SQLReference_referenceByKey;
	public static               AssociationEndExtnImpl      SQLReference_table;
	public static               AssociationEndExtnImpl      SQLReference_constraint;

	/**
	 * Three association ends; no attribute statics are cached for SQLCast.
	 */
	public static               MofClassExtnImpl            SQLCast_MOFClass;
	public static               AssociationEndExtnImpl      SQLCast_targetMemberType;
	public static               AssociationEndExtnImpl      SQLCast_sourceMemberType;
	public static               AssociationEndExtnImpl      SQLCast_castFunction;

	/**
	 * final and instantiable are fetched from DistinctType itself, so they are separate slots from
	 * the same-named UserDefinedType statics and from StructuredType_final.
	 */
	public static               MofClassExtnImpl            DistinctType_MOFClass;
	public static               AttributeExtnImpl           DistinctType_final;
	public static               AttributeExtnImpl           DistinctType_instantiable;

	/**
	 * Only the class is cached, with no features; createSQLNumeric is its one use besides the
	 * lookup.
	 */
	public static               MofClassExtnImpl            SQLNumeric_MOFClass;

	/**
	 * Class only; used solely by createSQLExactNumeric.
	 */
	public static               MofClassExtnImpl            SQLExactNumeric_MOFClass;

	/**
	 * Holds the attribute fetched as "name" from SelectMember, distinct from every other name
	 * static.
	 */
	public static               MofClassExtnImpl            SelectMember_MOFClass;
	public static               AttributeExtnImpl           SelectMember_name;

	/**
	 * precision and timezone come from TIMESTAMP, so they are distinct from TIME_precision and
	 * TIME_timezone.
	 */
	public static               MofClassExtnImpl            TIMESTAMP_MOFClass;
	public static               AttributeExtnImpl           TIMESTAMP_precision;
	public static               AttributeExtnImpl           TIMESTAMP_timezone;

	/**
	 * One attribute and three association ends. Table_Alias is a different static, a feature of
	 * Table fetched with the string "Alias".
	 */
	public static               MofClassExtnImpl            Alias_MOFClass;
	public static               AttributeExtnImpl           Alias_name;
	public static               AssociationEndExtnImpl      Alias_isATable;
	public static               AssociationEndExtnImpl      Alias_identifies;
	public static               AssociationEndExtnImpl      Alias_database;

	/**
	 * Two association ends, no attributes.
	 */
	public static               MofClassExtnImpl            XRSRoot_MOFClass;
	public static               AssociationEndExtnImpl      XRSRoot_sqlPrimitives;
	public static               AssociationEndExtnImpl      XRSRoot_databaseGroup;

	/**
	 * All four cached features of View are association ends.
	 */
	public static               MofClassExtnImpl            View_MOFClass;
	public static               AssociationEndExtnImpl      View_identifies;
	public static               AssociationEndExtnImpl      View_asSelect;
	public static               AssociationEndExtnImpl      View_schema;
	public static               AssociationEndExtnImpl      View_database;

	/**
	 * One attribute (whereString) and one association end (predicateSegment), the same shape as
	 * HavingSpecifiaction.
	 */
	public static               MofClassExtnImpl            Predicate_MOFClass;
	public static               AttributeExtnImpl           Predicate_whereString;
	public static               AssociationEndExtnImpl      Predicate_predicateSegment;

	/**
	 * Four attributes and then six association ends, fetched in this order. It is the
	 * second-largest group after Table.
	 */
	public static               MofClassExtnImpl            RDBConstraint_MOFClass;
	public static               AttributeExtnImpl           RDBConstraint_name;
	public static               AttributeExtnImpl           RDBConstraint_type;
	public static               AttributeExtnImpl           RDBConstraint_checkTime;
	public static               AttributeExtnImpl           RDBConstraint_body;
	public static               AssociationEndExtnImpl      RDBConstraint_definer;
	public static               AssociationEndExtnImpl      RDBConstraint_referenceByKey;
	public static               AssociationEndExtnImpl      RDBConstraint_table;
	public static               AssociationEndExtnImpl      RDBConstraint_members;
	public static               AssociationEndExtnImpl      RDBConstraint_primaryKey;
	public static               AssociationEndExtnImpl      RDBConstraint_schema;

	/**
	 * One attribute, fetched with the string "constructor".
	 */
	public static               MofClassExtnImpl            SQLCollectionType_MOFClass;
	public static               AttributeExtnImpl           SQLCollectionType_constructor;

	/**
	 * One attribute and seven association ends. StructuredType_Table is a feature of
	 * StructuredType fetched as "Table", distinct from Table_MOFClass.
	 */
	public static               MofClassExtnImpl            StructuredType_MOFClass;
	public static               AttributeExtnImpl           StructuredType_final;
	public static               AssociationEndExtnImpl      StructuredType_child;
	public static               AssociationEndExtnImpl      StructuredType_parent;
	public static               AssociationEndExtnImpl      StructuredType_definer;
	public static               AssociationEndExtnImpl      StructuredType_fields;
	public static               AssociationEndExtnImpl      StructuredType_Table;
	public static               AssociationEndExtnImpl      StructuredType_schema;
	public static               AssociationEndExtnImpl      StructuredType_database;

	/**
	 * The end is fetched with the string "m_MemberType", prefix included.
	 */
	public static               MofClassExtnImpl            SQLParameter_MOFClass;
	public static               AttributeExtnImpl           SQLParameter_name;
	public static               AssociationEndExtnImpl      SQLParameter_m_MemberType;

	/**
	 * length here is its own slot, separate from the length statics of SQLCharacterStringType,
	 * SQLNationalCharacterStringType and SQLBinaryLargeObject.
	 */
	public static               MofClassExtnImpl            SQLBitString_MOFClass;
	public static               AttributeExtnImpl           SQLBitString_length;

	/**
	 * Class only; createSQLDateTime is its only user.
	 */
	public static               MofClassExtnImpl            SQLDateTime_MOFClass;

	/**
	 * Two attributes (name, comments) and six association ends.
	 */
	public static               MofClassExtnImpl            Database_MOFClass;
	public static               AttributeExtnImpl           Database_name;
	public static               AttributeExtnImpl           Database_comments;
	public static               AssociationEndExtnImpl      Database_schemata;
	public static               AssociationEndExtnImpl      Database_tableGroup;
	public static               AssociationEndExtnImpl      Database_viewGroup;
	public static               AssociationEndExtnImpl      Database_aliasGroup;
	public static               AssociationEndExtnImpl      Database_triggerGroup;
	public static               AssociationEndExtnImpl      Database_structuredTypeGroup;

	/**
	 * Looked up with the string "OrderBySpecifaction", spelled as in these static names. There is
	 * one attribute (direction) and one end (member).
	 */
	public static               MofClassExtnImpl            OrderBySpecifaction_MOFClass;
	public static               AttributeExtnImpl           OrderBySpecifaction_direction;
	public static               AssociationEndExtnImpl      OrderBySpecifaction_member;

	/**
	 * Two association ends, no attributes.
	 */
	public static               MofClassExtnImpl            SQLPrimitives_MOFClass;
	public static               AssociationEndExtnImpl      SQLPrimitives_types;
	public static               AssociationEndExtnImpl      SQLPrimitives_xrsRoot;

	/**
	 * Largest group: one attribute (name) and twelve association ends, fetched in this order. A
	 * failure at the "Table" class lookup leaves all of them unset by that run.
	 */
	public static               MofClassExtnImpl            Table_MOFClass;
	public static               AttributeExtnImpl           Table_name;
	public static               AssociationEndExtnImpl      Table_Alias;
	public static               AssociationEndExtnImpl      Table_definer;
	public static               AssociationEndExtnImpl      Table_identifies;
	public static               AssociationEndExtnImpl      Table_selfReferenceColumn;
	public static               AssociationEndExtnImpl      Table_columns;
	public static               AssociationEndExtnImpl      Table_schema;
	public static               AssociationEndExtnImpl      Table_namedGroup;
	public static               AssociationEndExtnImpl      Table_primaryKey;
	public static               AssociationEndExtnImpl      Table_isA;
	public static               AssociationEndExtnImpl      Table_trigger;
	public static               AssociationEndExtnImpl      Table_constraints;
	public static               AssociationEndExtnImpl      Table_database;

	/**
	 * One attribute (value) and one association end (column).
	 */
	public static               MofClassExtnImpl            Operand_MOFClass;
	public static               AttributeExtnImpl           Operand_value;
	public static               AssociationEndExtnImpl      Operand_column;

	/**
	 * Four attributes and then four association ends.
	 */
	public static               MofClassExtnImpl            Trigger_MOFClass;
	public static               AttributeExtnImpl           Trigger_name;
	public static               AttributeExtnImpl           Trigger_type;
	public static               AttributeExtnImpl           Trigger_activationTime;
	public static               AttributeExtnImpl           Trigger_body;
	public static               AssociationEndExtnImpl      Trigger_table;
	public static               AssociationEndExtnImpl      Trigger_members;
	public static               AssociationEndExtnImpl      Trigger_schema;
	public static               AssociationEndExtnImpl      Trigger_database;

	/**
	 * Three association ends and no attributes.
	 */
	public static               MofClassExtnImpl            PredicateOperand_MOFClass;
	public static               AssociationEndExtnImpl      PredicateOperand_subPredicateSegment;
	public static               AssociationEndExtnImpl      PredicateOperand_subselect;
	public static               AssociationEndExtnImpl      PredicateOperand_member;

	/**
	 * Fetched from TIME, so it is separate from the TIMESTAMP precision and timezone statics.
	 */
	public static               MofClassExtnImpl            TIME_MOFClass;
	public static               AttributeExtnImpl           TIME_precision;
	public static               AttributeExtnImpl           TIME_timezone;

	/**
	 * Three attributes and then three association ends. MemberType_default is distinct from
	 * Member_default.
	 */
	public static               MofClassExtnImpl            MemberType_MOFClass;
	public static               AttributeExtnImpl           MemberType_externalName;
	public static               AttributeExtnImpl           MemberType_name;
	public static               AttributeExtnImpl           MemberType_default;
	public static               AssociationEndExtnImpl      MemberType_typeFor;
	public static               AssociationEndExtnImpl      MemberType_targetToCast;
	public static               AssociationEndExtnImpl      MemberType_sourceToCast;

	/**
	 * precision is fetched from FLOAT, separate from the TIME, TIMESTAMP and NUMERIC precision
	 * statics.
	 */
	public static               MofClassExtnImpl            FLOAT_MOFClass;
	public static               AttributeExtnImpl           FLOAT_precision;

	/**
	 * One attribute (name) and two association ends.
	 */
	public static               MofClassExtnImpl            NamedGroup_MOFClass;
	public static               AttributeExtnImpl           NamedGroup_name;
	public static               AssociationEndExtnImpl      NamedGroup_nameSpace;
	public static               AssociationEndExtnImpl      NamedGroup_members;

	/**
	 * One attribute (name) and eight association ends.
	 */
	public static               MofClassExtnImpl            Schema_MOFClass;
	public static               AttributeExtnImpl           Schema_name;
	public static               AssociationEndExtnImpl      Schema_tables;
	public static               AssociationEndExtnImpl      Schema_triggers;
	public static               AssociationEndExtnImpl      Schema_database;
	public static               AssociationEndExtnImpl      Schema_views;
	public static               AssociationEndExtnImpl      Schema_constraints;
	public static               AssociationEndExtnImpl      Schema_structuredTypes;
	public static               AssociationEndExtnImpl      Schema_methods;
	public static               AssociationEndExtnImpl      Schema_members;

	/**
	 * One attribute (name) and five association ends.
	 */
	public static               MofClassExtnImpl            Definer_MOFClass;
	public static               AttributeExtnImpl           Definer_name;
	public static               AssociationEndExtnImpl      Definer_table;
	public static               AssociationEndExtnImpl      Definer_constraint;
	public static               AssociationEndExtnImpl      Definer_structuredType;
	public static               AssociationEndExtnImpl      Definer_method;
	public static               AssociationEndExtnImpl      Definer_member;

	/**
	 * Two attributes and three association ends. Member_default is fetched from Member, not from
	 * MemberType.
	 */
	public static               MofClassExtnImpl            Member_MOFClass;
	public static               AttributeExtnImpl           Member_allowNull;
	public static               AttributeExtnImpl           Member_default;
	public static               AssociationEndExtnImpl      Member_definer;
	public static               AssociationEndExtnImpl      Member_group;
	public static               AssociationEndExtnImpl      Member_schema;

	/**
	 * Class only; no features are cached.
	 */
	public static               MofClassExtnImpl            SQLBoolean_MOFClass;

	/**
	 * Two attributes, length and multiplier, both fetched from SQLBinaryLargeObject.
	 */
	public static               MofClassExtnImpl            SQLBinaryLargeObject_MOFClass;
	public static               AttributeExtnImpl           SQLBinaryLargeObject_length;
	public static               AttributeExtnImpl           SQLBinaryLargeObject_multiplier;

	/**
	 * One attribute (selfReferencing) and five association ends.
	 */
	public static               MofClassExtnImpl            Column_MOFClass;
	public static               AttributeExtnImpl           Column_selfReferencing;
	public static               AssociationEndExtnImpl      Column_selfReferenceTable;
	public static               AssociationEndExtnImpl      Column_table;
	public static               AssociationEndExtnImpl      Column_localType;
	public static               AssociationEndExtnImpl      Column_constraints;
	public static               AssociationEndExtnImpl      Column_triggers;

	/**
	 * Class only; no features are cached.
	 */
	public static               MofClassExtnImpl            DATE_MOFClass;

	/**
	 * Two attributes and two association ends.
	 */
	public static               MofClassExtnImpl            ReferenceByKey_MOFClass;
	public static               AttributeExtnImpl           ReferenceByKey_deleteTarget;
	public static               AttributeExtnImpl           ReferenceByKey_targetRequired;
	public static               AssociationEndExtnImpl      ReferenceByKey_target;
	public static               AssociationEndExtnImpl      ReferenceByKey_constraint;

	/**
	 * precision and scale, both fetched from NUMERIC.
	 */
	public static               MofClassExtnImpl            NUMERIC_MOFClass;
	public static               AttributeExtnImpl           NUMERIC_precision;
	public static               AttributeExtnImpl           NUMERIC_scale;

	/**
	 * Four attributes and one association end (container).
	 */
	public static               MofClassExtnImpl            PredefinedType_MOFClass;
	public static               AttributeExtnImpl           PredefinedType_domain;
	public static               AttributeExtnImpl           PredefinedType_requiredUniqueInstance;
	public static               AttributeExtnImpl           PredefinedType_renderedString;
	public static               AttributeExtnImpl           PredefinedType_typeEnum;
	public static               AssociationEndExtnImpl      PredefinedType_container;

	/**
	 * Five association ends and no attributes.
	 */
	public static               MofClassExtnImpl            TableExpression_MOFClass;
	public static               AssociationEndExtnImpl      TableExpression_wherePredicate;
	public static               AssociationEndExtnImpl      TableExpression_groupBy;
	public static               AssociationEndExtnImpl      TableExpression_having;
	public static               AssociationEndExtnImpl      TableExpression_queryIdentifiers;
	public static               AssociationEndExtnImpl      TableExpression_orderBy;

	/**
	 * One attribute (name) and three association ends.
	 */
	public static               MofClassExtnImpl            QueryIdentifier_MOFClass;
	public static               AttributeExtnImpl           QueryIdentifier_name;
	public static               AssociationEndExtnImpl      QueryIdentifier_alias;
	public static               AssociationEndExtnImpl      QueryIdentifier_table;
	public static               AssociationEndExtnImpl      QueryIdentifier_view;

	/**
	 * Three attributes and no association ends.
	 */
	public static               MofClassExtnImpl            SQLCharacterStringType_MOFClass;
	public static               AttributeExtnImpl           SQLCharacterStringType_characterSet;
	public static               AttributeExtnImpl           SQLCharacterStringType_length;
	public static               AttributeExtnImpl           SQLCharacterStringType_bitData;

	/**
	 * Three attributes and two association ends (left, right).
	 */
	public static               MofClassExtnImpl            PredicateSegment_MOFClass;
	public static               AttributeExtnImpl           PredicateSegment_negation;
	public static               AttributeExtnImpl           PredicateSegment_operatorType;
	public static               AttributeExtnImpl           PredicateSegment_operator;
	public static               AssociationEndExtnImpl      PredicateSegment_left;
	public static               AssociationEndExtnImpl      PredicateSegment_right;

	/**
	 * One attribute (type) and one association end (sqlCast).
	 */
	public static               MofClassExtnImpl            SQLSpecificRoutine_MOFClass;
	public static               AttributeExtnImpl           SQLSpecificRoutine_type;
	public static               AssociationEndExtnImpl      SQLSpecificRoutine_sqlCast;

	/**
	 * Three attributes and four association ends. Parameters and MemberType are fetched with
	 * capitalized strings.
	 */
	public static               MofClassExtnImpl            Method_MOFClass;
	public static               AttributeExtnImpl           Method_name;
	public static               AttributeExtnImpl           Method_body;
	public static               AttributeExtnImpl           Method_externalName;
	public static               AssociationEndExtnImpl      Method_definer;
	public static               AssociationEndExtnImpl      Method_Parameters;
	public static               AssociationEndExtnImpl      Method_MemberType;
	public static               AssociationEndExtnImpl      Method_schema;

	/**
	 * One attribute (name) and two association ends (type, rowType).
	 */
	public static               MofClassExtnImpl            Field_MOFClass;
	public static               AttributeExtnImpl           Field_name;
	public static               AssociationEndExtnImpl      Field_type;
	public static               AssociationEndExtnImpl      Field_rowType;

	/**
	 * Looked up with the string "HavingSpecifiaction", spelled as in these static names.
	 */
	public static               MofClassExtnImpl            HavingSpecifiaction_MOFClass;
	public static               AttributeExtnImpl           HavingSpecifiaction_havingString;
	public static               AssociationEndExtnImpl      HavingSpecifiaction_predicateSegment;

	/**
	 * One attribute, length, fetched from this class.
	 */
	public static               MofClassExtnImpl            SQLNationalCharacterStringType_MOFClass;
	public static               AttributeExtnImpl           SQLNationalCharacterStringType_length;

	/**
	 * One attribute (groupByString) and one association end (columns).
	 */
	public static               MofClassExtnImpl            GroupingSpecification_MOFClass;
	public static               AttributeExtnImpl           GroupingSpecification_groupByString;
	public static               AssociationEndExtnImpl      GroupingSpecification_columns;

	/**
	 * One association end and no attributes.
	 */
	public static               MofClassExtnImpl            ARRAY_MOFClass;
	public static               AssociationEndExtnImpl      ARRAY_elementType;

	/**
	 * This is the last lookup in initializeStatics, so it is set by a run only when every earlier
	 * lookup and cast succeeded.
	 */
	public static               MofClassExtnImpl            SQLApproximateNumeric_MOFClass;

    /**
	 * Constructor:
	 */
	protected FactoryImplGen()
	{
		super();
		// On the first construction this reruns the full load. If the load throws, the
		// RuntimeException propagates out of the constructor and no factory is returned.
		initializeStatics();
	}

	/**
	 * Hook called by createDocument and loadDocument after setFactory and before the root is
	 * created or parsing starts; createDocumentProxyFor and setCurrentDocument do not call it. It
	 * is empty here, so a plain FactoryImplGen adds nothing.
	 */
	protected void addAdaptorFactories(IBMXMIDocument d)
	{
	// Nothing to do at this level, just override as necessary in aggregated
	// Factory implementations.
	}

	/**
	 * Registers two imports on the current document: the MOF namespace under the prefix "mof", and
	 * the schema path under a prefix taken from its file name. It is called by createDocument,
	 * createDocumentProxyFor and setCurrentDocument, and throws NullPointerException when no
	 * document is current.
	 */
	public void addDocumentImports()
	{
		fCurrentDocument.addImport("mof", MOFConstants.mofNS);
		// The last "/" in "/schemas/RDBSchema.xmi" is at index 8, so substring(9) gives
		// "RDBSchema.xmi".
		String fileName = fSchemaNS.substring(fSchemaNS.lastIndexOf("/") + 1);
		// The last dot in "RDBSchema.xmi" is at index 9, giving "RDBSchema". If fSchemaNS were
		// changed to a file name with no dot, lastIndexOf would return -1 and substring(0, -1)
		// would throw StringIndexOutOfBoundsException.
		String name = fileName.substring(0, fileName.lastIndexOf("."));
		// With the current constant this registers the prefix "RDBSchema" for
		// "/schemas/RDBSchema.xmi".
		fCurrentDocument.addImport(name, fSchemaNS);
	}

	/**
	 * Asks the current document for a new instance of ARRAY_MOFClass and casts it to ARRAY. With
	 * no current document this throws NullPointerException; a result that does not implement ARRAY
	 * throws ClassCastException. Every create method below follows this path.
	 */
	public ARRAY createARRAY()
	{
		return (ARRAY)fCurrentDocument.newInstance(ARRAY_MOFClass);
	}

	/**
	 * Made by whichever document is current at call time, so switching documents between calls
	 * puts the instances in different documents.
	 */
	public Alias createAlias()
	{
		return (Alias)fCurrentDocument.newInstance(Alias_MOFClass);
	}

	/**
	 * The new instance is typed by Column_MOFClass, whose features are the Column_* statics
	 * fetched from that same class.
	 */
	public Column createColumn()
	{
		return (Column)fCurrentDocument.newInstance(Column_MOFClass);
	}

	/**
	 * DATE_MOFClass has no cached features; this method and the lookup are its only uses here.
	 */
	public DATE createDATE()
	{
		return (DATE)fCurrentDocument.newInstance(DATE_MOFClass);
	}

	/**
	 * The cast to Database holds only if the document returns an object implementing it for
	 * Database_MOFClass.
	 */
	public Database createDatabase()
	{
		return (Database)fCurrentDocument.newInstance(Database_MOFClass);
	}

	/**
	 * Reads no state other than fCurrentDocument and Definer_MOFClass.
	 */
	public Definer createDefiner()
	{
		return (Definer)fCurrentDocument.newInstance(Definer_MOFClass);
	}

	/**
	 * Typed by DistinctType_MOFClass, which is fetched separately from UserDefinedType_MOFClass.
	 */
	public DistinctType createDistinctType()
	{
		return (DistinctType)fCurrentDocument.newInstance(DistinctType_MOFClass);
	}

	/**
	 * Starts a new, empty document at url, makes it current and returns it wrapped in a new
	 * DocumentImpl. The document that was current before is no longer used by the create methods.
	 */
	public Document createDocument(String url)
	{
		fCurrentDocument = new XMIDocumentImpl();
		fCurrentDocument.setDocumentURL(url);
		// The factory is set before the hook runs, so addAdaptorFactories receives a document that
		// already has this factory.
		fCurrentDocument.setFactory(this);
		addAdaptorFactories(fCurrentDocument);
		fCurrentDocument.createDocumentRoot();
		// Standard imports come first, then the mof and schema imports. addDocumentImports reads
		// fCurrentDocument, so the assignment above must come before this call.
		fCurrentDocument.addStandardImports();
		addDocumentImports();
		return new DocumentImpl(fCurrentDocument);
	}

	/**
	 * Adopts an existing document as current and returns a new DocumentImpl around it. Unlike
	 * createDocument, it does not set the factory, call the adaptor hook, create a root or add the
	 * standard imports.
	 */
	public Document createDocumentProxyFor(IBMXMIDocument doc)
	{
		// The cast requires an XMIDocumentImpl, and any other IBMXMIDocument implementation throws
		// ClassCastException. A null passes the cast but makes addDocumentImports throw
		// NullPointerException.
		fCurrentDocument = (XMIDocumentImpl) doc;
		addDocumentImports();
		return new DocumentImpl(fCurrentDocument);
    }

	/**
	 * Typed by FLOAT_MOFClass, as assigned by the last load that reached its lookup.
	 */
	public FLOAT createFLOAT()
	{
		return (FLOAT)fCurrentDocument.newInstance(FLOAT_MOFClass);
	}

	/**
	 * Typed by Field_MOFClass; the cast result is the Field interface.
	 */
	public Field createField()
	{
		return (Field)fCurrentDocument.newInstance(Field_MOFClass);
	}

	/**
	 * Typed by GroupingSpecification_MOFClass from the current load.
	 */
	public GroupingSpecification createGroupingSpecification()
	{
		return (GroupingSpecification)fCurrentDocument.newInstance(GroupingSpecification_MOFClass);
	}

	/**
	 * Uses the class looked up with the spelling "HavingSpecifiaction".
	 */
	public HavingSpecifiaction createHavingSpecifiaction()
	{
		return (HavingSpecifiaction)fCurrentDocument.newInstance(HavingSpecifiaction_MOFClass);
	}

	/**
	 * Typed by Member_MOFClass, not by MemberType_MOFClass, which createMemberType uses.
	 */
	public Member createMember()
	{
		return (Member)fCurrentDocument.newInstance(Member_MOFClass);
	}

	/**
	 * Typed by MemberType_MOFClass; its features are the MemberType_* statics.
	 */
	public MemberType createMemberType()
	{
		return (MemberType)fCurrentDocument.newInstance(MemberType_MOFClass);
	}

	/**
	 * Typed by Method_MOFClass; Method_MemberType is a feature of this class, not the class used
	 * by createMemberType.
	 */
	public Method createMethod()
	{
		return (Method)fCurrentDocument.newInstance(Method_MOFClass);
	}

	/**
	 * Typed by NUMERIC_MOFClass, which is distinct from SQLNumeric_MOFClass used by
	 * createSQLNumeric.
	 */
	public NUMERIC createNUMERIC()
	{
		return (NUMERIC)fCurrentDocument.newInstance(NUMERIC_MOFClass);
	}

	/**
	 * Typed by NamedGroup_MOFClass from the current document's factory statics.
	 */
	public NamedGroup createNamedGroup()
	{
		return (NamedGroup)fCurrentDocument.newInstance(NamedGroup_MOFClass);
	}

	/**
	 * Typed by Operand_MOFClass; PredicateOperand has its own class and create method.
	 */
	public Operand createOperand()
	{
		return (Operand)fCurrentDocument.newInstance(Operand_MOFClass);
	}

	/**
	 * Uses the class looked up with the spelling "OrderBySpecifaction".
	 */
	public OrderBySpecifaction createOrderBySpecifaction()
	{
		return (OrderBySpecifaction)fCurrentDocument.newInstance(OrderBySpecifaction_MOFClass);
	}

	/**
	 * Typed by PredefinedType_MOFClass, whose five features are cached beside it.
	 */
	public PredefinedType createPredefinedType()
	{
		return (PredefinedType)fCurrentDocument.newInstance(PredefinedType_MOFClass);
	}

	/**
	 * Typed by Predicate_MOFClass; PredicateSegment and PredicateOperand are separate classes.
	 */
	public Predicate createPredicate()
	{
		return (Predicate)fCurrentDocument.newInstance(Predicate_MOFClass);
	}

	/**
	 * Typed by PredicateOperand_MOFClass from the current load.
	 */
	public PredicateOperand createPredicateOperand()
	{
		return (PredicateOperand)fCurrentDocument.newInstance(PredicateOperand_MOFClass);
	}

	/**
	 * Typed by PredicateSegment_MOFClass, which has three attributes and two ends cached.
	 */
	public PredicateSegment createPredicateSegment()
	{
		return (PredicateSegment)fCurrentDocument.newInstance(PredicateSegment_MOFClass);
	}

	/**
	 * Typed by QueryIdentifier_MOFClass; the cast result is QueryIdentifier.
	 */
	public QueryIdentifier createQueryIdentifier()
	{
		return (QueryIdentifier)fCurrentDocument.newInstance(QueryIdentifier_MOFClass);
	}

	/**
	 * Typed by RDBConstraint_MOFClass, which has ten cached features.
	 */
	public RDBConstraint createRDBConstraint()
	{
		return (RDBConstraint)fCurrentDocument.newInstance(RDBConstraint_MOFClass);
	}

	/**
	 * Typed by ReferenceByKey_MOFClass from the current load.
	 */
	public ReferenceByKey createReferenceByKey()
	{
		return (ReferenceByKey)fCurrentDocument.newInstance(ReferenceByKey_MOFClass);
	}

	/**
	 * Class-only metamodel entry: no SQLApproximateNumeric features are cached. Its lookup is the
	 * last one in the load.
	 */
	public SQLApproximateNumeric createSQLApproximateNumeric()
	{
		return (SQLApproximateNumeric)fCurrentDocument.newInstance(SQLApproximateNumeric_MOFClass);
	}

	/**
	 * Typed by SQLBinaryLargeObject_MOFClass; the cast result is SQLBinaryLargeObject.
	 */
	public SQLBinaryLargeObject createSQLBinaryLargeObject()
	{
		return (SQLBinaryLargeObject)fCurrentDocument.newInstance(SQLBinaryLargeObject_MOFClass);
	}

	/**
	 * Typed by SQLBitString_MOFClass from the current load.
	 */
	public SQLBitString createSQLBitString()
	{
		return (SQLBitString)fCurrentDocument.newInstance(SQLBitString_MOFClass);
	}

	/**
	 * Class-only entry: no SQLBoolean features are cached.
	 */
	public SQLBoolean createSQLBoolean()
	{
		return (SQLBoolean)fCurrentDocument.newInstance(SQLBoolean_MOFClass);
	}

	/**
	 * Typed by SQLCast_MOFClass, whose three association ends are cached.
	 */
	public SQLCast createSQLCast()
	{
		return (SQLCast)fCurrentDocument.newInstance(SQLCast_MOFClass);
	}

	/**
	 * Typed by SQLCharacterStringType_MOFClass; the national variant has its own class and method.
	 */
	public SQLCharacterStringType createSQLCharacterStringType()
	{
		return (SQLCharacterStringType)fCurrentDocument.newInstance(SQLCharacterStringType_MOFClass);
	}

	/**
	 * Typed by SQLCollectionType_MOFClass from the current load.
	 */
	public SQLCollectionType createSQLCollectionType()
	{
		return (SQLCollectionType)fCurrentDocument.newInstance(SQLCollectionType_MOFClass);
	}

	/**
	 * Class-only entry: no SQLDateTime features are cached.
	 */
	public SQLDateTime createSQLDateTime()
	{
		return (SQLDateTime)fCurrentDocument.newInstance(SQLDateTime_MOFClass);
	}

	/**
	 * Class-only entry: no SQLExactNumeric features are cached.
	 */
	public SQLExactNumeric createSQLExactNumeric()
	{
		return (SQLExactNumeric)fCurrentDocument.newInstance(SQLExactNumeric_MOFClass);
	}

	/**
	 * Typed by SQLNationalCharacterStringType_MOFClass, separate from
	 * SQLCharacterStringType_MOFClass.
	 */
	public SQLNationalCharacterStringType createSQLNationalCharacterStringType()
	{
		return (SQLNationalCharacterStringType)fCurrentDocument.newInstance(SQLNationalCharacterStringType_MOFClass);
	}

	/**
	 * Class-only entry, separate from NUMERIC_MOFClass.
	 */
	public SQLNumeric createSQLNumeric()
	{
		return (SQLNumeric)fCurrentDocument.newInstance(SQLNumeric_MOFClass);
	}

	/**
	 * Typed by SQLParameter_MOFClass from the current load.
	 */
	public SQLParameter createSQLParameter()
	{
		return (SQLParameter)fCurrentDocument.newInstance(SQLParameter_MOFClass);
	}

	/**
	 * Typed by SQLPrimitives_MOFClass; the cast result is SQLPrimitives.
	 */
	public SQLPrimitives createSQLPrimitives()
	{
		return (SQLPrimitives)fCurrentDocument.newInstance(SQLPrimitives_MOFClass);
	}

	/**
	 * Typed by SQLReference_MOFClass from the current load.
	 */
	public SQLReference createSQLReference()
	{
		return (SQLReference)fCurrentDocument.newInstance(SQLReference_MOFClass);
	}

	/**
	 * Typed by SQLSpecificRoutine_MOFClass from the current load.
	 */
	public SQLSpecificRoutine createSQLSpecificRoutine()
	{
		return (SQLSpecificRoutine)fCurrentDocument.newInstance(SQLSpecificRoutine_MOFClass);
	}

	/**
	 * Typed by Schema_MOFClass, which has nine cached features.
	 */
	public Schema createSchema()
	{
		return (Schema)fCurrentDocument.newInstance(Schema_MOFClass);
	}

	/**
	 * Typed by Select_MOFClass, the first class looked up in the load.
	 */
	public Select createSelect()
	{
		return (Select)fCurrentDocument.newInstance(Select_MOFClass);
	}

	/**
	 * Typed by SelectMember_MOFClass from the current load.
	 */
	public SelectMember createSelectMember()
	{
		return (SelectMember)fCurrentDocument.newInstance(SelectMember_MOFClass);
	}

	/**
	 * Typed by StructuredType_MOFClass; the cast result is StructuredType.
	 */
	public StructuredType createStructuredType()
	{
		return (StructuredType)fCurrentDocument.newInstance(StructuredType_MOFClass);
	}

	/**
	 * Typed by TIME_MOFClass, distinct from TIMESTAMP_MOFClass.
	 */
	public TIME createTIME()
	{
		return (TIME)fCurrentDocument.newInstance(TIME_MOFClass);
	}

	/**
	 * Typed by TIMESTAMP_MOFClass, distinct from TIME_MOFClass.
	 */
	public TIMESTAMP createTIMESTAMP()
	{
		return (TIMESTAMP)fCurrentDocument.newInstance(TIMESTAMP_MOFClass);
	}

	/**
	 * Typed by Table_MOFClass, which has the largest cached feature group.
	 */
	public Table createTable()
	{
		return (Table)fCurrentDocument.newInstance(Table_MOFClass);
	}

	/**
	 * Typed by TableExpression_MOFClass from the current load.
	 */
	public TableExpression createTableExpression()
	{
		return (TableExpression)fCurrentDocument.newInstance(TableExpression_MOFClass);
	}

	/**
	 * Typed by Trigger_MOFClass from the current load.
	 */
	public Trigger createTrigger()
	{
		return (Trigger)fCurrentDocument.newInstance(Trigger_MOFClass);
	}

	/**
	 * Typed by UserDefinedType_MOFClass, distinct from DistinctType_MOFClass and
	 * StructuredType_MOFClass.
	 */
	public UserDefinedType createUserDefinedType()
	{
		return (UserDefinedType)fCurrentDocument.newInstance(UserDefinedType_MOFClass);
	}

	/**
	 * Typed by View_MOFClass; the cast result is View.
	 */
	public View createView()
	{
		return (View)fCurrentDocument.newInstance(View_MOFClass);
	}

	/**
	 * Typed by XRSRoot_MOFClass; the cast result is XRSRoot.
	 */
	public XRSRoot createXRSRoot()
	{
		return (XRSRoot)fCurrentDocument.newInstance(XRSRoot_MOFClass);
	}

	/**
	 * Returns the document set last by createDocument, loadDocument, createDocumentProxyFor or
	 * setCurrentDocument, or null if none of them has run on this instance.
	 */
	public IBMXMIDocument getCurrentDocument()
	{
		return fCurrentDocument;
	}

	/**
	 * Fetches the schema document only while the static is still null. That happens only when no
	 * load has got past its first statement, for example when the fetch itself threw.
	 */
	public static IBMXMIDocument getXMISchemaDocument()
	{
		if (xmiSchemaDocument == null)
		{
			xmiSchemaDocument =
				 (IBMXMIDocument)XMIDocumentImpl.getDocument(fSchemaNS);
		}
		return xmiSchemaDocument;
	}

	/**
	 * Synchronized on the class, so concurrent constructors cannot run the load at the same time.
	 * The lookups run in a fixed order, and each class is fetched before its features.
	 */
	private static synchronized void initializeStatics()
	{
		// Once a run succeeds the flag stays true, and every later call returns at once without
		// reloading.
		if (!hasInitialized)
		{
			// The flag is set before the try. A failed load clears it again, so the next
			// constructor call retries the load.
			hasInitialized = true;
			// Any exception from the fetch, a class lookup, a feature lookup or a cast lands in
			// the single catch below; there is no per-class recovery.
			try
			{
				// Assigned unconditionally, so it replaces any document that getXMISchemaDocument
				// loaded lazily. All getMOFClass lookups below read from this document.
				xmiSchemaDocument = (IBMXMIDocument)XMIDocumentImpl.getDocument(fSchemaNS);

				// class Select
				Select_MOFClass = xmiSchemaDocument.getMOFClass("Select");
				// Each feature is fetched from the class just assigned and cast by kind:
				// attributes to AttributeExtnImpl, association ends to AssociationEndExtnImpl.
				Select_selectString = (AttributeExtnImpl)Select_MOFClass.getTypedElement("selectString");
				Select_selectKind = (AttributeExtnImpl)Select_MOFClass.getTypedElement("selectKind");
				Select_tableExpression = (AssociationEndExtnImpl)Select_MOFClass.getTypedElement("tableExpression");
				Select_members = (AssociationEndExtnImpl)Select_MOFClass.getTypedElement("members");

				// class UserDefinedType
				UserDefinedType_MOFClass = xmiSchemaDocument.getMOFClass("UserDefinedType");
				UserDefinedType_instantiable = (AttributeExtnImpl)UserDefinedType_MOFClass.getTypedElement("instantiable");
				UserDefinedType_orderingForm = (AttributeExtnImpl)UserDefinedType_MOFClass.getTypedElement("orderingForm");
				UserDefinedType_orderingCategory = (AttributeExtnImpl)UserDefinedType_MOFClass.getTypedElement("orderingCategory");
				UserDefinedType_final = (AttributeExtnImpl)UserDefinedType_MOFClass.getTypedElement("final");
				// Fetched with the capitalized strings "Members" and "MethodList", exactly as
				// written.
				UserDefinedType_Members = (AssociationEndExtnImpl)UserDefinedType_MOFClass.getTypedElement("Members");
				UserDefinedType_MethodList = (AssociationEndExtnImpl)UserDefinedType_MOFClass.getTypedElement("MethodList");

				// class SQLReference
				SQLReference_MOFClass = xmiSchemaDocument.getMOFClass("SQLReference");
				SQLReference_referenceByKey = (AssociationEndExtnImpl)SQLReference_MOFClass.getTypedElement("referenceByKey");
				SQLReference_table = (AssociationEndExtnImpl)SQLReference_MOFClass.getTypedElement("table");
				SQLReference_constraint = (AssociationEndExtnImpl)SQLReference_MOFClass.getTypedElement("constraint");

				// class SQLCast
				SQLCast_MOFClass = xmiSchemaDocument.getMOFClass("SQLCast");
				SQLCast_targetMemberType = (AssociationEndExtnImpl)SQLCast_MOFClass.getTypedElement("targetMemberType");
				SQLCast_sourceMemberType = (AssociationEndExtnImpl)SQLCast_MOFClass.getTypedElement("sourceMemberType");
				SQLCast_castFunction = (AssociationEndExtnImpl)SQLCast_MOFClass.getTypedElement("castFunction");

				// class DistinctType
				DistinctType_MOFClass = xmiSchemaDocument.getMOFClass("DistinctType");
				DistinctType_final = (AttributeExtnImpl)DistinctType_MOFClass.getTypedElement("final");
				DistinctType_instantiable = (AttributeExtnImpl)DistinctType_MOFClass.getTypedElement("instantiable");

				// class SQLNumeric
				SQLNumeric_MOFClass = xmiSchemaDocument.getMOFClass("SQLNumeric");

				// class SQLExactNumeric
				SQLExactNumeric_MOFClass = xmiSchemaDocument.getMOFClass("SQLExactNumeric");

				// class SelectMember
				SelectMember_MOFClass = xmiSchemaDocument.getMOFClass("SelectMember");
				// Each class is asked for its own "name", so SelectMember_name, Alias_name,
				// Table_name and the other name statics are separate elements.
				SelectMember_name = (AttributeExtnImpl)SelectMember_MOFClass.getTypedElement("name");

				// class TIMESTAMP
				TIMESTAMP_MOFClass = xmiSchemaDocument.getMOFClass("TIMESTAMP");
				TIMESTAMP_precision = (AttributeExtnImpl)TIMESTAMP_MOFClass.getTypedElement("precision");
				TIMESTAMP_timezone = (AttributeExtnImpl)TIMESTAMP_MOFClass.getTypedElement("timezone");

				// class Alias
				Alias_MOFClass = xmiSchemaDocument.getMOFClass("Alias");
				Alias_name = (AttributeExtnImpl)Alias_MOFClass.getTypedElement("name");
				Alias_isATable = (AssociationEndExtnImpl)Alias_MOFClass.getTypedElement("isATable");
				Alias_identifies = (AssociationEndExtnImpl)Alias_MOFClass.getTypedElement("identifies");
				Alias_database = (AssociationEndExtnImpl)Alias_MOFClass.getTypedElement("database");

				// class XRSRoot
				XRSRoot_MOFClass = xmiSchemaDocument.getMOFClass("XRSRoot");
				XRSRoot_sqlPrimitives = (AssociationEndExtnImpl)XRSRoot_MOFClass.getTypedElement("sqlPrimitives");
				XRSRoot_databaseGroup = (AssociationEndExtnImpl)XRSRoot_MOFClass.getTypedElement("databaseGroup");

				// class View
				View_MOFClass = xmiSchemaDocument.getMOFClass("View");
				View_identifies = (AssociationEndExtnImpl)View_MOFClass.getTypedElement("identifies");
				View_asSelect = (AssociationEndExtnImpl)View_MOFClass.getTypedElement("asSelect");
				View_schema = (AssociationEndExtnImpl)View_MOFClass.getTypedElement("schema");
				View_database = (AssociationEndExtnImpl)View_MOFClass.getTypedElement("database");

				// class Predicate
				Predicate_MOFClass = xmiSchemaDocument.getMOFClass("Predicate");
				Predicate_whereString = (AttributeExtnImpl)Predicate_MOFClass.getTypedElement("whereString");
				Predicate_predicateSegment = (AssociationEndExtnImpl)Predicate_MOFClass.getTypedElement("predicateSegment");

				// class RDBConstraint
				RDBConstraint_MOFClass = xmiSchemaDocument.getMOFClass("RDBConstraint");
				RDBConstraint_name = (AttributeExtnImpl)RDBConstraint_MOFClass.getTypedElement("name");
				RDBConstraint_type = (AttributeExtnImpl)RDBConstraint_MOFClass.getTypedElement("type");
				RDBConstraint_checkTime = (AttributeExtnImpl)RDBConstraint_MOFClass.getTypedElement("checkTime");
				RDBConstraint_body = (AttributeExtnImpl)RDBConstraint_MOFClass.getTypedElement("body");
				RDBConstraint_definer = (AssociationEndExtnImpl)RDBConstraint_MOFClass.getTypedElement("definer");
				RDBConstraint_referenceByKey = (AssociationEndExtnImpl)RDBConstraint_MOFClass.getTypedElement("referenceByKey");
				RDBConstraint_table = (AssociationEndExtnImpl)RDBConstraint_MOFClass.getTypedElement("table");
				RDBConstraint_members = (AssociationEndExtnImpl)RDBConstraint_MOFClass.getTypedElement("members");
				RDBConstraint_primaryKey = (AssociationEndExtnImpl)RDBConstraint_MOFClass.getTypedElement("primaryKey");
				RDBConstraint_schema = (AssociationEndExtnImpl)RDBConstraint_MOFClass.getTypedElement("schema");

				// class SQLCollectionType
				SQLCollectionType_MOFClass = xmiSchemaDocument.getMOFClass("SQLCollectionType");
				SQLCollectionType_constructor = (AttributeExtnImpl)SQLCollectionType_MOFClass.getTypedElement("constructor");

				// class StructuredType
				StructuredType_MOFClass = xmiSchemaDocument.getMOFClass("StructuredType");
				StructuredType_final = (AttributeExtnImpl)StructuredType_MOFClass.getTypedElement("final");
				StructuredType_child = (AssociationEndExtnImpl)StructuredType_MOFClass.getTypedElement("child");
				StructuredType_parent = (AssociationEndExtnImpl)StructuredType_MOFClass.getTypedElement("parent");
				StructuredType_definer = (AssociationEndExtnImpl)StructuredType_MOFClass.getTypedElement("definer");
				StructuredType_fields = (AssociationEndExtnImpl)StructuredType_MOFClass.getTypedElement("fields");
				// The string "Table" asks StructuredType for its own feature; it does not use
				// Table_MOFClass, which is looked up later in this method.
				StructuredType_Table = (AssociationEndExtnImpl)StructuredType_MOFClass.getTypedElement("Table");
				StructuredType_schema = (AssociationEndExtnImpl)StructuredType_MOFClass.getTypedElement("schema");
				StructuredType_database = (AssociationEndExtnImpl)StructuredType_MOFClass.getTypedElement("database");

				// class SQLParameter
				SQLParameter_MOFClass = xmiSchemaDocument.getMOFClass("SQLParameter");
				SQLParameter_name = (AttributeExtnImpl)SQLParameter_MOFClass.getTypedElement("name");
				// The lookup string includes the m_ prefix.
				SQLParameter_m_MemberType = (AssociationEndExtnImpl)SQLParameter_MOFClass.getTypedElement("m_MemberType");

				// class SQLBitString
				SQLBitString_MOFClass = xmiSchemaDocument.getMOFClass("SQLBitString");
				SQLBitString_length = (AttributeExtnImpl)SQLBitString_MOFClass.getTypedElement("length");

				// class SQLDateTime
				SQLDateTime_MOFClass = xmiSchemaDocument.getMOFClass("SQLDateTime");

				// class Database
				Database_MOFClass = xmiSchemaDocument.getMOFClass("Database");
				Database_name = (AttributeExtnImpl)Database_MOFClass.getTypedElement("name");
				Database_comments = (AttributeExtnImpl)Database_MOFClass.getTypedElement("comments");
				Database_schemata = (AssociationEndExtnImpl)Database_MOFClass.getTypedElement("schemata");
				Database_tableGroup = (AssociationEndExtnImpl)Database_MOFClass.getTypedElement("tableGroup");
				Database_viewGroup = (AssociationEndExtnImpl)Database_MOFClass.getTypedElement("viewGroup");
				Database_aliasGroup = (AssociationEndExtnImpl)Database_MOFClass.getTypedElement("aliasGroup");
				Database_triggerGroup = (AssociationEndExtnImpl)Database_MOFClass.getTypedElement("triggerGroup");
				Database_structuredTypeGroup = (AssociationEndExtnImpl)Database_MOFClass.getTypedElement("structuredTypeGroup");

				// class OrderBySpecifaction
				OrderBySpecifaction_MOFClass = xmiSchemaDocument.getMOFClass("OrderBySpecifaction");
				OrderBySpecifaction_direction = (AttributeExtnImpl)OrderBySpecifaction_MOFClass.getTypedElement("direction");
				OrderBySpecifaction_member = (AssociationEndExtnImpl)OrderBySpecifaction_MOFClass.getTypedElement("member");

				// class SQLPrimitives
				SQLPrimitives_MOFClass = xmiSchemaDocument.getMOFClass("SQLPrimitives");
				SQLPrimitives_types = (AssociationEndExtnImpl)SQLPrimitives_MOFClass.getTypedElement("types");
				SQLPrimitives_xrsRoot = (AssociationEndExtnImpl)SQLPrimitives_MOFClass.getTypedElement("xrsRoot");

				// class Table
				Table_MOFClass = xmiSchemaDocument.getMOFClass("Table");
				Table_name = (AttributeExtnImpl)Table_MOFClass.getTypedElement("name");
				// Looked up as "Alias" on Table. Alias_MOFClass was fetched earlier, as a class,
				// from the document.
				Table_Alias = (AssociationEndExtnImpl)Table_MOFClass.getTypedElement("Alias");
				Table_definer = (AssociationEndExtnImpl)Table_MOFClass.getTypedElement("definer");
				Table_identifies = (AssociationEndExtnImpl)Table_MOFClass.getTypedElement("identifies");
				Table_selfReferenceColumn = (AssociationEndExtnImpl)Table_MOFClass.getTypedElement("selfReferenceColumn");
				Table_columns = (AssociationEndExtnImpl)Table_MOFClass.getTypedElement("columns");
				Table_schema = (AssociationEndExtnImpl)Table_MOFClass.getTypedElement("schema");
				Table_namedGroup = (AssociationEndExtnImpl)Table_MOFClass.getTypedElement("namedGroup");
				Table_primaryKey = (AssociationEndExtnImpl)Table_MOFClass.getTypedElement("primaryKey");
				Table_isA = (AssociationEndExtnImpl)Table_MOFClass.getTypedElement("isA");
				Table_trigger = (AssociationEndExtnImpl)Table_MOFClass.getTypedElement("trigger");
				Table_constraints = (AssociationEndExtnImpl)Table_MOFClass.getTypedElement("constraints");
				Table_database = (AssociationEndExtnImpl)Table_MOFClass.getTypedElement("database");

				// class Operand
				Operand_MOFClass = xmiSchemaDocument.getMOFClass("Operand");
				Operand_value = (AttributeExtnImpl)Operand_MOFClass.getTypedElement("value");
				Operand_column = (AssociationEndExtnImpl)Operand_MOFClass.getTypedElement("column");

				// class Trigger
				Trigger_MOFClass = xmiSchemaDocument.getMOFClass("Trigger");
				Trigger_name = (AttributeExtnImpl)Trigger_MOFClass.getTypedElement("name");
				Trigger_type = (AttributeExtnImpl)Trigger_MOFClass.getTypedElement("type");
				Trigger_activationTime = (AttributeExtnImpl)Trigger_MOFClass.getTypedElement("activationTime");
				Trigger_body = (AttributeExtnImpl)Trigger_MOFClass.getTypedElement("body");
				Trigger_table = (AssociationEndExtnImpl)Trigger_MOFClass.getTypedElement("table");
				Trigger_members = (AssociationEndExtnImpl)Trigger_MOFClass.getTypedElement("members");
				Trigger_schema = (AssociationEndExtnImpl)Trigger_MOFClass.getTypedElement("schema");
				Trigger_database = (AssociationEndExtnImpl)Trigger_MOFClass.getTypedElement("database");

				// class PredicateOperand
				PredicateOperand_MOFClass = xmiSchemaDocument.getMOFClass("PredicateOperand");
				PredicateOperand_subPredicateSegment = (AssociationEndExtnImpl)PredicateOperand_MOFClass.getTypedElement("subPredicateSegment");
				PredicateOperand_subselect = (AssociationEndExtnImpl)PredicateOperand_MOFClass.getTypedElement("subselect");
				PredicateOperand_member = (AssociationEndExtnImpl)PredicateOperand_MOFClass.getTypedElement("member");

				// class TIME
				TIME_MOFClass = xmiSchemaDocument.getMOFClass("TIME");
				TIME_precision = (AttributeExtnImpl)TIME_MOFClass.getTypedElement("precision");
				TIME_timezone = (AttributeExtnImpl)TIME_MOFClass.getTypedElement("timezone");

				// class MemberType
				MemberType_MOFClass = xmiSchemaDocument.getMOFClass("MemberType");
				MemberType_externalName = (AttributeExtnImpl)MemberType_MOFClass.getTypedElement("externalName");
				MemberType_name = (AttributeExtnImpl)MemberType_MOFClass.getTypedElement("name");
				MemberType_default = (AttributeExtnImpl)MemberType_MOFClass.getTypedElement("default");
				MemberType_typeFor = (AssociationEndExtnImpl)MemberType_MOFClass.getTypedElement("typeFor");
				MemberType_targetToCast = (AssociationEndExtnImpl)MemberType_MOFClass.getTypedElement("targetToCast");
				MemberType_sourceToCast = (AssociationEndExtnImpl)MemberType_MOFClass.getTypedElement("sourceToCast");

				// class FLOAT
				FLOAT_MOFClass = xmiSchemaDocument.getMOFClass("FLOAT");
				FLOAT_precision = (AttributeExtnImpl)FLOAT_MOFClass.getTypedElement("precision");

				// class NamedGroup
				NamedGroup_MOFClass = xmiSchemaDocument.getMOFClass("NamedGroup");
				NamedGroup_name = (AttributeExtnImpl)NamedGroup_MOFClass.getTypedElement("name");
				NamedGroup_nameSpace = (AssociationEndExtnImpl)NamedGroup_MOFClass.getTypedElement("nameSpace");
				NamedGroup_members = (AssociationEndExtnImpl)NamedGroup_MOFClass.getTypedElement("members");

				// class Schema
				Schema_MOFClass = xmiSchemaDocument.getMOFClass("Schema");
				Schema_name = (AttributeExtnImpl)Schema_MOFClass.getTypedElement("name");
				Schema_tables = (AssociationEndExtnImpl)Schema_MOFClass.getTypedElement("tables");
				Schema_triggers = (AssociationEndExtnImpl)Schema_MOFClass.getTypedElement("triggers");
				Schema_database = (AssociationEndExtnImpl)Schema_MOFClass.getTypedElement("database");
				Schema_views = (AssociationEndExtnImpl)Schema_MOFClass.getTypedElement("views");
				Schema_constraints = (AssociationEndExtnImpl)Schema_MOFClass.getTypedElement("constraints");
				Schema_structuredTypes = (AssociationEndExtnImpl)Schema_MOFClass.getTypedElement("structuredTypes");
				Schema_methods = (AssociationEndExtnImpl)Schema_MOFClass.getTypedElement("methods");
				Schema_members = (AssociationEndExtnImpl)Schema_MOFClass.getTypedElement("members");

				// class Definer
				Definer_MOFClass = xmiSchemaDocument.getMOFClass("Definer");
				Definer_name = (AttributeExtnImpl)Definer_MOFClass.getTypedElement("name");
				Definer_table = (AssociationEndExtnImpl)Definer_MOFClass.getTypedElement("table");
				Definer_constraint = (AssociationEndExtnImpl)Definer_MOFClass.getTypedElement("constraint");
				Definer_structuredType = (AssociationEndExtnImpl)Definer_MOFClass.getTypedElement("structuredType");
				Definer_method = (AssociationEndExtnImpl)Definer_MOFClass.getTypedElement("method");
				Definer_member = (AssociationEndExtnImpl)Definer_MOFClass.getTypedElement("member");

				// class Member
				Member_MOFClass = xmiSchemaDocument.getMOFClass("Member");
				Member_allowNull = (AttributeExtnImpl)Member_MOFClass.getTypedElement("allowNull");
				Member_default = (AttributeExtnImpl)Member_MOFClass.getTypedElement("default");
				Member_definer = (AssociationEndExtnImpl)Member_MOFClass.getTypedElement("definer");
				Member_group = (AssociationEndExtnImpl)Member_MOFClass.getTypedElement("group");
				Member_schema = (AssociationEndExtnImpl)Member_MOFClass.getTypedElement("schema");

				// class SQLBoolean
				SQLBoolean_MOFClass = xmiSchemaDocument.getMOFClass("SQLBoolean");

				// class SQLBinaryLargeObject
				SQLBinaryLargeObject_MOFClass = xmiSchemaDocument.getMOFClass("SQLBinaryLargeObject");
				SQLBinaryLargeObject_length = (AttributeExtnImpl)SQLBinaryLargeObject_MOFClass.getTypedElement("length");
				SQLBinaryLargeObject_multiplier = (AttributeExtnImpl)SQLBinaryLargeObject_MOFClass.getTypedElement("multiplier");

				// class Column
				Column_MOFClass = xmiSchemaDocument.getMOFClass("Column");
				Column_selfReferencing = (AttributeExtnImpl)Column_MOFClass.getTypedElement("selfReferencing");
				Column_selfReferenceTable = (AssociationEndExtnImpl)Column_MOFClass.getTypedElement("selfReferenceTable");
				Column_table = (AssociationEndExtnImpl)Column_MOFClass.getTypedElement("table");
				Column_localType = (AssociationEndExtnImpl)Column_MOFClass.getTypedElement("localType");
				Column_constraints = (AssociationEndExtnImpl)Column_MOFClass.getTypedElement("constraints");
				Column_triggers = (AssociationEndExtnImpl)Column_MOFClass.getTypedElement("triggers");

				// class DATE
				DATE_MOFClass = xmiSchemaDocument.getMOFClass("DATE");

				// class ReferenceByKey
				ReferenceByKey_MOFClass = xmiSchemaDocument.getMOFClass("ReferenceByKey");
				ReferenceByKey_deleteTarget = (AttributeExtnImpl)ReferenceByKey_MOFClass.getTypedElement("deleteTarget");
				ReferenceByKey_targetRequired = (AttributeExtnImpl)ReferenceByKey_MOFClass.getTypedElement("targetRequired");
				ReferenceByKey_target = (AssociationEndExtnImpl)ReferenceByKey_MOFClass.getTypedElement("target");
				ReferenceByKey_constraint = (AssociationEndExtnImpl)ReferenceByKey_MOFClass.getTypedElement("constraint");

				// class NUMERIC
				NUMERIC_MOFClass = xmiSchemaDocument.getMOFClass("NUMERIC");
				NUMERIC_precision = (AttributeExtnImpl)NUMERIC_MOFClass.getTypedElement("precision");
				NUMERIC_scale = (AttributeExtnImpl)NUMERIC_MOFClass.getTypedElement("scale");

				// class PredefinedType
				PredefinedType_MOFClass = xmiSchemaDocument.getMOFClass("PredefinedType");
				PredefinedType_domain = (AttributeExtnImpl)PredefinedType_MOFClass.getTypedElement("domain");
				PredefinedType_requiredUniqueInstance = (AttributeExtnImpl)PredefinedType_MOFClass.getTypedElement("requiredUniqueInstance");
				PredefinedType_renderedString = (AttributeExtnImpl)PredefinedType_MOFClass.getTypedElement("renderedString");
				PredefinedType_typeEnum = (AttributeExtnImpl)PredefinedType_MOFClass.getTypedElement("typeEnum");
				PredefinedType_container = (AssociationEndExtnImpl)PredefinedType_MOFClass.getTypedElement("container");

				// class TableExpression
				TableExpression_MOFClass = xmiSchemaDocument.getMOFClass("TableExpression");
				TableExpression_wherePredicate = (AssociationEndExtnImpl)TableExpression_MOFClass.getTypedElement("wherePredicate");
				TableExpression_groupBy = (AssociationEndExtnImpl)TableExpression_MOFClass.getTypedElement("groupBy");
				TableExpression_having = (AssociationEndExtnImpl)TableExpression_MOFClass.getTypedElement("having");
				TableExpression_queryIdentifiers = (AssociationEndExtnImpl)TableExpression_MOFClass.getTypedElement("queryIdentifiers");
				TableExpression_orderBy = (AssociationEndExtnImpl)TableExpression_MOFClass.getTypedElement("orderBy");

				// class QueryIdentifier
				QueryIdentifier_MOFClass = xmiSchemaDocument.getMOFClass("QueryIdentifier");
				QueryIdentifier_name = (AttributeExtnImpl)QueryIdentifier_MOFClass.getTypedElement("name");
				QueryIdentifier_alias = (AssociationEndExtnImpl)QueryIdentifier_MOFClass.getTypedElement("alias");
				QueryIdentifier_table = (AssociationEndExtnImpl)QueryIdentifier_MOFClass.getTypedElement("table");
				QueryIdentifier_view = (AssociationEndExtnImpl)QueryIdentifier_MOFClass.getTypedElement("view");

				// class SQLCharacterStringType
				SQLCharacterStringType_MOFClass = xmiSchemaDocument.getMOFClass("SQLCharacterStringType");
				SQLCharacterStringType_characterSet = (AttributeExtnImpl)SQLCharacterStringType_MOFClass.getTypedElement("characterSet");
				SQLCharacterStringType_length = (AttributeExtnImpl)SQLCharacterStringType_MOFClass.getTypedElement("length");
				SQLCharacterStringType_bitData = (AttributeExtnImpl)SQLCharacterStringType_MOFClass.getTypedElement("bitData");

				// class PredicateSegment
				PredicateSegment_MOFClass = xmiSchemaDocument.getMOFClass("PredicateSegment");
				PredicateSegment_negation = (AttributeExtnImpl)PredicateSegment_MOFClass.getTypedElement("negation");
				PredicateSegment_operatorType = (AttributeExtnImpl)PredicateSegment_MOFClass.getTypedElement("operatorType");
				PredicateSegment_operator = (AttributeExtnImpl)PredicateSegment_MOFClass.getTypedElement("operator");
				PredicateSegment_left = (AssociationEndExtnImpl)PredicateSegment_MOFClass.getTypedElement("left");
				PredicateSegment_right = (AssociationEndExtnImpl)PredicateSegment_MOFClass.getTypedElement("right");

				// class SQLSpecificRoutine
				SQLSpecificRoutine_MOFClass = xmiSchemaDocument.getMOFClass("SQLSpecificRoutine");
				SQLSpecificRoutine_type = (AttributeExtnImpl)SQLSpecificRoutine_MOFClass.getTypedElement("type");
				SQLSpecificRoutine_sqlCast = (AssociationEndExtnImpl)SQLSpecificRoutine_MOFClass.getTypedElement("sqlCast");

				// class Method
				Method_MOFClass = xmiSchemaDocument.getMOFClass("Method");
				Method_name = (AttributeExtnImpl)Method_MOFClass.getTypedElement("name");
				Method_body = (AttributeExtnImpl)Method_MOFClass.getTypedElement("body");
				Method_externalName = (AttributeExtnImpl)Method_MOFClass.getTypedElement("externalName");
				Method_definer = (AssociationEndExtnImpl)Method_MOFClass.getTypedElement("definer");
				// Method_MemberType is a feature of Method fetched as "MemberType", separate from
				// MemberType_MOFClass.
				Method_Parameters = (AssociationEndExtnImpl)Method_MOFClass.getTypedElement("Parameters");
				Method_MemberType = (AssociationEndExtnImpl)Method_MOFClass.getTypedElement("MemberType");
				Method_schema = (AssociationEndExtnImpl)Method_MOFClass.getTypedElement("schema");

				// class Field
				Field_MOFClass = xmiSchemaDocument.getMOFClass("Field");
				Field_name = (AttributeExtnImpl)Field_MOFClass.getTypedElement("name");
				Field_type = (AssociationEndExtnImpl)Field_MOFClass.getTypedElement("type");
				Field_rowType = (AssociationEndExtnImpl)Field_MOFClass.getTypedElement("rowType");

				// class HavingSpecifiaction
				HavingSpecifiaction_MOFClass = xmiSchemaDocument.getMOFClass("HavingSpecifiaction");
				HavingSpecifiaction_havingString = (AttributeExtnImpl)HavingSpecifiaction_MOFClass.getTypedElement("havingString");
				HavingSpecifiaction_predicateSegment = (AssociationEndExtnImpl)HavingSpecifiaction_MOFClass.getTypedElement("predicateSegment");

				// class SQLNationalCharacterStringType
				SQLNationalCharacterStringType_MOFClass = xmiSchemaDocument.getMOFClass("SQLNationalCharacterStringType");
				SQLNationalCharacterStringType_length = (AttributeExtnImpl)SQLNationalCharacterStringType_MOFClass.getTypedElement("length");

				// class GroupingSpecification
				GroupingSpecification_MOFClass = xmiSchemaDocument.getMOFClass("GroupingSpecification");
				GroupingSpecification_groupByString = (AttributeExtnImpl)GroupingSpecification_MOFClass.getTypedElement("groupByString");
				GroupingSpecification_columns = (AssociationEndExtnImpl)GroupingSpecification_MOFClass.getTypedElement("columns");

				// class ARRAY
				ARRAY_MOFClass = xmiSchemaDocument.getMOFClass("ARRAY");
				// This is the only feature lookup for ARRAY.
				ARRAY_elementType = (AssociationEndExtnImpl)ARRAY_MOFClass.getTypedElement("elementType");

				// class SQLApproximateNumeric
				SQLApproximateNumeric_MOFClass = xmiSchemaDocument.getMOFClass("SQLApproximateNumeric");
			}
			catch (Exception e)
			{
				// The exception is printed and thrown; the static block swallows it, so only
				// construction fails. Every assignment after the failing line is skipped. For example, if the
				// "Table" lookup throws, the Operand through SQLApproximateNumeric statics are not
				// set by this run. A null from getMOFClass ends the run at the next
				// getTypedElement call with a NullPointerException. A lookup that returns the
				// wrong element kind ends it with a ClassCastException.
				System.out.println("Exception initializing schema: " + e);
				// Statics already set by this run keep their values until a later run overwrites
				// them.
				hasInitialized = false;
				// Only the message text of e goes into the new exception; it is created without a
				// cause. The static block catches this type, and a constructor passes it on to its
				// caller.
				throw new RuntimeException("Exception initializing schema: " + e);
			}
		}
	}

	/**
	 * Parses the resource at url into a fresh document that becomes current before parsing starts.
	 * If parseResource throws, the factory is left pointing at that partly filled document.
	 */
	public Document loadDocument(String url) throws FileNotFoundException
	{
		XMIDOMParser parser = new XMIDOMParser();
		fCurrentDocument = new XMIDocumentImpl();
		fCurrentDocument.setDocumentURL(url);
		fCurrentDocument.setFactory(this);
		// The hook runs before parsing, so adaptor factories added by a subclass have been added
		// by the time the parser fills the document.
		addAdaptorFactories(fCurrentDocument);
		parser.setDocument(fCurrentDocument);
		// Exceptions from parsing reach the caller. Unlike createDocument, this method creates no
		// root and adds no imports.
		parser.parseResource(url);
		return new DocumentImpl(fCurrentDocument);
	}

	/**
	 * Behaves like createDocumentProxyFor without the wrapper, adding the two imports again on
	 * each call.
	 */
	public void setCurrentDocument(IBMXMIDocument doc)
	{
		// Needs an XMIDocumentImpl: any other implementation throws ClassCastException, and null
		// leads to a NullPointerException in addDocumentImports.
		fCurrentDocument = (XMIDocumentImpl) doc;
		addDocumentImports();
	}

}
