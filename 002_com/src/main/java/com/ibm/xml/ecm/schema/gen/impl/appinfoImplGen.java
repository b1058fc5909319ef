/*
 * Declares no fields beyond InfoImpl. Each of its four setting callbacks forwards unchanged to the
 * superclass, so all attribute tracking for this element happens in InfoImpl.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.gen.appinfoGen;
import com.ibm.xml.ecm.schema.impl.InfoImpl;

public abstract class appinfoImplGen extends InfoImpl implements appinfoGen
{
    /**
     * Constructs a new instance of appinfoImplGen.
     */
    protected appinfoImplGen()
    {
    }


    /**
     * {@inheritDoc}
     */
    public void applied(MOFAttributeSetting setting)
    {
        // Only delegates, because there are no local fields for a setting to update.
        super.applied(setting);
    }

    /**
     * {@inheritDoc}
     */
    public void canceled(MOFAttributeSetting setting)
    {
        super.canceled(setting);
    }

    /**
     * {@inheritDoc}
     */
    public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting prevSetting)
    {
        super.applied(setting, index, prevSetting);
    }

    /**
     * {@inheritDoc}
     */
    public void canceled(MOFAttributeSetting setting, int index)
    {
        // The indexed cancel also leaves all field resets to InfoImpl.
        super.canceled(setting, index);
    }



}
