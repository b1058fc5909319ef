/*
 * Holds shared text fragments and numeric codes for writing Java source. These cover indentation,
 * directory and class name parts, and marker comments. It also holds cardinality, containment,
 * visibility and type-category codes. Prebuilt import lines and accessor method bodies come in
 * default, eBAF and XMI variants. Import and method constants end with NEW_LINE, so several can be
 * concatenated into one file header without adding separators.
 */
package com.ibm.ebaf.gen.base;

import com.ibm.mof.mof13.extn.impl.MOFConstants;

/**
 * Constants used by various generator routines
 */
public class GenConstants 
{
   /**
    * Taken from the JVM's line.separator property at class load, so generated files use the
    * platform's line ending, for example "\r\n" on Windows and "\n" on Unix.
    */
   public static final String NEW_LINE  = System.getProperty("line.separator"); 
   /**
    * Line break followed by 2, 4, 6 or 8 spaces; prefixing a statement with NEW_LINE4 starts it on
    * a new line indented four spaces.
    */
   public static final String NEW_LINE2 = NEW_LINE + "  ";
   public static final String NEW_LINE4 = NEW_LINE + "    ";
   public static final String NEW_LINE6 = NEW_LINE + "      ";
   public static final String NEW_LINE8 = NEW_LINE + "        ";

   /**
    * Same indents as the NEW_LINE variants but without the line break, for continuing on the
    * current line.
    */
   public static final String SPACE2    = "  ";
   public static final String SPACE4    = "    ";
   public static final String SPACE6    = "      ";
   public static final String SPACE8    = "        ";

   /**
    * Directory names and class name suffixes joined to build output paths and generated type
    * names; JAVA_FILE_SUFFIX includes the leading dot.
    */
   public static final String INTF_DIR  = "interfaces";
   public static final String IMPL_DIR  = "impl";
   public static final String GEN_DIR   = "gen";
   public static final String GEN_DOC   = "Document";
   public static final String GEN_FACTORY = "Factory";
   public static final String GEN_PKG   = "com.ibm";
   public static final String JAVA_FILE_SUFFIX = ".java";
   
   /**
    * The begin and end markers differ in spacing ("End" is followed by two spaces), so anything
    * matching these lines must use the exact strings.
    */
   public static final String USER_DEFINED_METHODS_BEGIN = "// Begin User Defined Methods";
   public static final String USER_DEFINED_METHODS_END   = "// End  User Defined Methods";
   
   public static final String EMPTY_STRING = "";
   
   /**
    * Section heading comments written into generated code; the variants ending in " :  " are meant
    * to have an interface name appended.
    */
   public static final String MODEL_PROPERTIES                  = "// Model Properties ";
   public static final String MODEL_PROPERTIES_FROM_PARENT      = "// Model Properties from Parent Interface  :  ";
   public static final String MODEL_PROPERTIES_FROM_PARENT_VARS = "// Variables  for Model Properties from Parent Interface  :  ";
   public static final String MODEL_FROM_PARENT                 = "       //  From Parent Interface  :  ";
   public static final String MODEL_RELATIONS                   = "// Model Relations  ";
   public static final String MODEL_RELATIONS_FROM_PARENT       = "// Model Relations from Parent Interface  :  ";   
   public static final String MODEL_RELATIONS_FROM_PARENT_VARS  = "// Variables for Model Relations from Parent Interface  :  ";
   public static final String ENUM_CONSTANTS                    = "// Enumeration Constants ";

   /**
    * Three padding widths in increasing order: 16, 32 and 64.
    */
   public static final int PADDED_SPACE_LEN_MIN = 16;
   public static final int PADDED_SPACE_LEN = 32;
   public static final int PADDED_SPACE_LEN_MAX = 64;
   
   /**
    * Cardinality codes are distinct labels, not counts: One is 3 and Zero is 0, so comparing them
    * numerically says nothing about multiplicity.
    */
   public static final int Zero                    = 0;
   public static final int ZeroOrOne               = 1;
   public static final int ZeroOrMore              = 2;
   public static final int One                     = 3;
   public static final int OneOrMore               = 4;

   /**
    * Two-valued containment kind, with by-reference as 0.
    */
   public static final int CONTAIN_BY_REFERENCE    = 0;
   public static final int CONTAIN_BY_VALUE        = 1;
   
   /**
    * Visibility codes are read from the MOFConstants kinds via toInt() when the class loads, so
    * they follow that library's numbering rather than fixed literals.
    */
   public static final int PUBLIC                  = MOFConstants.VK_public.toInt();
   public static final int PRIVATE                 = MOFConstants.VK_private.toInt();
   public static final int PROTECTED               = MOFConstants.VK_protected.toInt();
  
   /**
    * Category codes for a property's type: primitive, enumeration, or anything else.
    */
   public static final int PRIMITIVE_TYPE          = 0;
   public static final int ENUM_TYPE               = 1;
   public static final int OTHER                   = 2;
   
   /**
    * Declaration prefixes for generated constants, each paired with its precomputed length; "
    * public static final int  " has 2 leading spaces, 23 characters of keywords and 2 trailing
    * spaces, giving 27.
    */
   public static final String PUB_STATIC_FINAL_INT        = "  public static final int  ";
   public static final int    PUB_STATIC_FINAL_INT_LEN    = PUB_STATIC_FINAL_INT.length();
   public static final String PROT_STATIC_FINAL_INT       = "  protected static final int  ";
   public static final int    PROT_STATIC_FINAL_INT_LEN   = PROT_STATIC_FINAL_INT.length();
   public static final String PRIV_STATIC_FINAL_INT       = "  private static final int  ";
   public static final int    PRIV_STATIC_FINAL_INT_LEN   = PRIV_STATIC_FINAL_INT.length();

   /**
    * String variants of the same prefixes; the public one is 2 + 26 + 2 = 30 characters.
    */
   public static final String PUB_STATIC_FINAL_STR        = "  public static final String  ";
   public static final int    PUB_STATIC_FINAL_STR_LEN    = PUB_STATIC_FINAL_STR.length();
   public static final String PROT_STATIC_FINAL_STR       = "  protected static final String  ";
   public static final int    PROT_STATIC_FINAL_STR_LEN   = PROT_STATIC_FINAL_STR.length();
   public static final String PRIV_STATIC_FINAL_STR       = "  private static final String  ";
   public static final int    PRIV_STATIC_FINAL_STR_LEN   = PRIV_STATIC_FINAL_STR.length();

   public static final String PRIMITIVE_TYPE_INT   = "int";
   public static final String PRIMITIVE_TYPE_ENUM  = "enum";

   public static final String ENUM_COMMENTS_TEXT    = "// Enumeration Constants for following are defined in interface : ";

   public static final String TYPED_OBJECT_PREFIX   = "TO";
   public static final String FRAMEWORK_PREFIX      = "EMF";
   /**
    * Default and XMI base names are both EMFObjectImplBase; they are told apart only by the import
    * line, which names a different package for each.
    */
   public static final String FRAMEWORK_IMPL_BASE   = "EMFObjectImplBase";
   public static final String FRAMEWORK_IMPL_BASE_EBAF   = "RefObjectExtnImpl";
   public static final String FRAMEWORK_IMPL_BASE_XMI   = "EMFObjectImplBase";
   public static final String FRAMEWORK_IMPORTS_EBAF_old_v3 = "import com.ibm.ivb.emf.ebaf.EMFObjectImplBase;" + NEW_LINE;
   /**
    * eBAF imports are six wildcard lines covering the extn, ref.extn and xmi11temp packages
    * together with their impl subpackages.
    */
   public static final String FRAMEWORK_IMPORTS_EBAF = "import com.ibm.mof.mof13.extn.*;" + NEW_LINE +
	                                       			   "import com.ibm.mof.mof13.extn.impl.*;" + NEW_LINE +
	                                       			   "import com.ibm.mof.mof13.ref.extn.*;" + NEW_LINE +
	                                       			   "import com.ibm.mof.mof13.ref.extn.impl.*;" + NEW_LINE +
	                                       			   "import com.ibm.xmi.xmi11temp.*;" + NEW_LINE +
	                                       			   "import com.ibm.xmi.xmi11temp.impl.*;" + NEW_LINE;
   public static final String FRAMEWORK_IMPORTS_XMI = "import com.ibm.ivb.emf.delegate.EMFObjectImplBase;" + NEW_LINE;
   public static final String FRAMEWORK_IMPORTS_old_v2 = "import com.ibm.ivb.emf.base.*;" + NEW_LINE;
   public static final String FRAMEWORK_INTF_BASE   = "EMFObject";
   public static final String FRAMEWORK_INTF_BASE_EBAF   = "RefObjectExtn";
   public static final String FRAMEWORK_INTF_BASE_XMI   = "EMFObject";
   /**
    * The eBAF interface imports start with a comment line so the generated header marks where they
    * begin.
    */
   public static final String FRAMEWORK_INTF_IMPORTS_EBAF = "//eBAF interface imports:" + NEW_LINE + "import com.ibm.mof.mof13.ref.extn.*;" + NEW_LINE;
   public static final String FRAMEWORK_INTF_IMPORTS_EBAF_OTHER = "import com.ibm.mof.mof13.extn.*;" + NEW_LINE;
   public static final String FRAMEWORK_INTF_IMPORTS_XMI = "import com.ibm.ivb.emf.delegate.EMFObject;" + NEW_LINE;
   public static final String FRAMEWORK_IMPL_IMPORTS = "import com.ibm.ivb.emf.delegate.EMFDataObject;" + NEW_LINE;
   public static final String FRAMEWORK_IMPL_IMPORTS_old_v3 = "import com.ibm.ivb.emf.base.EMFDataObject;" + NEW_LINE;
   public static final String FRAMEWORK_INTF_DOCUMENT  = "EMFDocument";
   public static final String FRAMEWORK_INTF_DOCUMENT_IMPORTS = "import com.ibm.ivb.emf.base.EMFDocument;" + NEW_LINE;
   
   /**
    * REL_SYM and ROLE_SYM are both "R", so a name built from either symbol cannot show which one
    * was used.
    */
   public static final String TYPE_SYM              = "T";
   public static final String PROP_SYM              = "P";
   public static final String REL_SYM               = "R";
   public static final String ROLE_SYM              = "R";
   
   public static final String JAVA_IMPORTS           = "import java.util.*;" + NEW_LINE;

   public static final String DRIVERTAB_IMPORTS_old         = "import com.ibm.ivb.emf.base.EMFDriverTables;" + NEW_LINE;
   public static final String DRIVERTAB_IMPORTS_XMI         = "import com.ibm.ivb.emf.delegate.EMFDriverTables;" + NEW_LINE;
   public static final String DRIVERTAB_IMPORTS_EBAF         = "import com.ibm.ivb.emf.ebaf.EMFDriverTables;" + NEW_LINE;
   public static final String DRIVERTAB             = "DriverTables";
   /**
    * Source text for three accessors that index the TypeNames, PropertyNames and RoleNames arrays,
    * so the generated class must declare those arrays; a bad index there throws
    * ArrayIndexOutOfBoundsException at run time.
    */
   public static final String DRIVERTAB_METHODS     = NEW_LINE + "  public String getTypeName(int typeNum) { return TypeNames[typeNum]; }" +
                                                                 NEW_LINE + "  public String getPropertyName(int propertyNum) { return PropertyNames[propertyNum]; }" +
                                                                 NEW_LINE + "  public String getRoleName(int roleNum) { return RoleNames[roleNum]; }" + NEW_LINE;
   /**
    * XMI-only accessors that read RoleTargets, RoleReverses and RoleKinds in the same way, which
    * adds three more arrays the generated class must declare.
    */
   public static final String DRIVERTAB_METHODS_XMI = NEW_LINE + "  public int getRoleTarget(int roleNum) { return RoleTargets[roleNum]; }" +
                                                                       NEW_LINE + "  public int getRoleReverse(int roleNum) { return RoleReverses[roleNum]; }" + 
                                                                       NEW_LINE + "  public int getRoleKind(int roleNum) { return RoleKinds[roleNum]; }" + NEW_LINE;
   /**
    * Fully qualified class name kept as text, not as a class reference, so this class does not
    * need the driver factory on its classpath.
    */
   public static final String DRIVERTAB_FACTORY     =  "com.ibm.ivb.emf.delegate.xmidriver.XMIDriverFactory";
   public static final String DRIVERTAB_SCHEMA_PREFIX     =  "http://";
   public static final String DRIVERTAB_SCHEMA_POSTFIX     =  ".metamodel";

   /**
    * Empty, so appending it to a header adds nothing.
    */
   public static final String JFACE_IMPORTS         = "";
   
   public static final String FACTORY_IMPL_BASE     = "EMFFactoryImplBase";
   /**
    * Factory interface imports reuse two of the wildcard packages also listed in the eBAF
    * implementation imports.
    */
   public static final String FACTORY_INTF_IMPORTS  = "import com.ibm.mof.mof13.extn.impl.*;" + NEW_LINE + 
	  												  "import com.ibm.xmi.xmi11temp.*;" + NEW_LINE;
   public static final String FACTORY_IMPL_BASE_EBAF   =  "FactoryExtnImpl";
   public static final String FACTORY_IMPL_BASE_XMI   =  "EMFFactoryImplBase"; 
   public static final String FACTORY_IMPL_GEN_IMPORTS = "import com.ibm.ivb.emf.base.EMFFactoryImplBase;" + NEW_LINE +
                                                         "import com.ibm.ivb.emf.base.EMFDataObject;" + NEW_LINE +
                                                         "import com.ibm.ivb.emf.base.EMFObject;" + NEW_LINE;
   public static final String FACTORY_IMPL_GEN_IMPORTS_EBAF = "import com.ibm.mof.mof13.extn.impl.*;" + NEW_LINE +
                                                              "import com.ibm.xmi.xmi11temp.*;" + NEW_LINE +
                                                              "import com.ibm.xmi.xmi11temp.impl.*;" + NEW_LINE;
   public static final String FACTORY_IMPL_GEN_IMPORTS_XMI = "import com.ibm.ivb.emf.delegate.EMFFactoryImplBase;" + NEW_LINE;
   /**
    * Empty, so generated factory implementations get no extra imports from it.
    */
   public static final String FACTORY_IMPL_IMPORTS  = "" ;
   
   public static final String MODEL_IMPL_BASE       = "EMFModelImplBase";
   public static final String MODEL_IMPL_GEN_IMPORTS = "import com.ibm.ivb.emf.base.EMFModelImplBase;" + NEW_LINE +
                                                       "import com.ibm.ivb.emf.base.EMFDriverModel;" + NEW_LINE; 

   /**
    * The eBAF package base class and the two document base names are kept separately even though
    * the two document names are equal.
    */
   public static final String PACKAGE_IMPL_BASE_EBAF = "XMIDocumentImpl";
   public static final String DOCUMENT_IMPL_BASE     = "EMFDocumentImplBase";
   public static final String DOCUMENT_IMPL_BASE_XMI     =  "EMFDocumentImplBase";
   public static final String DOCUMENT_IMPL_GEN_IMPORTS_XMI = "import com.ibm.ivb.emf.delegate.EMFDocumentImplBase;" + NEW_LINE;
   
   /**
    * Contains only the line separator, so an interface header starts with a blank line.
    */
   public static final String INTF_HEADER = String.valueOf(NEW_LINE);
   
}
