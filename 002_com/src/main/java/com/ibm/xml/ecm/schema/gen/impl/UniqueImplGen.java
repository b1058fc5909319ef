/*
 * Adds no fields of its own to the identity-constraint base. All four setting callbacks only
 * forward to IdentityConstraintImpl, so every attribute change is handled there.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.gen.UniqueGen;
import com.ibm.xml.ecm.schema.impl.IdentityConstraintImpl;

public abstract class UniqueImplGen extends IdentityConstraintImpl implements UniqueGen
{

    /**
     * Constructs a new instance of UniqueImplGen.
     */
    protected UniqueImplGen()
    { 
    }


    /**
     * {@inheritDoc}
     */
    public void applied(MOFAttributeSetting setting)
    {
        // Nothing to sync after the super call, since this class declares no attributes of its
        // own.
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
        // Indexed cancels are likewise left entirely to the superclass.
        super.canceled(setting, index);
    }



}
