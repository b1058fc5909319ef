/*
 * Builds, once per process, the XML Schema built-in type hierarchy as objects in a private XMI
 * document and lets callers look each type up by its XSD local name. getInstance runs the
 * constructor, which creates the primitive types from their own MOF classes and then derives the
 * remaining types from them through GeneratedBuiltInDatatype instances, each holding a reference
 * to its base type and a table of facet values. The registry, the singleton and the anyType are
 * static, so every lookup sees the same objects. A base type must be registered before any type
 * derived from it, which fixes the order of the constructor's calls.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.MofClassExtn;
import com.ibm.mof.mof13.extn.impl.MofClassExtnImpl;
import com.ibm.xml.ecm.schema.AnyType;
import com.ibm.xml.ecm.schema.BuiltInDatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.Document;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;

import java.util.Hashtable;
import java.util.Vector;

/**
 * BuiltInDatatypeFactory is a factory to create BuiltInDatatypeDef objects
 */

public class BuiltInDatatypeFactory {

    public static final String copyright ="Licensed Materials - Property of Example Vendor "
		+"(C) Copyright Example Vendor Ltd. 2000, 2001, 2002    All Rights Reserved. "
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted "
		+"by GSA ADP Schedule Contract with Example Vendor Ltd.";

    /**
     * The singleton; the constructor assigns it as its first step, before any type exists.
     */
    private static BuiltInDatatypeFactory theFactory = null;
	/**
	 * Static table from XSD local name (for example "int") to its built-in type object, filled
	 * only by the constructor and read by getBuiltInDatatype.
	 */
	private static Hashtable registry = new Hashtable();
	private static char underscore = (new String("_")).charAt(0);
	private static char minus = (new String("-")).charAt(0);
	/**
	 * The XMI document named "/PrimitiveTypes.xmi" that owns every type created here; each
	 * newInstance call goes through it.
	 */
	private Document fDocument;
	private FactoryImpl factory;
    private final static MofClassExtnImpl mofClass = FactoryImplGen.GeneratedBuiltInDatatype_MOFClass;

	static private Class defaultClass = mofClass.getJavaClass();
	
	/**
	 * Set by createAndRegisterAnyType; stays null until the constructor has run that step.
	 */
	private static AnyType theAnyType;
	
	protected BuiltInDatatypeFactory() {
        super();
		// Assigned before the types are built, so getInstance calls reached during construction
		// get this same object rather than starting a second constructor.
		theFactory = this;
        
        if (defaultClass != null) {
        	defaultClass = GeneratedBuiltInDatatypeImpl.class;
        } 
		try {
			factory = (FactoryImpl) (FactoryImpl.instance());
			// The NCName checker is switched off while the built-in types are created and is
			// switched back on once the last type is registered.
			factory.getCheckerController().enableCheckType(CheckType.NCNAME_CHECKER, false);
            
            if (Debug.DEBUG) {
    			System.out.println("In BuitInDatatypeFactory Constructor : factory = " + factory );
            }
            
			// Must come first, since every later newInstance and addSchema call uses this
			// document.
			fDocument = factory.createDocument("/PrimitiveTypes.xmi");

			// Create and register xsd:anyURI first.
			BuiltInDatatypeDef anyURI = (BuiltInDatatypeDef) fDocument.getXMIDocument().newInstance(getIMOFClass("anyURI"));
			registry.put("anyURI", anyURI);
			anyURI.setNCName(anyURI.getNCName()); // force the type into the xmi tree
			
			// add xsd anyURI to the xsd namespace that is created here
			
			Schema s = FactoryImpl.instance().createSchema();
			((SchemaImpl)s).setTargetNamespace(s.getXmlSchemaRef());
			s.setVersion("1.0");
			fDocument.addSchema(s);
			s.addTopComponent(anyURI);

            // A second schema with the same target namespace holds only anyType.
            Schema s2 = FactoryImpl.instance().createSchema();
            ((SchemaImpl)s2).setTargetNamespace(s.getXmlSchemaRef());
			s2.setVersion("1.0");
			fDocument.addSchema(s2);

            createAndRegisterAnyType (s2);
            
			// Primitives are created before any derived type because
			// createAndRegisterGeneratedType needs its base already registered; the QName result
			// is kept as the base for NOTATION.
			createAndRegisterPrimitiveType("anySimpleType", s);
			createAndRegisterPrimitiveType("string", s);
			createAndRegisterPrimitiveType("decimal", s);
			createAndRegisterPrimitiveType("double", s);
			createAndRegisterPrimitiveType("float", s);
			createAndRegisterPrimitiveType("boolean", s);
			BuiltInDatatypeDef xsdQname = createAndRegisterPrimitiveType("QName", s);
			createAndRegisterPrimitiveType("duration", s);
			createAndRegisterPrimitiveType("dateTime", s);
			createAndRegisterPrimitiveType("time", s);
			createAndRegisterPrimitiveType("date", s);
			createAndRegisterPrimitiveType("gYearMonth", s);
			createAndRegisterPrimitiveType("gYear", s);
			createAndRegisterPrimitiveType("gMonth", s);
			createAndRegisterPrimitiveType("gMonthDay", s);
			createAndRegisterPrimitiveType("gDay", s);
			createAndRegisterPrimitiveType("hexBinary", s);
			createAndRegisterPrimitiveType("base64Binary", s);

			BuiltInDatatypeDef xsdString = getBuiltInDatatype("string");
			// One table is reused: it is cleared and refilled before each derived type, so each
			// call sees only the entries put since the last clear.
			Hashtable facets = new Hashtable();
			facets.clear();
			facets.put(new Integer(12), new String[] { "replace" });
			// Facet key 12 is given one value here and a different one for token; both types
			// restrict string directly.
			createAndRegisterGeneratedType("normalizedString", s, xsdString, facets);

			facets.clear();
			facets.put(new Integer(12), new String[] { "collapse" });
			BuiltInDatatypeDef xsdToken = createAndRegisterGeneratedType("token", s, xsdString, facets);

			facets.clear();
			// Key 5 carries a regular expression; language, Name and NMTOKEN each narrow token
			// with their own expression.
			facets.put(new Integer(5), new String[] { "([a-zA-Z]{2}|[iI]-[a-zA-Z]+|[xX]-[a-zA-Z]{1,8})(-[a-zA-Z]{1,8})*" });
			createAndRegisterGeneratedType("language", s, xsdToken, facets);

			facets.clear();
			facets.put(new Integer(5), new String[] { "\\i\\c*" });
			BuiltInDatatypeDef xsdName = createAndRegisterGeneratedType("Name", s, xsdToken, facets);

			facets.clear();
			facets.put(new Integer(5), new String[] { "\\c+" });
			BuiltInDatatypeDef xsdNMTOKEN = createAndRegisterGeneratedType("NMTOKEN", s, xsdToken, facets);

			facets.clear();
			// NMTOKENS passes derivation type 2 and null facets, unlike the other derived types,
			// which use the four-argument overload and so derivation type 0.
			createAndRegisterGeneratedType("NMTOKENS", s, xsdNMTOKEN, null, 2);

			facets.clear();
			facets.put(new Integer(5), new String[] { "[\\i-[:]][\\c-[:]]*" });
			BuiltInDatatypeDef xsdNCName = createAndRegisterGeneratedType("NCName", s, xsdName, facets);

			facets.clear();
			// ID, IDREF and ENTITY all derive from NCName with the emptied table, so none of them
			// gets facets of its own here.
			createAndRegisterGeneratedType("ID", s, xsdNCName, facets);
			BuiltInDatatypeDef xsdIDREF = createAndRegisterGeneratedType("IDREF", s, xsdNCName, facets);
			BuiltInDatatypeDef xsdENTITY = createAndRegisterGeneratedType("ENTITY", s, xsdNCName, facets);

            BuiltInDatatypeDef xsdNOTATION = createAndRegisterGeneratedType("NOTATION", s, xsdQname, facets);
            // NOTATION is the only built-in type marked abstract here.
            xsdNOTATION.setAbstract(true);

			// IDREFS and ENTITIES follow NMTOKENS: derivation type 2, no facets, based on IDREF
			// and ENTITY.
			createAndRegisterGeneratedType("IDREFS", s, xsdIDREF, null, 2);
			createAndRegisterGeneratedType("ENTITIES", s, xsdENTITY, null, 2);

			BuiltInDatatypeDef xsdDecimal = getBuiltInDatatype("decimal");
			facets.clear();
			facets.put(new Integer(9), new String[] { "0" });
			facets.put(new Integer(5), new String[] { "[+\\-]?[0-9]+" });
			BuiltInDatatypeDef xsdInteger = createAndRegisterGeneratedType("integer", s, xsdDecimal, facets);

			// Facet 9 of integer exists only after initFacets ran on its table, so it can be
			// marked fixed only after creation.
			xsdInteger.getFacet(9).setFixed(true);
			facets.clear();
			facets.put(new Integer(1), new String[] { "0" });
			BuiltInDatatypeDef xsdNonPositiveInteger = createAndRegisterGeneratedType("nonPositiveInteger", s, xsdInteger, facets);

			facets.clear();
			facets.put(new Integer(1), new String[] { "-1" });
			// Each bound narrows its base: negativeInteger caps nonPositiveInteger, and long, int,
			// short, byte each set a smaller key 1 and a larger key 2 than the type above.
			createAndRegisterGeneratedType("negativeInteger", s, xsdNonPositiveInteger, facets);
			facets.clear();
			facets.put(new Integer(1), new String[] { "9223372036854775807" });
			facets.put(new Integer(2), new String[] { "-9223372036854775808" });
			BuiltInDatatypeDef xsdLong = createAndRegisterGeneratedType("long", s, xsdInteger, facets);

			facets.clear();
			facets.put(new Integer(1), new String[] { "2147483647" });
			facets.put(new Integer(2), new String[] { "-2147483648" });
			BuiltInDatatypeDef xsdInt = createAndRegisterGeneratedType("int", s, xsdLong, facets);

			facets.clear();
			facets.put(new Integer(1), new String[] { "32767" });
			facets.put(new Integer(2), new String[] { "-32768" });
			BuiltInDatatypeDef xsdShort = createAndRegisterGeneratedType("short", s, xsdInt, facets);

			facets.clear();
			facets.put(new Integer(1), new String[] { "127" });
			facets.put(new Integer(2), new String[] { "-128" });
			createAndRegisterGeneratedType("byte", s, xsdShort, facets);

			facets.clear();
			facets.put(new Integer(2), new String[] { "0" });
			// The unsigned chain starts from nonNegativeInteger, so each unsigned type only adds a
			// key 1 value and keeps key 2 from the chain.
			BuiltInDatatypeDef xsdNonNegativeInteger = createAndRegisterGeneratedType("nonNegativeInteger", s, xsdInteger, facets);
			facets.clear();
			facets.put(new Integer(1), new String[] { "18446744073709551615" });
			BuiltInDatatypeDef xsdUnsignedLong = createAndRegisterGeneratedType("unsignedLong", s, xsdNonNegativeInteger, facets);
			facets.clear();
			facets.put(new Integer(1), new String[] { "4294967295" });
			BuiltInDatatypeDef xsdUnsignedInt = createAndRegisterGeneratedType("unsignedInt", s, xsdUnsignedLong, facets);
			facets.clear();
			facets.put(new Integer(1), new String[] { "65535" });
			BuiltInDatatypeDef xsdUnsignedShort = createAndRegisterGeneratedType("unsignedShort", s, xsdUnsignedInt, facets);
			facets.clear();
			facets.put(new Integer(1), new String[] { "255" });
			createAndRegisterGeneratedType("unsignedByte", s, xsdUnsignedShort, facets);
			facets.clear();
			facets.put(new Integer(2), new String[] { "1" });
			createAndRegisterGeneratedType("positiveInteger", s, xsdNonNegativeInteger, facets);
			// Reached only when every type above was created without an exception.
			factory.getCheckerController().enableCheckType(CheckType.NCNAME_CHECKER, true);

            
            if (Debug.DEBUG) {
				System.out.println(" done \n" + registry);
			}
            
		} catch (SchemaException e) {
			// A SchemaException is printed and the constructor returns normally, so the factory
			// exists with the types registered up to the failing call.
			e.printStackTrace(System.err);
		} catch (RuntimeException re) {
			re.printStackTrace(System.err);
			// Runtime exceptions are printed and rethrown; theFactory was already assigned at the
			// start of construction.
			throw re;
		}
	}
    
    /**
     * Creates the anyType root type in the given schema and stores it.
     */
    private AnyType createAndRegisterAnyType(Schema aSchema) {
        // The instance comes from the AnyType MOF class rather than through getIMOFClass; it is
        // named and added to its schema before init runs.
        theAnyType = (AnyType)fDocument.getXMIDocument().newInstance(FactoryImplGen.AnyType_MOFClass);
        theAnyType.setNCName("anyType");
        aSchema.addTopComponent(theAnyType);
        ((AnyTypeImpl)theAnyType).init();
        return theAnyType;
    }
            
	/**
	 * Creates and registers a type derived by restriction from the given base type.
	 */
	private BuiltInDatatypeDef createAndRegisterGeneratedType(
		String datatypeName,
		Schema s,
		BuiltInDatatypeDef baseType,
		Hashtable facets) throws SchemaException {
			
			// Uses derivation type 0, the value every derived type except the three list-named
			// ones is created with.
			return createAndRegisterGeneratedType(datatypeName, s, baseType, facets, 0);
	}
			
	/**
	 * Creates and registers a type derived from the given base type with the given derivation type.
	 */
	private BuiltInDatatypeDef createAndRegisterGeneratedType(
		String datatypeName,
		Schema s,
		BuiltInDatatypeDef baseType,
		Hashtable facets,
		int derivationType) throws SchemaException {
		// Every derived type shares one MOF class; only its NCName, base reference and facets tell
		// it apart.
		GeneratedBuiltInDatatypeImpl dt = (GeneratedBuiltInDatatypeImpl) fDocument.getXMIDocument().newInstance(getIMOFClass("GeneratedBuiltInDatatype"));
		dt.setNCName(datatypeName);
		s.addTopComponent(dt);
		// The base reference is built inside schema s with prefix "xsd" and then set as the new
		// type's used type.
		DatatypeRef drBase = (DatatypeRef)baseType.makeReference(s, "xsd");
		dt.addUsedtype(drBase);
		dt.setDerivationType(derivationType);
		// The facet table is applied after the base and derivation type have been set on the type.
		dt.initFacets(facets);
		// Registered under datatypeName, the same string used as its NCName and ID.
		registry.put(datatypeName, dt);
		dt.setID(datatypeName);
		return dt;
	}

	/**
	 * Creates and registers a primitive type in the given schema.
	 */
	 private BuiltInDatatypeDef createAndRegisterPrimitiveType(
		String datatypeName,
		Schema s) {
		// The MOF class is picked by name; the NCName is then taken from the new instance itself,
		// while datatypeName is used as the registry key and ID.
		BuiltInDatatypeDef dt = (BuiltInDatatypeDef) fDocument.getXMIDocument().newInstance(getIMOFClass(datatypeName));
		registry.put(datatypeName, dt);
		s.addTopComponent(dt);
		dt.setNCName(dt.getNCName()); // force the type into the xmi tree
		dt.setID(datatypeName);
		return dt;
	}

	protected void finalize() throws Throwable {
		fDocument = null;
		// Clearing the static singleton lets a later getInstance build a new factory.
		theFactory = null;
	}
	/**
	 * This method returns the document associated with BuiltInDatatypeDef
	 * @return Document
	 **/
	public Document geBuiltInDatatypeXMIDocument() {
		return fDocument;
	}
	/**
	 * This static method returns a  datatype in the registry
	 * @return BuiltInDatatypeDef
	 **/
	public static BuiltInDatatypeDef get(String datatype) {
		// Goes through getInstance, so the first call builds the whole hierarchy.
		return (BuiltInDatatypeFactory.getInstance()).getBuiltInDatatype(datatype);
	}

    public AnyType getAnyType ()
    {
        return theAnyType;
    }

	/**
	 * This method returns a  datatype in the registry
	 * @return BuiltInDatatypeDef
	 **/
	public BuiltInDatatypeDef getBuiltInDatatype(String datatype) {
		// Exact, case-sensitive match on the key; an unknown name such as "Int" gives null.
		return (BuiltInDatatypeDef) registry.get(datatype);
	}

	/**
	 * This helper method infers the right MofClass based on the datatype name
	 * @return MofClassExtn, or null if the name is unknown
	 **/
	private MofClassExtn getIMOFClass(String aDatatype) {
		// Each test trims and ignores case, so " STRING " maps to the string class; the tests are
		// exact matches, so "date" is not caught by the "dateTime" test.
		if (aDatatype.trim().equalsIgnoreCase("string")) {
			return FactoryImplGen.BuiltIn_STRING_MOFClass;
		}
		if (aDatatype.trim().equalsIgnoreCase("boolean")) {
			return FactoryImplGen.BuiltIn_BOOLEAN_MOFClass;
		}
		if (aDatatype.trim().equalsIgnoreCase("double")) {
			return FactoryImplGen.BuiltIn_DOUBLE_MOFClass;
		}
		if (aDatatype.trim().equalsIgnoreCase("decimal")) {
			return FactoryImplGen.BuiltIn_Decimal_MOFClass;
		}
		if (aDatatype.trim().equalsIgnoreCase("anyURI")) {
			return FactoryImplGen.BuiltIn_ANYURI_MOFClass;
		}
		if (aDatatype.trim().equalsIgnoreCase("float")) {
			return FactoryImplGen.BuiltIn_FLOAT_MOFClass;
		}
		if (aDatatype.trim().equalsIgnoreCase("QName")) {
			return FactoryImplGen.BuiltIn_QNAME_MOFClass;
		}
		if (aDatatype.trim().equalsIgnoreCase("hexBinary")) {
			return FactoryImplGen.BuiltIn_HEXBINARY_MOFClass;
		}
		if (aDatatype.trim().equalsIgnoreCase("base64Binary")) {
			return FactoryImplGen.BuiltIn_BASE64BINARY_MOFClass; 
		}
		if (aDatatype.trim().equalsIgnoreCase("duration")) {
			return FactoryImplGen.BuiltIn_DURATION_MOFClass;
		}
		if (aDatatype.trim().equalsIgnoreCase("dateTime")) {
			return FactoryImplGen.BuiltIn_DATETIME_MOFClass;
		}
		if (aDatatype.trim().equalsIgnoreCase("time")) {
			return FactoryImplGen.BuiltIn_TIME_MOFClass;
		}
		if (aDatatype.trim().equalsIgnoreCase("gMonth")) { // Note that the xsd name is gMonth, which differs from the class name of Month!
			return FactoryImplGen.BuiltIn_MONTH_MOFClass;
		}
		if (aDatatype.trim().equalsIgnoreCase("date")) {
			return FactoryImplGen.BuiltIn_DATE_MOFClass;
		}
		if (aDatatype.trim().equalsIgnoreCase("gYearMonth")) {
			return FactoryImplGen.BuiltIn_YEARMONTH_MOFClass;
		}
		if (aDatatype.trim().equalsIgnoreCase("gMonthDay")) {
			return FactoryImplGen.BuiltIn_MONTHDAY_MOFClass;
		}
		if (aDatatype.trim().equalsIgnoreCase("gDay")) {
			return FactoryImplGen.BuiltIn_DAY_MOFClass;
		}
		if (aDatatype.trim().equalsIgnoreCase("gYear")) {
			return FactoryImplGen.BuiltIn_YEAR_MOFClass;
		}
		if (aDatatype.trim().equalsIgnoreCase("anySimpleType")) {
			return FactoryImplGen.AnySimpleType_MOFClass;
		}
		if (aDatatype.trim().equalsIgnoreCase("GeneratedBuiltInDatatype")) {
			return FactoryImplGen.GeneratedBuiltInDatatype_MOFClass;
		}
		// Reached by any name not listed, for example "ID" or "integer"; those types are built
		// through "GeneratedBuiltInDatatype" instead.
		return null;
	}

	static public BuiltInDatatypeFactory getInstance() {
		// The factory's own start-up builds this one once its document exists; starting here
		// first would reach the open-close manager before that document is made.
		if (theFactory == null)
			FactoryImpl.instance();
		// Checked again because FactoryImpl.instance() may already have created the factory during
		// its own start-up.
		if (theFactory == null) {
			theFactory = new BuiltInDatatypeFactory();
		}
		return theFactory;
	}

	/**
	 * Hands out the static table itself, not a copy, so changes made by callers affect every later
	 * lookup.
	 */
	public Hashtable getRegistry() {
		return registry;
	}

	public boolean isBuiltInDatatype(String datatypename) {
		// Same case-sensitive lookup as getBuiltInDatatype; true only for names the constructor
		// registered.
		return getBuiltInDatatype(datatypename) != null;
	}

	/**
	 * Demonstration entry point that validates and converts one sample value against the ID and
	 * NCName types.
	 */
	public static void main(String arg[]) throws Exception {
		BuiltInDatatypeFactory bdf = BuiltInDatatypeFactory.getInstance();
		BuiltInDatatypeDef ncname = bdf.getBuiltInDatatype("ID");
		System.out.println("id type = " + ncname);
		Vector exceptions = new Vector();
		System.out.println("ID facet = " + ncname.getAllFacets());
		// A false result leaves its messages in exceptions, the same vector the NCName check below
		// adds to, so the second printout can include the first check's messages.
		if (ncname.validate("na:me", exceptions)) {
			System.out.println("OK");
			System.out.println(ncname.convert("na:me"));
		} else {
			System.out.println("ERROR :" + exceptions);
		}
		BuiltInDatatypeDef ncname2 = bdf.getBuiltInDatatype("NCName");
		if (ncname2.validate("na:me", exceptions)) {
			System.out.println("OK");
		} else {
			System.out.println(ncname2.convert("na:me"));
			System.out.println("ERROR :" + exceptions);
		}
		// Indexes the first facet and its first value without checking, so NCName must have at
		// least one facet with one value.
		System.out.println(
			"NCName facet = "
				+ ncname2.getAllFacets()[0].getValuesAsString()[0]);
	}
}
