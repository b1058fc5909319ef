package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.gen.XpathContainerGen;
import com.ibm.xml.ecm.schema.impl.LocalComponentImpl;

/**
 * Holds the XPath text in fvalue, updated from its value setting by the callbacks.
 */
public abstract class XpathContainerImplGen extends LocalComponentImpl implements XpathContainerGen
{
    protected String          fvalue  = null;


    /**
     * Constructs a new instance of XpathContainerImplGen.
     */
    protected XpathContainerImplGen()
    {
    }

    /** Returns the fvalue. */
    public String getValue() {
        return fvalue;
    }

    /** Sets fvalue. */
    public void setValue(String value) {
        // The two-argument call resolves to the inherited setValue rather than this overload, so
        // there is no recursion; fvalue changes in applied().
        setValue(FactoryImplGen.XpathContainer_value, value);
    }




    /**
     * {@inheritDoc}<p>This implementation updates the instance fields if the setting
     * refer to the attributes of this class.<p>
     */
    public void applied(MOFAttributeSetting setting)
    {
        super.applied(setting);
        if (setting.getMetaObject() == FactoryImplGen.XpathContainer_value) {
            // The setting object must be a String or this cast throws.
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
        if (setting.getMetaObject() == FactoryImplGen.XpathContainer_value) {
            // Both cancel forms reset to null, the starting value, ignoring any index.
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
        if (setting.getMetaObject() == FactoryImplGen.XpathContainer_value) {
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
        if (setting.getMetaObject() == FactoryImplGen.XpathContainer_value) {
            fvalue = null;
        }
    }

}
