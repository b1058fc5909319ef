/*
 * Generates Java source for two factory classes from a table of UML classes and the options in
 * GenOptions.instance(). The first is a generated base class that is rewritten on every run. The
 * second is a concrete subclass that is written only when its file is absent. genImplementations
 * drives both writers. Each writer prints a header, package, imports and class line, then a series
 * of member snippets; each snippet is a String built by a gen* method, and per-class snippets walk
 * classIdTable. The base class declares static metadata fields filled by a guarded initializer,
 * plus document methods and create methods that share one current-document field.
 */
package com.ibm.ebaf.gen.base;

import java.io.File;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

// -----------------------------------
public class GenFactory
{
// -----------------------------------
  private Hashtable classIdTable = null;
  // -----------------------------------
  public GenFactory()
  { super();
  }
  // -----------------------------------
  public GenFactory(Hashtable classIds)
  { super();
    // Only the values of this table are read, and each one is cast to UMLClass. The no-argument
    // constructor leaves the table null, so every method that walks it (genImplGenFactoryClass,
    // genImplGenStatics, genImplGenStaticInitialization and genImplGenrefCreateInstanceMethod_old)
    // throws NullPointerException unless this constructor was used.
    this.classIdTable = classIds;
  }
  // -----------------------------------
  private String genImplClassStatics()
  { String rt = "";

    // Declares the static field that holds the concrete factory instance. It is typed as the
    // factory interface and stays null until the generated instance() method fills it.
    rt += "  private static ";
    rt += GenOptions.instance().getFactoryInterface();
    rt += " fFactory = null;";
    rt += GenConstants.NEW_LINE;

    return rt;
  }
  // -----------------------------------
  public String genImplCreateInstanceMethod()
  { String rc = "";
    String returnType = "";
    String methodName = "";
    String methodBody = "";

    // The generated instance() creates the concrete factory on its first call and returns that
    // same object on later calls. That call can reach the private constructor because instance()
    // is a member of the same generated class.
    returnType += "  public static ";
    returnType += GenOptions.instance().getFactoryInterface();
    returnType += "   ";
    methodName += "instance";
    methodName += "()";

    methodBody += "  {";
    methodBody += GenConstants.NEW_LINE4;

    methodBody += "if (fFactory == null) {";
    methodBody += GenConstants.NEW_LINE6;
    methodBody += "fFactory = new ";
    methodBody += GenOptions.instance().getImplFactoryClassName();
    methodBody += "();";
    methodBody += GenConstants.NEW_LINE4;

    methodBody += "}";
    methodBody += GenConstants.NEW_LINE4;
    methodBody += "return fFactory;";
    methodBody += GenConstants.NEW_LINE2;
    methodBody += "}";
    methodBody += GenConstants.NEW_LINE;

    rc += returnType + methodName + GenConstants.NEW_LINE + methodBody;

    return rc;
  }
  // -----------------------------------
  public void genImplFactoryClass()
  { String implFactoryPath = GenFileUtil.getImplementationDirPath() + File.separator + GenOptions.instance().getImplFactoryClassName() + ".java";
    
      // Returns before opening the file when it already exists, so edits made in the concrete
      // factory survive regeneration. genImplGenFactoryClass has no such check and rewrites the
      // base class every time.
      if ( GenFileUtil.fileExists(implFactoryPath) ) return;

      // The members are written in a fixed order: header, package, imports, class line, the static
      // field, the constructor and then instance().
      PrintWriter pw = GenFileUtil.createPrintWriterFile(implFactoryPath);
      pw.println(genImplFactoryHeader());

      // The class goes in the impl package. The wildcard import of the impl-gen package written
      // next is what lets the generated superclass name resolve.
      pw.println("package " + GenOptions.instance().getImplPackage() + ";");
      pw.println(genImplFactoryImports());
      pw.println(genImplFactoryClassName());
      pw.println("{");
      pw.println("\n");
      pw.println(genImplClassStatics());
      pw.println("\n");
      pw.println(genImplFactoryConstructor());
      pw.println("\n");
      pw.println(genImplCreateInstanceMethod());

    pw.println("}");

    pw.flush();
    pw.close();
  }
  // -----------------------------------
  public String genImplFactoryClassName()
  { String  className = "";
 
    // The superclass named here is the class that genImplGenFactoryClass writes, so both writers
    // must read the same GenOptions values.
    className += "public class ";
    className += GenOptions.instance().getImplFactoryClassName();
    className += " extends ";
    className += GenOptions.instance().getImplGenFactoryClassName();
    className += " implements ";
    className += GenOptions.instance().getFactoryInterface();
    return className;

  }
  // -----------------------------------
  public String genImplFactoryConstructor()
  { String constructor = "";
    // The constructor is private, so only instance() can build the factory. Its super() call runs
    // the protected base constructor, which calls initializeStatics.
    constructor += "  private ";
    constructor += GenOptions.instance().getImplFactoryClassName() ;
    constructor += "()\n";
    constructor += "  {\n";
    constructor += "    super();" + "\n";
    constructor += "  }";
    return constructor;

  }
  // -----------------------------------
  private String genImplFactoryHeader()
  {
    // Both generated factories start with this same header constant.
    return GenConstants.INTF_HEADER;
  }
  // -----------------------------------
  public String genImplFactoryImports()
  { String imports = "";

    // Produces two lines: an import of the factory interface and a wildcard import of the impl-gen
    // package.
    imports += "import ";
    imports += GenOptions.instance().getInterfacePackage() + ".";
    imports += GenOptions.instance().getFactoryInterface();
    imports += ";\n";
    imports += "import ";
    imports += GenOptions.instance().getImplGenPackage();
    imports += ".*;\n";

    return imports;
  }
  // -----------------------------------
  public String genImplGenAdaptorSupportMethods()
  { String rc = "";
    String returnType = "";
    String methodName = "";
    String methodBody = "";

    // Emits an empty protected hook named addAdaptorFactories. The generated createDocument and
    // loadDocument both call it before the document is built or parsed, so a subclass can override
    // it. The parameter type is fully qualified, so it needs no import.
    returnType += "  protected ";
    returnType += "void ";
    methodName += "   addAdaptorFactories";
    methodName += "(com.ibm.xmi.xmi11temp.IBMXMIDocument toDocument)";

    methodBody = "  {\n";
    methodBody +=  "  }\n";

    rc += returnType + methodName + "\n" + methodBody;

    return rc;
  }
  // -----------------------------------
  public String genImplGenCreateMethod(UMLClass umlc)
  { String rc = "";

    // Enum and primitive classes return an empty string. When that string is passed to println,
    // the output gets only a blank line.
    if ( umlc.isEnumType() ||  umlc.isPrimitiveType() ) return rc;

    String returnType = "";
    String methodName = "";
    String methodBody = "";

    returnType += "  public ";
    returnType += umlc.getInterfaceClassName() ;
    returnType += "   ";
    methodName += "create";
    methodName += GenUtil.toUpperFL(umlc.getGenName());
    methodName += "()";

    // Abstract classes get a body that returns null. genImplGenFactoryClass drops abstract classes
    // before it calls this method, so this branch runs only when the method has some other caller.
    if ( umlc.isAbstract() )
    {
    methodBody = "  {";
    methodBody += GenConstants.NEW_LINE4;
    methodBody += "return null;";
    methodBody += GenConstants.NEW_LINE2;

      methodBody += "}";
      methodBody += GenConstants.NEW_LINE;

    }
    else
    {
    // The generated body asks fCurrentDocument for a new instance of the class's static _MOFClass
    // field, reached through the concrete factory's class name. Java resolves an inherited static
    // through a subclass name. At run time fCurrentDocument must already have been set by one of
    // the document methods.
    methodBody = "  {";
    methodBody += GenConstants.NEW_LINE4;
    methodBody += "return ";
    methodBody += "(";
    methodBody += umlc.getInterfaceClassName() + ")";
    methodBody += " fCurrentDocument.newInstance(";
    methodBody += GenOptions.instance().getImplFactoryClassName() + ".";
    methodBody +=  umlc.getGenName() + "_MOFClass" + ")";
    methodBody += ";";
    methodBody += GenConstants.NEW_LINE2;

      methodBody += "}";
      methodBody += GenConstants.NEW_LINE;

    }

    rc += returnType + methodName + GenConstants.NEW_LINE + methodBody;

    return rc;
  }
  // -----------------------------------
  public String genImplGenCreateSupportMethods()
  { String rc = "";

    // Always returns an empty string, so genImplGenFactoryClass writes only a line break for this
    // call.
    return rc;
  }
  // -----------------------------------
  public String genImplGenCreateSupportMethods(UMLClass umlc)
  { String rc = "";

    // Uses the same enum and primitive filter as genImplGenCreateMethod.
    if ( umlc.isEnumType() ||  umlc.isPrimitiveType() ) return rc;

    String returnType = "";
    String methodName = "";
    String methodBody = "";

    returnType += "  public ";
    returnType += umlc.getInterfaceClassName() ;
    returnType += "   ";
    methodName += "create";
    // The method name is built from getName, while the static field read below is built from
    // getGenName. The two differ whenever those values differ.
    methodName += umlc.getName() ;
    methodName += "()";

    // The generated body first creates the underlying object through the class's static _MOFClass
    // field. It then wraps that object in a new instance of the class's impl class and sets both
    // the object and domainModel on the wrapper through the MOFObjectDelegate cast.
    methodBody = "  {\n";
    methodBody += "    IMOFObject ";
    methodBody += GenUtil.instanceVariable(umlc.getName());
    methodBody += " = ";
    methodBody += GenOptions.instance().getImplFactoryClassName() + ".";
    methodBody += umlc.getGenName();
    methodBody += "_MOFClass";
    methodBody += ".refCreateInstance();";
    methodBody += "\n";
    methodBody += "    ";
    methodBody += umlc.getInterfaceClassName();
    methodBody += " delegate = ";
    methodBody += " new  ";
    methodBody += umlc.getImplClassName();
    methodBody += "();\n";
    methodBody += "    ";
    methodBody += "((MOFObjectDelegate)delegate).setMOFObject((IBMMOFObject) ";
    methodBody += GenUtil.instanceVariable(umlc.getName());
    methodBody += ");\n";
    methodBody += "    ";
    methodBody += "((MOFObjectDelegate)delegate).setDomain(domainModel);";
    methodBody += "\n";
    methodBody += "    ";
    methodBody += " return delegate;  ";
    methodBody += "\n";

    methodBody += "  }\n";

    rc += returnType + methodName + "\n" + methodBody;

    return rc;
  }
  // -----------------------------------
  public void genImplGenFactoryClass()
  {
    // Opens the base-class file in the impl-gen directory without an existence check, so each run
    // replaces its contents.
    PrintWriter  pw = GenFileUtil.createPrintWriterFile(GenFileUtil.getImplementationGenDirPath() + File.separator + 
        GenOptions.instance().getImplGenFactoryClassName() + ".java"); 

    pw.println(genImplGenFactoryHeader());

    pw.println("package " + GenOptions.instance().getImplGenPackage() + ";");
    pw.println(genImplGenFactoryImports());
    pw.println(genImplGenFactoryClassName());
    pw.println("{");
    pw.println("\n");

    // The order of members matters in the output: instance field, then the statics and the static
    // block that uses initializeStatics, then the constructor together with initializeStatics,
    // then the hooks and document methods, then one create method per class.
    pw.println(genImplGenInstanceVars());
    pw.println("\n");

    pw.println(genImplGenStatics());
    pw.println("\n");

    pw.println(genImplGenFactoryConstructor());
    pw.println(genImplGenStaticInitialization());
    pw.println("\n");

    pw.println(genImplGenAdaptorSupportMethods());
    pw.println("\n");
    pw.println(genImplGenLoadCreateDocumentMethods());

    pw.println("\n");

    // Hashtable enumeration order is not defined, so the create methods can come out in a
    // different order when the table's contents change. Abstract, reserved and other-package
    // classes get no create method; enum and primitive classes are dropped inside
    // genImplGenCreateMethod.
    Enumeration onEnum = classIdTable.elements();
    while (onEnum.hasMoreElements()) 
    { UMLClass umlc  = (UMLClass) onEnum.nextElement(); 
      if ( umlc.isAbstract() == true  ) continue;
      if (umlc.isReservedClass() ) continue;
      if (umlc.isFromDifferentPackage() ) continue;
      pw.println(genImplGenCreateMethod(umlc));
    }

    pw.println(genImplGenCreateSupportMethods());

    pw.println("}");

    pw.flush();
    pw.close();
  }
  // -----------------------------------
  public String genImplGenFactoryClassName()
  { String  className = "";
    
    className += "public class ";
    className += GenOptions.instance().getImplGenFactoryClassName();

    // The isGenForEBAF option selects the superclass, and genImplGenFactoryImports branches on the
    // same option so that the matching imports are emitted.
    if ( GenOptions.instance().isGenForEBAF() )
        className += " extends FactoryExtnImpl";
    else
        className += " extends EMFFactoryImplBase";

    className += " implements ";
    className += GenOptions.instance().getFactoryGenInterface();
    return className;

  }
  // -----------------------------------
  public String genImplGenFactoryConstructor()
  { String constructor = "";
    // The constructor is protected so the concrete subclass can call it. Each construction calls
    // initializeStatics, which either returns early because of hasInitialized or repeats the
    // lookups.
    constructor += "  protected ";
    constructor +=  GenOptions.instance().getImplGenFactoryClassName() ;
    constructor += "()\n";
    constructor += "  {\n";
    constructor += "     initializeStatics();\n";
    constructor += "  }\n";
    return constructor;

  }
  // -----------------------------------
  private String genImplGenFactoryHeader()
  {
    return GenConstants.INTF_HEADER;
  }
  // -----------------------------------
  public String genImplGenFactoryImports()
  { String imports = "";

    imports += "import " + GenOptions.instance().getInterfaceGenPackage() + ".*;\n";

    // When the impl package ends in ".impl", the impl package is imported as well. For example, an
    // impl package "a.b.impl" imports both packages, while "a.b" imports only the interface
    // package.
    if ( GenOptions.instance().getImplPackage().endsWith(".impl") ) 
    { imports += "import " + GenOptions.instance().getInterfacePackage() + ".*;\n";
      imports += "import " + GenOptions.instance().getImplPackage() + ".*;\n";
    }
    else
      imports += "import " + GenOptions.instance().getInterfacePackage() + ".*;\n";

    // The XMI branch writes its own ";\n" after the framework import constant. The EBAF branch
    // adds nothing after its constant.
    if ( GenOptions.instance().isGenForEBAF() )
      imports += GenConstants.FACTORY_IMPL_GEN_IMPORTS_EBAF;
    else
    { imports += GenConstants.FACTORY_IMPL_GEN_IMPORTS_XMI;
      imports += GenConstants.FRAMEWORK_INTF_IMPORTS_XMI;
      imports += ";\n";
    }

    return imports;
  }
  // -----------------------------------
  public String genImplGenInstanceVars()
  { String  instVars = "";
    instVars += "\n    ";
    // This single field is shared by the create methods, refCreateInstance and all the document
    // methods. It stays null until createDocument, loadDocument, setCurrentDocument or
    // createDocumentProxyFor assigns it.
    instVars += "private XMIDocumentImpl fCurrentDocument = null;";
    return instVars;
  }
  // -----------------------------------
  private String genImplGenLoadCreateDocumentMethods()
  { String rc = "";
    String returnType = "";
    String methodName = "";
    String methodBody = "";

    // The generated createDocument sets the URL and factory and runs the adaptor hook before it
    // creates the document root. It then adds the standard imports before the schema imports, and
    // finally wraps the document in the impl document class.
    returnType = "  public ";
    returnType += " ";
    returnType += GenOptions.instance().getDocumentInterface();
    returnType += " ";
    methodName = "   createDocument";
    methodName += "(String  name)";

    methodBody = GenConstants.NEW_LINE2 + "{";
    methodBody += GenConstants.NEW_LINE4;
    methodBody += "fCurrentDocument = new XMIDocumentImpl();";
    methodBody += GenConstants.NEW_LINE4;
    methodBody += "fCurrentDocument.setDocumentURL(name);";
    methodBody += GenConstants.NEW_LINE4;
    methodBody += "fCurrentDocument.setFactory(this);";
    methodBody += GenConstants.NEW_LINE4;

    methodBody += "addAdaptorFactories(fCurrentDocument);";
    methodBody += GenConstants.NEW_LINE4;

    methodBody += GenConstants.NEW_LINE4;
    methodBody += "fCurrentDocument.createDocumentRoot();";
    methodBody += GenConstants.NEW_LINE4;
    methodBody += "fCurrentDocument.addStandardImports();";
    methodBody += GenConstants.NEW_LINE4;
    methodBody += "addDocumentImports();";
    methodBody += GenConstants.NEW_LINE4;

    methodBody += GenConstants.NEW_LINE4;
    methodBody += "return ";

     methodBody +=  "new " + GenOptions.instance().getImplDocumentClassName() + "(";
     methodBody += "fCurrentDocument";
     methodBody += ");";

     methodBody += GenConstants.NEW_LINE2;
     methodBody += "}";
     methodBody += GenConstants.NEW_LINE;
     methodBody += GenConstants.NEW_LINE;

    rc += returnType + methodName + methodBody;

    /* ================================================= */
    returnType = "  public ";
    returnType += " ";
    returnType += GenOptions.instance().getDocumentInterface();
    returnType += " ";
    methodName = "   loadDocument";
    methodName += "(String  name) throws java.io.FileNotFoundException";

    methodBody = GenConstants.NEW_LINE2 + "{";
    methodBody += GenConstants.NEW_LINE4;
    // The generated loadDocument sets up the new document in the same way as createDocument, but
    // it skips the root and import calls. It hands that document to the parser before
    // parseResource, so the parsed content lands in fCurrentDocument.
    methodBody += "XMIDOMParser p = new XMIDOMParser();";
    methodBody += GenConstants.NEW_LINE4;
    methodBody += "fCurrentDocument = new XMIDocumentImpl();";
    methodBody += GenConstants.NEW_LINE4;
    methodBody += "fCurrentDocument.setDocumentURL(name);";
    methodBody += GenConstants.NEW_LINE4;
    methodBody += "fCurrentDocument.setFactory(this);";
    methodBody += GenConstants.NEW_LINE4;

    methodBody += "addAdaptorFactories(fCurrentDocument);";
    methodBody += GenConstants.NEW_LINE;

    methodBody += GenConstants.NEW_LINE4;
    methodBody += "p.setDocument(fCurrentDocument);";
    methodBody += GenConstants.NEW_LINE4;
    methodBody += "p.parseResource(name);";
    methodBody += GenConstants.NEW_LINE4;

    methodBody += "return ";
    methodBody +=  "new " + GenOptions.instance().getImplDocumentClassName() + "(";
    methodBody += "fCurrentDocument";
    methodBody += ");";

    methodBody += GenConstants.NEW_LINE2;
    methodBody += "}";
    methodBody += GenConstants.NEW_LINE;
    methodBody += GenConstants.NEW_LINE;

    rc += returnType + methodName + methodBody;
    
    /* ================================================= */
    String registrationNameSpace = "\"mof\"";
    returnType = "  public ";
    returnType += " ";
    returnType += "void ";
    methodName = "   addDocumentImports";
    methodName += "() ";


    methodBody = GenConstants.NEW_LINE2 + "{";
    methodBody += GenConstants.NEW_LINE4;
    methodBody += "fCurrentDocument.addImport(" + registrationNameSpace + ", MOFConstants.mofNS);";
    methodBody += GenConstants.NEW_LINE4;

    methodBody += GenConstants.NEW_LINE4;
    // The generated code derives the alias from the schema path. For example, "x/y/model.xmi"
    // becomes "model.xmi" and then "model". A path with no "/" keeps the whole string. A name with
    // no "." makes substring(0,-1) throw StringIndexOutOfBoundsException in the generated code.
    methodBody += "String temp = fSchemaNS.substring(fSchemaNS.lastIndexOf(\"/\") + 1);";
    methodBody += GenConstants.NEW_LINE4;
    methodBody += "String nmAlias = temp.substring(0,temp.lastIndexOf(\".\"));";
    methodBody += GenConstants.NEW_LINE4;

    methodBody += "fCurrentDocument.addImport(nmAlias, fSchemaNS );";

    methodBody += GenConstants.NEW_LINE2;
    methodBody += "}";
    methodBody += GenConstants.NEW_LINE;
    methodBody += GenConstants.NEW_LINE;

    rc += returnType + methodName + methodBody;


    /* ================================================= */
    returnType = "  public static ";
    // The generated getXMISchemaDocument is static and fetches the schema document on first use.
    // It shares the xmiSchemaDocument field with initializeStatics, so whichever of the two runs
    // first fills it.
    returnType += "IBMXMIDocument ";
    methodName = "   getXMISchemaDocument";
    methodName += "()";


    methodBody = GenConstants.NEW_LINE2 + "{";
    methodBody += GenConstants.NEW_LINE4;
    methodBody += "if (xmiSchemaDocument == null)";
    methodBody += GenConstants.NEW_LINE4;
    methodBody += "   xmiSchemaDocument = (IBMXMIDocument)XMIDocumentImpl.getDocument(fSchemaNS);";
    methodBody += GenConstants.NEW_LINE4;

    methodBody += "return xmiSchemaDocument;";
    methodBody += GenConstants.NEW_LINE2;
    methodBody += "}";
    methodBody += GenConstants.NEW_LINE;
    methodBody += GenConstants.NEW_LINE;

    rc += returnType + methodName + methodBody;

    /* ================================================= */
    returnType = "  public ";
    returnType += "IBMXMIDocument ";
    methodName = "   getCurrentDocument";
    methodName += "()";


    methodBody = GenConstants.NEW_LINE2 + "{";
    methodBody += GenConstants.NEW_LINE4;
    methodBody += "return fCurrentDocument;";
    methodBody += GenConstants.NEW_LINE2;
    methodBody += "}";
    methodBody += GenConstants.NEW_LINE;
    methodBody += GenConstants.NEW_LINE;

    rc += returnType + methodName + methodBody;

    /* ================================================= */
    returnType = "  public ";
    returnType += "void ";
    // setCurrentDocument casts to XMIDocumentImpl, so any other document type throws
    // ClassCastException. It then re-adds the schema imports to the newly adopted document.
    methodName = "   setCurrentDocument";
    methodName += "(IBMXMIDocument doc)";

    methodBody = GenConstants.NEW_LINE2 + "{";
    methodBody += GenConstants.NEW_LINE4;
    methodBody += "fCurrentDocument = (XMIDocumentImpl)doc;";
    methodBody += GenConstants.NEW_LINE4;
    methodBody += "addDocumentImports();";
    methodBody += GenConstants.NEW_LINE2;
    methodBody += "}";
    methodBody += GenConstants.NEW_LINE;
    methodBody += GenConstants.NEW_LINE;

    rc += returnType + methodName + methodBody;

    /* ================================================= */
    returnType = "  public ";
    returnType += " ";
    returnType += GenOptions.instance().getDocumentInterface();
    returnType += " ";
    // createDocumentProxyFor adopts the document the same way setCurrentDocument does, and then
    // returns it wrapped in the impl document class.
    methodName = "   createDocumentProxyFor";
    methodName += "(IBMXMIDocument doc)";

    methodBody = GenConstants.NEW_LINE2 + "{";
    methodBody += GenConstants.NEW_LINE4;
    methodBody += "fCurrentDocument = (XMIDocumentImpl)doc;";
    methodBody += GenConstants.NEW_LINE4;
    methodBody += "addDocumentImports();";
    methodBody += GenConstants.NEW_LINE4;

    methodBody += "return ";
    methodBody +=  "new " + GenOptions.instance().getImplDocumentClassName() + "(";
    methodBody += "fCurrentDocument";
    methodBody += ");";

    methodBody += GenConstants.NEW_LINE2;
    methodBody += "}";
    methodBody += GenConstants.NEW_LINE;

    rc += returnType + methodName + methodBody;

    return rc;
  }
  // -----------------------------------
  public String genImplGenStaticInitialization()
  { String initializeStatics = "";
    String returnType = "";
    String filler = "";

    // The generated initializeStatics is synchronized and static. It sets hasInitialized before
    // the try and clears it again when a lookup fails, which is rethrown as a RuntimeException.
    returnType += "  private synchronized static void initializeStatics()";
    initializeStatics = "  {\n";
    initializeStatics += "\n    ";
    initializeStatics += "if (hasInitialized) return;";
    initializeStatics += "\n    ";
    initializeStatics += "\n    ";
    initializeStatics += "hasInitialized = true;";
    initializeStatics += "\n    ";
    initializeStatics += "try {";
    initializeStatics += "\n          ";
    filler = "";
    // The schema document is fetched first because every per-class getMOFClass call that follows
    // is made on it.
    filler += "xmiSchemaDocument = ";
    filler += "(IBMXMIDocument)XMIDocumentImpl.getDocument(fSchemaNS);";
    initializeStatics += filler;
    initializeStatics += "\n";

    Enumeration onEnum = classIdTable.elements();
    while (onEnum.hasMoreElements()) 
    { UMLClass umlc  = (UMLClass) onEnum.nextElement(); 
      // This filter must match the one in genImplGenStatics exactly, because each assignment
      // written here targets a field declared there. A class allowed by one filter and not the
      // other would leave a field undeclared or never set.
      if ((umlc.isEnumType() || umlc.isReservedClass() ||
          umlc.isPrimitiveType() || umlc.isFromDifferentPackage())) continue;

      initializeStatics += "\n           // static Decls for class  : ";
      initializeStatics += umlc.getGenName();
      initializeStatics += "\n          ";

      filler = "";
      // The field name uses getGenName, but the lookup key uses getName. For a class with gen name
      // "Order", this emits Order_MOFClass = xmiSchemaDocument.getMOFClass("Order"), using the
      // class's getName value as the key.
      filler += umlc.getGenName() + "_MOFClass";
      filler += " = ";
      filler += "xmiSchemaDocument.getMOFClass(";
      filler += "\"";
      filler += umlc.getName();
      filler += "\");\n";
      initializeStatics += filler;

      // Each attribute becomes one lookup on the class's _MOFClass field. For example, attribute
      // "total" emits Order_total = (AttributeExtnImpl)Order_MOFClass.getTypedElement("total").
      Enumeration onAttEnum = umlc.getAttributes().elements();
      while ( onAttEnum.hasMoreElements() ) 
      { UMLAttribute att = (UMLAttribute) onAttEnum.nextElement();
        initializeStatics += "\n          ";
        filler  = "";
        filler += umlc.getGenName() + "_" + att.getAttrName();
        filler += " = ";
        filler += "(AttributeExtnImpl)";
        filler += umlc.getGenName() + "_MOFClass";
        filler += ".getTypedElement(";
        filler += "\"";
        filler += att.getAttrName();
        filler += "\");\n";
        initializeStatics += filler;
      }

      Enumeration onEndEnum = umlc.getAssociationEnds().elements();
      while ( onEndEnum.hasMoreElements() ) 
      { UMLAssociationEnd ep = (UMLAssociationEnd) onEndEnum.nextElement();
        // Non-navigable ends are skipped here just as in genImplGenStatics, so the declarations
        // and assignments stay paired.
        if (ep.isNavigable() == false) continue;

        initializeStatics += "\n          ";
        filler  = "";
        filler += umlc.getGenName() + "_" + ep.getRoleName();
        filler += " = ";
        filler += "(AssociationEndExtnImpl)";
        filler += umlc.getGenName() + "_MOFClass";
        filler += ".getTypedElement(";
        filler += "\"";
        filler += ep.getRoleName();
        filler += "\");\n";
        initializeStatics += filler;
      }
    }

    initializeStatics += "\n    ";
    // Any exception from a lookup, including a null schema document, lands in this catch.
    initializeStatics += "} catch (Exception e) {";
    initializeStatics += "\n    ";
    initializeStatics += "  hasInitialized = false;";
    initializeStatics += "\n    ";
    initializeStatics += "  throw new RuntimeException(\"Exception initializing schema: \" + e);";
    initializeStatics += "\n    ";
    initializeStatics += "}\n";

    initializeStatics += "  }\n";

    // The method signature and body are joined with a line break, in the same way the other member
    // generators join theirs.
    return returnType + "\n" + initializeStatics;
  }
  // -----------------------------------
  public String genImplGenStatics()
  { String  statics = "";
    statics += "\n    ";
    // The generated static block runs initializeStatics when the generated class loads, and the
    // generated constructor calls it again. The hasInitialized guard inside it decides whether
    // that second call repeats the work. A failure in the static block is left for the
    // constructor to report.
    statics += "static { try { initializeStatics(); } catch (RuntimeException e) { } };";
    statics += "\n    ";
    // Java runs static initializers in textual order, so the static block above runs before this
    // field's "= false" initializer. Reordering these generated lines changes the value the flag
    // holds when the constructor first calls initializeStatics.
    statics += "private static boolean hasInitialized = false;";

    statics += "\n    ";

    statics += "\n    ";
    // The schema option is inserted between quotes without escaping, so it must already be valid
    // as the body of a Java string literal.
    statics += "public static final String fSchemaNS = " + "\"";
    statics += GenOptions.instance().getSchemaDocument();
    statics += "\"";
    statics += ";\n";

    statics += "\n    ";
    // This field has no initializer, so the value that the static block assigns is not reset
    // afterwards.
    statics += "public static IBMXMIDocument xmiSchemaDocument;";
    statics += "\n";

    Enumeration onEnum = classIdTable.elements();
    while (onEnum.hasMoreElements()) 
    { UMLClass umlc  = (UMLClass) onEnum.nextElement(); 
      // Abstract classes pass this filter, so they get metadata fields even though
      // genImplGenFactoryClass writes no create method for them.
      if ((umlc.isEnumType() || umlc.isReservedClass() ||
          umlc.isPrimitiveType() || umlc.isFromDifferentPackage())) continue;

      statics += "\n// static Decls for class  : ";
      statics += umlc.getGenName();
      statics += "\n    ";
      // For each class, one _MOFClass field is declared, followed by one field per attribute and
      // one per navigable association end, each named gen name plus "_" plus the member name.
      statics += "public static MofClassExtnImpl ";
      statics += umlc.getGenName() + "_MOFClass;\n";

      Enumeration onAttEnum = umlc.getAttributes().elements();
      while ( onAttEnum.hasMoreElements() ) 
      { UMLAttribute att = (UMLAttribute) onAttEnum.nextElement();
        statics += "\n    ";
        statics += "public static AttributeExtnImpl ";
        statics +=  umlc.getGenName() + "_" + att.getAttrName();
        statics += ";\n";
      }

      Enumeration onEndEnum = umlc.getAssociationEnds().elements();
      while ( onEndEnum.hasMoreElements() ) 
      { UMLAssociationEnd ep = (UMLAssociationEnd) onEndEnum.nextElement();
        if (ep.isNavigable() == false) continue;

        statics += "\n    ";
        statics += "public static AssociationEndExtnImpl ";
        statics +=  umlc.getGenName() + "_" + ep.getRoleName();
        statics += ";\n";
      }
    }
    return statics;
  }
  // -----------------------------------
  public String genImplGenrefCreateInstanceMethod()
  { String rt   = "";
    String rt2  = "";
    String rt3  = "";

    // The one-argument form passes null for the Java class, and the two-argument form then calls
    // refCreateInstance without a class. Every created object is attached to fCurrentDocument,
    // which is null if no document method has run yet.
    rt   = "  public RefObject ";
    rt   += "   refCreateInstance(MofClassExtn  mofClass)";
    rt += "\n" + "  {\n";
    rt +=  "    return refCreateInstance(mofClass, null);";
    rt += "\n";
    rt += "  }\n";

    rt2   = "  public RefObject ";
    rt2   += "   refCreateInstance(MofClassExtn  mofClass, Class javaClass)";
    rt2 += "\n" + "  {\n";

    rt2 += "\n    ";
    rt2 += "RefObject obj = (javaClass == null) ? mofClass.refCreateInstance() : mofClass.refCreateInstance(javaClass);";

    rt2 += "\n    ";
    // The setDomain call is written into the output as a Java comment, so it never executes.
    rt2 += "// ((MOFObjectDelegate)obj).setDomain(domainModel);";
    
    rt2 += "\n    ";
    rt2 += "obj.setXMIDocument(fCurrentDocument);";
    
    rt2 += "\n    ";
    rt2 += "return obj;";

    rt3 += "\n";
    rt3 += "  }\n";


    return rt + "\n" + rt2 + rt3;
  }
  // -----------------------------------
  public String genImplGenrefCreateInstanceMethod_old()
  { String rt   = "";
    String rt2  = "";

    rt   = "  public RefObject ";
    rt   += "   refCreateInstance(MofClassExtn  mofClass)";
    rt += "\n" + "  {\n";

    // Emits a chain of identity comparisons, one per concrete class, each mapping that class's
    // _MOFClass field to its generated create method. A match against the package class calls
    // createPackage, and anything else falls through to super.refCreateInstance.
    Enumeration onEnum = classIdTable.elements();
    while (onEnum.hasMoreElements()) 
    { UMLClass umlc  = (UMLClass) onEnum.nextElement(); 
      if ((umlc.isAbstract() == true) || umlc.isEnumType() || umlc.isAbstract()
       || umlc.isReservedClass() || umlc.isPrimitiveType() || umlc.isFromDifferentPackage()) continue;

      rt += "\n    ";
      rt += "if (mofClass == ";
      rt += umlc.getGenName() + "_MOFClass)";

      rt += "\n    ";
      rt2 = "   return create";
      rt2 += GenUtil.toUpperFL(umlc.getGenName()) + "();";
      rt += rt2;
      rt += "\n";

    }

    rt += "\n    ";
    rt += "if (mofClass == ";
    rt  += "MOFNamespace.mofPackage";
    rt  += ")";
 
    rt += "\n    ";
    rt2 = "   return createPackage();";
    rt += rt2;
    rt += "\n";
    rt += "\n    ";
    rt += "return super.refCreateInstance(mofClass);\n";
    rt += "  }\n";

    return rt;
  }
  // -----------------------------------
  public void genImplementations()
  {
    // The base class is written first. The concrete class is then written only if its file does
    // not already exist.
    genImplGenFactoryClass();
    genImplFactoryClass();
  }
  // -----------------------------------
}
