/*
 * Adds a single length string to PredefinedTypeImpl. setLength hands it to setValue, and in this
 * class the field is written only in the callbacks, which call the superclass first and then check
 * the setting's meta object against SQLBitString_length by identity. Applying stores the string;
 * canceling sets it back to null.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class SQLBitStringImplGen 
    extends com.ibm.ebaf.schemas.RDBSchema.impl.PredefinedTypeImpl
 
    implements com.ibm.ebaf.schemas.RDBSchema.gen.SQLBitStringGen 
{
    /**
     * Stored as text with no parsing, so getLength returns the applied string or null.
     */
    protected java.lang.String flength = null;

    protected SQLBitStringImplGen() {
    }

    public void applied(MOFAttributeSetting setting) {
        super.applied(setting);
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.SQLBitString_length) {
            flength = (java.lang.String) setting.getObject();
            return;
        }
    }

    /**
     * Length is single-valued, so index and oldSetting are not used here.
     */
    public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting oldSetting) {
        super.applied(setting, index,oldSetting);
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.SQLBitString_length) {
            flength = (java.lang.String) setting.getObject();
            return;
        }
    }

    public void canceled(MOFAttributeSetting setting) {
        super.canceled(setting);
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.SQLBitString_length) {
            flength = null;
            return;
        }
    }

    public void canceled(MOFAttributeSetting setting, int index) {
        super.canceled(setting, index);
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.SQLBitString_length) {
            flength = null;
            return;
        }
    }

    public java.lang.String getLength() {
        return flength;
    }

    public void setLength(java.lang.String $arg) {
        setValue(com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.SQLBitString_length,$arg);
    }

}
