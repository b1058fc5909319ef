package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xml.ecm.schema.gen.URIGen;

/**
 * Holds the URI text in fvalue, kept in step with its value setting by the callbacks.
 */
public abstract class URIImplGen extends RefObjectExtnImpl implements URIGen
{
    public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    protected String          fvalue  = null;



    /**
     * Constructs a new instance of URIImplGen.
     */

    protected URIImplGen()
    {
    }
    /** Returns the fvalue. */
    public String getValue() {
        return fvalue;
    }

    /** Sets fvalue. */
    public void setValue(String value) {
        // The two-argument call resolves to the inherited setValue, not this overload, so it does
        // not recurse; fvalue changes only in applied().
        setValue(FactoryImplGen.URI_value, value);
    }



    /**
     * {@inheritDoc}<p>This implementation updates the instance fields if the setting
     * refer to the attributes of this class.<p>
     */
    public void applied(MOFAttributeSetting setting)
    {
        super.applied(setting);
        if (setting.getMetaObject() == FactoryImplGen.URI_value) {
            // Throws ClassCastException if the setting object is not a String.
            fvalue = (String) setting.getObject();
        }
    }

    /**
     * {@inheritDoc}<p>This implementation may reset the instance fields to default
     * value if the setting refers to the field implemented on this class. <p>
     */
    public void canceled(MOFAttributeSetting setting)
    {
        super.canceled(setting);
        if (setting.getMetaObject() == FactoryImplGen.URI_value) {
            // Cancelling restores null, the field's starting value, with or without an index.
            fvalue = null;
        }
    }

    /**
     * {@inheritDoc}<p>This implementation updates the instance fields if the setting
     * refer to the attributes of this class.<p>
     */
    public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting prevSetting)
    {
        super.applied(setting, index, prevSetting);
        if (setting.getMetaObject() == FactoryImplGen.URI_value) {
            fvalue = (String) setting.getObject();
        }
    }

    /**
     * {@inheritDoc}<p>This implementation may reset the instance fields to default
     * value if the setting refers to the field implemented on this class. <p>
     */
    public void canceled(MOFAttributeSetting setting, int index)
    {
        super.canceled(setting, index);
        if (setting.getMetaObject() == FactoryImplGen.URI_value) {
            fvalue = null;
        }
    }

}
