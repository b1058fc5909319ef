/*
 * Keeps the state of a key-based reference on top of NamedGroupImpl: two boolean flags, a target
 * reference and a link to its constraint. Setters pass values to setValue keyed by FactoryImplGen
 * constants, boxing booleans as Boolean. In this class, the fields behind the getters are written
 * only by the applied and canceled callbacks, which call the superclass first and then match the
 * setting's meta object by identity. Canceling resets a flag to false and a reference to null, the
 * same values the fields are declared with.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class ReferenceByKeyImplGen 
    extends com.ibm.ebaf.schemas.RDBSchema.impl.NamedGroupImpl
 
    implements com.ibm.ebaf.schemas.RDBSchema.gen.ReferenceByKeyGen 
{
    /**
     * Both flags start false and canceled restores false, so an unset flag and a cancelled one
     * read alike.
     */
    protected boolean fdeleteTarget = false;
    protected boolean ftargetRequired = false;
    protected com.ibm.ebaf.schemas.RDBSchema.SQLReference ftarget;
    /**
     * There is a getter but no setter for constraint, so here it changes only through the
     * callbacks.
     */
    protected com.ibm.ebaf.schemas.RDBSchema.RDBConstraint fconstraint;

    protected ReferenceByKeyImplGen() {
    }

    /**
     * The first matching branch returns, so one setting updates at most one field. A setting for
     * any other feature falls through after the superclass call with nothing changed here.
     */
    public void applied(MOFAttributeSetting setting) {
        super.applied(setting);
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.ReferenceByKey_deleteTarget) {
            // The value arrives boxed and booleanValue unwraps it, so the setting's object has to
            // be a non-null Boolean for the cast and unboxing to succeed.
            fdeleteTarget = ((Boolean) setting.getObject()).booleanValue();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.ReferenceByKey_targetRequired) {
            ftargetRequired = ((Boolean) setting.getObject()).booleanValue();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.ReferenceByKey_target) {
            ftarget = (com.ibm.ebaf.schemas.RDBSchema.SQLReference) setting.getObject();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.ReferenceByKey_constraint) {
            fconstraint = (com.ibm.ebaf.schemas.RDBSchema.RDBConstraint) setting.getObject();
            return;
        }
    }

    /**
     * Every feature here is single-valued, so this positional variant ignores index and oldSetting
     * and stores values just as the one-argument applied does.
     */
    public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting oldSetting) {
        super.applied(setting, index,oldSetting);
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.ReferenceByKey_deleteTarget) {
            fdeleteTarget = ((Boolean) setting.getObject()).booleanValue();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.ReferenceByKey_targetRequired) {
            ftargetRequired = ((Boolean) setting.getObject()).booleanValue();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.ReferenceByKey_target) {
            ftarget = (com.ibm.ebaf.schemas.RDBSchema.SQLReference) setting.getObject();
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.ReferenceByKey_constraint) {
            fconstraint = (com.ibm.ebaf.schemas.RDBSchema.RDBConstraint) setting.getObject();
            return;
        }
    }

    /**
     * Resets the one matching field to its declared default; the index-taking canceled below does
     * the same.
     */
    public void canceled(MOFAttributeSetting setting) {
        super.canceled(setting);
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.ReferenceByKey_deleteTarget) {
            fdeleteTarget = false;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.ReferenceByKey_targetRequired) {
            ftargetRequired = false;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.ReferenceByKey_target) {
            ftarget = null;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.ReferenceByKey_constraint) {
            fconstraint = null;
            return;
        }
    }

    public void canceled(MOFAttributeSetting setting, int index) {
        super.canceled(setting, index);
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.ReferenceByKey_deleteTarget) {
            fdeleteTarget = false;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.ReferenceByKey_targetRequired) {
            ftargetRequired = false;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.ReferenceByKey_target) {
            ftarget = null;
            return;
        }
        if (setting.getMetaObject()==com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.ReferenceByKey_constraint) {
            fconstraint = null;
            return;
        }
    }

    public com.ibm.ebaf.schemas.RDBSchema.RDBConstraint getConstraint() {
        return fconstraint;
    }

    public com.ibm.ebaf.schemas.RDBSchema.SQLReference getTarget() {
        return ftarget;
    }

    public boolean isDeleteTarget() {
        return fdeleteTarget;
    }

    public boolean isTargetRequired() {
        return ftargetRequired;
    }

    /**
     * The flag is boxed with new Boolean to match the Boolean cast that applied uses when reading
     * it back.
     */
    public void setDeleteTarget(boolean $arg) {
        setValue(com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.ReferenceByKey_deleteTarget,new Boolean($arg));
    }

    public void setTarget(com.ibm.ebaf.schemas.RDBSchema.SQLReference $arg) {
        setValue(com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.ReferenceByKey_target,$arg);
    }

    public void setTargetRequired(boolean $arg) {
        setValue(com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen.ReferenceByKey_targetRequired,new Boolean($arg));
    }

}
