/*
 * Extends the enterprise bean model with three entity attributes: a reentrancy flag, a list of key
 * fields and a primary key class. As in the bean class, setters and add/remove forward a value and
 * a FactoryImplGen key to setValue or removeValue, and the fields change only inside applied and
 * canceled. Each of those four overrides calls the EnterpriseBeanImpl version first, so inherited
 * attributes such as the name are still handled before the entity keys are checked.
 */
package com.ibm.ebaf.schemas.EJB.gen.impl;

import com.ibm.ebaf.schemas.EJB.gen.EntityGen;
import com.ibm.ebaf.schemas.EJB.impl.EnterpriseBeanImpl;
import com.ibm.ebaf.schemas.Java.Field;
import com.ibm.ebaf.schemas.Java.JavaClass;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;

public abstract class EntityImplGen extends EnterpriseBeanImpl implements
        EntityGen {
    // For fields

    protected boolean fisReentrant = false;

    /**
     * Starts as an empty array, so listKeyFields returns a zero-length array, not null, before the
     * first key field is added.
     */
    protected Field[] fkeyFields = new Field[] {};

    protected JavaClass fprimaryKey;

    // Constructor

    protected EntityImplGen() {
        super();
    }

    public void addKeyFields(Field newKeyFields) {
        setValue(FactoryImplGen.Entity_keyFields, newKeyFields);
    }

    /**
     * Single-valued keys overwrite their field and the key-fields list is extended through
     * appendToArray with Field as the element class; any unmatched meta-object leaves these three
     * fields as they were.
     */
    public void applied(MOFAttributeSetting setting) {
        super.applied(setting);
        // The setting's object must be a Boolean: unboxing a null object throws
        // NullPointerException and any other type throws ClassCastException.
        if (setting.getMetaObject() == FactoryImplGen.Entity_isReentrant)
            fisReentrant = ((Boolean) setting.getObject()).booleanValue();
        else if (setting.getMetaObject() == FactoryImplGen.Entity_keyFields)
            fkeyFields = (Field[]) MOFTypedObjectSupport
                    .appendToArray(
                            fkeyFields,
                            setting.getObject(),
                            Field.class);
        else if (setting.getMetaObject() == FactoryImplGen.Entity_primaryKey)
            fprimaryKey = (JavaClass) setting.getObject();
    }

    public void applied(MOFAttributeSetting setting,
            int multiValueAttrInsertPosition, MOFAttributeSetting oldSetting) {
        super.applied(setting, multiValueAttrInsertPosition, oldSetting);
        if (setting.getMetaObject() == FactoryImplGen.Entity_isReentrant)
            fisReentrant = ((Boolean) setting.getObject()).booleanValue();
        else if (setting.getMetaObject() == FactoryImplGen.Entity_keyFields)
            fkeyFields = (Field[]) MOFTypedObjectSupport
                    .insertToArrayAt(
                            fkeyFields,
                            setting.getObject(),
                            multiValueAttrInsertPosition,
                            oldSetting != null,
                            Field.class);
        else if (setting.getMetaObject() == FactoryImplGen.Entity_primaryKey)
            fprimaryKey = (JavaClass) setting.getObject();
    }

    public void canceled(MOFAttributeSetting setting) {
        super.canceled(setting);
        // Cancelling the reentrancy setting resets the flag to false, its initial value, not to
        // whatever it held before the cancelled setting was applied.
        if (setting.getMetaObject() == FactoryImplGen.Entity_isReentrant)
            fisReentrant = false;
        else if (setting.getMetaObject() == FactoryImplGen.Entity_keyFields)
            fkeyFields = (Field[]) MOFTypedObjectSupport.removeFromArray(
                    fkeyFields, setting.getObject(),
                    Field.class);
        else if (setting.getMetaObject() == FactoryImplGen.Entity_primaryKey)
            fprimaryKey = null;
    }

    public void canceled(MOFAttributeSetting setting,
            int multiValueAttrDeletePosition) {
        super.canceled(setting, multiValueAttrDeletePosition);
        // Key fields are removed by index here; the flag and the primary key are cleared exactly
        // as in the one-argument overload.
        if (setting.getMetaObject() == FactoryImplGen.Entity_isReentrant)
            fisReentrant = false;
        else if (setting.getMetaObject() == FactoryImplGen.Entity_keyFields)
            fkeyFields = (Field[]) MOFTypedObjectSupport
                    .removeFromArray(
                            fkeyFields,
                            multiValueAttrDeletePosition,
                            Field.class);
        else if (setting.getMetaObject() == FactoryImplGen.Entity_primaryKey)
            fprimaryKey = null;
    }

    // Accessors

    public JavaClass getPrimaryKey() {
        return fprimaryKey;
    }

    public boolean isReentrant() {
        return fisReentrant;
    }

    public Field[] listKeyFields() {
        return fkeyFields;
    }

    public void removeKeyFields(Field oldKeyFields) {
        removeValue(FactoryImplGen.Entity_keyFields, oldKeyFields);
    }

    public void setIsReentrant(boolean value) {
        // The primitive is boxed into a Boolean for setValue and applied unboxes it again, so
        // after setIsReentrant(true) isReentrant() returns true only once that callback has run.
        setValue(FactoryImplGen.Entity_isReentrant, new Boolean(value));
    }

    public void setPrimaryKey(JavaClass value) {
        setValue(FactoryImplGen.Entity_primaryKey, value);
    }

}
