package com.ibm.ebaf.gen.base;

import java.util.Vector;

/**
 * One attribute of a UML class. The meta type and the type class together decide whether it counts
 * as primitive or enumerated, and either one can make it so.
 */
public class UMLAttribute extends UMLBase {
	/* The class this attribute belongs to. */
	private UMLClass attrClass = null;
	
	/* This field holds the class/enumeration type value. */
	private UMLClass attrTypeClass = null;
	
	/* This field holds the visibility type value. */
	private int visibility = GenConstants.PUBLIC;

	/* Attribute meta type: 0 = primitive, 1 = enumerated, 2 = default. */
	private int attrType = 2;
	
	private String typeName = null;

	/* Default Value */
	private String defaultValue = null;
	
	/* Some other attributes */		
	private String ownerScope = null;
	
	private String changeable = null;
	
	private String targetScope = null;
		
	private String multiplicity = null;
		
	/* This fields holds the string of defined enumeration values */
	private String enumStr = null;
	
	
	/** Returns the UMLClass object for this attribute. **/
	public UMLClass getAttrClass() {
		return attrClass;
	}

	/** Returns the name of this attribute. **/
	public String getAttrName() {
		return this.getBaseName();
	}
	
	/** Returns the UMLClass object of this attribute type.
	 *  Note: If the attribute is of primitive type then this method returns null.
	**/
	public UMLClass getAttrTypeClass() {
		// A meta type of 0 hides the type class even when one is set, so callers get null for
		// primitives.
		return (this.attrType == 0)? null : this.attrTypeClass;
	}
	
	/** Returns the name of this attribute type. **/
	public String getAttrTypeName() {
		// A set type class wins over typeName, so typeName matters only for attributes with no
		// type class.
		if (this.attrTypeClass != null)
			return this.attrTypeClass.getInterfaceClassName();
		else
			return this.typeName;
	}
	
	/** Returns the changeability of this attribute. **/
	public String getChangeable() {
		return this.changeable;
	}
	
	/** Returns the default value of this attribute. **/
	public String getDefaultValue() {
		// An enumerated default is qualified by the type's interface name, e.g. Color.RED. With no
		// default set, the first enumeration label is used, so the type class must be set and hold
		// at least one value.
		if (isEnumType())
		{
			return getAttrTypeClass().getInterfaceClassName()
				+ "."
				+ ((defaultValue == null) ? ((UMLEnumerationValue)getEnumeratedValues().firstElement()).getLabel() : defaultValue);
		} else {
			String attrTypeName = getJavaMappedAttrTypeName();
			if (attrTypeName.compareTo("String") == 0)
			{
				// String defaults are quoted with a trailing space, e.g. abc becomes "abc"
				// followed by a space. With no default this returns null, not an empty literal.
				return (defaultValue == null) ? null : "\"" + defaultValue + "\" ";
			}
			else if (attrTypeName.compareTo("int") == 0)
				return (defaultValue == null) ? "0" : defaultValue;
			else if (attrTypeName.compareTo("boolean") == 0)
				return (defaultValue == null) ? "false" : defaultValue;
			else
				return defaultValue;
		}
	}
	
	/** Returns the enmerated values for this attribute **/
	public Vector getEnumeratedValues() {
		if (isEnumType())
			return this.attrTypeClass.getEnumerationValues();
		return null;
	}
	
	/** Returns the Java mapped name of this attribute type. **/
	public String getJavaMappedAttrTypeName() {
		return JavaMappingTables.instance().getJavaMappingForType(getAttrTypeName());
	}
	
	/** Returns the multiplicity of this attribute. **/
	public String getMultiplicity() {
		return this.multiplicity;
	}	
	
	/**
	 * Gives the unboxing call for generated code, e.g. intValue() for int. It returns null for any
	 * other mapped type, so callers must check for null.
	 */
	public String getObjectToPrimTypeFunc() {
		String attrTypeName = getJavaMappedAttrTypeName();
		if (attrTypeName.compareTo("int") == 0)
			return "intValue()";
		else if (attrTypeName.compareTo("boolean") == 0)
			return "booleanValue()";
		else
			return null;
	}
	
	/** Returns the owner scope of this attribute. **/
	public String getOwnerScope() {
		return this.ownerScope;
	}	
	
	
	/**
	 * Gives the wrapper class used to box a primitive, e.g. Integer for int, or null for other
	 * types.
	 */
	public String getPrimTypeToObjectFunc() {
		String attrTypeName = getJavaMappedAttrTypeName();
		if (attrTypeName.compareTo("int") == 0)
			return "Integer";
		else if (attrTypeName.compareTo("boolean") == 0)
			return "Boolean";
		else
			return null;
	}
	
	/** Returns the target scope of this attribute. **/
	public String getTargetScope() {
		return this.targetScope;
	}	

	/** Returns the visibility of this attribute. **/
	public int getVisibility() {
		return this.visibility;
	}
	
	/** Returns true if the attribute is of user-defined enumerated type. **/
	public boolean isEnumType() {
		if ((this.attrTypeClass != null) && (this.attrTypeClass.isEnumType()))
			return true;
		// Also true when the meta type is 1 and no enumeration type class is set.
		return (this.attrType == 1);
	}

	/** Returns true if the attribute is of primitive type. **/
	public boolean isPrimitiveType() {
		if ((this.attrTypeClass != null) && 
			(JavaMappingTables.instance().isPrimitiveType(this.attrTypeClass.getName())))
			return true;
		return (this.attrType == 0);
	}
	
	public UMLAttribute() {
		super();
	}
	
	/** Sets the UMLClass' object of this attribute.**/
	public void setAttrClass(UMLClass attrCls) {
		this.attrClass = attrCls;
	}
	
	/**
	 * Takes the codes listed on the attrType field.
	 */
	public void setAttrType(int type) {
		this.attrType = type;
	}
	
	/** Sets the UMLClass' object of this attribute type. **/
	public void setAttrTypeClass(UMLClass typeCls) {
		this.attrTypeClass = typeCls;
	}
	
	public void setAttrTypeName(String typeName) {
		this.typeName = typeName;
	}
	
	/** Sets the changeablity for this attribute. **/
	public void setChangeable(String changeable) {
		this.changeable = changeable;
	}
	
	/** Sets the default value for this attribute. **/
	public void setDefaultValue(String value) {
		this.defaultValue = value;
	}
	
	/** Sets the multiplicity for this attribute. **/
	public void setMultiplicity(String multi) {
		this.multiplicity = multi;
	}
	
	/** Sets the owner scope for this attribute. **/
	public void setOwnerScope(String scope) {
		this.ownerScope = scope;		
	}
	
	/** Sets the visibility for this attribute. **/
	public void setVisibility(int value) {
		this.visibility = value;
	}
	
	/** Sets the target scope for this attribute. **/
	public void setTargetScope(String scope) {
		this.targetScope = scope;		
	}
	
	
}
