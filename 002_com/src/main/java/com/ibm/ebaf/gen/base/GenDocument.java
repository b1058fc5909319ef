/*
 * Writes the Java source for two document classes from the UML classes held in classIdTable. A
 * generated "gen" class is rewritten on every run. It implements the document gen interface, holds
 * an XMIDocumentImpl in fDoc, and has add, list and remove methods for each concrete class in the
 * package. A second, user-editable implementation class extends the gen class, implements the
 * document interface and is written only when its file does not yet exist. Every piece of code is
 * built as a string from GenOptions and GenConstants values and printed through GenFileUtil
 * writers.
 */
package com.ibm.ebaf.gen.base;

import java.io.File;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Generating gen interface document class , instance document class.
 */

public class GenDocument {
  /**
   * Maps keys to UMLClass values; only the values are read, in genImplGenDocumentClass.
   */
  private Hashtable classIdTable = null;
  public GenDocument() {
  }
  /**
   * This constructor must be used before genImplGenDocumentClass or genImplementations runs,
   * because those iterate classIdTable and the no-arg constructor leaves it null.
   */
  public GenDocument(Hashtable classIdTable) {
    this.classIdTable = classIdTable;
  }
  public void genImplDocumentClass() {
    // The target is <implementation package dir>/<impl document class name>.java under the gen
    // directory.
    String fileName = GenFileUtil.getImplementationDirPath() + File.separator
                                     + GenOptions.instance().getImplDocumentClassName() + ".java";
    // An existing implementation file may hold manual changes, so it is not regenerated
    if(GenFileUtil.fileExists(fileName)){
      return;
    }

    // Sections are printed in source order: header, package, imports, class line, body braces with
    // the constructors between.
    PrintWriter pw = GenFileUtil.createPrintWriterFile(fileName);
    pw.println(genImplDocumentHeader());
    pw.println("package "+GenOptions.instance().getImplPackage()+";");
    pw.println(genImplDocumentImports());
    pw.println(genImplDocumentClassName());
    pw.println("{");
    pw.println("\n");
    pw.println(genImplDocumentConstructor());
    pw.println("}");
    pw.flush();
    pw.close();
  }

  /**
   * Produces a line such as "public class Doc extends DocGen implements IDoc", with every name
   * taken from GenOptions, so the generated class depends on the gen class and the document
   * interface.
   */
  public String genImplDocumentClassName() {
    String classStatement = "public class "
                            + GenOptions.instance().getImplDocumentClassName();
    classStatement += " extends " + GenOptions.instance().getImplGenDocumentClassName();
    classStatement += " implements " + GenOptions.instance().getDocumentInterface();
    return classStatement;
  }

  /**
   * Two constructors, one with no arguments and one taking an IBMXMIDocument. Both only call the
   * matching superclass constructor, which genImplGenDocumentConstructor makes protected so this
   * subclass can reach it.
   */
  public String genImplDocumentConstructor() {
    String classConstructor = "  public ";
    classConstructor += GenOptions.instance().getImplDocumentClassName();
    classConstructor += "()" + GenConstants.NEW_LINE;
    classConstructor += "  {" + GenConstants.NEW_LINE;
    classConstructor += "    super();";
    classConstructor += GenConstants.NEW_LINE;
    classConstructor += "  }";
    classConstructor += GenConstants.NEW_LINE;
    classConstructor += "  public ";
    classConstructor += GenOptions.instance().getImplDocumentClassName();
    classConstructor += "(com.ibm.xmi.xmi11temp.IBMXMIDocument doc)";
    classConstructor += GenConstants.NEW_LINE;
    classConstructor += "  {" + GenConstants.NEW_LINE;
    classConstructor += "    super(doc);";
    classConstructor += GenConstants.NEW_LINE;
    classConstructor += "  }";
    return classConstructor;
  }
  private String genImplDocumentHeader() {
    return GenConstants.INTF_HEADER;
  }
  /**
   * Importing the interface package and the impl gen package lets the class line name its
   * superclass and interface without qualification.
   */
  public String genImplDocumentImports() {
    String imports = "";
    imports += "import " + GenOptions.instance().getInterfacePackage() + ".*;";
    imports += GenConstants.NEW_LINE;

    imports += "import " + GenOptions.instance().getImplGenPackage() + ".*;";
    imports += GenConstants.NEW_LINE;
    return imports;
  }
  /**
   * The generated method is named "add" plus GenUtil.toUpperFL of the gen name and takes the
   * interface type. Its body stores child on the document root under
   * XMIConstants.xmiDocumentContents, through the fDoc field of the gen class.
   */
  public String genImplGenAddMethod(UMLClass umlc) {

    String attMethod = "";

    attMethod = "  public ";

    attMethod += "void";
    attMethod += "   add" + GenUtil.toUpperFL(umlc.getGenName());
    attMethod += "(";
    attMethod += umlc.getInterfaceClassName();
    attMethod += "  child)";

    String impl = "";
    impl = "  {\n";
    impl += "    ((XMIDocumentRoot)fDoc.getDocumentRoot()).setValue(";
    impl += "XMIConstants.xmiDocumentContents, child";
    impl += ");\n";
    impl += "  }\n";
    return attMethod + "\n" + impl;
  }
  /**
   * The add, list and remove methods of one class are joined with newlines, in that order.
   */
  public String genImplGenAddRemListMethods(UMLClass umlc){
    String methods = genImplGenAddMethod(umlc)+"\n";
    methods += genImplGenListMethod(umlc) + "\n";
    methods += genImplGenRemMethod(umlc);
    return methods;
  }

  public void genImplGenDocumentClass(){
    // FileWriter truncates, so this file is regenerated in full each time, unlike the
    // implementation class.
    PrintWriter pw = GenFileUtil.createPrintWriterFile(GenFileUtil.getImplementationGenDirPath() + File.separator
                                     + GenOptions.instance().getImplGenDocumentClassName() + ".java");

    pw.println(genImplGenPackageHeader());
    pw.println("package "+GenOptions.instance().getImplGenPackage()+";");
    pw.println(genImplGenDocumentImports());
    pw.println(genImplGenDocumentClassName());
    pw.println("{");
    pw.println(GenConstants.NEW_LINE);
    pw.println(genImplGenInstanceVars());
    pw.println(GenConstants.NEW_LINE);
    pw.println(genImplGenDocumentConstructor());
    pw.println(GenConstants.NEW_LINE);
    pw.println(genImplGenSupportMethods());
    pw.println(GenConstants.NEW_LINE);

    // Hashtable enumeration order is unspecified, so the order of the method groups in the output
    // can differ between runs.
    for (Enumeration elements = classIdTable.elements();
         elements.hasMoreElements();) {
      UMLClass umlc = (UMLClass) elements.nextElement();
      // Methods are generated only for classes that are not abstract, enum, reserved or primitive
      // types. Classes from another package are skipped as well.
      if ( (!umlc.isAbstract()) && (!umlc.isEnumType()) &&
          (!umlc.isReservedClass()) && (!umlc.isPrimitiveType())) {
        if(umlc.isFromDifferentPackage()){
          continue;
        }
        pw.println(genImplGenAddRemListMethods(umlc));
      }
    }
    pw.println("}");
    pw.flush();
    pw.close();

  }
  /**
   * The gen class names only an interface and no superclass.
   */
  public String genImplGenDocumentClassName() {
    String classStatement = "public class "
                            + GenOptions.instance().getImplGenDocumentClassName();
    classStatement += " implements " + GenOptions.instance().getDocumentGenInterface();
    return classStatement;
  }
  /**
   * Both constructors are protected. The no-arg one leaves fDoc null. The other casts the given
   * IBMXMIDocument to XMIDocumentImpl, so it needs that concrete type at run time.
   */
  public String genImplGenDocumentConstructor() {
    String classConstructor = "  protected ";
    classConstructor += GenOptions.instance().getImplGenDocumentClassName();
    classConstructor += "()" + GenConstants.NEW_LINE;
    classConstructor += "  {" + GenConstants.NEW_LINE;
    classConstructor += "    super()";
    classConstructor += ";";
    classConstructor += GenConstants.NEW_LINE;
    classConstructor += "  }";
    classConstructor += GenConstants.NEW_LINE;
    classConstructor += "  protected ";
    classConstructor += GenOptions.instance().getImplGenDocumentClassName();
    classConstructor += "(IBMXMIDocument doc)";
    classConstructor += GenConstants.NEW_LINE;
    classConstructor += "  {" + GenConstants.NEW_LINE;
    classConstructor += "    fDoc = (XMIDocumentImpl)doc";
    classConstructor += ";";
    classConstructor += GenConstants.NEW_LINE;
    classConstructor += "  }";
    return classConstructor;
  }
  /**
   * When the impl package equals the interface package, its import is left out so the same line is
   * not written twice. For example, with both set to "a.b" only "import a.b.*;" appears once.
   * isGenForEBAF then selects which framework import block follows.
   */
  public String genImplGenDocumentImports() {
    String imports = "";
    imports += "import " + GenOptions.instance().getInterfaceGenPackage() +
        ".*;\n";

    imports += "import " + GenOptions.instance().getInterfacePackage() + ".*;\n";
    if(GenOptions.instance().getImplPackage().compareTo(GenOptions.instance().getInterfacePackage()) != 0){
      imports += "import " + GenOptions.instance().getImplPackage() + ".*;\n";
    }
    if(GenOptions.instance().isGenForEBAF()){
      imports += GenConstants.FRAMEWORK_IMPORTS_EBAF;
    } else{
      imports += GenConstants.FRAMEWORK_IMPORTS_XMI;
    }
    imports += GenConstants.JAVA_IMPORTS;

    return imports;
  }
  /**
   * fDoc is the one field that all generated document methods read.
   */
  public String genImplGenInstanceVars() {
    String instanceVars = "";
    instanceVars += GenConstants.NEW_LINE;
    instanceVars += "  ";
    instanceVars += "private XMIDocumentImpl fDoc = null;";
    return instanceVars;
  }
  /**
   * The generated list method reads the document root's contents as an Enumeration. It calls
   * MOFTypedObjectSupport.selectObjectsByClass and casts the result to an array of the interface
   * type. For gen name "Item", interface "IItem" and factory "F", the call arguments are
   * "contents,F.Item_MOFClass,IItem.class".
   */
  public String genImplGenListMethod(UMLClass umlc) {

    String attMethod = "";

    attMethod = "  public ";

    attMethod += umlc.getInterfaceClassName() + "[]";
    attMethod += "   list" + GenUtil.toUpperFL(umlc.getGenName());
    attMethod += "()";

    String impl = "";
    impl = "  {\n";
    impl += "    Enumeration contents = (Enumeration) ((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(";
    impl += "XMIConstants.xmiDocumentContents";

    impl += ");\n";
    impl +="    ";
    impl += "return " + "(" + umlc.getInterfaceClassName() + "[]"+")" + "MOFTypedObjectSupport.selectObjectsByClass(contents,";
    impl += GenOptions.instance().getImplFactoryClassName();
    impl += ".";
    impl += umlc.getGenName();
    impl += "_MOFClass" + ",";
    impl += umlc.getInterfaceClassName();
    impl += ".class";
    impl += ");";
    impl += "\n";
    impl += "\n  }\n";
    return attMethod + "\n" + impl;
  }
  private String genImplGenPackageHeader() {
    return GenConstants.INTF_HEADER;
  }
  /**
   * Mirrors genImplGenAddMethod but calls removeValue with the same contents key.
   */
  public String genImplGenRemMethod(UMLClass umlc) {

    String attMethod = "";

    attMethod = "  public ";

    attMethod += "void";
    attMethod += "   remove" + GenUtil.toUpperFL(umlc.getGenName());
    attMethod += "(";
    attMethod += umlc.getInterfaceClassName();
    attMethod += "  child)";

    String impl = "";
    impl = "  {\n";
    impl += "    ((XMIDocumentRoot)fDoc.getDocumentRoot()).removeValue(";
    impl += "XMIConstants.xmiDocumentContents";
    impl += ", child";
    impl += ");\n";
    impl += "  }\n";
    return attMethod + "\n" + impl;
  }
  /**
   * Generates getXMIDocument, which returns fDoc, and save, which delegates to fDoc.save() and
   * declares java.io.IOException.
   */
  public String genImplGenSupportMethods() {
    String generatedMethods = "";
    String getDocumentMethod = "";
    getDocumentMethod = "  public ";
    getDocumentMethod += "IBMXMIDocument ";
    getDocumentMethod += "   getXMIDocument";
    getDocumentMethod += "()";
    String impl = "";
    impl += "  {" ;
    impl += GenConstants.NEW_LINE;
    impl +="    ";
    impl += " return fDoc;  ";
    impl += GenConstants.NEW_LINE;
    impl +="  }";
    impl += GenConstants.NEW_LINE;
    generatedMethods = generatedMethods + getDocumentMethod +
    GenConstants.NEW_LINE +  impl;
    generatedMethods += GenConstants.NEW_LINE;

    //save
    String saveMethod = "";
    saveMethod = "  public ";
    saveMethod += "void ";
    saveMethod += "   save";
    saveMethod += "() throws java.io.IOException";
    String implSave = "";
    implSave += "  {";

    implSave += GenConstants.NEW_LINE;
    implSave +="    ";
    implSave += " fDoc.save();  ";
    implSave += GenConstants.NEW_LINE;
    implSave += "  }";
    implSave += GenConstants.NEW_LINE;
    generatedMethods = generatedMethods + saveMethod + GenConstants.NEW_LINE
        + implSave;
    return generatedMethods;
  }
  /**
   * The gen class is written first and always overwritten. The implementation class is written
   * afterwards only if its file is missing.
   */
  public void genImplementations(){
    genImplGenDocumentClass();
    genImplDocumentClass();
  }
}
