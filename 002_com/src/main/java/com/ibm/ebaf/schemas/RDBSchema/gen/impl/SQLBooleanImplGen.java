/*
 * Introduces no features beyond PredefinedTypeImpl: the constructor is empty and all four
 * callbacks only forward to the superclass, so settings are applied and canceled entirely there.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class SQLBooleanImplGen 
    extends com.ibm.ebaf.schemas.RDBSchema.impl.PredefinedTypeImpl
 
    implements com.ibm.ebaf.schemas.RDBSchema.gen.SQLBooleanGen 
{

    protected SQLBooleanImplGen() {
    }

    /**
     * A field added to this class would need its identity check after this super call.
     */
    public void applied(MOFAttributeSetting setting) {
        super.applied(setting);
    }

    public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting oldSetting) {
        super.applied(setting, index,oldSetting);
    }

    public void canceled(MOFAttributeSetting setting) {
        super.canceled(setting);
    }

    public void canceled(MOFAttributeSetting setting, int index) {
        super.canceled(setting, index);
    }

}
