package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.WildcardGen;
import com.ibm.xml.ecm.schema.impl.LocalComponentImpl;

/**
 * Mirrors the type, processContents and namespace settings in fields that only the callbacks below
 * update.
 */
public abstract class WildcardImplGen extends LocalComponentImpl implements WildcardGen
{
    protected int          ftype  = 0;

    protected int fprocessContents  = 0;

    /**
     * Starts as an empty array rather than null.
     */
    protected URI[] fnamespace  = new URI   [0];




    /**
     * Constructs a new instance of WildcardImplGen.
     */
    protected WildcardImplGen()
    {
    }

    /** Returns the ftype. */
    public int getType() {
        return ftype;
    }

    /** Sets ftype. */
    public void setType(int value) {
        // Does not assign ftype itself; getType() shows the change once applied() records it.
        MOFTypedObjectSupport.setEnumValue(this, FactoryImplGen.Wildcard_type, value );
    }



    /** Returns the fprocessContents. */
    public int getProcessContents() {
        return fprocessContents;
    }

    /** Sets fprocessContents. */
    public void setProcessContents(int value) {
        MOFTypedObjectSupport.setEnumValue(this, FactoryImplGen.Wildcard_processContents, value );
    }


    /** Returns the fnamespace. */
    public URI[] listNamespace() {
        // Returns the field's own array, not a copy.
        return (fnamespace);
    }

    /** Adds value to fnamespace. */
    public void     addNamespace(URI value) {
        // Namespaces are added as settings; fnamespace grows only when applied() runs.
        setValue(FactoryImplGen.Wildcard_namespace, value);
    }

    /** Removes value from fnamespace. */
    public void     removeNamespace(URI value) {
        removeValue(FactoryImplGen.Wildcard_namespace, value);
    }




    /**
     * {@inheritDoc}<p>This implementation updates the instance fields if the setting
     * refer to the attributes of this class.<p>
     */
    public void applied(MOFAttributeSetting setting)
    {
        super.applied(setting);
        // Matched by meta-object identity; settings for other attributes are left to super.
        if (setting.getMetaObject() == FactoryImplGen.Wildcard_type) {
            // The setting object must be a MOFEnumValue; only its number is stored.
            ftype =  ((MOFEnumValue)setting.getObject()).getNumber();
        } 
		else
        if (setting.getMetaObject() == FactoryImplGen.Wildcard_processContents) {
            fprocessContents = ((MOFEnumValue)setting.getObject()).getNumber();
        } 
		else
        if (setting.getMetaObject() == FactoryImplGen.Wildcard_namespace) {
            fnamespace = (URI []) MOFTypedObjectSupport.appendToArray(fnamespace, setting.getObject(), URI.class);
        } 
		
    }

    /**
     * {@inheritDoc}<p>This implementation may reset the instance fields to default
     * value if the setting refers to the field implemented on this class. <p>
     */
    public void canceled(MOFAttributeSetting setting)
    {
        super.canceled(setting);
        if (setting.getMetaObject() == FactoryImplGen.Wildcard_type) {
            ftype = 0;
        } 
		else
        if (setting.getMetaObject() == FactoryImplGen.Wildcard_processContents) {
            fprocessContents = 0;
        } 
		else
        if (setting.getMetaObject() == FactoryImplGen.Wildcard_namespace) {
            // Removes the matching value; the indexed canceled removes by position instead.
            fnamespace = (URI []) MOFTypedObjectSupport.removeFromArray(fnamespace, setting.getObject(), URI.class);
        } 
    }

    /**
     * {@inheritDoc}<p>This implementation updates the instance fields if the setting
     * refer to the attributes of this class.<p>
     */
    public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting prevSetting)
    {
        super.applied(setting, index, prevSetting);
        if (setting.getMetaObject() == FactoryImplGen.Wildcard_type) {
            ftype =  ((MOFEnumValue)setting.getObject()).getNumber();
        } 
		else
        if (setting.getMetaObject() == FactoryImplGen.Wildcard_processContents) {
            fprocessContents = ((MOFEnumValue)setting.getObject()).getNumber();
        } 
		else
        if (setting.getMetaObject() == FactoryImplGen.Wildcard_namespace) {
            // Passes whether a previous setting was supplied for this index.
            fnamespace = (URI []) MOFTypedObjectSupport.insertToArrayAt(fnamespace, setting.getObject(), index, prevSetting != null, URI.class);
        } 
		
    }

    /**
     * {@inheritDoc}<p>This implementation may reset the instance fields to default
     * value if the setting refers to the field implemented on this class. <p>
     */
    public void canceled(MOFAttributeSetting setting, int index)
    {
        super.canceled(setting, index);
        if (setting.getMetaObject() == FactoryImplGen.Wildcard_type) {
            ftype = 0;
        } 
		else
        if (setting.getMetaObject() == FactoryImplGen.Wildcard_processContents) {
            fprocessContents = 0;
        } 
		else
        if (setting.getMetaObject() == FactoryImplGen.Wildcard_namespace) {
            fnamespace = (URI []) MOFTypedObjectSupport.removeFromArray(fnamespace, index, URI.class);
        } 
		
    }

}
