/*
 * Holds the state of a constraint object in a model built on a MOF reflective base. Setters hand
 * each value to setValue, removeValue or setEnumValue, keyed by a FactoryImplGen feature constant.
 * Within this class, the protected fields behind the getters are written only in the applied and
 * canceled callbacks. Each callback first passes the setting to the superclass, then compares the
 * setting's meta object by identity against this class's features and updates the matching field.
 * Single-valued features are overwritten on apply and reset to their declared defaults on cancel,
 * while members keeps an array of columns that MOFTypedObjectSupport helpers grow and shrink.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;

public abstract class RDBConstraintImplGen 
    extends com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl
 
    implements com.ibm.ebaf.schemas.RDBSchema.gen.RDBConstraintGen 
{
    /**
     * Cached name; null until a name setting is applied, and null again after one is canceled.
     */
    protected java.lang.String fname = null;
    /**
     * Cached enum number of the type feature. It starts at 1 and canceled resets it to 1, so these
     * two values must stay equal or a cancelled constraint would report a different type than a
     * new one.
     */
    protected int ftype = 1;
    /**
     * Check-time and body are kept as plain strings with no parsing, null while unset.
     */
    protected java.lang.String fcheckTime = null;
    protected java.lang.String fbody = null;
    /**
     * The definer, referenceByKey, table, primaryKey and schema fields each hold one reference,
     * null until applied and set back to null on cancel.
     */
    protected com.ibm.ebaf.schemas.RDBSchema.Definer fdefiner;
    protected com.ibm.ebaf.schemas.RDBSchema.ReferenceByKey freferenceByKey;
    protected com.ibm.ebaf.schemas.RDBSchema.Table ftable;
    /**
     * Starts as an empty array rather than null, so listMembers gives a zero-length array before
     * any column is added.
     */
    protected com.ibm.ebaf.schemas.RDBSchema.Column [] fmembers = new com.ibm.ebaf.schemas.RDBSchema.Column[0] ;
    protected com.ibm.ebaf.schemas.RDBSchema.SQLReference fprimaryKey;
    protected com.ibm.ebaf.schemas.RDBSchema.Schema fschema;

    protected RDBConstraintImplGen() {
    }

    /**
     * Passes the column to setValue under the members feature and does not touch fmembers here; in
     * this class the array changes only in the callbacks.
     */
    public void addMembers(com.ibm.ebaf.schemas.RDBSchema.Column $arg) {
        setValue(com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_members,$arg);
    }

    /**
     * Takes a setting without a position. The superclass handles its own features first. Each
     * branch below returns on a match, so at most one field is updated, and a setting for an
     * unlisted feature leaves every field unchanged.
     */
    public void applied(MOFAttributeSetting setting) {
        super.applied(setting);
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_name) {
            fname = (java.lang.String) setting.getObject();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_type) {
            // The type arrives as a MOFEnumValue and only its number is kept, so getType returns
            // an int such as 1 rather than the enum object.
            ftype = ((com.ibm.mof.mof13.extn.impl.MOFEnumValue) setting.getObject()).getNumber();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_checkTime) {
            fcheckTime = (java.lang.String) setting.getObject();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_body) {
            fbody = (java.lang.String) setting.getObject();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_definer) {
            fdefiner = (com.ibm.ebaf.schemas.RDBSchema.Definer) setting.getObject();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_referenceByKey) {
            freferenceByKey = (com.ibm.ebaf.schemas.RDBSchema.ReferenceByKey) setting.getObject();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_table) {
            ftable = (com.ibm.ebaf.schemas.RDBSchema.Table) setting.getObject();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_members) {
            // Members is many-valued, so the field is not overwritten: the column and the current
            // array go to appendToArray. Column.class goes with the cast of the result back to
            // Column[].
            fmembers = (com.ibm.ebaf.schemas.RDBSchema.Column [] ) MOFTypedObjectSupport.appendToArray( (Object[]) fmembers, setting.getObject(), com.ibm.ebaf.schemas.RDBSchema.Column.class);
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_primaryKey) {
            fprimaryKey = (com.ibm.ebaf.schemas.RDBSchema.SQLReference) setting.getObject();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_schema) {
            fschema = (com.ibm.ebaf.schemas.RDBSchema.Schema) setting.getObject();
            return;
        }
    }

    /**
     * Positional variant for settings that carry an index and possibly the setting previously held
     * there. For single-valued features it behaves like the one-argument applied and ignores index
     * and oldSetting.
     */
    public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting oldSetting) {
        super.applied(setting, index,oldSetting);
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_name) {
            fname = (java.lang.String) setting.getObject();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_type) {
            ftype = ((com.ibm.mof.mof13.extn.impl.MOFEnumValue) setting.getObject()).getNumber();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_checkTime) {
            fcheckTime = (java.lang.String) setting.getObject();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_body) {
            fbody = (java.lang.String) setting.getObject();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_definer) {
            fdefiner = (com.ibm.ebaf.schemas.RDBSchema.Definer) setting.getObject();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_referenceByKey) {
            freferenceByKey = (com.ibm.ebaf.schemas.RDBSchema.ReferenceByKey) setting.getObject();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_table) {
            ftable = (com.ibm.ebaf.schemas.RDBSchema.Table) setting.getObject();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_members) {
            // The column goes to insertToArrayAt at the given index. The flag oldSetting != null
            // tells it whether an earlier setting was present: index 1 with a non-null oldSetting
            // passes true, and with none passes false.
            fmembers = (com.ibm.ebaf.schemas.RDBSchema.Column []) MOFTypedObjectSupport.insertToArrayAt( (Object[]) fmembers, setting.getObject(), index, oldSetting != null, com.ibm.ebaf.schemas.RDBSchema.Column.class);
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_primaryKey) {
            fprimaryKey = (com.ibm.ebaf.schemas.RDBSchema.SQLReference) setting.getObject();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_schema) {
            fschema = (com.ibm.ebaf.schemas.RDBSchema.Schema) setting.getObject();
            return;
        }
    }

    /**
     * Undoes a setting. Single-valued fields go back to the values they were declared with (null,
     * or 1 for type), so a cancelled feature reads the same as on a new object.
     */
    public void canceled(MOFAttributeSetting setting) {
        super.canceled(setting);
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_name) {
            fname = null;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_type) {
            ftype = 1;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_checkTime) {
            fcheckTime = null;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_body) {
            fbody = null;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_definer) {
            fdefiner = null;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_referenceByKey) {
            freferenceByKey = null;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_table) {
            ftable = null;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_members) {
            // Removal here is by value: the setting's column is looked for in the current array,
            // not at a position.
            fmembers = (com.ibm.ebaf.schemas.RDBSchema.Column [] ) MOFTypedObjectSupport.removeFromArray( (Object[]) fmembers, setting.getObject(), com.ibm.ebaf.schemas.RDBSchema.Column.class);
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_primaryKey) {
            fprimaryKey = null;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_schema) {
            fschema = null;
            return;
        }
    }

    /**
     * Makes the same resets as the one-argument canceled, except that a member column is removed
     * by its index rather than by its value.
     */
    public void canceled(MOFAttributeSetting setting, int index) {
        super.canceled(setting, index);
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_name) {
            fname = null;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_type) {
            ftype = 1;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_checkTime) {
            fcheckTime = null;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_body) {
            fbody = null;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_definer) {
            fdefiner = null;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_referenceByKey) {
            freferenceByKey = null;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_table) {
            ftable = null;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_members) {
            // removeFromArray gets the index, not the object, so the setting's own value plays no
            // part in choosing what is removed.
            fmembers = (com.ibm.ebaf.schemas.RDBSchema.Column [] ) MOFTypedObjectSupport.removeFromArray( (Object[]) fmembers, index, com.ibm.ebaf.schemas.RDBSchema.Column.class);
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_primaryKey) {
            fprimaryKey = null;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_schema) {
            fschema = null;
            return;
        }
    }

    /**
     * Getters return the cached fields with no lookup, so they reflect only settings whose
     * callbacks have already run.
     */
    public java.lang.String getBody() {
        return fbody;
    }

    public java.lang.String getCheckTime() {
        return fcheckTime;
    }

    public com.ibm.ebaf.schemas.RDBSchema.Definer getDefiner() {
        return fdefiner;
    }

    public java.lang.String getName() {
        return fname;
    }

    public com.ibm.ebaf.schemas.RDBSchema.SQLReference getPrimaryKey() {
        return fprimaryKey;
    }

    public com.ibm.ebaf.schemas.RDBSchema.ReferenceByKey getReferenceByKey() {
        return freferenceByKey;
    }

    public com.ibm.ebaf.schemas.RDBSchema.Schema getSchema() {
        return fschema;
    }

    public com.ibm.ebaf.schemas.RDBSchema.Table getTable() {
        return ftable;
    }

    public int getType() {
        return ftype;
    }

    /**
     * Returns the field array itself; no copy is made here, so callers hold the same array that
     * the callbacks reassign.
     */
    public com.ibm.ebaf.schemas.RDBSchema.Column [] listMembers() {
        return fmembers;
    }

    /**
     * Passes the column to removeValue under the members feature; the array itself is changed only
     * in this class's canceled callbacks.
     */
    public void removeMembers(com.ibm.ebaf.schemas.RDBSchema.Column $arg) {
        removeValue(com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_members,$arg);
    }

    public void setBody(java.lang.String $arg) {
        setValue(com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_body,$arg);
    }

    public void setCheckTime(java.lang.String $arg) {
        setValue(com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_checkTime,$arg);
    }

    public void setDefiner(com.ibm.ebaf.schemas.RDBSchema.Definer $arg) {
        setValue(com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_definer,$arg);
    }

    public void setName(java.lang.String $arg) {
        setValue(com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_name,$arg);
    }

    public void setPrimaryKey(com.ibm.ebaf.schemas.RDBSchema.SQLReference $arg) {
        setValue(com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_primaryKey,$arg);
    }

    public void setReferenceByKey(com.ibm.ebaf.schemas.RDBSchema.ReferenceByKey $arg) {
        setValue(com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_referenceByKey,$arg);
    }

    /**
     * Unlike the other setters, type goes through MOFTypedObjectSupport.setEnumValue with a plain
     * int. applied reads it back from a MOFEnumValue via getNumber.
     */
    public void setType(int $arg) {
        MOFTypedObjectSupport.setEnumValue(this,com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.RDBConstraint_type,$arg);
    }

}
