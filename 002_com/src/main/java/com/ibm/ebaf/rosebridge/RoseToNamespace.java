/*
 * Converts a loaded Rose model file into MOF XMI schema documents, and in the GenCode entry points
 * passes the result to DocumentToJava for Java generation. A two-argument constructor loads the
 * model and reads naming options. createMomNamespace then walks the package tree. It builds a MOF
 * package and XMI document per root package and fills it with enumerations, classes, attributes,
 * generalizations and associations. Most attribute, type and superclass links are queued in
 * deferredAttributeSettings and applied in one pass after the walk. The field myDoc is the current
 * target document: package creation and the walk reassign it, and instance creation writes into
 * whichever document it holds. Static tables and flags carry state between calls, so each
 * conversion starts by resetting them in the constructor.
 */
package com.ibm.ebaf.rosebridge;

import com.ibm.ebaf.gen.base.DocumentToJava;
import com.ibm.ebaf.gen.base.GenFileUtil;
import com.ibm.ebaf.gen.base.GenOptions;
import com.ibm.mof.mof13.ModelElement;
import com.ibm.mof.mof13.extn.AssociationEndExtn;
import com.ibm.mof.mof13.extn.MofClassExtn;
import com.ibm.mof.mof13.extn.impl.AttributeExtnImpl;
import com.ibm.mof.mof13.extn.impl.ClassifierExtnImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFConstants;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MofClassExtnImpl;
import com.ibm.mof.mof13.extn.impl.MultiplicityTypeExtnImpl;
import com.ibm.mof.mof13.extn.impl.PackageExtnImpl;
import com.ibm.mof.mof13.extn.impl.TypedElementExtnImpl;
import com.ibm.mof.mof13.extn.impl.XMIReferenceImpl;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.psh.rb30.RoseUtil;
import com.ibm.xmi.uml.Id;
import com.ibm.xmi.uml.Link;
import com.ibm.xmi.uml.Property;
import com.ibm.xmi.uml.Type;
import com.ibm.xmi.uml.UMLException;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.impl.DeferredAttributeSetting;
import com.ibm.xmi.xmi11temp.impl.XMIClassNotFoundException;
import com.ibm.xmi.xmi11temp.impl.XMIDOMSerializerImpl;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;

import java.io.File;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class RoseToNamespace {

	/**
	 * Current target document. createMofPackage replaces it for each new root package,
	 * processPackageAndClasses switches it per package and setDocument sets it directly, so
	 * getDocument, serialize and newInstance calls act on whichever document was set last.
	 */
	private IBMXMIDocument  myDoc = null ;

    /**
     * These static tables outlive a single conversion; packagesToDocuments is cleared when a conversion starts.
     * packagesToDocuments maps each created MOF package to its document and qualified name.
     */
    private static Hashtable packagesToNamespaces = new Hashtable() ;

	// keys  - MofPackageExtnImpls
	// values - PackageTableTargetInfo
	private static Hashtable packagesToDocuments = new Hashtable() ;

	/**
	 * Static debug switch, initialized true, so every debug message is printed unless it is
	 * changed.
	 */
	private static boolean Debug = true ;
	/**
	 * Static mode flag for one schema document per package. The two-argument constructor resets it
	 * to false, so createSchemasForAllPackages must set it after constructing the converter and
	 * before the walk. The package walk, createMofPackage and createMofRef read it.
	 */
	private static boolean fgenSchemasForAllPackages = false ;
	/**
	 * Base file name of the model without directory or .mdl, e.g. Bank for /models/Bank.mdl. It is
	 * static because the static getQualifiedName strips it as the leading segment of qualified
	 * names, so it holds the value from the latest constructor call.
	 */
	private static String  topLevelPackageName ;


	// information extracted from Rose model
	// package Names
	private String       modelFileName ;

    // data from impl level 
	private String 		 implPackagePrefix ;
	/**
	 * Implementation package name, prefix and postfix from GenOptions. The prefix and postfix are
	 * written onto each root MOF package; the package name is written only when one schema covers
	 * the model, since per-package mode derives it from the qualified name.
	 */
	private String		 mofPackageName ;
	private String 		 mofPrefix ;
	private String 		 mofPostfix ;


	// data from interface level 
	private String 		 interfacePackagePrefix ;
	/**
	 * Interface-level counterparts of the three fields above, used the same way for the interface
	 * package attributes.
	 */
	private String		 mofIPackageName ;
	private String 		 mofIPrefix ;
	private String 		 mofIPostfix ;

	// data collected from rose for creating namespace 
    private Id    roseModelId ;
    // "a/b/" while the package a.b is converted into one schema, "" for the whole model
    private String schemaPackagePrefix = "" ;

	// all attribute settings 
	private Vector deferredAttributeSettings = new Vector() ;

	// list of all mof classes in the model 
	private Vector 	mofClasses = new Vector() ;

    // MOF element and attribute names 
	private static String MOFOwnedElements = "ownedElements";
	/**
	 * MOF attribute names that setAttributeValue and processInheritance look up with
	 * getTypedElement on an object's meta-class; they must match the metamodel's names exactly, or
	 * setAttributeValue throws.
	 */
	private static String MOFName 	= "name" ;
	private static String MOFMultiplicity = "multiplicity" ;
	private static String MOFClass 	= "Class" ;
	private static String MOFAttribute 	= "Attribute" ;
	private static String MOFType 	= "type" ;
	private static String MOFSuperclass = "superclass" ;
	private static String MOFAssoication 	= "Association" ;
	private static String MOFAssoicationEnd 	= "AssociationEnd" ;
	private static String MOFAssoicationEnds = "associationEnds" ;
	private static String MOFValue = "value" ;
	private static String MOFAggregate = "aggregation" ;
	private static String MOFNavigable = "isNavigable" ;
	private static String MOFEnumeration = "Enumeration" ;
	private static String ImplJavaClassMap = "JavaClassMap";

	private static String MOFEnumValue   = "EnumValue" ;
    private static String MOFInitValue = "defaultValue" ;
    private static String MOFVisibility = "visibility";
    private static String MOFAbstract = "isAbstract";
	
	// mof metadata 
	private MofClassExtn mofClass;
	/**
	 * MOF metamodel objects copied from MOFConstants in the no-argument constructor; newInstance
	 * on them creates enumerations, associations, ends, attributes and enum values in the current
	 * document.
	 */
	private MofClassExtn mofEnumeration;
	private MofClassExtn mofAssociation;
	private MofClassExtn mofAssociationEnd ;
	private MofClassExtn mofAttribute ;
	/**
	 * Type role of typed elements; every setting made by createMofType uses it to link an
	 * attribute or association end to its type reference.
	 */
	private AssociationEndExtn mofType ;
	private MofClassExtn mofEnumValue; 

	/**
	 * MOF namespace URL. Built-in type references are this URL plus # and the type name, and
	 * setAttributeValue compares it with an attribute's document URL.
	 */
	private String mofNamesapceURL ;
	
	private String implNamespaceURL ;
	private MofClassExtn implClass;	

	
	/**
	 * Sets up the MOF namespaces and caches the metamodel objects used for instance creation. It
	 * loads no model and leaves myDoc null until a document is set.
	 */
	public RoseToNamespace() {

		com.ibm.mof.mof13.extn.impl.MOFConstants.initializeNamespaces();

		mofNamesapceURL = com.ibm.mof.mof13.extn.impl.MOFConstants.mofNS;

		mofClass = com.ibm.mof.mof13.extn.impl.MOFConstants.mofClass;
		mofAttribute = com.ibm.mof.mof13.extn.impl.MOFConstants.mofAttribute ;
		mofAssociation = com.ibm.mof.mof13.extn.impl.MOFConstants.mofAssociation;
		mofAssociationEnd = com.ibm.mof.mof13.extn.impl.MOFConstants.mofAssociationEnd ;
		mofType = com.ibm.mof.mof13.extn.impl.MOFConstants.mofTypedElementTypeRole;
		mofEnumeration = com.ibm.mof.mof13.extn.impl.MOFConstants.mofEnumeration;
		mofEnumValue = com.ibm.mof.mof13.extn.impl.MOFConstants.mofEnumValue; 

		implNamespaceURL = com.ibm.mof.mof13.extn.impl.MOFConstants.implNS;
	}
	
	/**
	 * Prepares a converter for one run. modelFileName must contain .mdl, since the text before it
	 * becomes topLevelPackageName; without it substring gets -1 and throws. loadOptions goes to
	 * the Rose load unchanged. Clearing packagesToDocuments and resetting the mode flag keeps
	 * state from a previous run out of this one.
	 */
	public RoseToNamespace(String modelFileName, String loadOptions) {
		this();

		// initialize some variables 
		this.modelFileName = modelFileName;
		packagesToDocuments.clear();
		fgenSchemasForAllPackages = false ;
		// E.g. /models/Bank.mdl gives /models/Bank here and Bank after the next line.
		topLevelPackageName = modelFileName.substring(0, modelFileName.indexOf(".mdl"));
		topLevelPackageName = topLevelPackageName.substring(topLevelPackageName.lastIndexOf(File.separator) + 1);

		implPackagePrefix = GenOptions.instance().getImplPackagePrefix();

		mofPackageName = GenOptions.instance().getImplPackage();
		mofPrefix = GenOptions.instance().getImplPrefix();
		mofPostfix = GenOptions.instance().getImplPostfix();


		interfacePackagePrefix  = GenOptions.instance().getInterfacePackagePrefix();
		mofIPackageName = GenOptions.instance().getInterfacePackage();
		mofIPrefix = GenOptions.instance().getInterfacePrefix();
		mofIPostfix = GenOptions.instance().getInterfacePostfix();

		RoseUtil roseUtil = new RoseUtil() ;
		boolean normalize = false ;
		boolean unload    = false ;

		normalize = true ;

		// The model is loaded with normalize set to true; roseModelId is then taken from the
		// static RoseUtil.modelId.
		roseUtil.rLoad(modelFileName, true, loadOptions, false, false, normalize, unload);		

		// init roses model object 
		this.roseModelId = RoseUtil.modelId ;		

		// myDoc is still null here, so a fresh document is created; the package walk later
		// replaces it with one document per root package.
		if(myDoc == null)
			myDoc = new XMIDocumentImpl();

	}
/**
 * Queues a setting for processDeferredAttributeSettings; the Vector keeps insertion order, and
 * settings are applied in that order.
 */
private void addDeferredAttributeSetting(MOFAttributeSetting mofAS) {deferredAttributeSettings.addElement(mofAS);}
/**
 * Object overload used for DeferredAttributeSetting entries; processDeferredAttributeSettings
 * casts every entry that is not a MOFAttributeSetting to DeferredAttributeSetting, so nothing else
 * may be queued.
 */
private void addDeferredAttributeSetting(Object object) {deferredAttributeSettings.addElement(object);}
/**
 * Recursively fills packageNames with every package under pkg, keyed by getQualifiedName, e.g.
 * bank.acct. A later package with the same qualified name replaces an earlier one. A UMLException
 * silently ends the walk of that package's subtree, keeping entries already added.
 */
public void addPackages(Id pkg, Hashtable packageNames)
{
	try{
	String fullName = getQualifiedName(pkg);
	packageNames.put(fullName, pkg);

	Vector pkgs = pkg.get(Type.PACKAGE, false);
	if (pkgs != null) {
		for(int k = 0; k < pkgs.size(); k++)
			addPackages((Id)pkgs.elementAt(k), packageNames);
	}
	} catch(UMLException umlex){}
}
private void analyzeRose() {

}
/**
 * Builds a MOF Association with its two ends inside emPackage, or returns null when the
 * association is inherited from a supertype. The end settings are applied at once, after the
 * association is added to the package. The ends' names, multiplicities and types stay queued until
 * processDeferredAttributeSettings.
 */
private RefObjectExtnImpl createAssociation(PackageExtnImpl emPackage, String packageName, Id assoc, String ns) {
	Association as = new Association(assoc, packageName);

	// check if the association is inherited from Supertypes 
	if (as.isInherited())
	    // skip this association 
		return null;

	RefObjectExtnImpl assoc_ref = getDocument().newInstance(mofAssociation);
	assoc_ref.setID(as.getAssociationID());

	MOFAttributeSetting sourceEndSetting = createAssociationEnd(assoc, assoc_ref, as, true);
	MOFAttributeSetting targetEndSetting = createAssociationEnd(assoc, assoc_ref, as, false);
	emPackage.addContents((ModelElement)assoc_ref);
	sourceEndSetting.apply();
	targetEndSetting.apply();
	assoc_ref.initializeAfterLoad();
	return assoc_ref;
}
/**
 * Creates the source end when sourceEnd is true and otherwise the target end. Returns an unapplied
 * associationEnds setting linking assoc_ref to the end, which the caller applies. End attributes
 * go through setAttributeValue, so null values are skipped. The type setting is queued by
 * createMofType and gets the end as its subject here.
 */
private MOFAttributeSetting createAssociationEnd(Id assoc, RefObjectExtnImpl assoc_ref, Association as, boolean sourceEnd) {

	    MOFAttributeSetting mofAS = null ;

	    RefObjectExtnImpl assoc_end = getDocument().newInstance(mofAssociationEnd);

	    mofAS = getDocument().newAttributeSetting(MOFConstants.mofAssociationEndsRole);
        mofAS.setSubject(assoc_ref);

		if(sourceEnd){
			assoc_end.setID(as.getSourceRoleId());
			setAttributeValue(assoc_end, MOFName, as.getSourceLabel());
			setAttributeValue(assoc_end, MOFMultiplicity, as.getSourceMultiplicity());
			setAttributeValue(assoc_end, MOFNavigable, as.getSourceNavigable());
			setAttributeValue(assoc_end, MOFAggregate, as.getSourceAggregation());
		    // The type's package is passed, so a type in another package can become a reference
		    // into that package's document.
		    MOFAttributeSetting mofAS1 = createMofType(as.getSourceTypeNSName(), as.getSourceTypeName()); 
		    mofAS.setObject(assoc_end);
		    mofAS1.setSubject(assoc_end);
		} else {
			assoc_end.setID(as.getTargetRoleId());
			setAttributeValue(assoc_end, MOFName, as.getTargetLabel());
			setAttributeValue(assoc_end, MOFMultiplicity, as.getTargetMultiplicity());
			setAttributeValue(assoc_end, MOFNavigable, as.getTargetNavigable());
			setAttributeValue(assoc_end, MOFAggregate, as.getTargetAggregation());
		    MOFAttributeSetting mofAS1 = createMofType(as.getTargetTypeNSName(), as.getTargetTypeName()); 
			mofAS.setObject(assoc_end);
		    mofAS1.setSubject(assoc_end);
		}
	    return mofAS;
	}
/**
 * Builds a MOF Enumeration whose ID is the Rose name, registers it in myDoc and queues one
 * DeferredAttributeSetting per literal. Numbers run on from the previous literal: A, B=5, C give
 * 0, 5, 6. A literal with an empty name is skipped but still uses up a number, so A, empty, B
 * gives 0 and 2. On UMLException the partly built enumeration, or null, is returned.
 */
private ClassifierExtnImpl createEnumType(Id assoc)
{	
	ClassifierExtnImpl emProd = null;
	try{

		String prodName = assoc.get(Property.NAME) ,
		       name = prodName;

		debug("     Enum Type name =" + prodName);

		emProd = (ClassifierExtnImpl)getDocument().newInstance(mofEnumeration);
		emProd.setID(name);

		// add to registry 

		myDoc.registerMOFObject(emProd);
		

		// set attributes
		String enumValue = assoc.get("", "documentation") ;		
		debug("enumValue = " + enumValue);
		Vector enumVals = assoc.get(Type.ENUMERATION_LITERAL, false);

		if(enumVals != null) {
			AssociationEndExtn mofEnumValuesRole = MOFConstants.mofEnumValuesRole;
			MOFAttributeSetting mofAS = getDocument().newAttributeSetting(mofEnumValuesRole);

		    // create enum values for this enum type 
			int count = 0; 
			int valNumber = 0;
			String enumValName = null;

			DeferredAttributeSetting mofDAS = null ; 

			while(count < enumVals.size()){
				enumValName = ((Id)enumVals.elementAt(count)).get(Property.EL_NAME);

				if(enumValName != null && !enumValName.equals("")){
				    // Each literal gets its own setting with the enumeration as subject, queued
				    // before createEnumValue sets its object; it is applied later with the rest of
				    // the queue.
				    mofDAS = new DeferredAttributeSetting(MOFConstants.mofEnumValuesRole.getName(), myDoc);
				    mofDAS.setSubject(emProd);
				    addDeferredAttributeSetting(mofDAS);
				    valNumber = createEnumValue(mofDAS, name, enumValName, valNumber);
				}

				count = count + 1;
				valNumber = valNumber + 1;				
			}
		}
	} catch(UMLException umlex){
		umlex.printStackTrace();
	}
	return emProd;

}
/**
 * Creates one EnumValue with ID enum_literal, e.g. Color_RED, and sets its name and number from
 * getEnumValue. Adds it to mofAS and returns the number used, so the caller can continue the
 * sequence.
 */
private int createEnumValue(MOFAttributeSetting mofAS, String enumName, String enumValue, int enumValNum) {

	    RefObjectExtnImpl value = getDocument().newInstance(mofEnumValue);

		//set attributes
		String[] evalues = getEnumValue(enumValue, enumValNum);
		value.setID(qualifiedName(enumName, evalues[0]));
		setAttributeValue(value, MOFName, evalues[0]);		
		setAttributeValue(value, "number", new Integer(evalues[1]));
	
		mofAS.addObject(value);
		
		debug("\tCreate EnumValue = (" + enumValue + ")");
		return Integer.parseInt(evalues[1]);


}
/**
 * Same as the overload above, except that a DeferredAttributeSetting takes the value through
 * setObject, one value per setting.
 */
private int createEnumValue(DeferredAttributeSetting mofAS, String enumName, String enumValue, int enumValNum) {

	    RefObjectExtnImpl value = getDocument().newInstance(mofEnumValue);

		//set attributes
		String[] evalues = getEnumValue(enumValue, enumValNum);
		value.setID(qualifiedName(enumName, evalues[0]));
		setAttributeValue(value, MOFName, evalues[0]);		
		setAttributeValue(value, "number", new Integer(evalues[1]));
	
		mofAS.setObject(value);
		
		debug("\tCreate EnumValue = (" + enumValue + ")");
		return Integer.parseInt(evalues[1]);


}
/**
 * Creates a MOF Attribute from a Rose attribute and queues its addition to emClass. The Rose name
 * may carry a bound: balance gives multiplicity 1..1 and items[5] gives 1..5. The part before [
 * names the attribute and its ID, e.g. Account_items. Visibility is set only when it is not
 * public.
 */
private RefObjectExtn createMofAttribute(MofClassExtnImpl emClass, String className, Id attr, Id ownerClass)
{	
	AttributeExtnImpl value = (AttributeExtnImpl)getDocument().newInstance(mofAttribute);

	try{

		String attPropName = attr.get(Property.NAME);
		String visibility = attr.get(Property.ME_VISIBILITY); 
		Vector defaultValueVector = attr.get(Link.INITIAL_VALUE , false);
		String[] vals = getMultiplicity(attPropName);

		//set attributes
		value.setID(qualifiedName(className, vals[0]));
		setAttributeValue(value, MOFName, vals[0]);
		setAttributeValue(value, MOFMultiplicity, new MultiplicityTypeExtnImpl(vals[1]));
		if(visibility.compareTo("public") !=0)
    		setAttributeValue(value, MOFVisibility, getVisibilityEnum(visibility));
		                    
		// Primitive names are normalized here, e.g. int becomes Integer, so isMofClass later
		// treats them as built-in types.
		String attType = getTypeNameFromId(attr, Link.SF_TYPE);
		String initValue = null ;

		// determine the package name for this attribute type 
		String attTypePackageName = getPackageNameFromId(attr, Link.SF_TYPE);
		String currPackageName = getPackageNameFromId(ownerClass);
	
		System.out.println("Attr PackageName = " + attTypePackageName + " class package = " + currPackageName);

		// create attribute setting if class is in different package 
		MOFAttributeSetting mofAS; 
		// A type whose package differs from the owning class's package is referenced through its
		// package. Otherwise, or when the type's package is unknown, the reference is built
		// without a package.
		if(attTypePackageName != null && 
			attTypePackageName.compareTo(currPackageName) != 0) {
			    mofAS = createMofType(attTypePackageName, attType);
		} else
			mofAS = createMofType(attType);

			mofAS.setSubject(value);

			// Only the first initial value is used. An enumeration-stereotyped type keeps it as
			// text, and String, Integer and Boolean are converted. An Integer default must
			// therefore parse as an int, and a Boolean default is true only for true in any case.
			// Any other type, including Float, gets no default.
			if(defaultValueVector != null) {
			    initValue = ((Id)defaultValueVector.firstElement()).get(Property.EXPRESSION_BODY);
				GenOptions.debug("Attribuite default value = " + initValue);
				if(isTypeEnumeration(attr, Link.SF_TYPE)) 
				    // it is the enumeration and has default value 
 			        setAttributeValue(value, MOFInitValue, new String(initValue));
				else if(attType != null) {
				    if(attType.compareTo("String") == 0)
 			            setAttributeValue(value, MOFInitValue, new String(initValue));
				    else if(attType.compareTo("Integer") == 0)
 			            setAttributeValue(value, MOFInitValue, new Integer(initValue));
				    else if(attType.compareTo("Boolean") == 0)
 			            setAttributeValue(value, MOFInitValue, new Boolean(initValue));
				}
			}
			GenOptions.debug("\t   create MOF Attribute = " + attPropName + "  Type = " + attType + " Visibility = " + visibility);
		} catch(UMLException umlex){
			umlex.printStackTrace();
		}

		// now add attribute to class contents 
		MOFAttributeSetting mofAS = getDocument().newAttributeSetting(MOFConstants.mofNamespaceContentsRole);
		mofAS.setSubject(emClass);
		mofAS.setObject(value);		
		addDeferredAttributeSetting(mofAS);
		
		return value;
	}
/**
 * Creates a MOF Class for a Rose class, registers it in myDoc and creates its attributes. Built-in
 * names such as String, or any name starting with MOF, yield null, so the caller adds nothing for
 * them. isAbstract is set only when Rose reports exactly true. A Rose stereotype is only warned
 * about; the class is still created as a plain class.
 */
private MofClassExtnImpl createMofClass(Id mclass, String ns)
{	
	MofClassExtnImpl emProd = null;
	
	try{
		String primName = mclass.get(Property.NAME) , 
			   name = primName,

			   isAbstract = mclass.get(Property.IS_ABSTRACT);

		if(isMofClass(name)){
			return null ;
		}

		debug("   create MOF Class = " + name + " isAbstract = " + isAbstract);

		//handle rose stereoytype
		String stereotype = mclass.get("Rose", "stereotype");
		if (stereotype != null) {
		    debug("WARNING!!! StereoType " + stereotype + " isNotSupported");
		    debug("WARNING!!! You must define enumeration as enumeration and it is case sensitive");
		}

		Vector enumVal = mclass.get(Type.ENUMERATION, false);

		emProd = (MofClassExtnImpl)getDocument().newInstance(mofClass);
		emProd.setID(name);

		if (isAbstract !=null && isAbstract.compareTo("true")==0)
			    setAttributeValue(emProd, MOFAbstract, new Boolean(true)) ;

		// add to registry 
		myDoc.registerMOFObject(emProd);

		//set classifier attributes
		Vector attributes = mclass.get(Type.ATTRIBUTE, false);

		if (attributes != null) {
			for(int k = 0; k < attributes.size(); k++) {
				 createMofAttribute(emProd, name, (Id)attributes.elementAt(k), mclass);
		    }
		}
	} catch(UMLException umlex) {
		umlex.printStackTrace();
	}

	return emProd;
}
/**
 * Creates a MOF package inside a new XMI document, which becomes myDoc, and records both in
 * packagesToDocuments under the package object. A name ending in DataTypePackageForModel yields
 * null and creates nothing. With emp null the package is a root: it gets package names, prefixes,
 * postfixes, a document root and imports. Otherwise it is added to emp's contents.
 */
private PackageExtnImpl createMofPackage(PackageExtnImpl emp, Id emPackage)
{	
	PackageExtnImpl emProd = null;
	try{

		String name = emPackage.get(Property.NAME);

		if(name.endsWith("DataTypePackageForModel"))
			return null ;

		debug("------------ Create Mof Package = " + name);
	    myDoc = new XMIDocumentImpl();
				            
		emProd = (PackageExtnImpl)myDoc.newInstance(MOFConstants.mofPackage);
		
		// store this package with its document in the 
		// packagesToDocuments hashtable
		PackageTableTargetInfo pi = new PackageTableTargetInfo();
		pi.pId = emPackage ;
		pi.doc = myDoc ;
		pi.fullName = getQualifiedName(emPackage) ;
		packagesToDocuments.put(emProd, pi);
		// Type references from other packages name "/a/b.xmi" (see createMofRef); register the
		// package's document under that URL so they resolve while the model is converted.
		String pkgURL = "/" + pi.fullName.replace('.', '/') + ".xmi";
		((XMIDocumentImpl)myDoc).setDocumentURL(pkgURL);
		XMIDocumentImpl.putDocument(pkgURL, myDoc);

		emProd.setID(name);
		// In one-schema-per-package mode the implementation package follows the qualified name:
		// prefix com.x with package bank.acct gives com.x.bank.acct.impl, and an empty prefix
		// gives bank.acct.impl. Otherwise the configured package name is used.
		if(emp == null) {

			// set implementation package Prefix 
			if(fgenSchemasForAllPackages)
			    // generate Java classes in directories matching schema per packages scenario 
			    // set implementation package 			    
		        emProd.setValue(MOFConstants.mofPackagePackageNameAttr, (implPackagePrefix.compareTo("") == 0 ? "" :  implPackagePrefix + ".")  + pi.fullName + ".impl");			    
			else
		        emProd.setValue(MOFConstants.mofPackagePackageNameAttr, mofPackageName);			    

			// The interface package follows the same rule without .impl, e.g. com.y.bank.acct for
			// prefix com.y.
			if(fgenSchemasForAllPackages)
			    // generate Java classes in directories matching schema per packages scenario 
			    // set interface package 			    
			    emProd.setValue(MOFConstants.mofIPackagePackageNameAttr, (interfacePackagePrefix.compareTo("") == 0 ? "" : interfacePackagePrefix + ".") + pi.fullName);
			else
			    emProd.setValue(MOFConstants.mofIPackagePackageNameAttr, mofIPackageName);
			
			// Prefixes and postfixes are copied from the options in both modes.
			emProd.setValue(MOFConstants.mofPackagePostfixAttr, mofPostfix);
			emProd.setValue(MOFConstants.mofPackagePrefixAttr, mofPrefix);

			// set interface package Prefix 
			emProd.setValue(MOFConstants.mofIPackagePostfixAttr, mofIPostfix);
			emProd.setValue(MOFConstants.mofIPackagePrefixAttr, mofIPrefix);

			((XMIDocumentImpl)myDoc).createDocumentRoot();
			((XMIDocumentImpl)myDoc).addToContents(emProd);
			((XMIDocumentImpl)myDoc).addStandardImports();
			((XMIDocumentImpl)myDoc).addImport("mof", com.ibm.mof.mof13.extn.impl.MOFConstants.mofNS);
		} else
			emp.addContents(emProd);

	} catch(UMLException umlex){
		umlex.printStackTrace();
	}

	return emProd;
}
/**
 * Root form: the new package heads its own document.
 */
private PackageExtnImpl createMofPackage(Id emPackage)
{	
	return createMofPackage(null, emPackage) ;
}
/**
 * With no package, a model type resolves by its bare name in the current document, while built-in
 * names still point into the MOF namespace.
 */
private XMIReferenceImpl createMofRef(String roseTypeName)
{							
        return createMofRef("", roseTypeName);						
}
/**
 * Builds a type reference in one of three forms. A null type stays local. A model type in another
 * package gets a URL into that package's file, unless that package is converted into the same
 * schema. A built-in type points into the MOF namespace.
 */
private XMIReferenceImpl createMofRef(String roseAttTypePackageName, String roseTypeName)
{							
	String typeName = roseTypeName ;

	String url = typeName;

	XMIReferenceImpl typeID = (XMIReferenceImpl) ((XMIDocumentImpl)getDocument()).getFactory().newReference(mofClass);

	// A null type gets no URL, since url copies typeName.
	if(typeName == null) {
        typeID.setXMIDocument(myDoc);		
	} else if(!isMofClass(typeName) && 
		      (!roseAttTypePackageName.startsWith("MOF"))) {
				  // !!!!! not sure about MOF types here !!!!
		// Attribute is a reference to the class in different document 
		if(roseAttTypePackageName.compareTo("") !=0 && (fgenSchemasForAllPackages || !(roseAttTypePackageName + "/").startsWith(schemaPackagePrefix))) {
	        // With schemaPackagePrefix bank/ and package bank/acct, the test string bank/acct/
	        // starts with bank/, so Account stays a bare local name. The trailing slash keeps
	        // bank2 from matching. Package hr gives /hr.xmi#Person and an import named hr. With
	        // the empty prefix of a whole-model run every package passes the test, so only
	        // per-package mode builds such URLs.
	        url = "/" + roseAttTypePackageName + ".xmi" + "#" + typeName;

			// The import name is the last path segment, e.g. acct for bank/acct.
			String importName = roseAttTypePackageName.substring(roseAttTypePackageName.lastIndexOf('/') + 1);
		    ((XMIDocumentImpl)myDoc).addImport(importName, "/" + roseAttTypePackageName + ".xmi");
		}
		typeID.setXMIDocument(myDoc) ;


    } else {
	
		// Attribute is a mof type  
		int a = 0;
		// Built-in types, and any type whose package name starts with MOF, point into the MOF
		// namespace. A name containing MOF loses its first three characters, so MOFString becomes
		// the namespace URL plus #String, while Integer stays Integer.
		if(typeName.indexOf("MOF") != -1){
			a = 3;
		}
		url = mofNamesapceURL + "#" + typeName.substring(a);
		typeID.setXMIDocument(mofClass.getXMIDocument());
	}

	typeID.setURL(url);
	return typeID;
}
/**
 * Type setting without a package; createMofRef decides whether the reference is local or built-in.
 */
private MOFAttributeSetting createMofType(String tname) {
    return createMofType("", tname);
}
/**
 * Creates and queues a type setting whose object is the reference to tname. The caller must set
 * its subject before processDeferredAttributeSettings runs.
 */
private MOFAttributeSetting createMofType(String tpackage, String tname)
{                               		
		    MOFAttributeSetting mofAS = getDocument().newAttributeSetting(mofType);
		    mofAS.setObject(createMofRef(tpackage, tname));
		    addDeferredAttributeSetting(mofAS);
			return mofAS;
}
/**
 * Converts mypackage, then applies every queued setting. schemaPackagePrefix is set first because
 * createMofRef uses it to decide which references stay local: the model root gives the empty
 * prefix, and package bank.acct gives bank/acct/. Applying only after the whole walk lets settings
 * point at packages and classes created later in it.
 */
private void createMomNamespace(Id mypackage)
{
	schemaPackagePrefix = (mypackage == roseModelId) ? "" : getNamespaceNameForPackage(mypackage) + "/";
	processPackageAndClasses(mypackage);

	processDeferredAttributeSettings();
}
/**
 * Converts the whole model and writes it to genDir/namespaceName.xmi. Returns the document myDoc
 * holds afterwards, which the walk leaves set to the root package's document when the root has
 * owned elements. optionsFile goes to the constructor as the Rose load options; generation
 * settings come from GenOptions.
 */
public static IBMXMIDocument createSchema(String fname, String optionsFile) {

	// load options from properties file
	String genDir = GenOptions.instance().getGenDir() ;
	String namespaceName = GenOptions.instance().getNamespaceName() ;
	
	Date b = new Date();
	System.out.println("Begin from Rose to Schema : " + b.toString());

    RoseToNamespace r2n = new RoseToNamespace(fname, optionsFile);

	// convert the Rose model into the schema document
	r2n.createMomNamespace(r2n.roseModelId);


	String outFileName = genDir + File.separator + namespaceName + ".xmi" ; 
	r2n.serialize(outFileName);

    Date e = new Date();

	System.out.println("End from Rose to Schema : " + e.toString());

	return r2n.getDocument() ;
}
/**
 * Runs createSchema, then DocumentToJava on the returned document, naming it namespaceName.xmi to
 * match the file createSchema wrote into the same genDir.
 */
public static IBMXMIDocument createSchemaAndGenCode(String fname, String optionsFile) {

    IBMXMIDocument schemaDocument = createSchema(fname, optionsFile) ;

	if(schemaDocument == null)
	    return null ;

	// Now call DocumentToJava Conversion Code 
	Date b = new Date();
	System.out.println("Begin from Schema to Java : " + b.toString());

	String namespaceName = GenOptions.instance().getNamespaceName() ;
	String genDir = GenOptions.instance().getGenDir() ;

	DocumentToJava gen = new DocumentToJava(schemaDocument);

	gen.setGenDir(genDir);

	gen.setSchemaDocument(namespaceName + ".xmi");

	gen.generate();

	Date e = new Date();
	System.out.println("End from Schema to Java : " + e.toString());

	return schemaDocument ;
}
/**
 * Like createSchema, but converts only the package whose qualified name equals pkgName, e.g.
 * bank.acct, without the model's top-level segment. An unknown name prints a message and returns
 * null without writing anything. The output file is still named after the configured namespace.
 */
public static IBMXMIDocument createSchemaForPackage(String fname, String optionsFile, String pkgName) {

	// load options from properties file
	String genDir = GenOptions.instance().getGenDir() ;
	String namespaceName = GenOptions.instance().getNamespaceName() ;
	
	Date b = new Date();
	System.out.println("Begin from Rose to Schema : " + b.toString());

    RoseToNamespace r2n = new RoseToNamespace(fname, optionsFile);

	// get Rose package by name 

	Id pid = r2n.selectPackage(pkgName) ;

	if(pid == null) {
	    System.out.println("package not found->" + pkgName);
		return null ;
    }

	// convert the selected package into the schema document
	r2n.createMomNamespace(pid);

	String outFileName = genDir + File.separator + namespaceName + ".xmi" ; 
	r2n.serialize(outFileName);

    Date e = new Date();

	System.out.println("End from Rose to Schema : " + e.toString());

	return r2n.getDocument() ;
}
/**
 * Converts one package and generates Java for it; returns null and skips generation when the
 * package is not found.
 */
public static IBMXMIDocument createSchemaForPackageAndGenCode(String fname, String optionsFile, String rosePkg) {

    IBMXMIDocument schemaDocument = createSchemaForPackage(fname, optionsFile, rosePkg) ;

	if(schemaDocument == null)
	    return null ;

	// Now call DocumentToJava Conversion Code 
	Date b = new Date();
	System.out.println("Begin from Schema to Java : " + b.toString());

	String namespaceName = GenOptions.instance().getNamespaceName() ;
	String genDir = GenOptions.instance().getGenDir() ;

	DocumentToJava gen = new DocumentToJava(schemaDocument);

	gen.setGenDir(genDir);

	gen.setSchemaDocument(namespaceName + ".xmi");

	gen.generate();

	Date e = new Date();
	System.out.println("End from Schema to Java : " + e.toString());

	return schemaDocument ;
}
/**
 * Writes one XMI file per root package, so each nested package gets its own document. References
 * between packages use URLs /a/b.xmi, which match the relative paths genDir/a/b.xmi written here.
 * Packages without contents are not written. Hashtable key order is unspecified, so files come out
 * in no fixed order.
 */
public static void createSchemasForAllPackages(String fname, String optionsFile) {

	// create Schemas for all Rose packages and resolve all references 
	String genDir = GenOptions.instance().getGenDir() ;
	
	Date b = new Date();
	System.out.println("Begin -- Generate Schemas for all packages in the model  : " + b.toString());

    RoseToNamespace r2n = new RoseToNamespace(fname, optionsFile);

	// This static flag is reset when the next conversion starts.
	fgenSchemasForAllPackages = true ;

	r2n.createMomNamespace(r2n.roseModelId);

	// go through all packages 
	// We need to create one document per package 

	Enumeration e1 = packagesToDocuments.keys() ;

	PackageExtnImpl   chPkg = null ;

	while (e1.hasMoreElements()) {
	    // get next package 
	    chPkg = (PackageExtnImpl) e1.nextElement();
        PackageTableTargetInfo pt = (PackageTableTargetInfo) packagesToDocuments.get(chPkg);
		IBMXMIDocument pkgDocument = pt.doc ;
		String packageName = pt.fullName ;

		System.out.println("packageName = " + packageName + " packageId = " + chPkg.getID());
	    // serialize only packages that have contents 
		if(!chPkg.getContents().isEmpty()) {
	        // serialize writes myDoc, so the converter is pointed at this package's document
	        // first.
	        r2n.setDocument(pkgDocument);

			System.out.println(" ----------- Create Document for Package :  " + packageName);

			// schema file path is derived from the fully qualified package name
			String pkgFile = packageName.replace('.', '/');    

			// now serialize document 
			String outFileName = genDir + File.separator + pkgFile + ".xmi" ; 
			r2n.serialize(outFileName);
		}


	} ;

	Date e2 = new Date();
	System.out.println("End  -- Generate Schemas for all packages in the model  : " + e2.toString());

}
public static void debug(String msg) {
    if(Debug)
	    System.out.println(msg);
}
/**
 * Returns a new table of every package by qualified name; it is empty when no model was loaded.
 */
public Hashtable getAllPackages() {
	Hashtable packageNames = new Hashtable();

	if(roseModelId != null)
	    addPackages(roseModelId, packageNames);

	return packageNames ;
}
/**
 * Returns the queue itself, not a copy, so callers see everything queued so far.
 */
public Vector getDeferredAttributeSettings() {
	return deferredAttributeSettings;
}
public IBMXMIDocument getDocument() {
	return myDoc;
}
/**
 * Splits a literal on "=". "RED=3" gives {"RED","3"}; "RED" with evalNum 4 gives {"RED","4"}. Any
 * other token count, or a value that is not a number, gives evalNum.
 */
private String[] getEnumValue(String enumString, int evalNum){
	
	// A number more than one above evalNum is kept but logged, e.g. B=5 with evalNum 1. A string
	// made only of = signs has no tokens, so val[0] below throws; the caller passes only non-empty
	// names.
	StringTokenizer lit = new StringTokenizer(enumString, "=");
	int tokenCount1 = lit.countTokens();
	String[] val = new String[tokenCount1];
	String[] result = new String[2];
		
	for (int i = 0; i < tokenCount1; i++)
		val[i] = lit.nextToken();

    result[0] = val[0];
	if(tokenCount1 == 1)
	    result[1] = String.valueOf(evalNum);
	else if(tokenCount1 == 2) {
	    result[1] = val[1];
		try {
			if(Integer.parseInt(val[1]) > evalNum + 1)
				debug("enum value " + enumString + " !=" + evalNum);
		} catch (NumberFormatException nfe) {
			debug("expecting a number in " + enumString);
			result[1] = String.valueOf(evalNum);
		}
    } else {
		debug("expecting enum format a=b but got " + enumString);
		result[1] = String.valueOf(evalNum);
	}
	
	return result;
}
/**
 * Splits name[bound] into name and multiplicity: balance gives 1..1, items[] gives 0..*, items[5]
 * gives 1..5 and items[*] gives 1..*. Text after the closing bracket is ignored.
 */
private String[] getMultiplicity(String attrName){
	
	String[] result = null;
	StringTokenizer bracket1 = new StringTokenizer(attrName, "[");

	int tokenCount1 = bracket1.countTokens();
	String[] val1 = new String[tokenCount1];
	result = new String[2];
	
	for (int i = 0; i < tokenCount1; i++)
		val1[i] = bracket1.nextToken();

	result[0] = val1[0];
	if(tokenCount1 != 1){
		//the attribute is multi-valued
		StringTokenizer bracket2 = new StringTokenizer(val1[1], "]");
		int tokenCount2 = bracket2.countTokens();
		String[] val2 = new String[tokenCount2];
		for (int i = 0; i < tokenCount2; i++)
			val2[i] = bracket2.nextToken();
			
		if(tokenCount2 == 0)
    		//unspecified cardinality
			result[1] = "0..*";
		else {
			//min(1)..max(specified number)|*
			result[1] = "1.." + val2[0];
		}
	} else {
		result[1] = "1..1";
	}

	return result;
}
/**
 * Turns a package's qualified name into a slash path used for file names and reference URLs, e.g.
 * bank.acct becomes bank/acct.
 */
public static String getNamespaceNameForPackage(Id pkg) {

	String fullName = getQualifiedName(pkg) ;

	String packageName = fullName.replace('.', '/');    

	// HACK !!!!!!
	// If the top level package is called DataTypePackageForModel that is construct of Rose 
	// skip this package  
	if(packageName.compareTo("DataTypePackageForModel") == 0) {
		return null ;
	}

	return packageName ;
}
/**
 * Builds a dotted package name from a path by dropping its first and last segments:
 * gen/bank/acct/Account.xmi gives bank.acct. Fewer than three segments give null. Empty segments
 * are skipped, so a leading slash adds none.
 */
private String getPackageName(String fname){
	String result  = null;
	StringTokenizer packages   = new StringTokenizer(fname, "/");

	int tokenCount = packages.countTokens();
	String[] path = new String[tokenCount];
	for (int i = 0; i < tokenCount; i++)
		path[i] = packages.nextToken();

	if(tokenCount > 2) {
		result = path[1] ;
		for (int i = 2 ; i < tokenCount - 1; i++)
		    result = result + "." + path[i];
    }
	return result;

}
/**
 * Returns the slash path of the package that directly owns classid, or null when it has no
 * namespace; only the first namespace entry is used.
 */
private String getPackageNameFromId(Id classid) throws UMLException {

	Id pckId = classid ; 
	pckId.get(Property.NAME) ;

	Vector va = pckId.get(Link.NAMESPACE, false);		

	if(va == null)
		return null ;
	else {
	    Id pid = (Id) va.firstElement();

	    return RoseToNamespace.getNamespaceNameForPackage(pid);
    }

}
/**
 * Follows link l from ownerClassId, e.g. an attribute's type link, and returns the slash path of
 * the target's owning package. Zero or several targets, or a target without a namespace, give
 * null.
 */
private String getPackageNameFromId(Id ownerClassId, Link l) throws UMLException {

	Vector idVect = ownerClassId.get(l, false);

	// For link l get set of link targets 
	if(idVect == null || idVect.size() != 1) {
		return null ;
	}

	Id typeId = (Id) idVect.elementAt(0);

	typeId.get(Property.NAME) ;

	Vector pkgVect = typeId.get(Link.NAMESPACE, false);

	if(pkgVect == null)
	    return null ;
	else {
	    Id pid = (Id) pkgVect.firstElement();
	    return RoseToNamespace.getNamespaceNameForPackage(pid);
    }


}
/**
 * Walks namespace links upward, prepending each owner's name, then drops the leading top-level
 * segment. With topLevelPackageName Bank, the chain Bank, bank, acct gives Bank.bank.acct and then
 * bank.acct. It reads the static topLevelPackageName, so a converter must have been constructed
 * first. On UMLException the name built so far is kept.
 */
public static String getQualifiedName(Id pid) {
	Vector pkg = null; 
	String name = null;

	try {
		name = pid.get(Property.NAME);
		pkg = pid.get(Link.NAMESPACE, false);

		while(pkg!=null) {
			pid = (Id)pkg.firstElement();
			name = pid.get(Property.NAME) + "." + name;		            
			pkg = pid.get(Link.NAMESPACE, false);
		}

	} catch (UMLException umle) {
		umle.printStackTrace();
    }

	// name contains fully qualified package name 
	// packages are nested into the top level package 
	// skip that part 

	if(name.startsWith(topLevelPackageName + ".")) {
		name = name.substring(name.indexOf('.') + 1);		
	}

	debug(" Qualified PackageName = " + name);
	return name;
}
public static String getQualifiedName_old(Id pid) {
	Vector pkg = null; 
	String name=null;

	try {
		name = pid.get(Property.NAME);
		Id prevId = null ;
		pkg = pid.get(Link.NAMESPACE, false);

		while((pkg!=null) && ((Id)pkg.firstElement()) != prevId){
			prevId = (Id)pkg.firstElement() ;
			name = prevId.get(Property.NAME) + "." + name;		            
			pkg = pid.get(Link.NAMESPACE, false);

		}

	   } catch (UMLException umle) {
	   }
	debug(" Qualified PackageName = " + name);
	return name;
}
/**
 * Returns the name of the single target of link l, without normalization, or null when there is
 * not exactly one target.
 */
private String getTypeClassNameFromId(Id packageExtnId, Link l) throws UMLException {

	Vector idVect = packageExtnId.get(l, false);
	Id typeId ;

	// For link l get set of link targets 
	if(idVect == null || idVect.size() != 1)
		return null ;
	else {
	    typeId = (Id) idVect.elementAt(0) ;
	}

	String typeName = typeId.get(Property.NAME);
	return typeName;

}
/**
 * Like getTypeClassNameFromId, but maps primitive names, ignoring case, onto the spellings
 * isMofClass treats as built-in. int or INTEGER give Integer, and string, float, boolean and
 * enumeration give String, Float, Boolean and Enumeration. Other names are returned unchanged.
 */
private String getTypeNameFromId(Id ownerClassId, Link l) throws UMLException {

	Vector idVect = ownerClassId.get(l, false);

	// For link l get set of link targets
	if (idVect == null || idVect.size() != 1)
		return null;

	else {
		Id typeId = (Id) idVect.elementAt(0);
		String typeName = typeId.get(Property.NAME);

		if (typeName.equalsIgnoreCase("integer")
			|| typeName.equalsIgnoreCase("int"))
			return "Integer";

		else if (typeName.equalsIgnoreCase("string"))
			return "String"; //returns a String 

		else if (typeName.equalsIgnoreCase("float"))
			return "Float"; //returns a float

		else if (typeName.equalsIgnoreCase("boolean"))
			return "Boolean"; //returns a boolean

		else if (typeName.equalsIgnoreCase("enumeration"))
			return "Enumeration"; //returns an enumeration

		else
			return typeName; //Anything else is defined in the model
	}

}
/**
 * Maps a Rose visibility onto a MOF enum value. protected and private must match exactly; anything
 * else, including unknown text, becomes PUBLIC.
 */
private MOFEnumValue getVisibilityEnum(String visibility) {

	MofClassExtn emEnum =  null ;
	
		emEnum =  MOFConstants.mofEnumValue;
	if (visibility.compareTo("protected") == 0)
	    return new MOFEnumValue(MOFConstants.mofDocument, emEnum, "PROTECTED", MOFConstants.VK_protected.toInt()) ;
	if (visibility.compareTo("private") == 0)
	    return new MOFEnumValue(MOFConstants.mofDocument, emEnum, "PRIVATE", MOFConstants.VK_private.toInt()) ;
	return new MOFEnumValue(MOFConstants.mofDocument, emEnum, "PUBLIC", MOFConstants.VK_public.toInt()) ;
}
/**
 * True for built-in names rather than model classes: any name starting with MOF, plus String,
 * Boolean, boolean, Integer, Float and Enumeration. The test is case-sensitive, so string counts
 * only after getTypeNameFromId has normalized it.
 */
private boolean isMofClass(String roseName) {
    if(roseName.startsWith("MOF") || 
	   roseName.equals("String") || 
	   roseName.equals("Boolean") || roseName.equals("boolean") ||
	   roseName.equals("Integer") || roseName.equals("Float") || roseName.equals("Enumeration"))
	    return true ;
	else
        return false ;
}
/**
 * True when object has no namespace, or its first namespace is the model root.
 */
public boolean isTopLevelObject(Id object) throws UMLException {
    return ((object.get(Link.NAMESPACE, false) == null) ?
		  true :  
		  object.get(Link.NAMESPACE, false).firstElement() == roseModelId);
}
/**
 * The Rose stereotype value is compared with its surrounding double quotes, so only a value stored
 * as "enumeration" in lowercase matches. Zero or several targets give false.
 */
private boolean isTypeEnumeration(Id ownerClassId, Link l) throws UMLException {

	Vector idVect = ownerClassId.get(l, false);
	Id roseTypeId ;

	// For link l get set of link targets
	if (idVect == null || idVect.size() != 1)
		return false;
	else
		roseTypeId = (Id) idVect.elementAt(0);

	String rst = roseTypeId.get("Rose", "stereotype");
	
	if (rst != null && rst.compareTo("\"enumeration\"") == 0)
		return true;

	return false;
}
/**
 * Stores a mapping in the static packagesToNamespaces table. A later call with the same cName
 * replaces the earlier value, and Hashtable throws on a null argument.
 */
public static void mapPackageToNamespaceName(String cName, String nsName) {

	packagesToNamespaces.put(cName, nsName);
}
/**
 * Logs the association and builds it in emPackage; if reading the name throws UMLException, the
 * trace is printed and the association skipped.
 */
private void processAssociation(PackageExtnImpl emPackage, Id assoc, String ns){
	try{
		String name = assoc.get(Property.NAME);  
	    debug("      Association.." + name);

        // create Assoc and Assoc Ends in the Package 
		createAssociation(emPackage, name, assoc, null);

	} catch(UMLException umlex){
		umlex.printStackTrace();
	}
}
/**
 * Applies every queued setting in queue order, dispatching on its class.
 */
public void processDeferredAttributeSettings() {

	Enumeration e = getDeferredAttributeSettings().elements();
	int count = 0 ;

	while (e.hasMoreElements()) {
	    Object das = e.nextElement();

		if(das instanceof MOFAttributeSetting)
		    ((MOFAttributeSetting)das).apply();
		else
			((DeferredAttributeSetting)das).apply();
	}

}
/**
 * Creates an Enumeration for each enumeration in mypackage and adds it to emp;
 * processPackageAndClasses calls this before creating classes.
 */
private void processEnumTypes(PackageExtnImpl emp, Id mypackage)
  throws UMLException
{
	ClassifierExtnImpl emenum = null;
	debug("    Process EnumTypes..");

	Vector enums = mypackage.get(Type.ENUMERATION, false);

	if (enums != null) {
		for(int k = 0; k < enums.size(); k++) {
			emenum = createEnumType((Id)enums.elementAt(k));
			emp.addContents((ModelElement)emenum);
		}
	}
}
/**
 * Queues a superclass setting for one Rose generalization. The subclass is looked up by name in
 * myDoc, which holds only classes already created in the current document, so generalizations are
 * processed after the package's classes. A missing subclass or supertype ends the method without a
 * setting. A supertype in another package gets a package-qualified reference.
 */
private void processInheritance(Id gid)
{
	try{

		String subType = getTypeClassNameFromId(gid, Link.SUBTYPE);
		String subTypePackage = getPackageNameFromId(gid, Link.SUBTYPE);
		String superType = getTypeClassNameFromId(gid, Link.SUPERTYPE);
		String superTypePackage = getPackageNameFromId(gid, Link.SUPERTYPE);
		
		debug("    create Inheritance, subType = " + subType + " subTypePackage = " + 
			  subTypePackage + " SuperType = " + superType + " SuperTypePackage = " + 
			  superTypePackage);

		// we already processed this class and most likely it is in different package 
		MofClassExtnImpl subTypeClass = null ;

		try {
		    subTypeClass = myDoc.getMOFClass(subType);		    
		} catch (XMIClassNotFoundException cnf) {
			cnf.printStackTrace();
		}

		if(subTypeClass == null)
			return ;

		if(superType == null)
			return ;

		//set metadata source and name
		TypedElementExtnImpl mofSuperclass = (TypedElementExtnImpl)((MofClassExtnImpl)subTypeClass.getMetaObject()).getTypedElement(MOFSuperclass);
		MOFAttributeSetting mofAS = getDocument().newAttributeSetting(mofSuperclass);
		mofAS.setSubject(subTypeClass);

        XMIReferenceImpl mofRef = null;
		if(superTypePackage.compareTo(subTypePackage) != 0)
			mofRef = createMofRef(superTypePackage, superType);		
		else
			mofRef = createMofRef(superType);

		mofAS.setObject(mofRef);

	    addDeferredAttributeSetting(mofAS);

	} catch(UMLException umlex){
		umlex.printStackTrace();
	}
}
/**
 * Converts one Rose package. It creates or reuses a MOF package, recurses into nested packages,
 * then adds enumerations, classes, generalizations and associations in that order. A package
 * without owned elements creates nothing and returns null. When one schema covers the model,
 * nested packages reuse mof1p, so all content lands in the root package's document.
 */
private PackageExtnImpl processPackageAndClasses(PackageExtnImpl mof1p, Id bpackage)
{
	PackageExtnImpl mof1pack=null;
	MofClassExtnImpl mof1class = null;
	Vector va;
	
	String name = "null";

	try{
		if((va = bpackage.get(Link.OWNED_ELEMENT, false)) != null) {

            // create current package info; a nested package converted into one schema adds its
            // contents to the package mof1p instead
			mof1pack = (mof1p != null) ? mof1p : createMofPackage(mof1p, bpackage);
        
			// process all nested packages 
		    Vector pkgs = bpackage.get(Type.PACKAGE, false);		    
		    // For one schema per package, nested packages are passed a null parent, so each becomes
		    // the root of its own document; otherwise their contents are added to this package.
		    if(pkgs != null)
			    for(int k = 0; k < pkgs.size(); k++)
				    processPackageAndClasses(fgenSchemasForAllPackages ? null : mof1pack, (Id)pkgs.elementAt(k));			

			name = bpackage.get(Property.NAME);

			// The Rose datatype package is skipped. As a root it was already refused by
			// createMofPackage, which returned null; returning here keeps the lookup below from
			// using that null.
			if(name.endsWith("DataTypePackageForModel"))
				return null ;

			// The nested calls above may have switched myDoc to their own documents. Restoring
			// this package's document sends everything created below into it.
			myDoc = ((PackageTableTargetInfo)packagesToDocuments.get(mof1pack)).doc;

	        debug("  ------------  Process Package = " + name);

			debug("       ------------  Process Classes  ----------- ");
			processEnumTypes(mof1pack, bpackage);

			Vector classes = bpackage.get(Type.CLASS, false);
	
			if (classes != null) {
				for(int k = 0; k < classes.size(); k++) {
					// Built-in names return null and are skipped; created classes are also
					// collected in mofClasses.
					mof1class = createMofClass((Id)classes.elementAt(k), name);

					if(mof1class != null){
						mofClasses.addElement(mof1class);
						mof1pack.addContents((ModelElement)mof1class);
					}
		        }
    		}
    			
			debug("       ------------  Process Inheritance   ----------- ");

			// Generalizations come after classes so processInheritance can find the subclass in
			// the document.
			Vector inh = bpackage.get(Type.GENERALIZATION, false);

			if (inh != null) {
				for(int k = 0; k < inh.size(); k++)
					processInheritance((Id)inh.elementAt(k));
			}
		
			debug("       ------------  Process Associations  ----------- ");

			Vector assoc = bpackage.get(Type.ASSOCIATION, false);

			if (assoc != null) {
				for(int k = 0; k < assoc.size(); k++)
					processAssociation(mof1pack, (Id)assoc.elementAt(k), name);
			}
		}
	} catch(UMLException e){
		e.printStackTrace();
	}

	debug("End of process package " + name);
	return mof1pack;
}
private PackageExtnImpl processPackageAndClasses(Id bpackage)
{	
	return processPackageAndClasses(null, bpackage);
}
/**
 * Joins owner and member names into an XMI ID, e.g. Account and balance give Account_balance; the
 * same pair always gives the same ID.
 */
public static  String qualifiedName(String clName, String attName){
	return clName + "_" + attName;
}
/**
 * Looks up a package by qualified name without the top-level segment, e.g. bank.acct; returns null
 * when none matches.
 */
public Id selectPackage(String pkg) {
    return (Id) this.getAllPackages().get(pkg);
}
/**
 * Creates any missing parent directories of docName, then writes the current myDoc there.
 */
public void serialize(String docName){
	XMIDOMSerializerImpl  ser = new XMIDOMSerializerImpl();

	ser.setDocument(myDoc);
	GenFileUtil.createDirPath(docName);	
	ser.serialize(docName);
}
/**
 * Queues a setting of attribute attrName on refObject. A null value queues nothing, so optional
 * values stay unset. The attribute is looked up on the object's meta-class, and an unknown name
 * throws a RuntimeException without a message. For an attribute with ID value defined in the MOF
 * namespace document, the object itself is used as the setting and receives the value.
 */
private void setAttributeValue(RefObjectExtn refObject, String attrName, Object value) {

	if(value == null)
		return ; 

	MOFAttributeSetting sa = null;

	AttributeExtnImpl attr =  (AttributeExtnImpl)((MofClassExtnImpl)refObject.getMetaObject()).getTypedElement(attrName);

	if(attr != null) {
        if(attr.getID().equals(MOFValue) && 
	       attr.getXMIDocument().getDocumentURL().equals(mofNamesapceURL)){
	        sa = (MOFAttributeSetting)refObject;
            sa.setObject(value);
		} else {
		    sa = getDocument().newAttributeSetting(attr);
		    sa.setSubject(refObject);
		    sa.setObject(value);
        }

        addDeferredAttributeSetting(sa);
	} else
		throw new RuntimeException(); 			
}
/**
 * Replaces the target document; createSchemasForAllPackages uses it before serialize to write a
 * chosen package's document.
 */
public void setDocument(IBMXMIDocument doc) {
	myDoc = doc;
}
public String toString(){
	return myDoc.toString();
}
/**
 * Value type of packagesToDocuments: the package's dotted qualified name, its XMI document and its
 * Rose package Id.
 */
class PackageTableTargetInfo {
	String fullName ;
	IBMXMIDocument doc ;
    Id pId ; 
}
}
