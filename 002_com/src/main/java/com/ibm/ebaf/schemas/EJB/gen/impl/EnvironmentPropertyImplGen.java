/*
 * Holds the three string attributes of an environment property, its name, value and description,
 * as plain fields. Setters forward each value with its FactoryImplGen key to the inherited
 * two-argument setValue, the fields are written only when applied receives a setting with a
 * matching meta-object, and they go back to null when canceled receives one. There are no list
 * attributes, so the positional overloads update the fields exactly like the plain ones.
 */
package com.ibm.ebaf.schemas.EJB.gen.impl;

import com.ibm.ebaf.schemas.EJB.gen.EnvironmentPropertyGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

public abstract class EnvironmentPropertyImplGen extends RefObjectExtnImpl
        implements EnvironmentPropertyGen {
    // For fields

    protected String fname = null;

    protected String fvalue = null;

    protected String fdescription = null;

    // Constructor

    protected EnvironmentPropertyImplGen() {
        super();
    }

    /**
     * Any other meta-object leaves all three fields unchanged once the superclass has handled it;
     * a non-String object for a matching key throws ClassCastException.
     */
    public void applied(MOFAttributeSetting setting) {
        super.applied(setting);
        if (setting.getMetaObject() == FactoryImplGen.EnvironmentProperty_name)
            fname = (String) setting.getObject();
        else if (setting.getMetaObject() == FactoryImplGen.EnvironmentProperty_value)
            fvalue = (String) setting.getObject();
        else if (setting.getMetaObject() == FactoryImplGen.EnvironmentProperty_description)
            fdescription = (String) setting.getObject();
    }

    /**
     * The insert position and old setting are only passed up to the superclass; for these
     * single-valued strings the matched field is simply overwritten.
     */
    public void applied(MOFAttributeSetting setting,
            int multiValueAttrInsertPosition, MOFAttributeSetting oldSetting) {
        super.applied(setting, multiValueAttrInsertPosition, oldSetting);
        if (setting.getMetaObject() == FactoryImplGen.EnvironmentProperty_name)
            fname = (String) setting.getObject();
        else if (setting.getMetaObject() == FactoryImplGen.EnvironmentProperty_value)
            fvalue = (String) setting.getObject();
        else if (setting.getMetaObject() == FactoryImplGen.EnvironmentProperty_description)
            fdescription = (String) setting.getObject();
    }

    public void canceled(MOFAttributeSetting setting) {
        super.canceled(setting);
        if (setting.getMetaObject() == FactoryImplGen.EnvironmentProperty_name)
            fname = null;
        else if (setting.getMetaObject() == FactoryImplGen.EnvironmentProperty_value)
            fvalue = null;
        else if (setting.getMetaObject() == FactoryImplGen.EnvironmentProperty_description)
            fdescription = null;
    }

    /**
     * The delete position is only passed to the superclass; here the matched field is cleared to
     * null.
     */
    public void canceled(MOFAttributeSetting setting,
            int multiValueAttrDeletePosition) {
        super.canceled(setting, multiValueAttrDeletePosition);
        if (setting.getMetaObject() == FactoryImplGen.EnvironmentProperty_name)
            fname = null;
        else if (setting.getMetaObject() == FactoryImplGen.EnvironmentProperty_value)
            fvalue = null;
        else if (setting.getMetaObject() == FactoryImplGen.EnvironmentProperty_description)
            fdescription = null;
    }

    // Accessors for (Single, not derived) Attributes

    public String getDescription() {
        return fdescription;
    }

    public String getName() {
        return fname;
    }

    public String getValue() {
        return fvalue;
    }

    public void setDescription(String value) {
        setValue(FactoryImplGen.EnvironmentProperty_description, value);
    }

    public void setName(String value) {
        setValue(FactoryImplGen.EnvironmentProperty_name, value);
    }

    /**
     * Overloads the inherited setValue; the inner call has two arguments, so Java resolves it to
     * the inherited key-and-value form rather than recursing into this method.
     */
    public void setValue(String value) {
        setValue(FactoryImplGen.EnvironmentProperty_value, value);
    }

}
