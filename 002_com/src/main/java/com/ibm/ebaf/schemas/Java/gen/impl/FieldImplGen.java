/*
 * Backs a Java field model element with plain fields that mirror seven attribute settings:
 * initializer, transient, volatile, array dimensions, final, static and visibility. The applied
 * callbacks copy a setting's value into the matching field after the superclass has handled it,
 * and the canceled callbacks put that field back to its default. The getters read only these
 * cached fields. Setters never write the fields themselves; they hand the value to setValue or
 * setEnumValue, keyed by the FactoryImplGen metaobject, and the cached field changes only when a
 * matching applied callback arrives.
 */
package com.ibm.ebaf.schemas.Java.gen.impl;

import com.ibm.ebaf.schemas.Java.gen.FieldGen;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;

/**
 * Abstract and derived from the framework attribute type, so a Java field in this model is itself
 * a MOF attribute object.
 */
public abstract class FieldImplGen extends com.ibm.mof.mof13.extn.impl.AttributeExtnImpl implements FieldGen {
	protected String finitializer = null ;
	protected boolean fisTransient = false ;
	protected boolean fisVolatile = false ;
	protected int farrayDimensions = 0 ;
	protected boolean fisFinal = false ;
	protected boolean fisStatic = false ;
	/**
	 * These starting values are exactly the ones the canceled methods restore, so a cancelled
	 * setting reads the same as one never set.
	 */
	protected int fjavaVisibility = 1 ;
	protected FieldImplGen() {
		super() ;
		}
	/**
	 * Matches the setting's metaobject by reference against the FactoryImplGen statics, so those
	 * must be resolved before settings arrive. A setting for any other metaobject falls through
	 * and only super handles it. The casts need a Boolean for flags, an Integer for dimensions and
	 * a MOFEnumValue for visibility, and a null value for any of these throws
	 * NullPointerException. Example: a Field_arrayDimensions setting holding Integer 2 makes
	 * getArrayDimensions return 2.
	 */
	public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting object) {
		super.applied(object);
		if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_initializer)
			this.finitializer = (String)object.getObject();
		else if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_isTransient)
			this.fisTransient = ((Boolean)object.getObject()).booleanValue();
		else if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_isVolatile)
			this.fisVolatile = ((Boolean)object.getObject()).booleanValue();
		else if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_arrayDimensions)
			this.farrayDimensions = ((Integer)object.getObject()).intValue();
		else if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_isFinal)
			this.fisFinal = ((Boolean)object.getObject()).booleanValue();
		else if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_isStatic)
			this.fisStatic = ((Boolean)object.getObject()).booleanValue();
		else if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_javaVisibility)
			this.fjavaVisibility = ((MOFEnumValue)object.getObject()).getNumber();
		}
	/**
	 * Applies the same mapping; index and previousValue are used only in the call to super, and
	 * the value that arrives last replaces the cached one.
	 */
	public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting object, int index, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting previousValue) {
		super.applied(object,index, previousValue);
		if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_initializer)
			this.finitializer = (String)object.getObject();
		else if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_isTransient)
			this.fisTransient = ((Boolean)object.getObject()).booleanValue();
		else if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_isVolatile)
			this.fisVolatile = ((Boolean)object.getObject()).booleanValue();
		else if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_arrayDimensions)
			this.farrayDimensions = ((Integer)object.getObject()).intValue();
		else if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_isFinal)
			this.fisFinal = ((Boolean)object.getObject()).booleanValue();
		else if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_isStatic)
			this.fisStatic = ((Boolean)object.getObject()).booleanValue();
		else if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_javaVisibility)
			this.fjavaVisibility = ((MOFEnumValue)object.getObject()).getNumber();
		}
	/**
	 * Resets only the field whose metaobject matches. For example, cancelling a
	 * Field_javaVisibility setting makes getJavaVisibility return 1 again.
	 */
	public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting object) {
		super.canceled(object);
		if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_initializer)
			this.finitializer = null; 
		else if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_isTransient)
			this.fisTransient = false; 
		else if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_isVolatile)
			this.fisVolatile = false; 
		else if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_arrayDimensions)
			this.farrayDimensions = 0 ;
		else if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_isFinal)
			this.fisFinal = false; 
		else if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_isStatic)
			this.fisStatic = false; 
		else if (object.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_javaVisibility)
			this.fjavaVisibility = 1 ;
		}
	/**
	 * Resets the matched field the same way whatever the index.
	 */
	public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting settting, int index) {
		super.canceled(settting,index);
		if (settting.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_initializer)
			this.finitializer = null; 
		else if (settting.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_isTransient)
			this.fisTransient = false; 
		else if (settting.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_isVolatile)
			this.fisVolatile = false; 
		else if (settting.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_arrayDimensions)
			this.farrayDimensions = 0 ;
		else if (settting.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_isFinal)
			this.fisFinal = false; 
		else if (settting.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_isStatic)
			this.fisStatic = false; 
		else if (settting.getMetaObject() == com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen.Field_javaVisibility)
			this.fjavaVisibility = 1 ;
		}
	/**
	 * These getters return the cached values and never consult the underlying settings.
	 */
	public int getArrayDimensions() {
		return this.farrayDimensions ;
		}
	public java.lang.String getInitializer() {
		return this.finitializer ;
		}
	public int getJavaVisibility() {
		return this.fjavaVisibility ;
		}
	public boolean isFinal() {
		return this.fisFinal ;
		}
	public boolean isStatic() {
		return this.fisStatic ;
		}
	public boolean isTransient() {
		return this.fisTransient ;
		}
	public boolean isVolatile() {
		return this.fisVolatile ;
		}
	public void setArrayDimensions(int arrayDimensions) {
		// The applied handler for this metaobject unwraps the value with intValue, so it must
		// arrive as an Integer.
		this.setValue(FactoryImplGen.Field_arrayDimensions, new Integer(arrayDimensions));
		}
	public void setInitializer(java.lang.String initializer) {
		this.setValue(FactoryImplGen.Field_initializer, initializer);
		}
	public void setIsFinal(boolean isFinal) {
		this.setValue(FactoryImplGen.Field_isFinal, new Boolean(isFinal));
		}
	public void setIsStatic(boolean isStatic) {
		this.setValue(FactoryImplGen.Field_isStatic, new Boolean(isStatic));
		}
	public void setIsTransient(boolean isTransient) {
		this.setValue(FactoryImplGen.Field_isTransient, new Boolean(isTransient));
		}
	public void setIsVolatile(boolean isVolatile) {
		this.setValue(FactoryImplGen.Field_isVolatile, new Boolean(isVolatile));
		}
	/**
	 * Visibility goes through setEnumValue with the enum number, where the other setters use
	 * setValue. The applied handler reads it back as the number of a MOFEnumValue.
	 */
	public void setJavaVisibility(int javaVisibility) {
		MOFTypedObjectSupport.setEnumValue(this,FactoryImplGen.Field_javaVisibility, javaVisibility);
		}
	}
