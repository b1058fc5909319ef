/*
 * Keeps a schema type spec's type, derivation type, and two lists (used type refs and used type
 * specs) in local fields that mirror the object's MOF attribute settings. The setters and the
 * add/remove methods pass values to the MOF setting calls and never write the fields themselves.
 * Within this class, the fields change only in the applied and canceled callbacks. These callbacks
 * let the superclass act first, then match the setting's meta-object against the FactoryImplGen
 * constants and update the matching field.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.TypeSpec;
import com.ibm.xml.ecm.schema.gen.TypeSpecGen;
import com.ibm.xml.ecm.schema.impl.LocalComponentImpl;

/**
 * Abstract, so only a subclass can be instantiated.
 */
public abstract class TypeSpecImplGen extends LocalComponentImpl implements TypeSpecGen
{
    /**
     * Holds the enum's number from MOFEnumValue.getNumber; it is 0 before any setting and again
     * after the setting is canceled.
     */
    protected int          ftype  = 0;

    protected int fderivationType  = 0;

    /**
     * Starts as an empty array rather than null, so listUsedtypeRef returns a zero-length array
     * before anything is added.
     */
    protected TypeRef  [] fusedtypeRef  = new TypeRef   [0];

    protected TypeSpec [] fusedtypeSpec = new TypeSpec  [0];


    protected TypeSpecImplGen()
    {
    }

    /** Returns the ftype. */
    public int getType() {
        return ftype;
    }

    /** Sets ftype. */
    public void setType(int value) {
        // Does not write ftype directly; the field changes only when applied receives a
        // TypeSpec_type setting.
        MOFTypedObjectSupport.setEnumValue(this, FactoryImplGen.TypeSpec_type, value );
    }


    /** Returns the fderivationType. */
    public int getDerivationType() {
        return fderivationType;
    }

    /** Sets fderivationType. */
    public void setDerivationType(int value) {
        MOFTypedObjectSupport.setEnumValue(this, FactoryImplGen.TypeSpec_derivationType, value );
    }



    /** Returns the fusedtypeRef. */
    public TypeRef[] listUsedtypeRef() {
        // Returns the array held in the field; this method makes no copy of it.
        return (fusedtypeRef);
    }

    /** Adds value to fusedtypeRef. */
    public void     addUsedtypeRef(TypeRef value) {
        // Goes through setValue with the usedtypeRef meta-object; the array itself grows only in
        // applied.
        setValue(FactoryImplGen.TypeSpec_usedtypeRef, value);
    }

    /** Removes value from fusedtypeRef. */
    public void     removeUsedtypeRef(TypeRef value) {
        // Removes by value; the array shrinks only when canceled sees the matching setting.
        removeValue(FactoryImplGen.TypeSpec_usedtypeRef, value);
    }


    /** Returns the fusedtypeSpec. */
    public TypeSpec[] listUsedtypeSpec() {
        return (fusedtypeSpec);
    }

    /** Adds value to fusedtypeSpec. */
    public void     addUsedtypeSpec(TypeSpec value) {
        setValue(FactoryImplGen.TypeSpec_usedtypeSpec, value);
    }

    /** Removes value from fusedtypeSpec. */
    public void     removeUsedtypeSpec(TypeSpec value) {
        removeValue(FactoryImplGen.TypeSpec_usedtypeSpec, value);
    }




    /**
     * {@inheritDoc}<p>This implementation updates the instance fields if the setting
     * refer to the attributes of this class.<p>
     */
    public void applied(MOFAttributeSetting setting)
    {
        super.applied(setting);
        // Meta-objects are compared by reference, and the else-if chain lets at most one field
        // change per setting.
        if (setting.getMetaObject() == FactoryImplGen.TypeSpec_type) {
            // The setting's object must be a MOFEnumValue here, or the cast throws
            // ClassCastException.
            ftype =  ((MOFEnumValue)setting.getObject()).getNumber();
        } 
		else
        if (setting.getMetaObject() == FactoryImplGen.TypeSpec_derivationType) {
            fderivationType = ((MOFEnumValue)setting.getObject()).getNumber();
        } 
		else
        if (setting.getMetaObject() == FactoryImplGen.TypeSpec_usedtypeRef) {
            // The helper's result replaces the field.
            fusedtypeRef = (TypeRef []) MOFTypedObjectSupport.appendToArray(fusedtypeRef, setting.getObject(), TypeRef.class);
        } 
		else
        if (setting.getMetaObject() == FactoryImplGen.TypeSpec_usedtypeSpec) {
            // The helper is given TypeSpec.class along with the array, and its result must be
            // castable to TypeSpec[].
            fusedtypeSpec = (TypeSpec []) MOFTypedObjectSupport.appendToArray(fusedtypeSpec, setting.getObject(), TypeSpec.class);
        } 
		
    }

    /**
     * {@inheritDoc}<p>This implementation may reset the instance fields to default
     * value if the setting refers to the field implemented on this class. <p>
     */
    public void canceled(MOFAttributeSetting setting)
    {
        // The superclass runs first, as in applied, so inherited attributes are undone before this
        // class's own fields.
        super.canceled(setting);
        if (setting.getMetaObject() == FactoryImplGen.TypeSpec_type) {
            // Resets to 0, the same value the field starts with.
            ftype = 0;
        } 
		else
        if (setting.getMetaObject() == FactoryImplGen.TypeSpec_derivationType) {
            fderivationType = 0;
        } 
		else
        if (setting.getMetaObject() == FactoryImplGen.TypeSpec_usedtypeRef) {
            // Without an index, the canceled setting's own object is passed to pick the entry to
            // drop.
            fusedtypeRef = (TypeRef []) MOFTypedObjectSupport.removeFromArray(fusedtypeRef, setting.getObject(), TypeRef.class);
        } 
		else
        if (setting.getMetaObject() == FactoryImplGen.TypeSpec_usedtypeSpec) {
            fusedtypeSpec = (TypeSpec []) MOFTypedObjectSupport.removeFromArray(fusedtypeSpec, setting.getObject(), TypeSpec.class);
        } 
    }

    /**
     * {@inheritDoc}<p>This implementation updates the instance fields if the setting
     * refer to the attributes of this class.<p>
     */
    public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting prevSetting)
    {
        super.applied(setting, index, prevSetting);
        if (setting.getMetaObject() == FactoryImplGen.TypeSpec_type) {
            ftype =  ((MOFEnumValue)setting.getObject()).getNumber();
        } 
		else
        if (setting.getMetaObject() == FactoryImplGen.TypeSpec_derivationType) {
            fderivationType = ((MOFEnumValue)setting.getObject()).getNumber();
        } 
		else
        if (setting.getMetaObject() == FactoryImplGen.TypeSpec_usedtypeRef) {
            // In this indexed form the element goes in at the given index instead of being
            // appended, and the helper is also told whether a previous setting existed.
            fusedtypeRef = (TypeRef []) MOFTypedObjectSupport.insertToArrayAt(fusedtypeRef, setting.getObject(), index, prevSetting != null, TypeRef.class);
        } 
		else
        if (setting.getMetaObject() == FactoryImplGen.TypeSpec_usedtypeSpec) {
            fusedtypeSpec = (TypeSpec []) MOFTypedObjectSupport.insertToArrayAt(fusedtypeSpec, setting.getObject(), index, prevSetting != null, TypeSpec.class);
        } 
		
    }

    /**
     * {@inheritDoc}<p>This implementation may reset the instance fields to default
     * value if the setting refers to the field implemented on this class. <p>
     */
    public void canceled(MOFAttributeSetting setting, int index)
    {
        super.canceled(setting, index);
        if (setting.getMetaObject() == FactoryImplGen.TypeSpec_type) {
            ftype = 0;
        } 
		else
        if (setting.getMetaObject() == FactoryImplGen.TypeSpec_derivationType) {
            fderivationType = 0;
        } 
		else
        if (setting.getMetaObject() == FactoryImplGen.TypeSpec_usedtypeRef) {
            // Here the index, not the setting's object, chooses the element: with three entries
            // and index 1, the middle entry is the one removed.
            fusedtypeRef = (TypeRef []) MOFTypedObjectSupport.removeFromArray(fusedtypeRef, index, TypeRef.class);
        } 
		else
        if (setting.getMetaObject() == FactoryImplGen.TypeSpec_usedtypeSpec) {
            fusedtypeSpec = (TypeSpec []) MOFTypedObjectSupport.removeFromArray(fusedtypeSpec, index, TypeSpec.class);
        } 
		
    }

}
