/*
 * Adds length and multiplier, both held as strings, to PredefinedTypeImpl. Setters pass the string
 * to setValue under its FactoryImplGen feature. In this class, the fields are written only by the
 * callbacks, which run the superclass first, match the setting's meta object by identity and
 * return after the first match. Cancel sets the matching field back to null, its declared value.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class SQLBinaryLargeObjectImplGen 
    extends com.ibm.ebaf.schemas.RDBSchema.impl.PredefinedTypeImpl
 
    implements com.ibm.ebaf.schemas.RDBSchema.gen.SQLBinaryLargeObjectGen 
{
    /**
     * Length is kept as text, not a number, so no parsing or range check happens here; any string,
     * or null, is stored as given.
     */
    protected java.lang.String flength = null;
    /**
     * Multiplier is likewise an uninterpreted string, null until applied.
     */
    protected java.lang.String fmultiplier = null;

    protected SQLBinaryLargeObjectImplGen() {
    }

    public void applied(MOFAttributeSetting setting) {
        super.applied(setting);
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.SQLBinaryLargeObject_length) {
            flength = (java.lang.String) setting.getObject();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.SQLBinaryLargeObject_multiplier) {
            fmultiplier = (java.lang.String) setting.getObject();
            return;
        }
    }

    /**
     * Both features are single-valued, so this positional variant ignores index and oldSetting and
     * stores the value as the one-argument form does.
     */
    public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting oldSetting) {
        super.applied(setting, index,oldSetting);
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.SQLBinaryLargeObject_length) {
            flength = (java.lang.String) setting.getObject();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.SQLBinaryLargeObject_multiplier) {
            fmultiplier = (java.lang.String) setting.getObject();
            return;
        }
    }

    /**
     * A setting for any other feature leaves both fields as they are once the superclass has
     * handled it.
     */
    public void canceled(MOFAttributeSetting setting) {
        super.canceled(setting);
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.SQLBinaryLargeObject_length) {
            flength = null;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.SQLBinaryLargeObject_multiplier) {
            fmultiplier = null;
            return;
        }
    }

    public void canceled(MOFAttributeSetting setting, int index) {
        super.canceled(setting, index);
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.SQLBinaryLargeObject_length) {
            flength = null;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.SQLBinaryLargeObject_multiplier) {
            fmultiplier = null;
            return;
        }
    }

    /**
     * Returns the string last applied, or null if none was applied or it was canceled.
     */
    public java.lang.String getLength() {
        return flength;
    }

    public java.lang.String getMultiplier() {
        return fmultiplier;
    }

    public void setLength(java.lang.String $arg) {
        setValue(com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.SQLBinaryLargeObject_length,$arg);
    }

    public void setMultiplier(java.lang.String $arg) {
        setValue(com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.SQLBinaryLargeObject_multiplier,$arg);
    }

}
