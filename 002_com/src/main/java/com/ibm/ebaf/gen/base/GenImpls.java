/*
 * Turns a table of model classes into Java source, writing two files per eligible class: an
 * abstract generated class that holds fields, accessors, association code and applied/canceled
 * callbacks, and a concrete subclass that is created once and then left alone. Code is built as
 * strings and printed through writers from GenFileUtil. Only the first ordinary parent becomes the
 * Java superclass, so members of any other parent, and of a reserved first parent, are copied in
 * by recursive "ForParents" walks. The field, import, body and callback walks share one
 * parent-selection rule, which keeps each copied accessor matched with a copied field. Several
 * methods have _old, _v1 or _v2 variants that emit other signatures or bodies.
 */
package com.ibm.ebaf.gen.base;

import java.io.File;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Has no fields. Every method works only from the UMLClass it is given and from the GenOptions
 * singleton, so one instance can be reused for any number of classes.
 */
public class GenImpls {

/**
 * Does nothing by itself. Generation must then be started with genImplementations.
 */
public GenImpls(){
}

/**
 * All files are written as a side effect of construction, before the constructor returns.
 */
public GenImpls(Hashtable modelClasses){
	genImplementations(modelClasses);
}

/**
 * Finds the end of assoc whose target matches umlClass's id and returns the code that end builds
 * for the class. If the lookup returns null, the next line throws a NullPointerException.
 */
private String genAssociations(UMLAssociation assoc, UMLClass umlClass){
	UMLAssociationEnd  associationEnd = assoc.getAssociationEndForTargetClass(umlClass.getId());
	String implCode    = associationEnd.genImplClasses(umlClass);
	return implCode;
}

// Begin : Methods for generating Implementation Class Code

public void  genImplClass (UMLClass  umlClass) {

	// Writes the concrete, user-editable implementation class. Enumeration types get no file here,
	// which matches genImplGenClass, since no generated base would exist for them to extend.
	if ((umlClass.isEnumType())) {
		return;
	}

	PrintWriter  pw;
	String fileName;
	// The path is the implementation directory, the platform separator, the impl class name and
	// ".java". For example, directory "out/impl" and name "OrderImpl" give
	// "out/impl/OrderImpl.java".
	fileName = GenFileUtil.getImplementationDirPath() + File.separator + umlClass.getImplClassName() + ".java";
	// never overwrite an existing implementation class, it may hold user code
	if (GenFileUtil.fileExists(fileName)) {
		return;
	}
	// The writer is only opened once the existence check has passed. Output order is header,
	// package, imports, class declaration, constructor, and an empty user section.
	pw = GenFileUtil.createPrintWriterFile(fileName);
	pw.println(genImplClassHeader());
	pw.println("package " + umlClass.getImplPackage() + ";");
	// The interface import and the generated-class import are joined with no separator, so any
	// line break between them has to come from the import strings themselves.
	pw.println( genImplClassImports(umlClass));

	pw.println(genImplClassName(umlClass));

	pw.println("{");

	pw.println("\n");


	pw.println(genImplClassConstructor(umlClass));

	pw.println("\n");

	// The two marker lines enclose an empty region in the new file. Because an existing file is
	// never rewritten, whatever a user adds between them survives later generation runs.
	pw.println("// Begin User Defined Methods") ;
	pw.println("\n");


	pw.println("// End  User Defined Methods");

	pw.println("}");

	// Flushing before closing makes sure all buffered text reaches the file.
	pw.flush();
	pw.close();
}


/**
 * Emits a public no-argument constructor that calls super(), which is the protected constructor
 * produced by genImplGenClassConstructor. For an impl name "OrderImpl" the text is "  public
 * OrderImpl()", then "  {", "    super();", "  }" and a trailing newline.
 */
public String genImplClassConstructor(UMLClass  modelClass){
	String code;

	code = ("  public ");
	code = code + (modelClass.getImplClassName());
	code = code + ("()"+"\n");
	code = code + ("  {"+"\n");
	code = code + ("    super();"+"\n");
	code = code + ("  }");
	code = code + ("\n");
	return code;
}


/**
 * Variant that emits two constructors. The public no-argument one delegates to the protected (int
 * typeNum) one, passing a constant built from the interface prefix, "FactoryImpl", ".T" and the
 * class name. For prefix "Shop" and class "Order" it emits this(ShopFactoryImpl.TOrder). The
 * protected one passes typeNum to super.
 */
public String genImplClassConstructor_old(UMLClass  modelClass){
	String code;

	code = ("  public ");
	code = code + (modelClass.getImplClassName());
	code = code + ("()"+"\n");
	code = code + ("  {"+"\n");
	code = code + ("    this(");
	code = code + (modelClass.getInterfacePrefix()+"FactoryImpl");
	code = code + (".T"+modelClass.getName());
	code = code + (");"+"\n");
	code = code + ("  }");
	code = code + ("\n");
	code = code + ("\n");

	code = code + ("  protected ");
	code = code + (modelClass.getImplClassName());
	code = code + ("(int typeNum)" +"\n");
	code = code + ("  {"+"\n");
	code = code + ("    super(typeNum);"+"\n");
	code = code + ("  }");
	code = code + ("\n");

	return code;
}

/**
 * Variant that emits a public (EMFModel, boolean) constructor and a protected (EMFModel, int,
 * boolean) constructor. Both forward every argument unchanged to the matching super constructor.
 */
public String genImplClassConstructor_old_v1(UMLClass  modelClass){
	String code;

	code = ("  public ");
	code = code + (modelClass.getImplClassName());
	code = code + ("(EMFModel  model,  boolean  isNew)"+"\n");
	code = code + ("  {"+"\n");
	code = code + ("    super(model, isNew);"+"\n");
	code = code + ("  }");
	code = code + ("\n");

	code = code + ("\n");

	code = code + ("  protected ");
	code = code + (modelClass.getImplClassName());
	code = code + ("(EMFModel  model, int name, boolean  isNew)"+"\n");
	code = code + ("  {"+"\n");
	code = code + ("    super(model, name, isNew);"+"\n");
	code = code + ("  }");
	code = code + ("\n");

	return code;
}

/**
 * Variant that emits one (EMFDataObject, boolean) constructor forwarding to super. It is protected
 * when the model class is abstract and public otherwise. Unlike the other constructor builders, it
 * adds no newline after the closing brace.
 */
public String genImplClassConstructor_old_v2(UMLClass  modelClass){
	String code;
	String protectedPublic = "";

	protectedPublic = "";

	if ((modelClass.isAbstract())) {
		protectedPublic = "  protected  ";
	}
	else {
		protectedPublic = "  public  ";
	}
	code = (protectedPublic);
	code = code + (modelClass.getImplClassName());
	code = code + ("(EMFDataObject  dataObj, boolean  isNew)"+"\n");
	code = code + ("  {"+"\n");
	code = code + ("    super(dataObj,  isNew);"+"\n");
	code = code + ("  }");

	return code;
}



/**
 * Uses the same header constant as genImplGenClassHeader, so both generated files start with
 * identical text.
 */
private String genImplClassHeader(){
	String  header;
	header = GenConstants.INTF_HEADER;
	return header;
}

/**
 * Builds the imports for the concrete class: the model interface and the generated base class it
 * extends. Nothing for attribute or association types is added, because the concrete class
 * declares no members of its own.
 */
public  String  genImplClassImports(UMLClass  modelClass){
	String  imports = "";

	imports = imports + modelClass.getInterfaceImport();

	imports = imports + modelClass.getImplGenImport();

	return   imports;
}

/**
 * Builds the concrete class declaration: "public ", then " abstract " only for abstract model
 * classes, then " class ", the impl name, " extends " the generated class name and " implements "
 * the interface name. The doubled spaces that result are harmless in Java source.
 */
public  String  genImplClassName(UMLClass  modelClass){
	String  implClassName = "public ";
	if ((modelClass.isAbstract())) {
		implClassName = implClassName + " abstract ";
	}
	implClassName = implClassName + (" class ");
	implClassName = implClassName + (modelClass.getImplClassName());
	implClassName = implClassName + (" extends ");
	implClassName = implClassName + (modelClass.getImplGenClassName());
	implClassName = implClassName + (" implements ");
	implClassName = implClassName + (modelClass.getInterfaceClassName());
	return  implClassName;
}


/**
 * Emits applied(av, position, replacedAs). It calls super first, then adds one guarded block for
 * each of the class's own attributes and navigable association ends, then blocks for the copied
 * parents, and finally closes the method.
 */
public void  genImplGenApplied (UMLClass  modelClass, PrintWriter  printWriter) {

	String signature = "  public void applied(MOFAttributeSetting av, int position, MOFAttributeSetting replacedAs)";
	String  promptStr = signature;
	promptStr = promptStr + ("\n  {");
	promptStr = promptStr + ("\n    ");
	promptStr = promptStr + ("super.applied(av, position, replacedAs);");
	printWriter.println(promptStr);
	printWriter.println(genImplGenAppliedBody(modelClass));

	// for parents: the first non-reserved parent is the superclass and handles its own features
	int count = 0;
	Enumeration parents = modelClass.getParentClasses().elements();
	while ((parents.hasMoreElements())==true) {
		UMLClass  parentClass = (UMLClass)parents.nextElement();
		count = count + 1;
		// The first parent is skipped unless it is reserved, and every later parent is always
		// walked. With parents [A, B] and A ordinary, only B and B's ancestors are added. A
		// reserved first parent is walked because its ordinary ancestors are not in the generated
		// superclass chain. The walk prints nothing for the reserved class itself.
		if ((count>1) || (parentClass.isReservedClass())) {
			genImplGenAppliedBodyForParents(parentClass, printWriter);
		}
	}

	// end for parents

	printWriter.println("\n  }");
}

/**
 * Emits both callback generations in the same class, separated by blank lines: the one-argument
 * applied(av) and canceled(av), then applied(av, position, replacedAs) and canceled(av, position).
 * Each of the four methods is emitted exactly once per class.
 */
public void  genImplGenAppliedAndCancel (UMLClass  modelClass, PrintWriter  printWriter) {

	printWriter.println(GenConstants.NEW_LINE+GenConstants.NEW_LINE);
	genImplGenApplied_old(modelClass, printWriter);
	printWriter.println(GenConstants.NEW_LINE+GenConstants.NEW_LINE);
	genImplGenCancel_old(modelClass, printWriter);
	printWriter.println(GenConstants.NEW_LINE+GenConstants.NEW_LINE);
	genImplGenApplied(modelClass, printWriter);
	printWriter.println(GenConstants.NEW_LINE+GenConstants.NEW_LINE);
	genImplGenCancel(modelClass, printWriter);

}


/**
 * Returns the text of if-blocks for applied. Each block compares av.getMetaObject() with a factory
 * constant named class gen name + "_" + member name, assigns the field from av.getObject() and
 * returns. For factory F, gen name "Order" and attribute "total", the test is "av.getMetaObject()
 * == F.Order_total".
 */
public String  genImplGenAppliedBody(UMLClass   modelClass){
	String  methodBody = "";
	// process Attributes
	Enumeration attributes = modelClass.getAttributes().elements();
	while ((attributes.hasMoreElements())==true) {

		UMLAttribute  umlAttribute = (UMLAttribute)attributes.nextElement();

		methodBody = methodBody + ("\n    ");

		methodBody = methodBody + ("if (av.getMetaObject() == ");

		methodBody = methodBody + (GenOptions.instance().getImplFactoryClassName());
		methodBody = methodBody + (".");

		methodBody = methodBody + (modelClass.getGenName());
		methodBody = methodBody + ("_");
		methodBody = methodBody + (umlAttribute.getAttrName());

		methodBody = methodBody + (") ");
		methodBody = methodBody + ("{ ");

		methodBody = methodBody + ("\n        ");
		methodBody = methodBody + (GenUtil.fieldVariable(umlAttribute.getAttrName()));
		methodBody = methodBody + (" = ");

		// Enumeration attributes are stored as their numeric value. This matches
		// genImplGenVarsForProperties, which declares enum fields as int.
		if ((umlAttribute.isEnumType())) {
			methodBody = methodBody + ("((MOFEnumValue)av.getObject()).getNumber()");
		}
		else {
			// A primitive attribute with a conversion function is cast to its type name and then
			// converted. For a type name T and function f, the emitted expression is
			// ((T)av.getObject()).f. Every other attribute gets a plain cast (T)av.getObject().
			if ((umlAttribute.isPrimitiveType() & umlAttribute.getObjectToPrimTypeFunc() != null)) {
				methodBody = methodBody + ("(");
				methodBody = methodBody + ("(");
				methodBody = methodBody + (umlAttribute.getAttrTypeName());
				methodBody = methodBody + (")");
				methodBody = methodBody + ("av.getObject()");
				methodBody = methodBody + (")");
				methodBody = methodBody + (".");
				methodBody = methodBody + (umlAttribute.getObjectToPrimTypeFunc());
			}
			else {
				methodBody = methodBody + ("(");
				methodBody = methodBody + (umlAttribute.getAttrTypeName());
				methodBody = methodBody + (")");
				methodBody = methodBody + ("av.getObject()");
			}
		}

		methodBody = methodBody + (";");

		methodBody = methodBody + ("\n        ");
		// Each block returns after assigning its field. Once a block matches, no later block in
		// this method runs, including the copied parent blocks that are printed after this body.
		methodBody = methodBody + ("return;");

		methodBody = methodBody + ("\n    ");

		methodBody = methodBody + ("}");

	}

	// process assoc
	Enumeration assocEnds = modelClass.getAssociationEnds().elements();

	while ((assocEnds.hasMoreElements())==true) {
		UMLAssociationEnd assocEnd = (UMLAssociationEnd)assocEnds.nextElement();

		if ((!(assocEnd.isNavigable()))) {
			// non-navigable ends have no field
		}
		else {

		methodBody = methodBody + ("\n    ");;

		methodBody = methodBody + ("if (av.getMetaObject() == ");
		methodBody = methodBody + (GenOptions.instance().getImplFactoryClassName());
			methodBody = methodBody + (".");
			methodBody = methodBody + (modelClass.getGenName());
		methodBody = methodBody + ("_");
		methodBody = methodBody + (assocEnd.getRoleName());

		methodBody = methodBody + (") ");
		methodBody = methodBody + ("{ ");

		methodBody = methodBody + ("\n        ");
		methodBody = methodBody + (GenUtil.fieldVariable(assocEnd.getRoleName()));
		methodBody = methodBody + (" = ");
		// A many-valued end keeps its values in an array of the target interface type. The emitted
		// code passes the current array, the new object, position and the flag (replacedAs!=null)
		// to MOFTypedObjectSupport.insertToArrayAt, and casts the result back to the array type.
		if ((assocEnd.isMultiplicityMany())) {
			methodBody = methodBody + ("(");
			methodBody = methodBody + (assocEnd.getTargetClass().getInterfaceClassName());
			methodBody = methodBody + ("[]");
			methodBody = methodBody + (")");

			methodBody = methodBody + ("MOFTypedObjectSupport");
			methodBody = methodBody + (".");
			methodBody = methodBody + ("insertToArrayAt(");

			methodBody = methodBody + (GenUtil.fieldVariable(assocEnd.getRoleName()));
			methodBody = methodBody + (",");
			methodBody = methodBody + ("av.getObject()");
			methodBody = methodBody + (",position,(replacedAs!=null)");
			methodBody = methodBody + (",");
			methodBody = methodBody + (assocEnd.getTargetClass().getInterfaceClassName());
			methodBody = methodBody + (".class");

			methodBody = methodBody + (")");
		}
		else {
			// A single-valued end simply overwrites its field with the cast object.
			methodBody = methodBody + ("(");
			methodBody = methodBody + (assocEnd.getTargetClass().getInterfaceClassName());
			methodBody = methodBody + (")");
			methodBody = methodBody + ("av.getObject()");
		}
		methodBody = methodBody + (";");

		methodBody = methodBody + ("\n        ");
		methodBody = methodBody + ("return;");

		methodBody = methodBody + ("\n    ");

		methodBody = methodBody + ("}");

		} // end for isNavigable

	}
	// end for each assoc

	return  methodBody;
}

/**
 * Copies applied blocks for one ancestor and then recurses into every parent of that ancestor. A
 * reserved class contributes no block of its own, but its parents are still visited. A class
 * reachable through two inheritance paths is emitted once for each path.
 */
public void genImplGenAppliedBodyForParents(UMLClass  modelClass, PrintWriter  printWriter){
	String  parentName = null;

	if ((modelClass.isReservedClass())) {
		parentName = modelClass.getImplClassNameForReservedClass();
	}
	else {
		parentName = modelClass.getInterfaceClassName();
	}

	// For an ordinary class, parentName is the interface name. Here it serves only as the label in
	// the generated marker comment.
	if (((parentName != null)) & (!(modelClass.isReservedClass()))) {
		printWriter.println("\n");
		printWriter.println("       //  From Parent Interface  :  "+parentName);
		printWriter.println(genImplGenAppliedBody(modelClass));
	}


	// go to grand-parent class recursively

	Enumeration parents = modelClass.getParentClasses().elements();
	while ((parents.hasMoreElements())==true) {
		UMLClass  parentClass = (UMLClass)parents.nextElement();
		genImplGenAppliedBodyForParents(parentClass, printWriter);
	}
}

/**
 * Same walk as genImplGenAppliedBodyForParents, but it emits bodies for the one-argument
 * applied(av) method.
 */
public void genImplGenAppliedBodyForParents_old(UMLClass  modelClass, PrintWriter  printWriter){
	String  parentName = null;

	if ((modelClass.isReservedClass())) {
		parentName = modelClass.getImplClassNameForReservedClass();
	}
	else {
		parentName = modelClass.getInterfaceClassName();
	}

	if (((parentName != null)) & (!(modelClass.isReservedClass()))) {
		printWriter.println("\n");
		printWriter.println("       //  From Parent Interface  :  "+parentName);
		printWriter.println(genImplGenAppliedBody_old(modelClass));
	}


	// go to grand-parent class recursively

	Enumeration parents = modelClass.getParentClasses().elements();
	while ((parents.hasMoreElements())==true) {
		UMLClass  parentClass = (UMLClass)parents.nextElement();
		genImplGenAppliedBodyForParents_old(parentClass, printWriter);
	}
}

/**
 * Matches genImplGenAppliedBody except for many-valued ends. These use
 * MOFTypedObjectSupport.appendToArray(field, object, Target.class), which appends rather than
 * inserting at an index, because applied(av) has no position argument.
 */
public String  genImplGenAppliedBody_old(UMLClass   modelClass){
	String  methodBody = "";
	// process Attributes
	Enumeration attributes = modelClass.getAttributes().elements();
	while ((attributes.hasMoreElements())==true) {

		UMLAttribute  umlAttribute = (UMLAttribute)attributes.nextElement();

		methodBody = methodBody + ("\n    ");

		methodBody = methodBody + ("if (av.getMetaObject() == ");

		methodBody = methodBody + (GenOptions.instance().getImplFactoryClassName());
		methodBody = methodBody + (".");

		methodBody = methodBody + (modelClass.getGenName());
		methodBody = methodBody + ("_");
		methodBody = methodBody + (umlAttribute.getAttrName());

		methodBody = methodBody + (") ");
		methodBody = methodBody + ("{ ");

		methodBody = methodBody + ("\n        ");
		methodBody = methodBody + (GenUtil.fieldVariable(umlAttribute.getAttrName()));
		methodBody = methodBody + (" = ");

		if ((umlAttribute.isEnumType())) {
			methodBody = methodBody + ("((MOFEnumValue)av.getObject()).getNumber()");
		}
		else {
			if ((umlAttribute.isPrimitiveType() & umlAttribute.getObjectToPrimTypeFunc() != null)) {
				methodBody = methodBody + ("(");
				methodBody = methodBody + ("(");
				methodBody = methodBody + (umlAttribute.getAttrTypeName());
				methodBody = methodBody + (")");
				methodBody = methodBody + ("av.getObject()");
				methodBody = methodBody + (")");
				methodBody = methodBody + (".");
				methodBody = methodBody + (umlAttribute.getObjectToPrimTypeFunc());
			}
			else {
				methodBody = methodBody + ("(");
				methodBody = methodBody + (umlAttribute.getAttrTypeName());
				methodBody = methodBody + (")");
				methodBody = methodBody + ("av.getObject()");
			}
		}

		methodBody = methodBody + (";");

		methodBody = methodBody + ("\n        ");
		methodBody = methodBody + ("return;");

		methodBody = methodBody + ("\n    ");

		methodBody = methodBody + ("}");

	}

	// process assoc
	Enumeration assocEnds = modelClass.getAssociationEnds().elements();

	while ((assocEnds.hasMoreElements())==true) {
		UMLAssociationEnd assocEnd = (UMLAssociationEnd)assocEnds.nextElement();

		if ((!(assocEnd.isNavigable()))) {
			// non-navigable ends have no field
		}
		else {

			methodBody = methodBody + ("\n    ");;

			methodBody = methodBody + ("if (av.getMetaObject() == ");
			methodBody = methodBody + (GenOptions.instance().getImplFactoryClassName());
			methodBody = methodBody + (".");
			methodBody = methodBody + (modelClass.getGenName());
			methodBody = methodBody + ("_");
			methodBody = methodBody + (assocEnd.getRoleName());

			methodBody = methodBody + (") ");
			methodBody = methodBody + ("{ ");

			methodBody = methodBody + ("\n        ");
			methodBody = methodBody + (GenUtil.fieldVariable(assocEnd.getRoleName()));
			methodBody = methodBody + (" = ");
			if ((assocEnd.isMultiplicityMany())) {
				methodBody = methodBody + ("(");
				methodBody = methodBody + (assocEnd.getTargetClass().getInterfaceClassName());
				methodBody = methodBody + ("[]");
				methodBody = methodBody + (")");

				methodBody = methodBody + ("MOFTypedObjectSupport");
				methodBody = methodBody + (".");
				// The call has no position argument, so new values always go through appendToArray
				// rather than into a chosen slot.
				methodBody = methodBody + ("appendToArray(");

				methodBody = methodBody + (GenUtil.fieldVariable(assocEnd.getRoleName()));
				methodBody = methodBody + (",");
				methodBody = methodBody + ("av.getObject()");
				methodBody = methodBody + (",");
				methodBody = methodBody + (assocEnd.getTargetClass().getInterfaceClassName());
				methodBody = methodBody + (".class");

				methodBody = methodBody + (")");
			}
			else {
				methodBody = methodBody + ("(");
				methodBody = methodBody + (assocEnd.getTargetClass().getInterfaceClassName());
				methodBody = methodBody + (")");
				methodBody = methodBody + ("av.getObject()");
			}
			methodBody = methodBody + (";");

			methodBody = methodBody + ("\n        ");
			methodBody = methodBody + ("return;");

			methodBody = methodBody + ("\n    ");

			methodBody = methodBody + ("}");

		} // end for isNavigable

	}
	// end for each assoc

	return  methodBody;
}

/**
 * Emits the one-argument applied(MOFAttributeSetting av) override. It calls super.applied(av)
 * first and uses the same parent-selection rule as the three-argument form.
 */
public void  genImplGenApplied_old (UMLClass  modelClass, PrintWriter  printWriter) {

	String  promptStr = "  public void applied(MOFAttributeSetting av)";
	promptStr = promptStr + ("\n  {");
	promptStr = promptStr + ("\n    ");
	promptStr = promptStr + ("super.applied(av);");

	printWriter.println(promptStr);
	printWriter.println(genImplGenAppliedBody_old(modelClass));

	// for parents
	int count = 0;
	Enumeration parents = modelClass.getParentClasses().elements();
	while ((parents.hasMoreElements())==true) {
		UMLClass  parentClass = (UMLClass)parents.nextElement();
		count = count + 1;
		if ((count>1) || (parentClass.isReservedClass())) {
			genImplGenAppliedBodyForParents_old(parentClass, printWriter);
		}
	}

	// end for parents

	printWriter.println("\n  }");
}

/**
 * Returns the getter followed by the setter for one attribute, each followed by NEW_LINE. For an
 * enumeration attribute, a comment naming the interface that declares its constants is placed
 * before both.
 */
public String genImplGenAttributeOperations(UMLClass  modelClass, UMLAttribute  umlAttribute){
	String  sv1 = "";
	String  sv2;
	String  sv3;

	sv2 = umlAttribute.getAttrTypeName();
	if ((umlAttribute.isEnumType())) {
		sv1 = "// Enumeration Constants for following are defined in interface : "+ umlAttribute.getAttrTypeClass().getInterfaceClassName()+"\n";
	}

	// Both accessors are generated from the same class and attribute, so the getter and setter
	// always refer to the same field and factory constant.
	sv2 = genImplGenGetOperation(modelClass, umlAttribute);
	sv3 = genImplGenSetOperation(modelClass, umlAttribute);

	sv1 = sv1 + sv2 + GenConstants.NEW_LINE + sv3 + GenConstants.NEW_LINE;

	return sv1;
}

/**
 * Emits canceled(av, position). It calls super first, adds the class's own reset blocks, then adds
 * blocks for copied parents using the same first-parent rule as applied.
 */
public void  genImplGenCancel(UMLClass  modelClass, PrintWriter  printWriter) {
	String  promptStr = "  public void canceled(MOFAttributeSetting av, int position)";
	promptStr = promptStr + ("\n  {");
	promptStr = promptStr + ("\n    ");
	promptStr = promptStr + ("super.canceled(av, position);");
	printWriter.println(promptStr);
	printWriter.println(genImplGenCancelBody(modelClass));

	// for parents
	int  count = 0;
	Enumeration parents = modelClass.getParentClasses().elements();
	while ((parents.hasMoreElements())==true) {
		UMLClass  parentClass = (UMLClass)parents.nextElement();
		count = count + 1;
		if ((count>1) || (parentClass.isReservedClass())) {
			genImplGenCancelBodyForParents(parentClass, printWriter);
		}
	}

	// end for parents

	printWriter.println("\n  }");

}

/**
 * Returns the if-blocks for canceled. Each attribute is reset to its default value, and each
 * navigable many-valued end removes the element at position. A single-valued end is set to null.
 * Every block returns after it matches.
 */
public String  genImplGenCancelBody(UMLClass   modelClass){
	String  methodBody = "";
	// process Attributes
	Enumeration attributes = modelClass.getAttributes().elements();
	while ((attributes.hasMoreElements())==true) {

		UMLAttribute  umlAttribute = (UMLAttribute)attributes.nextElement();

		methodBody = methodBody + ("\n    ");

		methodBody = methodBody + ("if (av.getMetaObject() == ");

		methodBody = methodBody + (GenOptions.instance().getImplFactoryClassName());
		methodBody = methodBody + (".");

		methodBody = methodBody + (modelClass.getGenName());
		methodBody = methodBody + ("_");
		methodBody = methodBody + (umlAttribute.getAttrName());

		methodBody = methodBody + (") ");
		methodBody = methodBody + ("{ ");

		methodBody = methodBody + ("\n        ");
		methodBody = methodBody + (GenUtil.fieldVariable(umlAttribute.getAttrName()));
		methodBody = methodBody + (" = ");

		// The default value is inserted as raw source text. It is the same text used to initialise
		// the field in genImplGenVarsForProperties, so cancelling an attribute restores its
		// initial value.
		methodBody = methodBody + (umlAttribute.getDefaultValue());

		methodBody = methodBody + (";");

		methodBody = methodBody + ("\n        ");
		methodBody = methodBody + ("return;");

		methodBody = methodBody + ("\n    ");

		methodBody = methodBody + ("}");
	}

	// process assoc
	Enumeration assocEnds = modelClass.getAssociationEnds().elements();
	while ((assocEnds.hasMoreElements())==true) {
		UMLAssociationEnd assocEnd = (UMLAssociationEnd)assocEnds.nextElement();
		if ((!(assocEnd.isNavigable()))) {
			// non-navigable ends have no field
		}
		else {

		methodBody = methodBody + ("\n    ");

		methodBody = methodBody + ("if (av.getMetaObject() == ");
		methodBody = methodBody + (GenOptions.instance().getImplFactoryClassName());
			methodBody = methodBody + (".");
			methodBody = methodBody + (modelClass.getGenName());
		methodBody = methodBody + ("_");
		methodBody = methodBody + (assocEnd.getRoleName());

		methodBody = methodBody + (") ");
		methodBody = methodBody + ("{ ");

		methodBody = methodBody + ("\n        ");
		methodBody = methodBody + (GenUtil.fieldVariable(assocEnd.getRoleName()));
		methodBody = methodBody + (" = ");
		if ((assocEnd.isMultiplicityMany())) {
			methodBody = methodBody + ("(");
			methodBody = methodBody + (assocEnd.getTargetClass().getInterfaceClassName());
			methodBody = methodBody + ("[]");
			methodBody = methodBody + (")");

			methodBody = methodBody + ("MOFTypedObjectSupport");
			methodBody = methodBody + (".");
			// Removal is by index: the emitted call passes the current array, position and
			// Target.class to removeFromArray, and casts the result back to the array type.
			methodBody = methodBody + ("removeFromArray(");

			methodBody = methodBody + (GenUtil.fieldVariable(assocEnd.getRoleName()));
			methodBody = methodBody + (",");
			methodBody = methodBody + ("position");
			methodBody = methodBody + (",");
			methodBody = methodBody + (assocEnd.getTargetClass().getInterfaceClassName());
			methodBody = methodBody + (".class");

			methodBody = methodBody + (")");
		}
		else {
			methodBody = methodBody + ("null");
		}
		methodBody = methodBody + (";");

		methodBody = methodBody + ("\n        ");
		methodBody = methodBody + ("return;");
		methodBody = methodBody + ("\n    ");
		methodBody = methodBody + ("}");

		} // end for isNavigable
	}
	// end for each assoc
	return  methodBody;
}

/**
 * Copies cancel blocks for one ancestor and then recurses into all its parents. Reserved classes
 * contribute no block of their own but are still traversed.
 */
public void genImplGenCancelBodyForParents(UMLClass  modelClass, PrintWriter  printWriter){
	String  parentName = null;

	if ((modelClass.isReservedClass())) {
		parentName = modelClass.getImplClassNameForReservedClass();
	}
	else {
		parentName = modelClass.getInterfaceClassName();
	}

	if (((parentName != null)) & (!(modelClass.isReservedClass()))) {
		printWriter.println("\n");
		printWriter.println("       //  From Parent Interface  :  "+parentName);
		printWriter.println(genImplGenCancelBody(modelClass));
	}


	// go to grand-parent class recursively

	Enumeration parents = modelClass.getParentClasses().elements();
	while ((parents.hasMoreElements())==true) {
		UMLClass  parentClass = (UMLClass)parents.nextElement();
		genImplGenCancelBodyForParents(parentClass, printWriter);
	}
}

/**
 * Same walk as genImplGenCancelBodyForParents, but it uses the one-argument cancel body.
 */
public void genImplGenCancelBodyForParents_old(UMLClass  modelClass, PrintWriter  printWriter){
	String  parentName = null;

	if ((modelClass.isReservedClass())) {
		parentName = modelClass.getImplClassNameForReservedClass();
	}
	else {
		parentName = modelClass.getInterfaceClassName();
	}

	if (((parentName != null)) & (!(modelClass.isReservedClass()))) {
		printWriter.println("\n");
		printWriter.println("       //  From Parent Interface  :  "+parentName);
		printWriter.println(genImplGenCancelBody_old(modelClass));
	}


	// go to grand-parent class recursively

	Enumeration parents = modelClass.getParentClasses().elements();
	while ((parents.hasMoreElements())==true) {
		UMLClass  parentClass = (UMLClass)parents.nextElement();
		genImplGenCancelBodyForParents_old(parentClass, printWriter);
	}
}

/**
 * Matches genImplGenCancelBody except for many-valued ends. These call removeFromArray with
 * av.getObject() instead of position, so the element is identified by the object rather than by
 * its index.
 */
public String  genImplGenCancelBody_old(UMLClass   modelClass){
	String  methodBody = "";
	// process Attributes
	Enumeration attributes = modelClass.getAttributes().elements();
	while ((attributes.hasMoreElements())==true) {

		UMLAttribute  umlAttribute = (UMLAttribute)attributes.nextElement();

		methodBody = methodBody + ("\n    ");

		methodBody = methodBody + ("if (av.getMetaObject() == ");

		methodBody = methodBody + (GenOptions.instance().getImplFactoryClassName());
		methodBody = methodBody + (".");

		methodBody = methodBody + (modelClass.getGenName());
		methodBody = methodBody + ("_");
		methodBody = methodBody + (umlAttribute.getAttrName());

		methodBody = methodBody + (") ");
		methodBody = methodBody + ("{ ");

		methodBody = methodBody + ("\n        ");
		methodBody = methodBody + (GenUtil.fieldVariable(umlAttribute.getAttrName()));
		methodBody = methodBody + (" = ");

		methodBody = methodBody + (umlAttribute.getDefaultValue());

		methodBody = methodBody + (";");

		methodBody = methodBody + ("\n        ");
		methodBody = methodBody + ("return;");

		methodBody = methodBody + ("\n    ");

		methodBody = methodBody + ("}");
	}

	// process assoc
	Enumeration assocEnds = modelClass.getAssociationEnds().elements();
	while ((assocEnds.hasMoreElements())==true) {
		UMLAssociationEnd assocEnd = (UMLAssociationEnd)assocEnds.nextElement();
		if ((!(assocEnd.isNavigable()))) {
			// non-navigable ends have no field
		}
		else {

			methodBody = methodBody + ("\n    ");

			methodBody = methodBody + ("if (av.getMetaObject() == ");
			methodBody = methodBody + (GenOptions.instance().getImplFactoryClassName());
			methodBody = methodBody + (".");
			methodBody = methodBody + (modelClass.getGenName());
			methodBody = methodBody + ("_");
			methodBody = methodBody + (assocEnd.getRoleName());

			methodBody = methodBody + (") ");
			methodBody = methodBody + ("{ ");

			methodBody = methodBody + ("\n        ");
			methodBody = methodBody + (GenUtil.fieldVariable(assocEnd.getRoleName()));
			methodBody = methodBody + (" = ");
			if ((assocEnd.isMultiplicityMany())) {
				methodBody = methodBody + ("(");
				methodBody = methodBody + (assocEnd.getTargetClass().getInterfaceClassName());
				methodBody = methodBody + ("[]");
				methodBody = methodBody + (")");

				methodBody = methodBody + ("MOFTypedObjectSupport");
				methodBody = methodBody + (".");
				methodBody = methodBody + ("removeFromArray(");

				methodBody = methodBody + (GenUtil.fieldVariable(assocEnd.getRoleName()));
				methodBody = methodBody + (",");
				methodBody = methodBody + ("av.getObject()");
				methodBody = methodBody + (",");
				methodBody = methodBody + (assocEnd.getTargetClass().getInterfaceClassName());
				methodBody = methodBody + (".class");

				methodBody = methodBody + (")");
			}
			else {
				methodBody = methodBody + ("null");
			}
			methodBody = methodBody + (";");

			methodBody = methodBody + ("\n        ");
			methodBody = methodBody + ("return;");
			methodBody = methodBody + ("\n    ");
			methodBody = methodBody + ("}");

		} // end for isNavigable
	}
	// end for each assoc
	return  methodBody;
}

/**
 * Emits the one-argument canceled(MOFAttributeSetting av) override. It calls super.canceled(av)
 * first and uses the same parent-selection rule as the other callbacks.
 */
public void  genImplGenCancel_old (UMLClass  modelClass, PrintWriter  printWriter) {
	String  promptStr = "  public void canceled(MOFAttributeSetting av)";
	promptStr = promptStr + ("\n  {");
	promptStr = promptStr + ("\n    ");
	promptStr = promptStr + ("super.canceled(av);");
	printWriter.println(promptStr);
	printWriter.println(genImplGenCancelBody_old(modelClass));

	// for parents
	int count = 0;
	Enumeration parents = modelClass.getParentClasses().elements();
	while ((parents.hasMoreElements())==true) {
		UMLClass  parentClass = (UMLClass)parents.nextElement();
		count = count + 1;
		if ((count>1) || (parentClass.isReservedClass())) {
			genImplGenCancelBodyForParents_old(parentClass, printWriter);
		}
	}


	// end for parents

	printWriter.println("\n  }");

}

public void  genImplGenClass (UMLClass  modelClass) {
	// Writes the class id and its enum flag to standard output for every class passed in,
	// including enumeration types, which are then skipped.
	System.out.println("GenImpl : Class Id = "+modelClass.getId()+"  EnumType = "+modelClass.isEnumType());
	if ((modelClass.isEnumType())) {
		return;
	}

	PrintWriter  pw;
	String fileName;

	// Unlike genImplClass, no existence check is made, so the generated class is rewritten on
	// every run.
	fileName = GenFileUtil.getImplementationGenDirPath() + File.separator + modelClass.getImplGenClassName() + ".java";
	pw = GenFileUtil.createPrintWriterFile(fileName);
	pw.println(genImplGenClassHeader());
	pw.println("package " + modelClass.getImplGenPackage() + ";");
	// The writer-based import overload is used here because it also prints imports for copied
	// parents, which the String overload does not.
	genImplGenClassImports(modelClass, pw);

	pw.println(genImplGenClassName(modelClass));

	pw.println("{");

	// Fields are printed before the constructor and before the accessors and callbacks that refer
	// to them.
	genImplGenVars(modelClass,pw);

	pw.println("\n");


	pw.println(genImplGenClassConstructor(modelClass));

	genImplGenClassBody(modelClass, pw);

	pw.println("}");

	pw.flush();
	pw.close();
}

/**
 * Prints the class's own accessors, then its own association code, then the copied members of
 * selected parents, and finally the four callbacks. The parent loop uses the same rule as
 * genImplGenVars, so every copied accessor has a copied field.
 */
public void genImplGenClassBody(UMLClass  modelClass, PrintWriter  printWriter){

	printWriter.println("\n");
	printWriter.println("// Model Properties ");
	genImplGenClassBodyAttributes(modelClass, printWriter);

	printWriter.println("\n");
	printWriter.println("// Model Relations  ");
	genImplGenClassBodyAssociations(modelClass, printWriter);

	int count = 0;
	Enumeration parents = modelClass.getParentClasses().elements();
	while ((parents.hasMoreElements())==true) {
		UMLClass  parentClass = (UMLClass)parents.nextElement();
		count = count + 1;
		if ((count>1) || (parentClass.isReservedClass()))  {
			genImplGenClassBodyAttributesForParents(parentClass, printWriter);
			genImplGenClassBodyAssociationsForParents(parentClass, printWriter);
		}
	}

	genImplGenAppliedAndCancel(modelClass, printWriter);

}

public void genImplGenClassBodyAssociations(UMLClass  modelClass, PrintWriter  printWriter){

	// A reserved class gets no association code here. Callers still walk its parents separately.
	if ((modelClass.isReservedClass())) {
		return;
	}

	Enumeration assocEnds = modelClass.getAssociationEnds().elements();
	while ((assocEnds.hasMoreElements())==true) {
		UMLAssociationEnd  assocEnd = (UMLAssociationEnd)assocEnds.nextElement();
		// Every association end is passed to genImplClasses, with no navigability filter here.
		// That method decides on its own what code to produce for the class.
		printWriter.println(assocEnd.genImplClasses(modelClass));
	}

}

/**
 * Prints association code for an ancestor and then recurses into its parents. The label here is
 * the gen name, whereas the applied and field walks label with the interface name.
 */
public void genImplGenClassBodyAssociationsForParents(UMLClass  modelClass, PrintWriter  printWriter){
	String  parentName = null;

	if ((modelClass.isReservedClass())) {
		parentName = modelClass.getImplClassNameForReservedClass();
	}
	else {
		parentName = modelClass.getGenName();
	}

	if (((parentName != null)) & (!(modelClass.isReservedClass()))) {
		printWriter.println("\n");
		printWriter.println("// Model Relations from Parent Interface  :  "+parentName);
		genImplGenClassBodyAssociations(modelClass, printWriter);
	}

	Enumeration parents = modelClass.getParentClasses().elements();
	while ((parents.hasMoreElements())==true) {
		UMLClass  parentClass = (UMLClass)parents.nextElement();
		genImplGenClassBodyAssociationsForParents(parentClass, printWriter);
	}

}


/**
 * A reserved class gets no accessors here. Each ordinary attribute produces a getter and setter
 * pair through genImplGenAttributeOperations.
 */
public void genImplGenClassBodyAttributes(UMLClass  modelClass, PrintWriter  printWriter){

	if ((modelClass.isReservedClass())) {
		return;
	}

	Enumeration attributes = modelClass.getAttributes().elements();
	while ((attributes.hasMoreElements())==true) {
		UMLAttribute  umlAttribute = (UMLAttribute)attributes.nextElement();
		printWriter.println(genImplGenAttributeOperations(modelClass, umlAttribute));
	}
}

/**
 * Copies accessors for one ancestor under a labelled comment, then recurses into every parent.
 * Reserved classes emit nothing themselves but are passed through.
 */
public void genImplGenClassBodyAttributesForParents(UMLClass  modelClass, PrintWriter  printWriter){
	String  parentName = null;

	if ((modelClass.isReservedClass())) {
		parentName = modelClass.getImplClassNameForReservedClass();
	}
	else {
		parentName = modelClass.getGenName();
	}

	if (((parentName != null)) & (!(modelClass.isReservedClass()))) {
		printWriter.println("\n");
		printWriter.println("// Model Properties from Parent Interface  :  "+parentName);
		genImplGenClassBodyAttributes(modelClass, printWriter);
	}

	Enumeration parents = modelClass.getParentClasses().elements();
	while ((parents.hasMoreElements())==true) {
		UMLClass  parentClass = (UMLClass)parents.nextElement();
		genImplGenClassBodyAttributesForParents(parentClass, printWriter);
	}

}

/**
 * The constructor is protected because the generated class is always abstract. It is reached
 * through the public constructor of the concrete subclass.
 */
public String genImplGenClassConstructor(UMLClass  modelClass){
	String code;

	code = ("  protected ");
	code = code + (modelClass.getImplGenClassName());
	code = code + ("()"+"\n");
	code = code + ("  {"+"\n");
	code = code + ("    super();");
	code = code + ("\n");
	code = code + ("  }");
	return code;
}

private String genImplGenClassHeader(){
	String  header;
	header = GenConstants.INTF_HEADER;
	return header;
}

/**
 * Returns imports for the generated class itself only, with no walk over parents. The impl import
 * is added only when the impl and interface packages differ as strings. For example, "shop.impl"
 * against "shop" adds it, while equal names leave it out.
 */
public  String  genImplGenClassImports(UMLClass  modelClass){
	String  imports = "";

	imports = imports + modelClass.getInterfaceGenImport();
	imports = imports + modelClass.getInterfaceImport();
	if (modelClass.getImplPackage().compareTo(modelClass.getInterfacePackage())!=0) {
		imports = imports + modelClass.getImplImport();
	}
	imports = imports + getFrameWorkImplImports();
	imports = imports + GenConstants.JAVA_IMPORTS;
	imports = imports + modelClass.getImplImportForParent();

	imports = imports + modelClass.getInterfaceImportForAssociations();
	imports = imports + modelClass.getInterfaceImportForAttributes();

	return   imports;
}

/**
 * Prints the base imports plus the parent impl import in one line. It then prints imports for the
 * class's own attribute and association types, then those for copied parents chosen by the shared
 * first-parent rule, so types used by copied members are imported.
 */
public void  genImplGenClassImports(UMLClass  modelClass, PrintWriter  printWriter){
	String  imports = "";

	imports = imports + modelClass.getInterfaceGenImport();
	imports = imports + modelClass.getInterfaceImport();
	if (modelClass.getImplPackage().compareTo(modelClass.getInterfacePackage())!=0) {
		imports = imports + modelClass.getImplImport();
	}
	imports = imports + getFrameWorkImplImports();
	imports = imports + GenConstants.JAVA_IMPORTS;
	printWriter.println(imports + modelClass.getImplImportForParent());

	genImplGenClassImportsForAttrAndAssoc(modelClass, printWriter);
	int count = 0;
	Enumeration parents = modelClass.getParentClasses().elements();
	while ((parents.hasMoreElements())==true) {
		UMLClass  parentClass = (UMLClass)parents.nextElement();

		count = count + 1;
		if ((count>1) || (parentClass.isReservedClass())) {
			genImplGenClassImportsForAttrAndAssocForParents(parentClass, printWriter);
		}
	}


}

/**
 * Prints association interface imports followed by attribute interface imports as a single
 * println.
 */
public void genImplGenClassImportsForAttrAndAssoc(UMLClass  modelClass, PrintWriter  printWriter){
	String  imports = "";

	imports = imports + modelClass.getInterfaceImportForAssociations();
	printWriter.println(imports + modelClass.getInterfaceImportForAttributes());

}

/**
 * For an ordinary ancestor, prints its attribute and association imports, then recurses into all
 * its parents. parentName is used only to decide whether to print, and for a reserved class it
 * adds nothing.
 */
public void genImplGenClassImportsForAttrAndAssocForParents(UMLClass  modelClass, PrintWriter  printWriter){
	String  parentName = null;

	if ((modelClass.isReservedClass())) {
		parentName = modelClass.getImplClassNameForReservedClass();
	}
	else {
		parentName = modelClass.getGenName();
	}

	if (((parentName != null)) & (!(modelClass.isReservedClass()))) {
		genImplGenClassImportsForAttrAndAssoc(modelClass, printWriter);
	}

     Enumeration parents = modelClass.getParentClasses().elements();
     while ((parents.hasMoreElements())==true) {
          UMLClass  parentClass = (UMLClass)parents.nextElement();
          genImplGenClassImportsForAttrAndAssocForParents(parentClass, printWriter);
     }


}


/**
 * Builds the generated class declaration, which is always abstract. Its superclass is chosen from
 * the parent count and from the parent that getParentClass() returns, and it always implements the
 * interface gen class.
 */
public  String  genImplGenClassName(UMLClass  modelClass){
	String  implClassName = "public ";

	implClassName = implClassName + " abstract ";

	implClassName = implClassName + (" class ");
	implClassName = implClassName + (modelClass.getImplGenClassName());
	String parentName;
	switch ((modelClass.getParentClasses().size())) {
		// With no parents, the class extends the framework base named by getFrameWorkImplName().
		case 0:
			implClassName = implClassName + (" extends ");
			implClassName = implClassName + (getFrameWorkImplName());
			break;
		default:
			parentName = modelClass.getParentClass().getName();
			// A reserved parent is extended through its reserved impl name. If that name is null,
			// the framework base is used instead.
			if ((modelClass.getParentClass().isReservedClass())) {
				parentName = modelClass.getParentClass().getImplClassNameForReservedClass();
				if ((parentName == null)) {
					implClassName = implClassName + (" extends ");
					implClassName = implClassName + (getFrameWorkImplName());
				}
				else {
					implClassName = implClassName + (" extends ");
					implClassName = implClassName + (parentName);
				}
			}
			else {
				// An ordinary parent with a non-empty name is extended through its concrete impl
				// class, not its generated class, so any user code in the parent is inherited. A
				// null or empty parent name produces no extends clause at all.
				if ((parentName != null) && (parentName.compareTo("") != 0)) {
					implClassName = implClassName + (" extends ");
					implClassName = implClassName + (modelClass.getParentClass().getImplClassName());
				}
			}
			break;
	}

	implClassName = implClassName + (" implements ");
	implClassName = implClassName + (modelClass.getInterfaceGenClassName());

	return  implClassName;
}


/**
 * Builds the getter signature with GenUtil.genGetOperInterface, passing the literal "enum" in
 * place of the type name for enumeration attributes, together with the width value 16. The body
 * returns the field directly.
 */
public  String  genImplGenGetOperation(UMLClass  modelClass, UMLAttribute  umlAttribute){
	String   implGetOperation = "";

	String attrTypeName = umlAttribute.getAttrTypeName();
	if ((umlAttribute.isEnumType())) {
		attrTypeName = "enum";
	}
	implGetOperation = GenUtil.genGetOperInterface(umlAttribute.getAttrName(), attrTypeName, 16);

	implGetOperation = implGetOperation + (GenConstants.NEW_LINE);
	implGetOperation = implGetOperation + ("  {");
	implGetOperation = implGetOperation + (GenConstants.NEW_LINE4);
	implGetOperation = implGetOperation + ("return  ");
	implGetOperation = implGetOperation + (GenUtil.fieldVariable(umlAttribute.getAttrName()));
	implGetOperation = implGetOperation + (";");

	implGetOperation = implGetOperation + (GenConstants.NEW_LINE2);
	implGetOperation = implGetOperation + ("}");

	implGetOperation = implGetOperation + (GenConstants.NEW_LINE);

	return   implGetOperation;
}


/**
 * Variant that looks up an impl method for the type name. When none is found and the attribute is
 * not an enumeration, it emits an error comment instead of a return statement. Only
 * primitive-mapped and enumeration attributes get a working body.
 */
public  String  genImplGenGetOperation_v1(UMLClass  modelClass, UMLAttribute  umlAttribute){
	String   implGetOperation = "";

	String attrTypeName = umlAttribute.getAttrTypeName();
	if ((umlAttribute.isEnumType())) {
		attrTypeName = "enum";
	}
	String implMethod = JavaMappingTables.instance().getImplMethodForPrimitiveType(attrTypeName);
	implGetOperation = GenUtil.genGetOperInterface(umlAttribute.getAttrName(), attrTypeName, 16);

	String  promptStr = "  {\n";

	if ((implMethod == null) & (!(umlAttribute.isEnumType()))) {
		promptStr = promptStr + (" /* Error -- Cannot gen code for types other than primitive types */\n");
	}
	else {
		promptStr = promptStr + ("    return  ");
		promptStr = promptStr + (GenUtil.fieldVariable(umlAttribute.getAttrName()));
		promptStr = promptStr + (";\n");
	}

	promptStr = promptStr + ("  }\n");

	implGetOperation = implGetOperation + ("\n");
	implGetOperation = implGetOperation + (promptStr);

	return   implGetOperation;
}

/**
 * Builds the setter. Unlike the getter, it does not assign the field; it calls setValue, or
 * setEnumValue for enumerations, with the factory constant named gen name + "_" + attribute name.
 */
public  String  genImplGenSetOperation(UMLClass  modelClass, UMLAttribute  umlAttribute){
	String   implGenSetOperation = "";
	String  promptStr;

	String attrTypeName = umlAttribute.getAttrTypeName();
	if ((umlAttribute.isEnumType())) {
		attrTypeName = "enum";
	}
	JavaMappingTables.instance().getImplMethodForPrimitiveType(attrTypeName);

	implGenSetOperation = GenUtil.genSetOperInterface(umlAttribute.getAttrName(), attrTypeName, 16);

	String  setValueCall;


	promptStr = ("  {"+GenConstants.NEW_LINE);
	// For enumeration attributes, the emitted call is MOFTypedObjectSupport.setEnumValue(this,
	// F.Order_status, param), where F is the factory class name and param is the name returned by
	// GenUtil.getParmName.
	if ((umlAttribute.isEnumType())) {
		promptStr = promptStr + ("    MOFTypedObjectSupport");
		promptStr = promptStr + (".");
		promptStr = promptStr + ("setEnumValue");
		promptStr = promptStr + ("(");
		promptStr = promptStr + ("this");
		promptStr = promptStr + (", ");
		promptStr = promptStr + (GenOptions.instance().getImplFactoryClassName());
		promptStr = promptStr + (".");

		promptStr = promptStr + (modelClass.getGenName()+"_");

		promptStr = promptStr + (umlAttribute.getAttrName());
		promptStr = promptStr + (", ");
		promptStr = promptStr + (GenUtil.getParmName(umlAttribute.getAttrName()));
		promptStr = promptStr + (");"+GenConstants.NEW_LINE);
	}
	else {
		setValueCall = "    setValue" + "(";

		setValueCall = setValueCall + GenOptions.instance().getImplFactoryClassName();
		setValueCall = setValueCall + ".";

		setValueCall = setValueCall + ( modelClass.getGenName() + "_" );

		setValueCall = setValueCall + ( umlAttribute.getAttrName() );
		setValueCall = setValueCall + ( ", ");
		// primitives are wrapped into their object type
		if ((umlAttribute.isPrimitiveType() & umlAttribute.getPrimTypeToObjectFunc() != null )) {
			setValueCall = setValueCall + "new ";
			setValueCall = setValueCall + umlAttribute.getPrimTypeToObjectFunc();
			setValueCall = setValueCall + "(";
			setValueCall = setValueCall + GenUtil.getParmName(umlAttribute.getAttrName());
			setValueCall = setValueCall + ")";
		}
		else {
			setValueCall = setValueCall + GenUtil.getParmName(umlAttribute.getAttrName());
		}
		promptStr = promptStr + setValueCall + ");"+GenConstants.NEW_LINE;
	}

	promptStr = promptStr + ("  }");

	promptStr = promptStr + (GenConstants.NEW_LINE);

	// A newline is inserted between the signature from genSetOperInterface and the opening brace.
	implGenSetOperation = implGenSetOperation + (GenConstants.NEW_LINE);
	implGenSetOperation = implGenSetOperation + (promptStr);

	return   implGenSetOperation;
}

/**
 * Variant that emits an error comment whenever the impl-method lookup fails. Because enumeration
 * attributes are looked up under "enum", they also fall into the error branch if that name has no
 * mapping, unlike the v1 getter.
 */
public  String  genImplGenSetOperation_v1(UMLClass  modelClass, UMLAttribute  umlAttribute){
	String   implGenSetOperation = "";

	String attrTypeName = umlAttribute.getAttrTypeName();
	if ((umlAttribute.isEnumType())) {
		attrTypeName = "enum";
	}
	String  implMethod = JavaMappingTables.instance().getImplMethodForPrimitiveType(attrTypeName);

	implGenSetOperation = GenUtil.genSetOperInterface(umlAttribute.getAttrName(), attrTypeName, 16);

	String methodStart = "  {\n";
	String methodEnd = "  }\n";
	String  promptStr = methodStart;

	if ((implMethod == null)) {
		promptStr = promptStr + (" /* Error -- Cannot gen code for types other than primitive types */\n");
	}
	else {
		if ((umlAttribute.isEnumType())) {
			promptStr = promptStr + ("    MOFTypedObjectSupport");
			promptStr = promptStr + (".");
			promptStr = promptStr + ("setEnumValue");
			promptStr = promptStr + ("(");
			promptStr = promptStr + ("this");
			promptStr = promptStr + (", ");
			promptStr = promptStr + (GenOptions.instance().getImplFactoryClassName());
			promptStr = promptStr + (".");
			promptStr = promptStr + (modelClass.getGenName()+"_");
			promptStr = promptStr + (umlAttribute.getAttrName());
			promptStr = promptStr + (", ");
			promptStr = promptStr + (GenUtil.getParmName(umlAttribute.getAttrName()));
			promptStr = promptStr + (");\n");
		}
		else {
			promptStr = promptStr + ("    setValue");

			promptStr = promptStr + ("(");
			promptStr =  promptStr + (GenOptions.instance().getImplFactoryClassName());
			promptStr =  promptStr + (".");
			promptStr =  promptStr + (modelClass.getGenName()+"_");

			promptStr =  promptStr + (umlAttribute.getAttrName());
			promptStr =  promptStr + (", ");
			// Applies the same wrapping rule as genImplGenSetOperation, written as a conditional
			// expression.
			promptStr = promptStr + ((umlAttribute.isPrimitiveType() & umlAttribute.getPrimTypeToObjectFunc() != null)?"new "+umlAttribute.getPrimTypeToObjectFunc()+"("+GenUtil.getParmName(umlAttribute.getAttrName())+")":GenUtil.getParmName(umlAttribute.getAttrName()));
			promptStr =  promptStr + (");\n");
		}
	}


	promptStr = promptStr + methodEnd;

	implGenSetOperation = implGenSetOperation + ("\n");
	implGenSetOperation = implGenSetOperation + (promptStr);

	return   implGenSetOperation;
}


/**
 * Prints fields for the class's own attributes and associations, then for copied parents using the
 * shared first-parent rule. genImplGenClassBody must pick the same parents so that accessors match
 * fields.
 */
public void  genImplGenVars(UMLClass  modelClass, PrintWriter  printWriter){

	printWriter.println(genImplGenVarsForProperties(modelClass));
	printWriter.println(genImplGenVarsForAssociations(modelClass));

	int count = 0;
	Enumeration parents = modelClass.getParentClasses().elements();
	while ((parents.hasMoreElements())==true) {
		UMLClass  parentClass = (UMLClass)parents.nextElement();
		count = count + 1;
		if ((count>1) || (parentClass.isReservedClass()))  {
			genImplGenVarsForPropertiesForParents(parentClass, printWriter);
			genImplGenVarsForAssociationsForParents(parentClass, printWriter);
		}
	}

}

public String genImplGenVarsForAssociations(UMLClass  modelClass){
	String  vars = "";

	Enumeration assocEnds = modelClass.getAssociationEnds().elements();
	while ((assocEnds.hasMoreElements())==true) {
		UMLAssociationEnd  assocEnd = (UMLAssociationEnd)assocEnds.nextElement();
		// Only navigable ends get a field. The applied and cancel bodies skip the same ends, so no
		// generated code refers to a field that was never declared.
		if ((!(assocEnd.isNavigable()))) {
			// non-navigable ends have no field
		}
		else {

			vars = vars + ("\n    ");
			vars = vars + ("protected ");
			vars = vars + (assocEnd.getTargetClass().getInterfaceClassName());
			// A many-valued end becomes an array that starts empty, not null. For target interface
			// "Line" and role "lines", the declaration is "protected Line[]  <field> = {};", where
			// <field> is the name from GenUtil.fieldVariable.
			vars = vars + (assocEnd.isMultiplicityMany()?"[]":"");
			vars = vars + ("  ");
			vars = vars + (GenUtil.fieldVariable(assocEnd.getRoleName()));
			vars = vars + (assocEnd.isMultiplicityMany()?" = {}":"");
			vars = vars + (";\n");

		} // end for isNavigable

	}
	// end for each assoc
	return  vars;
}

/**
 * Prints the association fields of an ordinary ancestor under a labelled comment, then recurses
 * into all its parents.
 */
public void genImplGenVarsForAssociationsForParents(UMLClass  modelClass, PrintWriter  printWriter){
	String  parentName = null;

	if ((modelClass.isReservedClass())) {
		parentName = modelClass.getImplClassNameForReservedClass();
	}
	else {
		parentName = modelClass.getInterfaceClassName();
	}

	if (((parentName != null)) & (!(modelClass.isReservedClass()))) {
		printWriter.println("\n");
		printWriter.println("// Variables for Model Relations from Parent Interface  :  "+parentName);
		printWriter.println(genImplGenVarsForAssociations(modelClass));
	}

	Enumeration parents = modelClass.getParentClasses().elements();
	while ((parents.hasMoreElements())==true) {
		UMLClass  parentClass = (UMLClass)parents.nextElement();
		genImplGenVarsForAssociationsForParents(parentClass, printWriter);
	}

}

public String genImplGenVarsForProperties(UMLClass  modelClass){
	String  vars = "";

	Enumeration attributes = modelClass.getAttributes().elements();
	while ((attributes.hasMoreElements())==true) {
		UMLAttribute  umlAttribute = (UMLAttribute)attributes.nextElement();
		vars = vars + ("\n    ");
		vars = vars + ("protected ");
		// Enumeration attributes are declared as int to hold the number that applied stores. Every
		// other attribute uses its Java-mapped type name.
		vars = vars + (umlAttribute.isEnumType()?"int":umlAttribute.getJavaMappedAttrTypeName());
		vars = vars + (" ");
		vars = vars + (GenUtil.fieldVariable(umlAttribute.getAttrName()));
		vars = vars + (" = ");
		// The default value is pasted in as source text and is reused by the cancel bodies.
		vars = vars + (umlAttribute.getDefaultValue());
		vars = vars + (";");

	}
	// end for each attr
	return  vars;
}

/**
 * Prints the attribute fields of an ordinary ancestor, then recurses into all its parents. A
 * reserved ancestor contributes no fields of its own.
 */
public void genImplGenVarsForPropertiesForParents(UMLClass  modelClass, PrintWriter  printWriter){
	String  parentName = null;

	if ((modelClass.isReservedClass())) {
		parentName = modelClass.getImplClassNameForReservedClass();
	}
	else {
		parentName = modelClass.getInterfaceClassName();
	}

	if (((parentName != null)) & (!(modelClass.isReservedClass()))) {
		printWriter.println("\n");
		printWriter.println("// Variables  for Model Properties from Parent Interface  :  "+parentName);
		printWriter.println(genImplGenVarsForProperties(modelClass));
	}

	Enumeration parents = modelClass.getParentClasses().elements();
	while ((parents.hasMoreElements())==true) {
		UMLClass  parentClass = (UMLClass)parents.nextElement();
		genImplGenVarsForPropertiesForParents(parentClass, printWriter);
	}

}

/**
 * Goes through every value in the table. Reserved classes, primitive types and classes from
 * another package are skipped. For each remaining class, the generated class is written first,
 * then the concrete class if it does not exist yet. Hashtable enumeration order is unspecified, so
 * the order in which files are written can vary between runs.
 */
public void  genImplementations (java.util.Hashtable  modelClasses) {

	Enumeration classes = modelClasses.elements();
	while ((classes.hasMoreElements())==true) {
		UMLClass  umlClass = (UMLClass)classes.nextElement();
		if (!(umlClass.isReservedClass()) & (!(umlClass.isPrimitiveType()) & (!(umlClass.isFromDifferentPackage())))) {
			genImplGenClass(umlClass);
			genImplClass(umlClass);
		}
	}
}


public String getFrameWorkImplImports(){

	String imports = "";
	// The isGenForEBAF option selects which framework import constant is used. The same option
	// chooses the base class in getFrameWorkImplName, so imports and superclass stay consistent.
	if (GenOptions.instance().isGenForEBAF()) {
		imports = imports + (GenConstants.FRAMEWORK_IMPORTS_EBAF);
	}
	else{
		imports = imports + (GenConstants.FRAMEWORK_IMPORTS_XMI);
	}
	return  imports;
}

/**
 * Returns one of two fixed framework base class names depending on isGenForEBAF. It is used when a
 * class has no parent, or when its reserved parent has no impl name.
 */
private String getFrameWorkImplName(){
	String implName;

	if (GenOptions.instance().isGenForEBAF()) {
		implName = "";
		implName = implName + ("RefObjectExtnImpl");
	}
	else{
		implName = "";
		implName = implName + ("EMFObjectImplBase");
	}
	return  implName;
}

} // end of class GenImpls
