package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.gen.documentationGen;
import com.ibm.xml.ecm.schema.impl.InfoImpl;

/**
 * Adds a language attribute, mirrored in flanguage and kept in step with its setting by the
 * callbacks.
 */
public abstract class documentationImplGen extends InfoImpl implements documentationGen
{
    protected String flanguage  = null;


    /**
     * Constructs a new instance of documentationImplGen.
     */
    protected documentationImplGen()
    {
    }

    /** Returns the flanguage. */
    public String getLanguage() {
        return flanguage;
    }

    /** Sets flanguage. */
    public void setLanguage(String value) {
        // Does not assign flanguage; getLanguage() returns the new value only after applied()
        // records the setting.
        setValue(FactoryImplGen.documentation_language, value);
    }



    /**
     * {@inheritDoc}<p>This implementation updates the instance fields if the setting
     * refer to the attributes of this class.<p>
     */
    public void applied(MOFAttributeSetting setting)
    {
        super.applied(setting);
        // Matched by meta-object identity; other settings are handled only by InfoImpl through
        // super.
        if (setting.getMetaObject() == FactoryImplGen.documentation_language) {
            flanguage = (String) setting.getObject();
        }
    }

    /**
     * {@inheritDoc}<p>This implementation may reset the instance fields to default
     * value if the setting refers to the field implemented on this class. <p>
     */
    public void canceled(MOFAttributeSetting setting)
    {
        super.canceled(setting);
        if (setting.getMetaObject() == FactoryImplGen.documentation_language) {
            // Resets to null, the starting value; the indexed cancel does the same.
            flanguage = null;
        }
    }

    /**
     * {@inheritDoc}<p>This implementation updates the instance fields if the setting
     * refer to the attributes of this class.<p>
     */
    public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting prevSetting)
    {
        super.applied(setting, index, prevSetting);
        if (setting.getMetaObject() == FactoryImplGen.documentation_language) {
            flanguage = (String) setting.getObject();
        }
    }

    /**
     * {@inheritDoc}<p>This implementation may reset the instance fields to default
     * value if the setting refers to the field implemented on this class. <p>
     */
    public void canceled(MOFAttributeSetting setting, int index)
    {
        super.canceled(setting, index);
        if (setting.getMetaObject() == FactoryImplGen.documentation_language) {
            flanguage = null;
        }
    }

}
