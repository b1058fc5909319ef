/*
 * Holds the attribute values of a Java method model element in plain fields, which the getters
 * return directly. Outside the constructor, these fields are written only inside the applied and
 * canceled callbacks, matched by comparing the setting's meta-object against the FactoryImplGen
 * constants. The setters, add and remove methods never touch the fields; they pass values to the
 * inherited setValue, removeValue or MOFTypedObjectSupport.setEnumValue. Single-valued attributes
 * are replaced on apply and reset to their constructor defaults on cancel, while parameters and
 * exceptions are kept as arrays that are appended to, inserted into or removed from. Every
 * callback calls the superclass first, so inherited operation attributes are handled before the
 * method-specific ones.
 */
package com.ibm.ebaf.schemas.Java.gen.impl;

import com.ibm.ebaf.schemas.Java.Block;
import com.ibm.ebaf.schemas.Java.JavaClass;
import com.ibm.ebaf.schemas.Java.JavaParameter;

public abstract class MethodImplGen extends com.ibm.mof.mof13.extn.impl.OperationExtnImpl implements com.ibm.ebaf.schemas.Java.gen.MethodGen {
    protected com.ibm.ebaf.schemas.Java.Block fblock;
    protected boolean fisAbstract;
    protected boolean fisNative;
    protected boolean fisSynchronized;
    protected int farrayDimensions;
    protected boolean fisFinal;
    protected boolean fisStatic;
    /**
     * The visibility is held as the number taken from a MOFEnumValue, not as the enum object; 1 is
     * both the initial value and the value canceled restores.
     */
    protected int fjavaVisibility;
    /**
     * Never null from construction onward; each change reassigns the field to the array returned
     * by a MOFTypedObjectSupport helper.
     */
    protected com.ibm.ebaf.schemas.Java.JavaParameter[] fparameters;
    protected com.ibm.ebaf.schemas.Java.JavaClass[] fjavaExceptions;

    /**
     * These defaults match what canceled restores, so cancelling an attribute returns it to its
     * starting state; the lists start empty rather than null, so listParameters and
     * listJavaExceptions return an array even before anything is added.
     */
    protected MethodImplGen() {
        this.fblock = null;
        this.fisAbstract = false;
        this.fisNative = false;
        this.fisSynchronized = false;
        this.farrayDimensions = 0;
        this.fisFinal = false;
        this.fisStatic = false;
        this.fjavaVisibility = 1;
        this.fparameters = new com.ibm.ebaf.schemas.Java.JavaParameter[0];
        this.fjavaExceptions = new com.ibm.ebaf.schemas.Java.JavaClass[0];
    }

    /**
     * The exceptions array is not changed here; it grows in applied when a Method_javaExceptions
     * setting arrives.
     */
    public void addJavaExceptions(com.ibm.ebaf.schemas.Java.JavaClass var_javaExceptions) { setValue(FactoryImplGen.Method_javaExceptions, var_javaExceptions); }

    public void addParameters(com.ibm.ebaf.schemas.Java.JavaParameter var_parameters) { setValue(FactoryImplGen.Method_parameters, var_parameters); }

    /**
     * A setting whose meta-object matches none of the constants below leaves these fields
     * untouched once the superclass has handled it.
     */
    public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting attributeSetting) {
        super.applied(attributeSetting);
        if (attributeSetting.getMetaObject() == FactoryImplGen.Method_block) {
            this.fblock = (com.ibm.ebaf.schemas.Java.Block) attributeSetting.getObject();
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_isAbstract) {
            // The object is cast to Boolean and unboxed, so a setting for this attribute that
            // carries null or another type throws.
            this.fisAbstract = ((Boolean) attributeSetting.getObject()).booleanValue();
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_isNative) {
            this.fisNative = ((Boolean) attributeSetting.getObject()).booleanValue();
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_isSynchronized) {
            this.fisSynchronized = ((Boolean) attributeSetting.getObject()).booleanValue();
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_arrayDimensions) {
            // Same unboxing rule as the booleans, but with Integer, which setArrayDimensions
            // supplies.
            this.farrayDimensions = ((Integer) attributeSetting.getObject()).intValue();
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_isFinal) {
            this.fisFinal = ((Boolean) attributeSetting.getObject()).booleanValue();
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_isStatic) {
            this.fisStatic = ((Boolean) attributeSetting.getObject()).booleanValue();
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_javaVisibility) {
            // Stores only the enum's number, which is why getJavaVisibility can return an int.
            this.fjavaVisibility = ((com.ibm.mof.mof13.extn.impl.MOFEnumValue) attributeSetting.getObject()).getNumber();
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_parameters) {
            // List attributes append rather than replace: applying parameter p1 and then p2 gives
            // [p1, p2].
            this.fparameters = (com.ibm.ebaf.schemas.Java.JavaParameter[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray(this.fparameters, attributeSetting.getObject(), JavaParameter.class);
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_javaExceptions) {
            this.fjavaExceptions = (com.ibm.ebaf.schemas.Java.JavaClass[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray(this.fjavaExceptions, attributeSetting.getObject(), JavaClass.class);
        }
    }

    /**
     * Single-valued attributes behave exactly as in the unindexed applied; only the two lists use
     * index to insert at a position.
     */
    public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting attributeSetting, int index, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting referenceSetting) {
        super.applied(attributeSetting, index, referenceSetting);
        if (attributeSetting.getMetaObject() == FactoryImplGen.Method_block) {
            this.fblock = (com.ibm.ebaf.schemas.Java.Block) attributeSetting.getObject();
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_isAbstract) {
            this.fisAbstract = ((Boolean) attributeSetting.getObject()).booleanValue();
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_isNative) {
            this.fisNative = ((Boolean) attributeSetting.getObject()).booleanValue();
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_isSynchronized) {
            this.fisSynchronized = ((Boolean) attributeSetting.getObject()).booleanValue();
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_arrayDimensions) {
            this.farrayDimensions = ((Integer) attributeSetting.getObject()).intValue();
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_isFinal) {
            this.fisFinal = ((Boolean) attributeSetting.getObject()).booleanValue();
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_isStatic) {
            this.fisStatic = ((Boolean) attributeSetting.getObject()).booleanValue();
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_javaVisibility) {
            this.fjavaVisibility = ((com.ibm.mof.mof13.extn.impl.MOFEnumValue) attributeSetting.getObject()).getNumber();
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_parameters) {
            // The only use made of referenceSetting is whether it is null, which is passed as a
            // flag to insertToArrayAt.
            this.fparameters = (com.ibm.ebaf.schemas.Java.JavaParameter[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt(this.fparameters, attributeSetting.getObject(), index, referenceSetting != null, JavaParameter.class);
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_javaExceptions) {
            this.fjavaExceptions = (com.ibm.ebaf.schemas.Java.JavaClass[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt(this.fjavaExceptions, attributeSetting.getObject(), index, referenceSetting != null, JavaClass.class);
        }
    }

    /**
     * Single-valued fields go back to the constructor defaults (null, false, 0, visibility 1)
     * whatever the setting held.
     */
    public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting attributeSetting) {
        super.canceled(attributeSetting);
        if (attributeSetting.getMetaObject() == FactoryImplGen.Method_block) {
            this.fblock = null;
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_isAbstract) {
            this.fisAbstract = false;
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_isNative) {
            this.fisNative = false;
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_isSynchronized) {
            this.fisSynchronized = false;
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_arrayDimensions) {
            this.farrayDimensions = 0;
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_isFinal) {
            this.fisFinal = false;
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_isStatic) {
            this.fisStatic = false;
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_javaVisibility) {
            this.fjavaVisibility = 1;
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_parameters) {
            // Removal here is by value, using the setting's object, whereas the indexed canceled
            // removes by position.
            this.fparameters = (com.ibm.ebaf.schemas.Java.JavaParameter[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(this.fparameters, attributeSetting.getObject(), JavaParameter.class);
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_javaExceptions) {
            this.fjavaExceptions = (com.ibm.ebaf.schemas.Java.JavaClass[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(this.fjavaExceptions, attributeSetting.getObject(), JavaClass.class);
        }
    }

    /**
     * The resets for single-valued attributes are the same as in the unindexed canceled; for the
     * lists, index is passed to removeFromArray in place of the setting's object.
     */
    public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting attributeSetting, int index) {
        super.canceled(attributeSetting, index);
        if (attributeSetting.getMetaObject() == FactoryImplGen.Method_block) {
            this.fblock = null;
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_isAbstract) {
            this.fisAbstract = false;
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_isNative) {
            this.fisNative = false;
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_isSynchronized) {
            this.fisSynchronized = false;
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_arrayDimensions) {
            this.farrayDimensions = 0;
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_isFinal) {
            this.fisFinal = false;
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_isStatic) {
            this.fisStatic = false;
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_javaVisibility) {
            this.fjavaVisibility = 1;
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_parameters) {
            this.fparameters = (com.ibm.ebaf.schemas.Java.JavaParameter[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(this.fparameters, index, JavaParameter.class);
        }
        else if (attributeSetting.getMetaObject() == FactoryImplGen.Method_javaExceptions) {
            this.fjavaExceptions = (com.ibm.ebaf.schemas.Java.JavaClass[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(this.fjavaExceptions, index, JavaClass.class);
        }
    }

    public int getArrayDimensions() {
        return this.farrayDimensions;
    }

    public com.ibm.ebaf.schemas.Java.Block getBlock() {
        return this.fblock;
    }

    public int getJavaVisibility() {
        return this.fjavaVisibility;
    }

    public boolean isAbstract() {
        return this.fisAbstract;
    }

    public boolean isFinal() {
        return this.fisFinal;
    }

    public boolean isNative() {
        return this.fisNative;
    }

    public boolean isStatic() {
        return this.fisStatic;
    }

    public boolean isSynchronized() {
        return this.fisSynchronized;
    }

    /**
     * Returns the field itself rather than a copy, so a caller that writes into the returned array
     * changes this object's cached list until the field is next reassigned.
     */
    public JavaClass[] listJavaExceptions() {
        return this.fjavaExceptions;
    }

    /**
     * The same direct return as listJavaExceptions applies to parameters.
     */
    public JavaParameter[] listParameters() {
        return this.fparameters;
    }

    /**
     * The cached array is changed only in canceled, not by this call.
     */
    public void removeJavaExceptions(JavaClass var_javaExceptions) {
        removeValue(FactoryImplGen.Method_javaExceptions, var_javaExceptions);
    }

    public void removeParameters(JavaParameter var_parameters) {
        removeValue(FactoryImplGen.Method_parameters, var_parameters);
    }

    public void setArrayDimensions(int value) {
        // Boxing is needed because setValue takes an object; applied casts the value back to
        // Integer, so both sides must use the same wrapper type.
        setValue(FactoryImplGen.Method_arrayDimensions, new Integer(value));
    }

    public void setBlock(Block block) {
        setValue(FactoryImplGen.Method_block, block);
    }

    public void setIsAbstract(boolean value) {
        // Passes a Boolean, which matches the Boolean cast used in applied for every flag
        // attribute.
        setValue(FactoryImplGen.Method_isAbstract, new Boolean(value));
    }

    public void setIsFinal(boolean value) {
        setValue(FactoryImplGen.Method_isFinal, new Boolean(value));
    }

    public void setIsNative(boolean value) {
        setValue(FactoryImplGen.Method_isNative, new Boolean(value));
    }

    public void setIsStatic(boolean value) {
        setValue(FactoryImplGen.Method_isStatic, new Boolean(value));
    }

    public void setIsSynchronized(boolean value) {
        setValue(FactoryImplGen.Method_isSynchronized, new Boolean(value));
    }

    public void setJavaVisibility(int value) {
        // This is the only setter that bypasses setValue; applied expects a MOFEnumValue for this
        // meta-object and reads its number back.
        com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.setEnumValue(this, FactoryImplGen.Method_javaVisibility, value);
    }
}
