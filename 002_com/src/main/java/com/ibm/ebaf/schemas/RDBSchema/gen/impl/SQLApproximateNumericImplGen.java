/*
 * Adds no features of its own to SQLNumericImpl: each of the four callbacks just passes the
 * setting to the superclass, so apply and cancel behave exactly as they do there.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class SQLApproximateNumericImplGen 
    extends com.ibm.ebaf.schemas.RDBSchema.impl.SQLNumericImpl
 
    implements com.ibm.ebaf.schemas.RDBSchema.gen.SQLApproximateNumericGen 
{

    protected SQLApproximateNumericImplGen() {
    }

    /**
     * Plain delegation; a feature added here would need its identity check after this super call.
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
