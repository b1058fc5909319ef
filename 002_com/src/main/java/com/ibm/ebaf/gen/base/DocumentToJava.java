/*
 * Parses an XMI document of MOF model elements and turns its classes, enumerations, attributes and
 * associations into UMLClass, UMLAttribute and UMLAssociation objects, which it then hands to
 * GenCode to write Java source. generate() first runs processDocument(), which walks the root
 * package's contents and dispatches each element to processClasses or processAssociations. Both of
 * those resolve classes through getUMLClass, so every reference to one element ID shares a single
 * UMLClass in classIdTable. Enumeration types met as attribute types are queued in localClasses
 * and visited after the package contents. Only after that does generate() read the package naming
 * settings and pass the filled table to GenCode.
 */
package com.ibm.ebaf.gen.base;

import com.ibm.mof.mof13.FactoryRegister;
import com.ibm.mof.mof13.extn.AggregationKindExtn;
import com.ibm.mof.mof13.extn.AssociationEndExtn;
import com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl;
import com.ibm.mof.mof13.extn.impl.AssociationExtnImpl;
import com.ibm.mof.mof13.extn.impl.AttributeExtnImpl;
import com.ibm.mof.mof13.extn.impl.ClassifierExtnImpl;
import com.ibm.mof.mof13.extn.impl.LinkHelperImpl;
import com.ibm.mof.mof13.extn.impl.MOFConstants;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFEnumerationImpl;
import com.ibm.mof.mof13.extn.impl.MofClassExtnImpl;
import com.ibm.mof.mof13.extn.impl.MultiplicityTypeExtnImpl;
import com.ibm.mof.mof13.extn.impl.NamespaceExtnImpl;
import com.ibm.mof.mof13.extn.impl.PackageExtnImpl;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xmi.xmi11temp.IBMDocumentImport;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.IBMXMIDocumentRoot;
import com.ibm.xmi.xmi11temp.impl.XMIDOMParser;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot;

import java.io.FileNotFoundException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class DocumentToJava {
	IBMXMIDocument myDoc;
	private String genDir = "e:\\genCode";
	/**
	 * Maps a MOF element ID string to its single UMLClass; the same table object is passed to
	 * GenCode, which reads the classes from it.
	 */
	private Hashtable classIdTable = new Hashtable();
	private String fimplPrefix = null;
	private String fimplPostfix = null;
	private String fimplPackage = null;
	private String finterfacePrefix = null;
	private String finterfacePostfix = null;
	private String finterfacePackage = null;
	private String genOption = "ebaf";
	/**
	 * Schema document name handed to GenCode; it stays empty unless setSchemaDocument is called
	 * before generate().
	 */
	private String schemaDoc = "";
	/**
	 * Enumeration types found as attribute types, queued by processAttributes so that
	 * processDocument() can turn them into classes after the package contents.
	 */
	Vector localClasses = new Vector();
public DocumentToJava()
{
	super();
}
public DocumentToJava(IBMXMIDocument mDoc)
{
	super();
	myDoc = mDoc;

}
public DocumentToJava(String xmiDoc)
{
		// Parses the file at construction time, so the document is loaded before any setter or
		// generate() call; a missing file prints a message and ends the JVM with status 1.
		System.out.println(" ************** Processing Document file : " + xmiDoc);
		XMIDOMParser domParser = new XMIDOMParser();
		domParser.setDebug();
		XMIDocumentImpl doc = new XMIDocumentImpl();
		domParser.setDocument(doc);
		try {
			domParser.parse(xmiDoc);
		}
		catch(FileNotFoundException fe) {
			System.out.println("Document File not Found : " + xmiDoc);
			System.exit(1);
		}
		myDoc = (IBMXMIDocument) doc;

}
public void generate()
{

	if (genDir == null) 
	   System.out.println("Cannot printXMI because XMI path is not set" );	
	// Must run first: it fills classIdTable, which the GenCode built below reads.
	processDocument();

	PackageExtnImpl pkg = getMOFPackage(myDoc);
	// Each document-wide setting is read from the root package, with null turned into an empty
	// string.
	fimplPackage = pkg.getMOFPackageName() == null ? "" : pkg.getMOFPackageName();
	fimplPrefix = pkg.getMOFPrefix() == null  ? "" : pkg.getMOFPrefix();
	fimplPostfix = pkg.getMOFPostfix() == null  ? "" : pkg.getMOFPostfix();
	
	finterfacePackage = pkg.getMOFIPackageName() == null  ? "" : pkg.getMOFIPackageName();
	finterfacePrefix = pkg.getMOFIPrefix() == null  ? "" : pkg.getMOFIPrefix();
	finterfacePostfix = pkg.getMOFIPostfix() == null  ? "" : pkg.getMOFIPostfix();

	GenCode genCode = new GenCode(classIdTable);
	// The Gen packages are derived from this document's packages (processOptions fills them in
	// again), not kept from a document generated earlier in the same run.
	GenOptions.instance().setImplGenPackage(null);
	GenOptions.instance().setInterfaceGenPackage(null);
	genCode.setGenDir(genDir);
	genCode.setImplPackage(fimplPackage);
	genCode.setImplPrefix(fimplPrefix);
	genCode.setImplPostfix(fimplPostfix);

	genCode.setInterfacePackage(finterfacePackage);
	genCode.setInterfacePrefix(finterfacePrefix);
	genCode.setInterfacePostfix(finterfacePostfix);
	genCode.setGenOption(genOption);
	genCode.setSchemaDocument(schemaDoc);
	// All settings must be in place before this call, since generation happens here.
	genCode.generate();

	return;
}
public void generate_old()
{
}
private String getDocumentation(MOFEnumerationImpl enumClass)
{
	System.out.println("\n ---------------------------------------");
	System.out.println("Enumeration Class Name = " + enumClass.getID());
	String doc = "";
	Enumeration enumValueEnum = ((Vector) enumClass.getValue(MOFConstants.mofEnumValuesRole)).elements();
	while (enumValueEnum.hasMoreElements()) {
		 MOFEnumValue enumValue = (MOFEnumValue)  enumValueEnum.nextElement();
		 System.out.println("Enum String = " + enumValue.getName() + "    Int Value = " + enumValue.getNumber());
		 doc += enumValue.getName() + "=" + enumValue.getNumber() + " ";
		 System.out.println("doc = " + doc);
	}
	return doc;
}
public PackageExtnImpl getMOFPackage(IBMXMIDocument doc)
{			
	PackageExtnImpl pkg = null;
	// The document must be an XMIDocumentImpl, or the cast throws ClassCastException; the result
	// is null when the document root has no root package.
	XMIDocumentRoot docRoot = (XMIDocumentRoot) ((XMIDocumentImpl) doc).getDocumentRoot();
	return docRoot.getRootPackage();
}
public PackageExtnImpl getMOFPackage_old(XMIDocumentImpl doc)
{			
	PackageExtnImpl pkg = null;
	return pkg;
}
public UMLClass getUMLClass(ClassifierExtnImpl mofClass)
{
	String classId = mofClass.getID();	
	UMLClass umlClass = (UMLClass) classIdTable.get(classId);
	if (umlClass == null) {
		 umlClass = new UMLClass();
		 umlClass.setId(classId);
		 classIdTable.put(umlClass.getId(), umlClass);
		// Package naming settings are copied only when the class is first created, and only when
		// the element is a MofClassExtnImpl with a non-null container; in every other case the
		// UMLClass keeps its defaults. Any null setting becomes an empty string.
		if(mofClass instanceof MofClassExtnImpl) {
			PackageExtnImpl pkgImpl = (PackageExtnImpl) ((MofClassExtnImpl) mofClass).getContainer(); 
			if (pkgImpl != null ) {
				System.out.println("MOf Impl Package Name = " + pkgImpl.getMOFPackageName());				
				System.out.println("MOf Impl Postfix      = " + pkgImpl.getMOFPostfix());
				System.out.println("MOf Impl Prefix       = " + pkgImpl.getMOFPrefix());
				umlClass.setImplPrefix(pkgImpl.getMOFPrefix() == null ? "" : pkgImpl.getMOFPrefix()); 
				umlClass.setImplPostfix(pkgImpl.getMOFPostfix() == null  ? "" : pkgImpl.getMOFPostfix());
				umlClass.setImplPackage(pkgImpl.getMOFPackageName() == null  ? "" : pkgImpl.getMOFPackageName());
				umlClass.setInterfacePrefix(pkgImpl.getMOFIPrefix() == null  ? "" : pkgImpl.getMOFIPrefix());
				umlClass.setInterfacePostfix(pkgImpl.getMOFIPostfix() == null  ? "" : pkgImpl.getMOFIPostfix());
				umlClass.setInterfacePackage(pkgImpl.getMOFIPackageName() == null  ? "" : pkgImpl.getMOFIPackageName());
			}
		 }
	}
	return umlClass;	
}
private Vector getUMLEnumValues(MOFEnumerationImpl enumClass)
{
	System.out.println("\n ---------------------------------------");
	System.out.println("Enumeration Class Name = " + enumClass.getID());
	Vector enumValues = new Vector();
	Enumeration enumValueEnum = (Enumeration) enumClass.getValue(MOFConstants.mofEnumValuesRole);
	while (enumValueEnum.hasMoreElements()) {
		 MOFEnumValue enumValue = (MOFEnumValue)  enumValueEnum.nextElement();
		 System.out.println("Enum String = " + enumValue.getName() + "    Int Value = " + enumValue.getNumber());
		 UMLEnumerationValue value = new UMLEnumerationValue();
		 value.setLabel(enumValue.getName()); 
		 value.setValue(enumValue.getNumber());
		 enumValues.addElement(value);
	}
	return enumValues;
}
/* This method generates java code
 * @param args java.lang.String[]
 */
public static void main(String[] args) {
	String genDir = "e:\\genMof";
	String pkg = "ebaf.awt";
	String interfacePrefix = "";
	String genOption = "ebaf";
	// Each option sticks its value to the flag with no space, so "-dout/gen" sets genDir to
	// "out/gen".
	String position = "Usage: DocumentToJava doc-file.xml -d<Gen Dir> -p<Package Name> -i<Interface Prefix> -g<GenOption> ";
	if (args.length < 1) {
		System.out.println(position);
		System.exit(1);
	}
	String docFile = args[0];
	int cntr = 1;
	boolean invalidOption = false;
	// All arguments after the document file are checked before exiting, so each invalid option is
	// reported and the usage text is printed only once.
	while (cntr < args.length) {
		if (args[cntr].startsWith("-d"))
			genDir  = args[cntr].substring(2);
		else if (args[cntr].startsWith("-p"))
			pkg  = args[cntr].substring(2);
		else if (args[cntr].startsWith("-i"))
			interfacePrefix  = args[cntr].substring(2);
		else if (args[cntr].startsWith("-g"))
			genOption  = args[cntr].substring(2);
		else {
			System.out.println("Invalid option Specified :" + args[cntr]);
			invalidOption = true;
		}
		cntr++;
	}
	if (invalidOption) {
		System.out.println(position);
		System.exit(1);
	}
	System.out.println("Begin DocumentToJava..");
	DocumentToJava loader = new DocumentToJava(docFile);
	loader.setGenDir(genDir);
	loader.setInterfacePrefix(interfacePrefix);
	loader.setImplPackage(pkg);
	loader.setGenOption(genOption);
	// The generated factory loads its schema from the class path root by this file name.
	loader.setSchemaDocument(docFile.substring(docFile.lastIndexOf(java.io.File.separator) + 1));
	loader.generate();
	System.out.println("End DocumentToJava");
}
public void processAssociationEnds(AssociationEndExtnImpl fend)
{
	System.out.println("\n--QRT-----------Association Ends ------- \n");
	System.out.println(" Association End = " + fend.getID() );
	System.out.println("    isNavigable    = " + fend.isNavigable() );
	System.out.println("    isPrimary      = " + ((LinkHelperImpl) fend.getHelper()).isPrimary());
	System.out.println("    isBinary     = " + fend.isBinary());
	AggregationKindExtn agg = (AggregationKindExtn) fend.getAggregation();
	System.out.println("    isByValue     = " + agg.isComposite());
	System.out.println("    Aggregation  = " + agg);
	System.out.println("    Multiplicity = " + fend.getMultiplicity());
	System.out.println("    TargetClass    = " + ((ClassifierExtnImpl) fend.getType()).getID());
	if(fend.isBinary()) {
		System.out.println("    SourceClass    = " + ((ClassifierExtnImpl) fend.otherEnd().getType()).getID());
	}
}
public void processAssociations(AssociationExtnImpl assoc)
{
	System.out.println("\n\nProcess Association  ID = ..... " + assoc.getID());
	UMLAssociation uA = new UMLAssociation();
	uA.setId(assoc.getID());
	int endCntr = 0;
	Enumeration assocEndEnum = (Enumeration) assoc.getValue(MOFConstants.mofAssociationEndsRole);
	while (assocEndEnum.hasMoreElements()) {
		AssociationEndExtnImpl fend = (AssociationEndExtnImpl) assocEndEnum.nextElement();
		System.out.println(" Association End = " + fend.getID() );
		System.out.println("    roleName       = " + fend.getName() );
		System.out.println("    isNavigable    = " + fend.isNavigable() );
		System.out.println("    isPrimary      = " + ((LinkHelperImpl) fend.getHelper()).isPrimary());
		System.out.println("    isBinary       = " + fend.isBinary());
		AggregationKindExtn agg = (AggregationKindExtn) fend.getAggregation();
		System.out.println("    isByValue      = " + agg.isComposite());
		System.out.println("    Aggregation    = " + agg);
		System.out.println("    Multiplicity   = " + fend.getMultiplicity());
		System.out.println("    TargetClass    = " + ((ClassifierExtnImpl) fend.getType()).getID());
		if(fend.isBinary()) {
			System.out.println("    SourceClass    = " + ((ClassifierExtnImpl) fend.otherEnd().getType()).getID());
		}
		uA.setClassId(((ClassifierExtnImpl)fend.getType()).getID(), endCntr);
		uA.setId(fend.getID(), endCntr);
		uA.setLabel(fend.getName(), endCntr);
		MultiplicityTypeExtnImpl mult = (MultiplicityTypeExtnImpl) fend.getMultiplicity();
		// 2 = to-many, 1 = one-to-one
		uA.setMultiplicity(mult.isMany() ? 2 : 1, endCntr);
		uA.setOrdered(mult.isOrdered(), endCntr);

		agg = (AggregationKindExtn) fend.getAggregation();
		uA.setContainment(agg.isComposite() ? "ByValue" : "", endCntr);
		uA.setNavigable(fend.isNavigable(), endCntr);
		uA.setAggregation(fend.getAggregationInt(), endCntr);
		uA.setDominantRole(((LinkHelperImpl) fend.getHelper()).isPrimary(), endCntr);
		// This end's own type becomes the association end's target and the opposite end's type
		// becomes its source. The association and this end are attached to the class at the
		// opposite end, so a binary association is added once to each class, through the other
		// end's loop pass.
		UMLClass targetClass =  getUMLClass((ClassifierExtnImpl)fend.otherEnd().getType());
		UMLClass sourceClass =  getUMLClass((ClassifierExtnImpl)fend.getType());	
		uA.setSourceClass(targetClass, endCntr);			
		uA.setTargetClass(sourceClass, endCntr);
		targetClass.addAssociation(uA);		
		targetClass.addAssociationEnd(uA.getAssociationEnd(endCntr));		
		endCntr++;
	}
}
public void processAttributes(AttributeExtnImpl fattr, UMLClass umlclass)
{
	System.out.println(" Attr  ID = " + fattr.getID());
	System.out.println("    Label = " + fattr.getName());
	System.out.println("    Type  = " + ((ClassifierExtnImpl) fattr.getType()).getID());
	UMLAttribute fumlAttr = new UMLAttribute();
	// The attribute is linked to its owning class both ways: it is added to the class's list and
	// also points back at the class.
	umlclass.addAttribute(fumlAttr);
	fumlAttr.setAttrClass(umlclass);
	fumlAttr.setLabel(fattr.getName());
	fumlAttr.setId(fattr.getID());
	fumlAttr.setVisibility(fattr.getVisibilityInt());
	fumlAttr.setAttrTypeClass(getUMLClass((ClassifierExtnImpl) fattr.getType()));
	GenOptions.debug("Attr Type Class = " + fattr.getType());
	// Enumeration types are queued so that processDocument() also generates them when they are not
	// among the package contents. One type is queued once for each attribute that uses it.
	if(fattr.getType() instanceof MOFEnumerationImpl)
		localClasses.addElement(fattr.getType());
	String defaultValue = null;
	// The default value is stored as its toString() text, or null when the attribute has none.
	Object defaultObj = fattr.getValue(MOFConstants.mofAttributeDefaultValueAttr);
	if(defaultObj != null) {
		defaultValue = defaultObj.toString();
	}
	fumlAttr.setDefaultValue(defaultValue) ;
}
public void processClasses(MofClassExtnImpl fclass)
{
	if (fclass == null)
		return;
	System.out.println("\n ---------------------------------------");
	System.out.println("Class Name = " + fclass.getID());
	UMLClass uml = getUMLClass(fclass);
	uml.setAbstract(fclass.isAbstract());
	uml.setVisibility(fclass.getVisibilityInt());
	// Enumerations are still handled as classes; they are only flagged and given their value list.
	if(fclass instanceof MOFEnumerationImpl) {
		uml.enumType(true);
		uml.setEnumerationValues(getUMLEnumValues((MOFEnumerationImpl) fclass));
	}
	// Supertypes are resolved through getUMLClass, so the parent link points to the same UMLClass
	// that the parent's own processing fills.
	for (Object superObj : fclass.getSupertypes()) {
		MofClassExtnImpl superType = (MofClassExtnImpl) superObj;
		System.out.println(" Super Classes = " + superType.getID());
		uml.addParentClass(getUMLClass(superType));
	}
    Enumeration namespaceContentEnum = (Enumeration) fclass.getValue(MOFConstants.mofNamespaceContentsRole);
	while (namespaceContentEnum.hasMoreElements()) {
		Object content = namespaceContentEnum.nextElement();
		// Contents that are not attributes become null here. Both instanceof tests below are then
		// false, and they fall into the final else branch, which only logs them.
		AttributeExtnImpl attr = content instanceof AttributeExtnImpl ? (AttributeExtnImpl) content : null;
		// Association ends stored as class contents are only logged; their data comes in through
		// processAssociations.
		if (attr instanceof AssociationEndExtn) {
			System.out.println("********** Assoc End Attr Name = " + attr.getName());
		}
		else if (attr instanceof AttributeExtnImpl) {
			System.out.println("************ Attr Name = " + attr.getName());
			processAttributes(attr, uml);
		}	
		else
			System.out.println("Do not know how to handle type = " + content);
	}
}
public void processDocument()
{
	NamespaceExtnImpl pkg = getMOFPackage(myDoc);
	// With no root package nothing can be generated, so the JVM exits with status 1.
	if (pkg == null) {
		 System.out.println("Cannot generate code because Package does not exist in the Schema document ");
		 System.exit(1);
	}
	processDocument(pkg.getContents());
    processDocument(localClasses.elements());
    IBMXMIDocumentRoot docRoot = (IBMXMIDocumentRoot) ((XMIDocumentImpl) myDoc).getDocumentRoot();
    Enumeration importEnum = docRoot.getImports().elements();
	while (importEnum.hasMoreElements()) {
		IBMDocumentImport importObj = (IBMDocumentImport)  importEnum.nextElement();
		String docURL =  importObj.getDocumentURL();
		String docAlias =  importObj.getDocumentAlias();
		System.out.println(" Pkg alias = " + docAlias + "  Pkg url = " + docURL);
	}
}
public void processDocument(Collection docContent)
{
	// Every element must be a RefObjectExtnImpl or the cast throws. Top-level association ends and
	// attributes are only logged. Enumerations and classes both go to processClasses, so testing
	// MOFEnumerationImpl first changes only the log text.
	for (Object docObj : docContent) {
		RefObjectExtnImpl rootObject = (RefObjectExtnImpl) docObj;
		if (rootObject instanceof AssociationExtnImpl) {
			System.out.println("\n Top level Object is of type Association = " + rootObject);
			processAssociations((AssociationExtnImpl) rootObject);
		}
		else if (rootObject instanceof AssociationEndExtnImpl) {
				System.out.println("\n Top level Object is of type MOFAssociationEnd = " + rootObject);
		}		
		else if (rootObject instanceof AttributeExtnImpl) {
				System.out.println("\n Top level Object is of type MOFAttribute = " + rootObject);
		}
		else if (rootObject instanceof MOFEnumerationImpl) {
				System.out.println("\n Top level Object is of type MOFEnumeration = " + rootObject);
				processClasses((MofClassExtnImpl) rootObject);
		}
		else if (rootObject instanceof MofClassExtnImpl ) {
				System.out.println("\n Top level Object is of type MOFClass = " + rootObject);
				processClasses((MofClassExtnImpl) rootObject);		
		}
		else
		{
			System.out.println("\n Top level Check the type of Mof Object = " + rootObject);
		}
	}
}
public void processDocument(Enumeration docRootenum)
{
		Collection c = FactoryRegister.getFactory().createCollection();
		while(docRootenum.hasMoreElements()) {
			 c.add((RefObjectExtnImpl)docRootenum.nextElement());
		}
		processDocument(c);
}
public void processDocument_old()
{
}
public void setGenDir(String dir )
{
	genDir = dir;	
}
private void setGenOption(String gOption) {
	genOption = gOption;
}
private void setImplPackage(String str)
{
	fimplPackage = str;
}
private void setImplPostfix(String str)
{
	fimplPostfix = str;
}
private void setImplPrefix(String str)
{
	fimplPrefix = str;
}
private void setInterfacePostfix(String str)
{
	finterfacePostfix = str;
}
private void setInterfacePrefix(String str)
{
	finterfacePrefix = str;
}
public void setSchemaDocument(String doc) {
	schemaDoc = doc;
}
}
