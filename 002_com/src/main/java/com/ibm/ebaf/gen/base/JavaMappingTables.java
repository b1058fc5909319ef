package com.ibm.ebaf.gen.base;

import java.util.Hashtable;

/**
 * Singleton holding the tables used to map model names to Java: primitive
 * type mappings, implementation methods for primitive types, reserved
 * names that must be modified, and reserved classes with their
 * implementation and interface names.  It provides a means to query
 * these values.
 *
 */

public class JavaMappingTables {

  /**
   * Keys are matched exactly and case-sensitively, so "Boolean" and "boolean" each need their own
   * entry. Several model types collapse onto one Java type: "long long" and "unsigned long" both
   * become "long", and "Date" and "BigDecimal" become "String".
   */
  private static class PrimitiveTypeTable  extends Hashtable {

    /**
     * Adds the mapping of model primitive types to Java types.
     *
     * @param        owner   : The owning JavaMappingTables object.
     */
    PrimitiveTypeTable(JavaMappingTables owner) {
      super();
      fOwner = owner;
      this.put("any", new String ("any"));
      this.put("boolean", new String ("boolean"));
      this.put("Boolean", new String ("boolean"));
      this.put("char", new String ("char"));
      this.put("wchar", new String ("wchar"));
      this.put("double", new String ("double"));
      this.put("float", new String ("float"));
      this.put("void", new String ("void"));
      this.put("long", new String ("long"));
      this.put("long long", new String("long"));
      this.put("short", new String ("short"));
      this.put("string", new String ("String"));
      this.put("wstring", new String ("String"));
      this.put("unsigned long", new String ("long"));
      this.put("unsigned short", new String ("short"));
      this.put("octet", new String ("byte"));
      this.put("int", new String ("int"));
      this.put("integer", new String ("int"));
      this.put("String", new String("String"));
      this.put("Integer", new String("int"));
      this.put("Float", new String("Float"));
      this.put("Date",new String ("String"));
      this.put("BigDecimal", new String ("String"));
      // "enum" maps to int, which matches how GenUtil exposes enumeration attributes as int.
      this.put("enum",new String ("int"));
    }

    private final JavaMappingTables fOwner;

  }


  /**
   * Maps a type name to the name used for its implementation method, for example "int" and
   * "Integer" both give "Integer" and "enum" gives "EnumValue". Lookups are case-sensitive, and a
   * type not listed gives null.
   */
  private static class ImplMethodTableForPrimitiveType extends Hashtable {

	/**
	 * Adds the implementation method names for primitive types.
	 *
	 * @param        owner	: The owning JavaMappingTables object.
	 */
    ImplMethodTableForPrimitiveType(JavaMappingTables owner) {
      super();
      fOwner = owner;
      this.put("int", new String ("Integer"));
      this.put("integer", new String ("Integer"));
      this.put("Integer", new String ("Integer"));
      this.put("String", new String ("String"));
      this.put("string", new String ("String"));
      this.put("boolean", new String ("Boolean"));
      this.put("Boolean", new String ("Boolean"));
      this.put("Date", new String ("String"));
      this.put("BigDecimal", new String ("String"));
      this.put("enum",new String ("EnumValue"));

    }

    private final JavaMappingTables fOwner;

  }

  /**
   * Only the presence of a key matters to getModifiedNameIfReservedName, which never reads the
   * stored values. Keys must match exactly, including case.
   */
  private static class ReservedNamesTable extends Hashtable {

    /**
     * Adds list of reserved Java keywords to the list, together with the
     * non-keyword tokens 'true' and 'false'.
     *
     * @param        owner   : The owning JavaMappingTables object.
     */
    ReservedNamesTable(JavaMappingTables owner) {
      super();
      fOwner = owner;
      this.put("abstract", new String ("abstract"));
      this.put("boolean", new String ("boolean"));
      this.put("break", new String ("break"));
      this.put("byte", new String ("byte"));
      this.put("case", new String ("case"));
      this.put("catch", new String ("catch"));
      this.put("char", new String ("char"));
      this.put("class", new String ("class"));
      this.put("const", new String ("const"));
      this.put("continue", new String ("continue"));
      this.put("default", new String ("default"));
      this.put("do", new String ("do"));
      this.put("double", new String ("double"));
      this.put("else", new String ("else"));
      this.put("extends", new String ("extends"));
      this.put("final", new String ("final"));
      this.put("finally", new String ("finally"));
      this.put("float", new String ("float"));
      this.put("for", new String ("for"));
      this.put("goto", new String ("goto"));
      this.put("if", new String ("if"));
      this.put("implements", new String ("implements"));
      this.put("import", new String ("import"));
      this.put("instanceof", new String ("instanceof"));
      this.put("int", new String ("int"));
      this.put("interface", new String ("interface"));
      this.put("long", new String ("long"));
      this.put("native", new String ("native"));
      this.put("new", new String ("new"));
      this.put("package", new String ("package"));
      this.put("private", new String ("private"));
      this.put("protected", new String ("protected"));
      this.put("public", new String ("public"));
      this.put("return", new String ("return"));
      this.put("short", new String ("short"));
      this.put("static", new String ("static"));
      this.put("String", new String ("String"));
      this.put("strictfp", new String ("strictfp"));
      this.put("super", new String ("super"));
      this.put("switch", new String ("switch"));
      this.put("synchronized", new String ("synchronized"));
      this.put("this", new String ("this"));
      this.put("throw", new String ("throw"));
      this.put("throws", new String ("throws"));
      this.put("transient", new String ("transient"));
      this.put("try", new String ("try"));
      this.put("void", new String ("void"));
      this.put("volatile", new String ("volatile"));
      this.put("while", new String ("while"));

      /*
       * The following tokens are not Java keywords, but do cause conflict.
       */
      this.put("any", new String ("any"));
      // "true" and "false" are literals rather than keywords, but they cannot be used as
      // identifiers either.
      this.put("false", new String ("false"));
      this.put("integer", new String ("int"));
      this.put("Integer", new String ("int"));
      this.put("long long", new String("long long"));
      this.put("octet", new String ("byte"));
      this.put("Object", new String ("Object"));
      this.put("unsigned long", new String ("long"));
      this.put("unsigned short", new String ("short"));
      this.put("true", new String ("true"));
      this.put("wchar", new String ("wchar"));
      this.put("wstring", new String ("wstring"));

    }

    private final JavaMappingTables fOwner;

  }

  /**
   * Every value must contain a comma, because both getters split at the first one; a value without
   * one makes getImplClassNameForReservedClass throw. Spaces around the comma are removed by trim
   * in both getters.
   */
  private static class ReservedClassTable extends Hashtable {

    /**
	 * Each entry is stored as two names separated by a comma.  The first
	 * is the name of the implementation class, the second is the name of
	 * its interface.
     *
     * This class adds to itself the list of MOF classes whose
	 * implementation and interface names are mapped to other classes.
     *
     * @param        owner   : The owning JavaMappingTables object.
     */
    ReservedClassTable(JavaMappingTables owner) {
      super();
      fOwner = owner;
      // Names with and without the MOF prefix map to the same pair, so both spellings generate the
      // same classes.
      this.put("Class", new String ("MofClassExtnImpl,MofClassExtn"));
      this.put("MOFClass", new String ("MofClassExtnImpl,MofClassExtn"));
      this.put("Attribute", new String ("AttributeExtnImpl,AttributeExtn"));
      this.put("MOFAttribute", new String ("AttributeExtnImpl,AttributeExtn"));
      this.put("DataType", new String ("DataTypeExtnImpl, DataTypeExtn"));
      this.put("MOFDataType", new String ("DataTypeExtnImpl, DataTypeExtn"));
      this.put("Feature", new String ("FeatureExtnImpl, FeatureExtn"));
      this.put("MOFFeature", new String ("FeatureExtnImpl, FeatureExtn"));
      this.put("Operation", new String ("OperationExtnImpl, OperationExtn"));
      this.put("MOFOperation", new String ("OperationExtnImpl, OperationExtn"));
      this.put("Parameter", new String ("ParameterExtnImpl, ParameterExtn"));
      this.put("MOFParameter", new String ("ParameterExtnImpl, ParameterExtn"));
      this.put("MOFObject", new String ("RefObjectExtnImpl,RefObjectExtn"));
      this.put("Object", new String ("RefObjectExtnImpl,RefObjectExtn"));
      this.put("RefObject", new String ("RefObjectExtnImpl,RefObjectExtn"));
      this.put("MOFString",new String("MOFStringClass,IBMMOFClass"));
      this.put("MOFEnumeration",new String("MOFEnumerationImpl,MofClassExtn"));
      this.put("Enumeration",new String("MOFEnumerationImpl,MofClassExtn"));
      this.put("MOFLiteral",new String("MOFLiteralClass,IBMMOFClass"));
      this.put("Literal",new String("MOFLiteralClass,IBMMOFClass"));

      this.put("Namespace", new String ("NamespaceExtnImpl,NamespaceExtn"));
      this.put("MOFNamespace", new String ("NamespaceExtnImpl,NamespaceExtn"));
      this.put("Package", new String ("PackageExtnImpl,PackageExtn"));
      this.put("MOFPackage", new String ("PackageExtnImpl,PackageExtn"));
    }

    private final JavaMappingTables fOwner;

  }


  /**
   * The single instance of this class.
   */
  private static JavaMappingTables fTables = null;

  /**
   * The mapping tables.
   */
  private static PrimitiveTypeTable primitiveTypeTable =  null;
  private static ImplMethodTableForPrimitiveType implMethodTableForPrimitiveType = null;
  private static ReservedNamesTable reservedNamesTable = null;
  private static ReservedClassTable reservedClassTable = null;


  /**
   * A private constructor for this Singleton class.
   *
   */
  private JavaMappingTables() {
    // The tables are static fields filled here, so they exist only after instance() has run once.
    primitiveTypeTable =  new PrimitiveTypeTable(this);
    implMethodTableForPrimitiveType = new ImplMethodTableForPrimitiveType(this);
    reservedNamesTable = new ReservedNamesTable(this);
    reservedClassTable = new ReservedClassTable(this);
  }

  /**
   * Returns  the  name  of the implementation class from the reserved
   * class  table.  For example, RefObject maps to RefObjectExtnImpl.
   *
   * @param        name   : Name of the Class being queried.
   * @return:     Name of the implementation class, or null if it is "null".
   */
  public String getImplClassNameForReservedClass(String name) {
    // The name must be in the table (see isReservedClass). Otherwise get returns null and the
    // substring call throws NullPointerException.
    String implClassAndInterface = ((String) reservedClassTable.get(name));
    // The value is cut at the first comma and trimmed, so "DataTypeExtnImpl, DataTypeExtn" gives
    // "DataTypeExtnImpl".
    String implClassName = (implClassAndInterface.substring(0, implClassAndInterface.indexOf(","))).trim();

    // Do not use for null classes (do not generate)
    if (implClassName.compareTo("null") == 0) {
      return null;
    }
    return implClassName;
  }

  /**
   * Returns  an  implementation  method  name  for  a  primitive type.
   *
   * @param        name    : Name  of  the  primitive  type  being queried.
   * @return:     Name  of  implementation   class   method   for   primitive
   *		type, or null if there is none.
   */
  public String getImplMethodForPrimitiveType(String name) {
    return ((String) implMethodTableForPrimitiveType.get(name));
  }


  /**
   * Returns the name of the interface from the  reserved  class  table.
   * For example, RefObject maps to RefObjectExtn.
   *
   * @param        name   : Name of the Class being queried.
   * @return:     Name of the interface class, or null if it is "null".
   */
  public String getInterfaceNameForReservedClass(String name) {
    // The name must be in the table (see isReservedClass). Otherwise get returns null and the
    // substring call throws NullPointerException.
    String implClassAndInterface = ((String) reservedClassTable.get(name));
    // Everything after the first comma is kept and trimmed, so "RefObjectExtnImpl,RefObjectExtn"
    // gives "RefObjectExtn".
    String interfaceName = (implClassAndInterface.substring(implClassAndInterface.indexOf(",")+1)).trim();

    // Do not use for null classes (do not generate)
    if (interfaceName.compareTo("null") == 0) {
      return null;
    }
    return interfaceName;
  }

  /**
   * Returns a Java mapping based on a supplied UMLClass object.  If the
   * class name is a primitive type, the mapped Java type is returned;
   * otherwise the interface class name of the UMLClass is returned.
   *
   * @param        umlClass	: UMLClass being mapped.
   * @return:     A string representing the Java type.
   */
  public String getJavaMappingForType(UMLClass umlClass) {
    // The lookup uses the exact class name. Any name not in the primitive table, including case
    // variants such as "BOOLEAN", falls back to the class's interface class name.
    String javaMapping = ((String) primitiveTypeTable.get(umlClass.getName()));
    if (javaMapping == null) {
      javaMapping = umlClass.getInterfaceClassName();
    }
    return javaMapping;
  }

  /**
   * Returns a Java mapping based on a supplied type name.  If the name is a
   * primitive type, the mapped Java type is returned; otherwise the name is
   * returned unchanged.
   *
   * @param        umlClassname	: Name of the class.  For example, name of
   * 				="string" maps to name="String".
   * @return:     A string representing the Java type.
   */
  public String getJavaMappingForType(String umlClassname) {
    // Names not in the table pass through unchanged: "string" becomes "String", but "Order" stays
    // "Order".
    String javaMapping = ((String) primitiveTypeTable.get(umlClassname));
    if (javaMapping == null) {
      javaMapping = umlClassname;
    }
    return javaMapping;
  }

  /**
   * Returns   a  string  representing   the  name  of  a  new  variable  or
   * operation based on  supplied  name.   The  new name is the  name
   * concatenated by  '_X'  if  the  name is in the reserved names table.
   * Otherwise, the name is returned unchanged.
   *
   * @param        name   : Name  of the operation being queried.
   * @return:     A   string   representing   the   name  of  a  new  variable  or
   * operation  based  on  supplied  name.
   */
  public String getModifiedNameIfReservedName(String name) {
    // Add the _X suffix to the name if needed
    if (((String) reservedNamesTable.get(name)) != null) {
      // The match is exact and case-sensitive, so "class" becomes "class_X" while "Class" is
      // returned unchanged. The += only builds the returned string; the caller's string is not
      // changed.
      return name += "_X";
    }
    return name;
  }


  /**
   * Returns the single instance of this class.
   */
  public static JavaMappingTables instance() {
    // The check-and-create is not synchronized. The first call that finds fTables null builds the
    // instance and fills all four static tables.
    if (fTables == null) {
      fTables = new JavaMappingTables();
    }
    return fTables;
  }

  /**
   * Checks if a  string  matches  a  name  in  the primitive type table.
   *
   * @param        name            : Name to look up.
   * @return:     true  if  a  match  exists;  otherwise false.
   */
  public boolean isPrimitiveType(String name) {
    // The match is exact and case-sensitive, so "String" and "string" are primitive but "STRING"
    // is not.
    if (((String) primitiveTypeTable.get(name)) != null) {
      return true;
    }
    return false;
  }


  /**
   * Checks if a  string  matches  a  name in the reserved class table.
   *
   * @param        name            : Name to look up.
   * @return:     true  if  a  match  exists;  otherwise false.
   */
  public boolean isReservedClass(String name) {
    // A true result here is the precondition for the two reserved-class getters, which throw on
    // unknown names.
    if (((String) reservedClassTable.get(name)) != null) {
      return true;
    }
    return false;
  }

}
