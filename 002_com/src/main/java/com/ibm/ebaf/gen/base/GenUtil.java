package com.ibm.ebaf.gen.base;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This  class  provides  supporting  routines to generate interfaces and
 * implementation classes based on UML model.
 *
 */

public class GenUtil {

	/**
	 * Returns name of the variable in implementation class that holds the
	 * relationship of the feature.
	 *
	 * Relationship makes sense at the Role level and not at the Association
	 * end level.   An association end participates in a relationship, and a
	 * UMLRole object  represents  a  relationship.    Following method uses
	 * a name of an association end to return a variable name to hold a role
	 * object.
	 *
	 * @param        name       : Name of an association end representing the
	 * 					Role in a relationship.
	 * @return       A               variable               name
	 */
	public static String fieldVariable(String name) {
		// The prefix is added without any change of case, so "Order" becomes "fOrder". No
		// truncation or reserved-name check applies here, unlike getParmName.
		return "f"+name;
	}

	/**
	 * Returns an  interface for an indexed add operation in a relationship.
	 * Name of the parameter is derived from the name of the relationship.
	 * The add operation returns void.
	 *
	 * @param        name    :       Name  of  the association end (name of the
	 * 				relationship).
	 * @param        umlc    :       Class to which the relationship
	 * 				navigates from this relationship.
	 * @param        paddingwSpace : When an interface is generated, the name of
	 *                               the operation is padded by whitespace if
	 *                               the length is less than specified
	 *                               property.  This parameter defines what is
	 *                               the length that could be used for padding.
	 * @return:     A string appropriate for an indexed  operator for defining
	 *              in an interface
	 */
	public static String genAddIndexedOperInterface(String name, UMLClass umlc, int paddingwSpace)  {
		// toUpperFL reads the first character, so an empty name throws
		// StringIndexOutOfBoundsException and a null name throws NullPointerException. The same
		// holds for every generator here that changes the case of the name.
		String nameInCap = toUpperFL(name);
		String opName = "add"+""+nameInCap;
		String umlcMapping = JavaMappingTables.instance().getJavaMappingForType(umlc);
		String parmName = getParmName(name);
		// Two spaces separate the type from the parameter name. The names position and replace are
		// fixed, so for name "item" the signature reads "addItem(<mapped type>  item, int
		// position, boolean replace)".
		String parmString = "("+umlcMapping+"  "+parmName+", int position, boolean replace)";
		String operParms = opName+parmString;

		// The return text "  public  void" is 14 characters, so with paddingwSpace 32 the padding
		// adds 18 spaces and the operation name starts at column 32.
		String retString = "  public "+" "+"void";
		String retStringRet = retString+paddedReturnSpace(retString.length(),paddingwSpace);

		String opLine = retStringRet+operParms;
		return opLine;
	}

	/**
	 * Returns an interface for an add operation in a relationship. Name of the
	 * parameter   is   derived   from  the  name  of  the  relationship.
	 * The add operation returns void.
	 *
	 * @param        name    :       Name  of  the association end (name of the
	 * 				relationship).
	 * @param        umlc    :       Class to which the relationship
	 * 				navigates from this relationship.
	 * @param        paddingwSpace : When an interface is generated, the name of
	 *                               the operation is padded by whitespace if
	 *                               the length is less than specified
	 *                               property.  This parameter defines what is
	 *                               the length that could be used for padding.
	 * @return:     A string appropriate for an add operator for defining
	 *              in an interface
	 */
	public static String genAddOperInterface(String name, UMLClass umlc, int paddingwSpace)  {
		String nameInCap = toUpperFL(name);
		String opName = "add"+""+nameInCap;
		String umlcMapping = JavaMappingTables.instance().getJavaMappingForType(umlc);
		String parmName = getParmName(name);
		String parmString = "("+umlcMapping+"  "+parmName+")";
		String operParms = opName+parmString;

		String retString = "  public "+" "+"void";
		String retStringRet = retString+paddedReturnSpace(retString.length(),paddingwSpace);

		String opLine = retStringRet+operParms;
		return opLine;
	}

	/**
	 * Returns an  interface for three operations, namely, an add, a remove and
	 * a list   type   of   operation.
	 *
	 * @param        umlc    :       Class to which the relationship
	 * 				navigates from this relationship.
	 * @return:     A   string   representing   an  interface  for  add,  remove
	 * and  list operations.
	 */
	public static String genAddRemListOperations(UMLClass umlc)  {
		// All three lines take the operation name from getGenName and use a fixed padding of 32,
		// so the add, remove and list names line up in one column.
		String opLine1 = genAddOperInterface(umlc.getGenName(),umlc,32);
		String opLine2 = genRemOperInterface(umlc.getGenName(),umlc,32);
		String opLine3 = genListOperInterface(umlc.getGenName(),umlc,32);

		// Each signature ends with ';' and GenConstants.NEW_LINE, so the result can go straight
		// into an interface body as three abstract method declarations.
		return opLine1+";"+GenConstants.NEW_LINE+opLine2+";"+GenConstants.NEW_LINE+opLine3+";"+GenConstants.NEW_LINE;
	}

	/**
	 * Returns an  interface for an adopt operation in a relationship. Name of
	 * the parameter is derived from the name  of  the  relationship.   The  return
	 * type  of  the adopt operation is same as that of the UMLClass to which
	 * navigation  is  allowed  from  the  relationship.    This adopt is
	 * meaningful in case of a composite association.
	 *
	 * @param        name    :       Name  of  the association end (name of the
	 * 				Role in a relationship).
	 * @param        umlc    :       Class to which the relationship
	 * 				navigates from this relationship.
	 * @param        paddingwSpace : When an interface is generated, the name of
	 *                               the operation is padded by whitespace if
	 *                               the length is less than specified
	 *                               property.  This parameter defines what is
	 *                               the length that could be used for padding.
	 * @return:     A string appropriate for a adopt operator for defining
	 *              in an interface
	 */
	public static String genAdoptOperInterface(String name, UMLClass umlc, int paddingwSpace)  {
		String nameInCap = toUpperFL(name);
		String opName = "adopt"+""+nameInCap;
		String umlcMapping = JavaMappingTables.instance().getJavaMappingForType(umlc);
		String parmName = getParmName(name);
		String parmString = "("+umlcMapping+"  "+parmName+")";
		String operParms = opName+parmString;

		// The return type is the same mapping as the parameter type, so adopt hands back an object
		// of the type it takes.
		String umlcRetMapping = JavaMappingTables.instance().getJavaMappingForType(umlc);
		String retString = "  public "+" "+umlcRetMapping;
		String retStringRet = retString+paddedReturnSpace(retString.length(),paddingwSpace);

		String opLine = retStringRet+operParms;
		return opLine;
	}

	// Same as above, but the type is given by name instead of a UMLClass
	public static String genAdoptOperInterface(String name, String typeName, int paddingwSpace)  {
		String nameInCap = toUpperFL(name);
		String opName = "adopt"+""+nameInCap;
		// A type name not in the primitive table is used unchanged as the Java type.
		String umlcMapping = JavaMappingTables.instance().getJavaMappingForType(typeName);
		String parmName = getParmName(name);
		String parmString = "("+umlcMapping+"  "+parmName+")";
		String operParms = opName+parmString;

		String umlcRetMapping = JavaMappingTables.instance().getJavaMappingForType(typeName);
		String retString = "  public "+" "+umlcRetMapping;
		String retStringRet = retString+paddedReturnSpace(retString.length(),paddingwSpace);

		String opLine = retStringRet+operParms;
		return opLine;
	}


	/**
	 * Returns an  interface for an adopt, an orphan and a list type of
	 * operation.
	 *
	 * @param        umlc    :       Class to which the relationship
	 * 				navigates from this relationship.
	 * @return:     A   string   representing   an  interface   for   adopt,  orphan
	 * and list operations
	 */
	public static String genAdoptOrphanListOperations(UMLClass umlc)  {
		// Names here come from getName, not from getGenName as in genAddRemListOperations, so the
		// two generators can produce different operation names for the same class.
		String opLine1 = genAdoptOperInterface(umlc.getName(),umlc,32);
		String opLine2 = genOrphanOperInterface(umlc.getName(),umlc,32);
		String opLine3 = genListOperInterface(umlc.getName(),umlc,32);

		return opLine1+";\n"+opLine2+";\n"+opLine3+";\n";
	}

	/**
	 * Returns an  interface for get and set operations in an attribute.  Name
	 * of  the  parameter  is  derived  from  the  name  of  the  attribute.
	 *
	 * @param        attribute    : Encapsulates the information about an
	 *                              attribute.
	 * @return  A     string   representing   an   interface   for   get   and   set
	 *          operations
	 */
	public static String genAttributeOperations(UMLAttribute attribute)  {

		String prefix = "";
		// attrTypeName may be replaced below, so the header comment uses the original type name
		// while the operations use the replacement.
		String attrTypeName = attribute.getAttrTypeName();
		// Enumeration attributes are exposed as int
		if (attribute.isEnumType()) {
			// The generated comment points to the interface whose name is the configured interface
			// prefix followed by the enumeration type name.
			prefix =  "// Enumeration Constants for following are defined in interface : " +
			GenOptions.instance().getInterfacePrefix()+ attrTypeName + "\n";
			// Enumeration values are passed as int. "int" maps to itself in the primitive table,
			// and because it is not "boolean" the getter is always named get..., never is....
			attrTypeName = "int";
		}
		// Both operations use the String-typed overloads with padding 32, so the type is mapped by
		// name rather than through a UMLClass.
		String opLine1 = genGetOperInterface(attribute.getAttrName(),attrTypeName,32);
		String opLine2 = genSetOperInterface(attribute.getAttrName(),attrTypeName,32);

		return prefix + opLine1+";"+GenConstants.NEW_LINE+opLine2+";"+GenConstants.NEW_LINE;
	}

	/**
	 * Returns an  interface  for  a  create  operation  based  on a supplied
	 * UMLClass object.  Return type of a create operation is same as that of
	 * the supplied UMLClass.
	 *
	 * @param        name    : Name of the operation being supplied.
	 * @param        umlc    :       Class to which the relationship
	 * 				navigates from this relationship.
	 * @param        paddingwSpace : When an interface is generated, the name of
	 *                               the operation is padded by whitespace if
	 *                               the length is less than specified
	 *                               property.  This parameter defines what is
	 *                               the length that could be used for padding.
	 * @return:     A       string       representing       an       interface       for
	 * 		create       operation
	 */
	public static String genCreateOperInterface(String name, UMLClass umlc, int paddingwSpace)  {
		// A create operation takes no parameters; only its return type depends on umlc.
		String opName = "create"+""+toUpperFL(name);
		String parmString = "()";
		String operParms = opName+parmString;

		String umlcMapping = JavaMappingTables.instance().getJavaMappingForType(umlc);
		String retString = "  public "+" "+umlcMapping;
		String retStringRet = retString+paddedReturnSpace(retString.length(),paddingwSpace);

		String opLine = retStringRet+operParms;
		return opLine;
	}


	/**
	 * Returns an interface  for  a  create  operation.  Return  type  of  a
	 * create operation is same as that of the supplied  UMLClass.
	 *
	 * @param        umlc    : UMLClass for which a create operation needs to
	 *                         be generated.
	 * @return:     A       string       representing       an       interface       for
	 * 		create       operation
	 */
	public static String genCreateOperations(UMLClass umlc)  {
		String opLine1 = genCreateOperInterface(umlc.getGenName(),umlc,32);

		// Only a ';' is appended, with no line break, unlike the other combined generators.
		return opLine1+";";
	}


	/**
	 * Generates  a  constant  declaration  for  each  enumeration value in
	 * the supplied vector, one per line.
	 *
	 * @param        eVec : Vector that contains the UMLEnumerationValue
	 *                      objects of this enumeration.
	 * @return:     A   string   containing   the   constant   declarations
	 */
	public static String genEnumerationConstants(Vector eVec)  {
		// An empty vector yields an empty string.
		String mLine = "";
		UMLEnumerationValue eValue = null;

		for (Enumeration e = eVec.elements(); e.hasMoreElements();) {
			// Every element must be a UMLEnumerationValue, or the cast throws ClassCastException.
			eValue = (UMLEnumerationValue) e.nextElement();

			// The one-argument paddedReturnSpace pads against a fixed width of 32, so the padding
			// depends only on PUB_STATIC_FINAL_INT_LEN and is the same on every line.
			String opLine = "  public static final int  "+paddedReturnSpace(GenConstants.PUB_STATIC_FINAL_INT_LEN);
			// Everything after the padding comes from eValue.toString(). This method adds only the
			// fixed prefix and the closing ";\n".
			opLine += eValue.toString();

			mLine = mLine+opLine+";\n";
		}
		return mLine;
	}

	public static String genEnumerationConstants_old(Vector eVec)  {
		String mLine = "";
		String eValue = null;
		// Values are numbered from 0 in vector order: the first element gets 0, the second 1, and
		// so on. Reordering the vector changes the values.
		int value = 0;

		for (Enumeration e = eVec.elements(); e.hasMoreElements();) {
			// Here every element must be a String holding the constant name.
			eValue = (String) e.nextElement();

			String opLine = "  public static final int  "+paddedReturnSpace(GenConstants.PUB_STATIC_FINAL_INT_LEN);
			opLine += eValue;
			// If the declaration so far is shorter than 32 characters, the padding pushes "  =  "
			// out to column 32. Otherwise a single space comes before it.
			String opLine1 = opLine+paddedReturnSpace(opLine.length())+"  =  "+value++;

			mLine = mLine+opLine1+";\n";
		}
		return mLine;
	}


	/**
	 * Returns an  interface for a get operation in an attribute.  Name of the
	 * operation is derived from the name of the  attribute.   Also, return type of
	 * the get operation depends on the type of the attribute.
	 *
	 * @param        name    : Name of the operation.
	 * @param        umlc    :       UMLClass whose operation is being
	 *                              generated.
	 * @param        paddingwSpace : When an interface is generated, the name of
	 *                               the operation is padded by whitespace if
	 *                               the length is less than specified
	 *                               property.  This parameter defines what is
	 *                               the length that could be used for padding.
	 * @return:     A  string   representing   an   interface   for   a   get
	 *		operation
	 */
	public static String genGetOperInterface(String name, UMLClass umlc, int paddingwSpace)  {
		String xxName = name;
		String opName = "";

		// The type test ignores case, so "Boolean" or "BOOLEAN" also gets an is... accessor.
		if (umlc.getName().toLowerCase().compareTo("boolean") == 0) {
			// A name starting with "is" in any case keeps its text and only gets its first letter
			// lowered, so "IsActive" gives "isActive()". Without the prefix, "is" is added, so
			// "active" gives "isActive()". Only the prefix is tested, so "island" stays
			// "island()".
			if (xxName.toLowerCase().startsWith("is")) {
				opName = toLowerFL(xxName);
			} else {
				String nameInCap = toUpperFL(xxName);
				String yyName = "is";
				opName = yyName+""+nameInCap;
			}
		} else {
			String nameInCap = toUpperFL(xxName);
			String yyName = "get";
			opName = yyName+""+nameInCap;
		}

		String parmString = "()";
		String operParms = opName+parmString;

		String umlcMapping = JavaMappingTables.instance().getJavaMappingForType(umlc);
		String retString = "  public "+" "+umlcMapping;
		String retStringRet = retString+paddedReturnSpace(retString.length(),paddingwSpace);

		String opLine = retStringRet+operParms;
		return opLine;
	}

	public static String genGetOperInterface(String name, String typeName, int paddingwSpace)  {
		String xxName = name;
		String opName = "";

		// This is the same naming rule as the UMLClass overload, applied to the type name itself.
		if (typeName.toLowerCase().compareTo("boolean") == 0) {
			if (xxName.toLowerCase().startsWith("is")) {
				opName = toLowerFL(xxName);
			} else {
				String nameInCap = toUpperFL(xxName);
				String yyName = "is";
				opName = yyName+""+nameInCap;
			}
		} else {
			String nameInCap = toUpperFL(xxName);
			String yyName = "get";
			opName = yyName+""+nameInCap;
		}

		String parmString = "()";
		String operParms = opName+parmString;

		String umlcMapping = JavaMappingTables.instance().getJavaMappingForType(typeName);
		String retString = "  public "+" "+umlcMapping;
		String retStringRet = retString+paddedReturnSpace(retString.length(),paddingwSpace);

		String opLine = retStringRet+operParms;
		return opLine;
	}


	/**
	 * Returns an  interface for a list operation based on a supplied UMLClass
	 * object.
	 *
	 * Return type of a list operation is an array of objects of the supplied
	 * UMLClass.
	 *
	 * @param        name    : Name of the operation being supplied.
	 * @param        umlc    :       UMLClass whose operation is being
	 *                              generated.
	 * @param        paddingwSpace : When an interface is generated, the name of
	 *                               the operation is padded by whitespace if
	 *                               the length is less than specified
	 *                               property.  This parameter defines what is
	 *                               the length that could be used for padding.
	 * @return:     A       string       representing        an        interface        for
	 *		the	list		operation
	 */
	public static String genListOperInterface(String name, UMLClass umlc, int paddingwSpace)  {
		String nameInCap = toUpperFL(name);
		String opName = "list"+""+nameInCap;
		String parmString = "()";
		String operParms = opName+parmString;

		String umlcMapping = JavaMappingTables.instance().getJavaMappingForType(umlc);
		// The "[]" is part of retString before its length is measured, so the padding accounts for
		// it. "  public  Order[]" is 17 characters and gets 15 spaces at width 32.
		String retString = "  public "+" "+umlcMapping+"[]";
		String retStringRet = retString+paddedReturnSpace(retString.length(),paddingwSpace);

		String opLine = retStringRet+operParms;
		return opLine;
	}

	/**
	 * This is the same as genListOperInterface, but it maps a type name instead of a UMLClass.
	 */
	public static String genListOperInterface_old(String name, String typeName, int paddingwSpace) {
		String nameInCap = toUpperFL(name);
		String opName = "list"+""+nameInCap;
		String parmString = "()";
		String operParms = opName+parmString;

		String umlcMapping = JavaMappingTables.instance().getJavaMappingForType(typeName);
		String retString = "  public "+" "+umlcMapping+"[]";
		String retStringRet = retString+paddedReturnSpace(retString.length(),paddingwSpace);

		String opLine = retStringRet+operParms;
		return opLine;
	}


	/**
	 * Returns an   interface   for  an  orphan operation in a relationship
	 * of a composite association. Name of the  parameter is derived from the name
	 * of   the   association  end   in   the   relationship.   Also, return
	 * type of the orphan operation is as per the type  of  the  supplied
	 * UMLClass object.
	 *
	 * @param        name    : Name of the operation being defined.
	 * @param        umlc    :       UMLClass whose operation is being
	 *                              generated.
	 * @param        paddingwSpace : When an interface is generated, the name of
	 *                               the operation is padded by whitespace if
	 *                               the length is less than specified
	 *                               property.  This parameter defines what is
	 *                               the length that could be used for padding.
	 * @return:     A  string   representing   an   interface   for   an   orphan
	 *		operation
	 */
	public static String genOrphanOperInterface(String name, UMLClass umlc, int paddingwSpace)  {
		String nameInCap = toUpperFL(name);
		String opName = "orphan"+""+nameInCap;
		String umlcMapping = JavaMappingTables.instance().getJavaMappingForType(umlc);
		String parmName = getParmName(name);
		String parmString = "("+umlcMapping+"  "+parmName+")";
		String operParms = opName+parmString;

		String umlcRetMapping = JavaMappingTables.instance().getJavaMappingForType(umlc);
		String retString = "  public "+" "+umlcRetMapping;
		String retStringRet = retString+paddedReturnSpace(retString.length(),paddingwSpace);

		String opLine = retStringRet+operParms;
		return opLine;
	}

	/**
	 * Returns an   interface   for  an indexed remove operation in a
	 * relationship.  The  operation  takes  the  position  to  remove  and
	 * its return type is void.
	 *
	 * @param        name    : Name of the operation being defined.
	 * @param        umlc    :       UMLClass whose operation is being
	 *                              generated.
	 * @param        paddingwSpace : When an interface is generated, the name of
	 *                               the operation is padded by whitespace if
	 *                               the length is less than specified
	 *                               property.  This parameter defines what is
	 *                               the length that could be used for padding.
	 * @return:     A  string   representing   an   interface   for   an   indexed   remove
	 *		operation
	 */
	public static String genRemIndexedOperInterface(String name, UMLClass umlc, int paddingwSpace)  {
		String nameInCap = toUpperFL(name);
		String opName = "remove"+""+nameInCap;
		String umlcMapping = JavaMappingTables.instance().getJavaMappingForType(umlc);
		String parmName = getParmName(name);
		// The operation takes only the position; the element type does not appear in the
		// signature.
		String parmString = "(int position)";
		String operParms = opName+parmString;

		String retString = "  public "+" "+"void";
		String retStringRet = retString+paddedReturnSpace(retString.length(),paddingwSpace);

		String opLine = retStringRet+operParms;
		return opLine;
	}

	/**
	 * Returns an   interface   for  a remove operation in a relationship.
	 * Name of the  parameter is derived from the name
	 * of   the   association  end   in   the   relationship.   Also, return
	 * type of the remove operation is void.
	 *
	 * @param        name    : Name of the operation being defined.
	 * @param        umlc    :       UMLClass whose operation is being
	 *                              generated.
	 * @param        paddingwSpace : When an interface is generated, the name of
	 *                               the operation is padded by whitespace if
	 *                               the length is less than specified
	 *                               property.  This parameter defines what is
	 *                               the length that could be used for padding.
	 * @return:     A  string   representing   an   interface   for   a   remove
	 *		operation
	 */
	public static String genRemOperInterface(String name, UMLClass umlc, int paddingwSpace)  {
		String nameInCap = toUpperFL(name);
		String opName = "remove"+""+nameInCap;
		String umlcMapping = JavaMappingTables.instance().getJavaMappingForType(umlc);
		String parmName = getParmName(name);
		String parmString = "("+umlcMapping+"  "+parmName+")";
		String operParms = opName+parmString;

		String retString = "  public "+" "+"void";
		String retStringRet = retString+paddedReturnSpace(retString.length(),paddingwSpace);

		String opLine = retStringRet+operParms;
		return opLine;
	}

	// Same as above, but the type is given by name instead of a UMLClass
	public static String genRemOperInterface(String name, String typeName, int paddingwSpace) {
		String nameInCap = toUpperFL(name);
		String opName = "remove"+""+nameInCap;
		String umlcMapping = JavaMappingTables.instance().getJavaMappingForType(typeName);
		String parmName = getParmName(name);
		String parmString = "("+umlcMapping+"  "+parmName+")";
		String operParms = opName+parmString;

		String retString = "  public "+" "+"void";
		String retStringRet = retString+paddedReturnSpace(retString.length(),paddingwSpace);

		String opLine = retStringRet+operParms;
		return opLine;
	}


	/**
	 * Returns an   interface  for  a  set  operation  for  a  single valued
	 * relationship or a set operation for an attribute. Name of the parameter
	 * is derived from the name of the association end in the  relationship.  Also,
	 * return type of the set operation is void.
	 *
	 * @param        name    : Name of the operation being defined.
	 * @param        umlc    :       UMLClass whose operation is being
	 *                              generated.
	 * @param        paddingwSpace : When an interface is generated, the name of
	 *                               the operation is padded by whitespace if
	 *                               the length is less than specified
	 *                               property.  This parameter defines what is
	 *                               the length that could be used for padding.
	 * @return:     A string representing an interface for a set operation
	 */
	public static String genSetOperInterface(String name, UMLClass umlc, int paddingwSpace) {
	    String nameInCap = toUpperFL(name);
	    String opName = "set"+""+nameInCap;
	    String umlcMapping = JavaMappingTables.instance().getJavaMappingForType(umlc);
	    String parmName = getParmName(name);
	    String parmString = "("+umlcMapping+"  "+parmName+")";
	        String operParms = opName+parmString;

	    String retString = "  public "+" "+"void";
	    String retStringRet = retString+paddedReturnSpace(retString.length(),paddingwSpace);

	    String opLine = retStringRet+operParms;
	    return opLine;
	  }

	/**
	 * This is the same as the UMLClass overload, but the type is mapped by name, so unknown names
	 * pass through unchanged.
	 */
	public static String genSetOperInterface(String name, String typeName, int paddingwSpace){
		String nameInCap = toUpperFL(name);
		String opName = "set"+""+nameInCap;
		String umlcMapping = JavaMappingTables.instance().getJavaMappingForType(typeName);
		String parmName = getParmName(name);
		String parmString = "("+umlcMapping+"  "+parmName+")";
		String operParms = opName+parmString;

		String retString = "  public "+" "+"void";
		String retStringRet = retString+paddedReturnSpace(retString.length(),paddingwSpace);

		String opLine = retStringRet+operParms;
		return opLine;
	}

	/**
	 * Returns appropriate length of a parameter.  When the supplied name
	 * is longer than 32 characters, the parameter length is truncated
	 * to 32.
	 *
	 * @param        xName   : Name of UMLStruct, UMLClass, UMLAssociation,
	 *                         or UMLAssociationEnd being supplied.
	 * @return  An    integer containing the    length   of   parameter   when
	 *		used as a formal parameter.
	 */
	private static int getParmNameLen(String xName) {
		int xNameLen = 0;

		// Names longer than 32 characters are cut to 32. Shorter names keep their length, so an
		// empty name gives 0.
		if (xName.length() > 32) {
			xNameLen = 32;
		} else {
			xNameLen = xName.length();
		}
		return xNameLen;
	}


	/**
	 * Returns the parameter name for a supplied name.  The name is truncated
	 * to at most 32 characters, its first letter is made lower case, and
	 * it gets an '_X' suffix if it is a reserved name.
	 *
	 * @param        s       : Name of UMLStruct, UMLClass, UMLAssociation,
	 *                         or UMLAssociationEnd being supplied.
	 * @return  A    string containing the     parameter      when   used   as   a
	 *		formal parameter.
	 */
	public static String getParmName(String s) {
		// Truncation comes before the first letter is lowered and before the reserved-name test,
		// so the test sees the final form: "Class" becomes "class" and then "class_X". An empty
		// string reaches toLowerFL and throws.
		int parmnLen = getParmNameLen(s);
		return JavaMappingTables.instance().getModifiedNameIfReservedName(toLowerFL(s.substring(0, parmnLen)));
	}

	/**
	 * Returns a name used for an instance variable in an implementation class.
	 * A model element's name gets 'i' as prefix for declaration.
	 *
	 * @param        s       :       Name of a UMLStruct, UMLClass,
	 * 				UMLAssociation, etc being supplied.
	 * @return: A string containing the modified name for the instance
	 *		variable.
	 */
	public static String instanceVariable(String s) {
		// The prefix is added without any change of case, so "Order" becomes "iOrder". No
		// reserved-name check applies.
		return "i"+s;
	}

	// Padding against a fixed width of 32
	private static String paddedReturnSpace(int len) {
	    // At least one space is always returned. For len 10 the result is 22 spaces, so the text
	    // plus padding reaches 32; for len 31 or more it is a single space.
	    String pString=" ";
	    int padding = 32;
	    for (int i = 0; i < (padding - 1 - len); i++) {
	      pString = pString + " ";
	    }
	    return pString;
	  }

	/**
	 * Returns a string containing white space.
	 *
	 * @param        len     :       Length of the text already written.
	 * @param        paddingLen :    Padding length.
	 * @return:     A string of (paddingLen - len) spaces.  If len is equal to
	 * 		or exceeds paddingLen, a single space is returned.
	 *
	 */
	public static String paddedReturnSpace(int len, int paddingLen) {
	    // The result is paddingLen - len spaces when len < paddingLen, otherwise one space. For
	    // example, len 14 with paddingLen 32 gives 18 spaces. A zero or negative paddingLen also
	    // gives one space.
	    String pString=" ";
	    int padding = paddingLen;
	    for (int i = 0; i < (padding - 1 - len); i++) {
	       pString = pString + " ";
	    }
	    return pString;
	  }

	/**
	 * Returns a string with the first letter of the string in lower case.
	 *
	 * @param        name    : String name to change.
	 * @return: String with    the      first      character     of     the
	 * 		string      in      lower        case.
	 */
	public static String toLowerFL(String name) {
		// Only the first character changes, using the default-locale toLowerCase(). An empty
		// string throws StringIndexOutOfBoundsException.
		String firstLetter = name.substring(0,1);

		String lowerFirstLetter = firstLetter.toLowerCase();
		return lowerFirstLetter+name.substring(1);
	}

	/**
	 * Returns a string with the first letter of the string in Caps.
	 *
	 * @param        name    : String name to change to have Upercase.
	 * @return: String with    the      first      character     of     the
	 * 		string      in      Upper        case.
	 */
	public static String toUpperFL(String name) {
		// Only the first character changes, using the default-locale toUpperCase(). An empty
		// string throws StringIndexOutOfBoundsException.
		String firstLetter = name.substring(0,1);

		String upperFirstLetter = firstLetter.toUpperCase();
		return upperFirstLetter+name.substring(1);
	}

}
