/*
 * Models one class of a UML model for Java code generation. It holds the class's parents,
 * children, attributes, associations, association ends and enumeration values. It builds the
 * generated interface and implementation names, packages and import lines from its own package,
 * prefix and postfix settings, falling back to the global GenOptions where the code reads them.
 * JavaMappingTables decides which names are primitive or reserved; those skip the prefixes and
 * postfixes. Setting the documentation parses it into enumeration labels and numbers the labels
 * that have no value. Inheritance queries walk up through the parent classes recursively.
 */
package com.ibm.ebaf.gen.base;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class UMLClass extends UMLBase {
	
	/**
	 * Ordered list of parents; getParentClass and getImplImportForParent use only the first one,
	 * while the hasProperties and hasXMIUUID recursions visit every parent, so a cycle among
	 * parents would make those calls never return.
	 */
	private Vector parentClasses = new Vector();
	private Vector childClasses = new Vector();
	/**
	 * These Vectors are handed out directly by their getters, so callers that add or remove
	 * elements change this class's model.
	 */
	private Vector attributes = new Vector();
	private Vector associations = new Vector();
	private Vector associationEnds = new Vector();

	private int inheritanceLevel = 0;
	private int compositionLevel = 0;
	/**
	 * Only this class's own flag; the hasXMIUUID() query also ORs in the flags of all ancestors.
	 */
	private boolean hasXMIUUID = false;
	
	private String stereotype = null;
	/**
	 * Holds UMLEnumerationValue elements, where Integer.MIN_VALUE marks a label with no explicit
	 * value until assignValuesToEnumeration numbers it.
	 */
	private Vector enumValues = new Vector();
	private String documentation = null;
	
	private boolean enumType= false;
	private int visibility = GenConstants.PUBLIC;
	
	// Stereotype fields
	private boolean root = false;
	private boolean leaf = false;
	private boolean xabstract = false;
	private boolean active = false;
		
	// Package, prefix and postfix settings for the generated classes
			
	private String fimplPackage = null;	
	/**
	 * A null prefix or postfix means a default: the impl postfix becomes "Impl", the impl prefix
	 * and interface postfix become empty, and the interface prefix and package are taken from the
	 * impl settings.
	 */
	private String fimplPrefix = null;
	private String fimplPostfix = null;
	private String finterfacePackage = null;
	private String finterfacePrefix = null;
	private String finterfacePostfix = null;
	
	
	/** Adds a relational or aggregate UMLAssociation object. **/
	public void addAssociation(UMLAssociation assoc) {
		associations.addElement(assoc);
	}
	
	/** Adds a relational or aggregate UMLAssociationEnd object. **/
	public void addAssociationEnd(UMLAssociationEnd assoc) {
		associationEnds.addElement(assoc);
	}
	
	/** Adds a UMLAttribute object. **/
	public void addAttribute(UMLAttribute attr) {
		attributes.addElement(attr); 
	}	

	/** Adds a UMLCLass object of child class. **/
	public void addChildClass(UMLClass child) {
		childClasses.addElement(child);
	}

	/** Adds a UMLCLass object of parent class. **/
	public void addParentClass(UMLClass parent) {
		parentClasses.addElement(parent);
	}


	/**
	 * Keeps every explicit value and gives each unset label the smallest counter value not used
	 * explicitly, in list order. Example: A, B=1, C, D=3, E gives specified {1,3}; A=0, C skips 1
	 * and takes 2, D stays 3, E skips 3 and takes 4.
	 */
	private void assignValuesToEnumeration() {
		
		int[] specifiedValues = new int[this.enumValues.size()];
		int numOfSpecifiedValues = 0;
		
		UMLEnumerationValue[] eValues = new UMLEnumerationValue[this.enumValues.size()];
		this.enumValues.copyInto(eValues);
		
		for (int i = 0; i < eValues.length; i++)
		{
			// Only the first numOfSpecifiedValues slots of specifiedValues are filled, and the
			// search loop below reads only those.
			if (eValues[i].getValue() != Integer.MIN_VALUE)
				specifiedValues[numOfSpecifiedValues++] = eValues[i].getValue();
		}
		
		int startVal = 0;
		int i;
		int j;
		boolean skip;
		for (i = 0; i < eValues.length; i++)
		{
			if (eValues[i].getValue() != Integer.MIN_VALUE)
			{
				// Skip the specified value
			}
			else {
				// Ends because the set of explicit values is finite, so the counter eventually
				// passes them all.
				while (true)
				{
					// Check if specifiedValues contain startValue
					skip = false;
					for (j = 0; j < numOfSpecifiedValues; j++)
					{
						if (startVal == specifiedValues[j]) {
							skip = true;
							break;
						}
					}
					if (skip == false)
						break;
					else
						startVal++;
				
				}
				eValues[i].setValue(startVal++);
			}
		}
	}
	
	/**
	 * Single-pass numbering: an explicit value above the counter moves the counter just past it.
	 * Example: A, B=5, C gives 0, 5, 6.
	 */
	private void assignValuesToEnumeration_old() {
		
		Enumeration enumeration = this.enumValues.elements();
		UMLEnumerationValue eVal = null;
		
		int startVal = 0;
		while (enumeration.hasMoreElements())
		{
			eVal = (UMLEnumerationValue) enumeration.nextElement();
			if (eVal.getValue() == Integer.MIN_VALUE)
				eVal.setValue(startVal++);
			else if (eVal.getValue() > startVal)
				startVal = eVal.getValue()+1;
		}
	}

	public Vector associations() {
		return this.associations;
	}
	
	public Vector childClasses() {
		return this.childClasses;
	}
	
	public int compositionLevel() {
		return this.compositionLevel;
	}
	
	public void compositionLevel(int level) {
		this.compositionLevel = level;
	}
	
	public void enumType(boolean flag) {
		this.enumType = flag;
	}
	
	/** Returns a collection of UMLAssociationEnd objects. **/
	public Vector getAssociationEnds() {
		return this.associationEnds;
	}

	/** Returns a collection of UMLAssociationEnd objects. **/
	public Vector getAssociationEnds_old() {
		Vector aEnds = new Vector();
		Enumeration enumeration = associations().elements();
		while (enumeration.hasMoreElements())
		{
			UMLAssociation assoc = (UMLAssociation) enumeration.nextElement();
			aEnds.addElement(assoc.getAssociationEndForTargetClass(this.getId()));
		}
		return aEnds;
	}
	
	/** Returns a collection of UMLAttribute objects. **/
	public Vector getAttributes() {
		return this.attributes;
	}
	
	/** Returns a collection of enumerated values from this UML class. **/
	public Vector getEnumerationValues() {
		return this.enumValues;
	}

	/**
	 * Adds no prefix or postfix; only reserved classes are renamed through the mapping table.
	 */
	public String getGenName()
	{
		String clsName  = getBaseName();
		
		if (isPrimitiveType())
			return clsName;
		
		if (isReservedClass())
			return JavaMappingTables.instance().getInterfaceNameForReservedClass(clsName);
		
		return clsName;
	}	
	
	/**
	 * Example: base name "Order" with no prefix or postfix set gives "OrderImpl".
	 */
	public String getImplClassName()
	{
		String className = getBaseName();
		
		if (isPrimitiveType())
			return className;
					
		if (isReservedClass())
			return JavaMappingTables.instance().getInterfaceNameForReservedClass(className);
		else	
			return getImplPrefix()+ className + getImplPostfix();
	}	
	
	/**
	 * Looks up getName(), so a class named "Object" is looked up as "RefObject".
	 */
	public String getImplClassNameForReservedClass()
	{
		return JavaMappingTables.instance().getImplClassNameForReservedClass(getName());
	}

	/**
	 * Uses the global GenOptions prefix and postfix, not this class's own settings.
	 */
	public String getImplGenClassName()
	{
		String className = getBaseName();
		
		if (isPrimitiveType())
			return className;
					
		if (isReservedClass())
			return JavaMappingTables.instance().getInterfaceNameForReservedClass(className);
		else	
			return GenOptions.instance().getImplGenPrefix() + className + GenOptions.instance().getImplGenPostfix();
	}
	
	/**
	 * The result ends with a newline so it can be appended directly to other import lines.
	 */
	public String getImplGenImport()
	{
		String str = "";
		str += "import " + getImplGenPackage();
		str += ".*;\n";
		return str;
	}	
	
	public String getImplGenPackage()
	{
	    return GenOptions.instance().getImplGenPackage();
	}

	/* Note: Every implementation class should have an accompanying import statement like this:
	 		 import <implPackage>.* ;
	 */
	public String getImplImport() 
	{
		String str = "";
		str += "import " + getImplPackage();
		str += ".*;\n";
		return str;
	}
	
	/** Get the import statments for the parent.
	 *  Only import the statement if the parent is NOT in current package.
	*/
	public String getImplImportForParent()
	{
		String str = "";
		UMLClass parent = getParentClass();
		
		if ((parent != null) && (parent.isReservedClass()))
			return "";
		
		if ((parent != null) && (parent.isFromDifferentPackage()))
		{
			str += "import ";
			str += parent.getImplPackage();
			str += ".";
			str += parent.getImplClassName();
			str += ";\n";
		}
		
		return str;
	}
	
	public String getImplPackage() {
		if (this.fimplPackage == null)
			return "";
		else
			return this.fimplPackage;
	}
	
	public String getImplPostfix() {
		return (this.fimplPostfix == null) ? "Impl" : this.fimplPostfix;
	}
	
	public String getImplPrefix() {
		return (this.fimplPrefix == null) ? "" : this.fimplPrefix;
	}
	
	/**
	 * Example: impl prefix "Ab" with no interface prefix or postfix gives "AbOrder" here, against
	 * "AbOrderImpl" from getImplClassName.
	 */
	public String getInterfaceClassName() 
	{
		String className = getBaseName();
		
		if (isPrimitiveType())
			return className;
				
		if (isReservedClass())
			return JavaMappingTables.instance().getInterfaceNameForReservedClass(className);
		else
			return getInterfacePrefix() + className + getInterfacePostfix();
	}
	
	public String getInterfaceGenClassName()
	{
		String className = getBaseName();
		
		if (isPrimitiveType())
			return className;
					
		if (isReservedClass())
			return JavaMappingTables.instance().getInterfaceNameForReservedClass(className);
		else	
			return GenOptions.instance().getInterfaceGenPrefix() + className + GenOptions.instance().getInterfaceGenPostfix();
	}
	
	public String getInterfaceGenImport()
	{
		String str = "";
		str += "import " + getInterfaceGenPackage();
		str += ".*;\n";
		return str;
	}
	
	public String getInterfaceGenPackage()
	{
	    return GenOptions.instance().getInterfaceGenPackage();
	}
	
	/**
	 * Built from the GenOptions interface package plus ".gen", independently of
	 * getInterfaceGenPackage.
	 */
	public String getInterfaceGenPackageName()
	{
	    return GenOptions.instance().getInterfacePackage() + "." + "gen";
	}
		
	/** Every interface class should have an accompanying import statement.
	 * 	This method will return the import statment needed for this interface class. <br>
	 * 	str = "import " + {interface package of this class} + ".*;"
	**/
	public String getInterfaceImport()
	{
		String str = "";
		str += "import " + getInterfacePackage();
		str += ".*;\n";
		return str;
	}
	
	/** Get the import statments for the associated classes.
	 *  Only import the statement if the associated class is NOT in current package.
	*/
	public String getInterfaceImportForAssociations()
	{
		String str = "";
		Enumeration assoc = getAssociationEnds().elements();
		UMLAssociationEnd aEnd = null;
		UMLClass relCls = null;
		
		while (assoc.hasMoreElements())
		{
			aEnd = (UMLAssociationEnd) assoc.nextElement();
			relCls = aEnd.getTargetClass();
			if ((relCls != null) && 
				(relCls.isPrimitiveType() == false))
			{
				if (relCls.isReservedClass())
				{
					str += GenConstants.FRAMEWORK_INTF_IMPORTS_EBAF_OTHER;
					return str;
				}
				if (relCls.isFromDifferentPackage())
				{						
					str += "import ";
					str += relCls.getInterfacePackage();
					str += ".";
					str += relCls.getInterfaceClassName();
					str += ";\n";
				}			
			}
		}
		return str;
	}

	/** Get the import statments for the attributes.
	 *  Only import the statement if the attribute class is NOT in current package.
	*/
	public String getInterfaceImportForAttributes()
	{
		String str = "";
		Enumeration attributes = getAttributes().elements();
		UMLAttribute attr = null;
		UMLClass relCls = null;
			
		while (attributes.hasMoreElements())
		{
			attr = (UMLAttribute) attributes.nextElement();
			relCls = attr.getAttrTypeClass();
			if ((relCls != null) &&
				(relCls.isPrimitiveType() == false))			
			{				
				if (relCls.isReservedClass())
				{
					str += GenConstants.FRAMEWORK_INTF_IMPORTS_EBAF_OTHER;					
					return str;
				}
				if (relCls.isFromDifferentPackage())
				{						
					str += "import ";
					str += relCls.getInterfacePackage();
					str += ".";
					str += relCls.getInterfaceClassName();
					str += ";";
					str += GenConstants.NEW_LINE;
				}
			}
		}
		return str;
	}
	
	/** Get the import statments for the parent.
	 *  Only import the statement if the parent is NOT in current package.
	*/
	public String getInterfaceImportForParent()
	{
		// Each reserved parent appends the framework import again. A reserved parent gets no
		// import of its own.
		String str = "";
		// Unlike getImplImportForParent, every parent is checked, so several parents can each add
		// an import.
		Enumeration parents = getParentClasses().elements();
		UMLClass parent = null;
		
		while (parents.hasMoreElements())
		{
			parent = (UMLClass) parents.nextElement();
			if ((parent != null) && 
				(parent.isReservedClass()))
				str += GenConstants.FRAMEWORK_INTF_IMPORTS_EBAF_OTHER;
				
			else if ((parent != null) && 
				(parent.isFromDifferentPackage()))
			{						
				str += "import ";
				str += parent.getInterfacePackage();
				str += ".";
				str += parent.getInterfaceClassName();
				str += ";\n";
			}
		}
		
		return str;
	}

	public String getInterfaceNameForReservedClass()
	{
		return JavaMappingTables.instance().getInterfaceNameForReservedClass(getName());
	}

	/**
	 * Example: impl package "com.x.impl" gives "com.x"; "com.ximpl" is returned unchanged because
	 * the check needs the ".impl" suffix.
	 */
	public String getInterfacePackage()
	{
		if (this.finterfacePackage != null)
			return this.finterfacePackage;
		else {
			String pkgName = getImplPackage();
			int index;
			if (pkgName.endsWith(".impl"))
			{
				index = pkgName.lastIndexOf(".impl");
				pkgName = pkgName.substring(0, index);
			}
			return pkgName;
		}
	}	
	
	/**
	 * Strips ".impl" the same way, but from the GenOptions impl package rather than this class's
	 * own.
	 */
	public String getInterfacePackageName()
	{
	    String implPkg = GenOptions.instance().getImplPackage();
	    int index;
		if (implPkg.endsWith(".impl"))
		{
			index = implPkg.lastIndexOf(".impl");
			implPkg = implPkg.substring(0, index);		
		}
	    return implPkg;
	}
	
	public String getInterfacePostfix() {
		return (this.finterfacePostfix == null) ? "" : this.finterfacePostfix;
	}
	
	/**
	 * Falling back to the impl prefix keeps interface and implementation names on the same prefix
	 * unless one is set explicitly.
	 */
	public String getInterfacePrefix() {
		if (this.finterfacePrefix != null)
			return this.finterfacePrefix;
		else
			return getImplPrefix();
	}
	
	/**
	 * Only the exact, case-sensitive name "Object" is changed, to "RefObject". This name feeds the
	 * primitive and reserved lookups and toString, while the generated class names use the base
	 * name.
	 */
	public String getName()
	{
		String clsName  = getBaseName();
				
		if (clsName.compareTo("Object") == 0)
		{
			return "Ref" + clsName;
		}

		return clsName;
	}
	
	/**
	 * Returns null when the class has no parents.
	 */
	public UMLClass getParentClass()
	{
		if (this.parentClasses.isEmpty())
			return null;
		else
			return (UMLClass) this.parentClasses.firstElement(); 
	}
	
	public Vector getParentClasses()
	{
		return this.parentClasses;
	}
	
	/** Returns the visibility of this class: PUBLIC/PRIVATE. **/ 
	public int getVisibility() {
		return this.visibility;
	}
	
	/**
	 * Depth-first over the parents; returns true as soon as this class or any ancestor has at
	 * least one attribute.
	 */
	public boolean hasProperties()
	{
		if (getAttributes().size() > 0)
			return true;
		
		// Check parents
		Enumeration enumeration = this.parentClasses.elements();
		UMLClass parent = null;
		while (enumeration.hasMoreElements())
		{
			parent = (UMLClass) enumeration.nextElement();
			if (parent.hasProperties())
				return true;
		}
		return false;
	}
	
	/**
	 * The result is an OR: true if this class or any ancestor has the flag set. All parents are
	 * visited with no early exit.
	 */
	public boolean hasXMIUUID() {
		// Check parents
		boolean allParentsHasXMIUUID = this.hasXMIUUID;
		UMLClass parent = null;
		Enumeration enumeration = this.parentClasses.elements();
		while (enumeration.hasMoreElements())
		{
			parent = (UMLClass) enumeration.nextElement();
			allParentsHasXMIUUID |= parent.hasXMIUUID();
		}
		return allParentsHasXMIUUID;
	}
	
	public void hasXMIUUID(boolean flag) {
		this.hasXMIUUID = flag;
	}
	
	public int inheritanceLevel() {
		return this.inheritanceLevel;
	}
	
	public void inheritanceLevel(int level) {
		this.inheritanceLevel = level;
	}
	
	public boolean isAbstract()
	{
		return this.xabstract;
	}
	
	/** Returns true if the class is active. **/
	public boolean isActive()
	{
		return this.active;
	}

	public boolean isEnumType() {
		return this.enumType;
	}


	/**
	 * Exact string comparison of this class's impl package, with null read as empty, against the
	 * GenOptions impl package.
	 */
	public boolean isFromCurrentPackage() 
	{
		// Compare the implementation package with the one set in the options
		boolean cp = false;
		if (getImplPackage().compareTo(
				GenOptions.instance().getImplPackage()) == 0)
			cp = true;
		return cp;
	}
	
	public boolean isFromDifferentPackage() {
		return !isFromCurrentPackage();
	}
	
	public boolean isLeaf()
	{
		return this.leaf;
	}
	
	public boolean isPrimitiveType() {
		return JavaMappingTables.instance().isPrimitiveType(getName());
	}
	
	public boolean isReservedClass() {
		return JavaMappingTables.instance().isReservedClass(getName());
	}

	public boolean isRoot()
	{
		return this.root;
	}

	/**
	 * Splits the text on spaces, tabs, line breaks, commas and "="; the delimiters come back as
	 * tokens, and whitespace tokens trim to empty and are skipped. Example: "RED, GREEN=5 BLUE"
	 * gives RED, GREEN=5 and BLUE, then numbering makes RED 0 and BLUE 1.
	 */
	private void parseAndBuildEnumeration(String doc) 
	{
		// Clear previous values (if any)
		this.enumValues.removeAllElements();
		
		// A null text leaves the list empty and skips numbering.
		if (doc == null)
			return;
		
		StringTokenizer stok = new StringTokenizer(doc, " =,\t\r\n", true);
		String tok = null;
		
		UMLEnumerationValue eVal = null;
		
		boolean getValue = false;
		while (stok.hasMoreTokens())
		{
			tok = stok.nextToken().trim();
			if (tok.equals("") || tok.equals(","))
				continue;
			if (tok.equals("="))
			{
				// An "=" before any label arms nothing, so the next token becomes a new label.
				getValue = (eVal == null)? false : true;
				continue;
			}
			if (getValue)
			{
				try {
					// A non-integer token is printed and ignored, and the label keeps the value it
					// was created with.
					eVal.setValue(Integer.parseInt(tok));
				} catch (NumberFormatException e) {
					System.out.println(e.getMessage());
					System.out.println("Enumeration value specified for Label ignored because it is not integer");
					System.out.println("Label Name : " + eVal.getLabel() + "    Specified Value : " + tok);
				}
				getValue = false;
			}
			else
			{
				eVal = new UMLEnumerationValue();
				eVal.setLabel(tok);
				this.enumValues.addElement(eVal);
			}
		}
		
		// Numbering runs only after the whole text is parsed, because it needs every explicit
		// value first.
		assignValuesToEnumeration();
	}
	
	public void setAbstract(boolean flag)
	{
		this.xabstract = flag;
	}
		
	/** Sets the active flag. **/
	public void setActive(String utProfile)
	{
		if (utProfile != null)
			this.active = (utProfile.compareTo("false") == 0)? false : true;
	}
	
	/**
	 * Every call replaces the enumeration values, whether or not the class is marked as an
	 * enumeration.
	 */
	public void setDocumentation(String doc) 
	{
		this.documentation = doc;
		parseAndBuildEnumeration(doc);
	}

	/**
	 * Stores the caller's Vector itself and numbers its unset elements in place, so the caller
	 * sees the changed values.
	 */
	public void setEnumerationValues(Vector enumValues) {
		this.enumValues = enumValues;
		
		assignValuesToEnumeration();
	}
	
	public void setImplPackage(String implPkg) {
		this.fimplPackage = implPkg;
	}

	public void setImplPostfix(String postfix) {
		this.fimplPostfix = postfix;
	}	

	public void setImplPrefix(String prefix) {
		this.fimplPrefix = prefix;
	}	
		
	public void setInterfacePackage(String intfPkg) {
		this.finterfacePackage = intfPkg;
	}	

	public void setInterfacePostfix(String postfix) {
		this.finterfacePostfix = postfix;
	}	
		
	public void setInterfacePrefix(String prefix) {
		this.finterfacePrefix = prefix;
	}

	public void setLeaf(String utProfile)
	{
		if (utProfile != null)
			this.leaf = (utProfile.compareTo("false") == 0)? false : true;
	}
	
	public void setRoot(String utProfile)
	{
		if (utProfile != null)
			this.root = (utProfile.compareTo("false") == 0)? false : true;
	}	
	
	/** Sets the visibility of this class: PUBLIC/PRIVATE. **/ 
	public void setVisibility(int visibility) {
		this.visibility = visibility;
	}
	
	public String stereotype() {
		return this.stereotype;
	}
	
	public void stereotype(String stereotype) {
		this.stereotype = stereotype;
	}

	public String toString()
	{
		return "aUMLClass(" + getName() + ")";
	}
}
