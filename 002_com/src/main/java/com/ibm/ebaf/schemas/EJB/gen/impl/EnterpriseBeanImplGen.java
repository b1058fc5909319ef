/*
 * Keeps a local copy of an enterprise bean's model attributes: description and name strings, lists
 * of environment properties, resources and security roles, and bean class, home interface and
 * remote interface references. The set, add and remove methods never write these fields; they pass
 * the value and a FactoryImplGen meta-object key to setValue or removeValue. The fields change
 * only inside the applied and canceled overrides, which match a setting's meta-object to a key and
 * then overwrite, extend, shrink or clear the matching field. The getters and list methods just
 * read the fields, so they reflect a change only once the matching callback has run.
 */
package com.ibm.ebaf.schemas.EJB.gen.impl;

import com.ibm.ebaf.schemas.EJB.EnvironmentProperty;
import com.ibm.ebaf.schemas.EJB.Resource;
import com.ibm.ebaf.schemas.EJB.SecurityRole;
import com.ibm.ebaf.schemas.EJB.gen.EnterpriseBeanGen;
import com.ibm.ebaf.schemas.Java.JavaClass;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.extn.impl.MofClassExtnImpl;

/**
 * Abstract, so only subclasses are instantiated; setValue, removeValue and the applied and
 * canceled callbacks come from MofClassExtnImpl, and this class overrides the callbacks to keep
 * its own fields in step with each setting.
 */
public abstract class EnterpriseBeanImplGen extends MofClassExtnImpl implements
        EnterpriseBeanGen {
    // For fields

    protected String fdescription = null;

    /**
     * Single-valued strings start as null and go back to null when their setting is canceled, so
     * getDescription and getName return null until a matching setting is applied.
     */
    protected String fname = null;

    /**
     * The three list attributes start as empty arrays rather than null, so the list methods return
     * a zero-length array before anything is added and the array helpers get a real array to work
     * on for the first element.
     */
    protected EnvironmentProperty[] fenvironmentProperties = new EnvironmentProperty[] {};

    protected Resource[] fresources = new Resource[] {};

    protected SecurityRole[] fsecurityRoles = new SecurityRole[] {};

    /**
     * The three class references have no initializer and so default to null; only applied sets
     * them, and either canceled overload clears them.
     */
    protected JavaClass fejbClass;

    protected JavaClass fhomeInterface;

    protected JavaClass fremoteInterface;

    // Constructor

    protected EnterpriseBeanImplGen() {
        super();
    }

    /**
     * Adding goes through setValue with the multi-valued key instead of touching
     * fenvironmentProperties; the array grows only when applied receives the resulting setting.
     */
    public void addEnvironmentProperties(EnvironmentProperty newEnvProperties) {
        setValue(FactoryImplGen.EnterpriseBean_environmentProperties,
                newEnvProperties);
    }

    public void addResources(Resource newResources) {
        setValue(FactoryImplGen.EnterpriseBean_resources, newResources);
    }

    public void addSecurityRoles(SecurityRole newSecurityRoles) {
        setValue(FactoryImplGen.EnterpriseBean_securityRoles, newSecurityRoles);
    }

    /**
     * Runs the superclass handling first, then compares the setting's meta-object by reference
     * identity against each key in turn; the first match updates exactly one field, and a setting
     * for any other attribute leaves every field here unchanged.
     */
    public void applied(MOFAttributeSetting setting) {
        super.applied(setting);
        // Single-valued attributes are overwritten with the setting's object. An object of another
        // type throws ClassCastException on the cast. List attributes get the object appended
        // instead. The element class is passed along, and the cast to the typed array succeeds
        // only if the helper builds the array with that component type.
        if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_description)
            fdescription = (String) setting.getObject();
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_name)
            fname = (String) setting.getObject();
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_environmentProperties)
            fenvironmentProperties = (EnvironmentProperty[]) MOFTypedObjectSupport
                    .appendToArray(
                            fenvironmentProperties,
                            setting.getObject(),
                            EnvironmentProperty.class);
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_resources)
            fresources = (Resource[]) MOFTypedObjectSupport.appendToArray(
                    fresources, setting.getObject(),
                    Resource.class);
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_securityRoles)
            fsecurityRoles = (SecurityRole[]) MOFTypedObjectSupport
                    .appendToArray(
                            fsecurityRoles,
                            setting.getObject(),
                            SecurityRole.class);
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_ejbClass)
            fejbClass = (JavaClass) setting.getObject();
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_homeInterface)
            fhomeInterface = (JavaClass) setting.getObject();
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_remoteInterface)
            fremoteInterface = (JavaClass) setting.getObject();
    }

    /**
     * Positional variant: single-valued attributes are overwritten just as in the one-argument
     * applied, while list attributes go through insertToArrayAt with multiValueAttrInsertPosition,
     * and oldSetting != null is passed as a boolean so the helper can tell a call that has a
     * previous setting from one that has none.
     */
    public void applied(MOFAttributeSetting setting,
            int multiValueAttrInsertPosition, MOFAttributeSetting oldSetting) {
        super.applied(setting, multiValueAttrInsertPosition, oldSetting);
        if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_description)
            fdescription = (String) setting.getObject();
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_name)
            fname = (String) setting.getObject();
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_environmentProperties)
            fenvironmentProperties = (EnvironmentProperty[]) MOFTypedObjectSupport
                    .insertToArrayAt(
                            fenvironmentProperties,
                            setting.getObject(),
                            multiValueAttrInsertPosition,
                            oldSetting != null,
                            EnvironmentProperty.class);
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_resources)
            fresources = (Resource[]) MOFTypedObjectSupport.insertToArrayAt(
                    fresources, setting.getObject(),
                    multiValueAttrInsertPosition, oldSetting != null,
                    Resource.class);
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_securityRoles)
            fsecurityRoles = (SecurityRole[]) MOFTypedObjectSupport
                    .insertToArrayAt(
                            fsecurityRoles,
                            setting.getObject(),
                            multiValueAttrInsertPosition,
                            oldSetting != null,
                            SecurityRole.class);
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_ejbClass)
            fejbClass = (JavaClass) setting.getObject();
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_homeInterface)
            fhomeInterface = (JavaClass) setting.getObject();
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_remoteInterface)
            fremoteInterface = (JavaClass) setting.getObject();
    }

    /**
     * Cancelling a single-valued attribute clears it to null whatever value the setting held,
     * while for a list attribute removeFromArray receives the setting's object as the element to
     * remove.
     */
    public void canceled(MOFAttributeSetting setting) {
        super.canceled(setting);
        if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_description)
            fdescription = null;
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_name)
            fname = null;
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_environmentProperties)
            fenvironmentProperties = (EnvironmentProperty[]) MOFTypedObjectSupport
                    .removeFromArray(
                            fenvironmentProperties,
                            setting.getObject(),
                            EnvironmentProperty.class);
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_resources)
            fresources = (Resource[]) MOFTypedObjectSupport.removeFromArray(
                    fresources, setting.getObject(),
                    Resource.class);
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_securityRoles)
            fsecurityRoles = (SecurityRole[]) MOFTypedObjectSupport
                    .removeFromArray(
                            fsecurityRoles,
                            setting.getObject(),
                            SecurityRole.class);
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_ejbClass)
            fejbClass = null;
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_homeInterface)
            fhomeInterface = null;
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_remoteInterface)
            fremoteInterface = null;
    }

    /**
     * Clears single-valued attributes exactly like the other canceled overload, but list elements
     * are removed by index: a delete position of 1 for fresources is handed straight to
     * removeFromArray, with no bounds check in this method.
     */
    public void canceled(MOFAttributeSetting setting,
            int multiValueAttrDeletePosition) {
        super.canceled(setting, multiValueAttrDeletePosition);
        if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_description)
            fdescription = null;
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_name)
            fname = null;
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_environmentProperties)
            fenvironmentProperties = (EnvironmentProperty[]) MOFTypedObjectSupport
                    .removeFromArray(
                            fenvironmentProperties,
                            multiValueAttrDeletePosition,
                            EnvironmentProperty.class);
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_resources)
            fresources = (Resource[]) MOFTypedObjectSupport.removeFromArray(
                    fresources, multiValueAttrDeletePosition,
                    Resource.class);
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_securityRoles)
            fsecurityRoles = (SecurityRole[]) MOFTypedObjectSupport
                    .removeFromArray(
                            fsecurityRoles,
                            multiValueAttrDeletePosition,
                            SecurityRole.class);
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_ejbClass)
            fejbClass = null;
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_homeInterface)
            fhomeInterface = null;
        else if (setting.getMetaObject() == FactoryImplGen.EnterpriseBean_remoteInterface)
            fremoteInterface = null;
    }

    // Accessors

    public String getDescription() {
        return fdescription;
    }

    public JavaClass getEjbClass() {
        return fejbClass;
    }

    public JavaClass getHomeInterface() {
        return fhomeInterface;
    }

    public String getName() {
        return fname;
    }

    public JavaClass getRemoteInterface() {
        return fremoteInterface;
    }

    /**
     * Returns the stored array itself rather than a copy, so writing into its slots changes this
     * object's list without passing through setValue or the callbacks.
     */
    public EnvironmentProperty[] listEnvironmentProperties() {
        return fenvironmentProperties;
    }

    public Resource[] listResources() {
        return fresources;
    }

    public SecurityRole[] listSecurityRoles() {
        return fsecurityRoles;
    }

    /**
     * Removal is delegated to removeValue with the list key; fenvironmentProperties shrinks only
     * inside canceled.
     */
    public void removeEnvironmentProperties(
            EnvironmentProperty oldEnvProperties) {
        removeValue(FactoryImplGen.EnterpriseBean_environmentProperties,
                oldEnvProperties);
    }

    public void removeResources(Resource oldResources) {
        removeValue(FactoryImplGen.EnterpriseBean_resources, oldResources);
    }

    public void removeSecurityRoles(SecurityRole oldSecurityRoles) {
        removeValue(FactoryImplGen.EnterpriseBean_securityRoles,
                oldSecurityRoles);
    }

    /**
     * Each setter only forwards the value with its key, so getDescription keeps returning the
     * earlier value until applied is invoked with the matching setting.
     */
    public void setDescription(String value) {
        setValue(FactoryImplGen.EnterpriseBean_description, value);
    }

    public void setEjbClass(JavaClass value) {
        setValue(FactoryImplGen.EnterpriseBean_ejbClass, value);
    }

    public void setHomeInterface(JavaClass value) {
        setValue(FactoryImplGen.EnterpriseBean_homeInterface, value);
    }

    public void setName(String value) {
        setValue(FactoryImplGen.EnterpriseBean_name, value);
    }

    public void setRemoteInterface(JavaClass value) {
        setValue(FactoryImplGen.EnterpriseBean_remoteInterface, value);
    }

}
