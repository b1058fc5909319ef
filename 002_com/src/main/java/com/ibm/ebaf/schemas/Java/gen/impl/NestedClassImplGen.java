/*
 * Keeps a nested class element's reference to its JavaClass in a field that getJavaClass returns
 * directly. setJavaClass only hands the value to the inherited setValue. The field is assigned in
 * applied and set to null in canceled, each time after delegating to BodyElementImpl so that
 * inherited attributes are handled first.
 */
package com.ibm.ebaf.schemas.Java.gen.impl;

import com.ibm.ebaf.schemas.Java.JavaClass;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class NestedClassImplGen extends com.ibm.ebaf.schemas.Java.impl.BodyElementImpl implements com.ibm.ebaf.schemas.Java.gen.NestedClassGen {
    protected JavaClass fjavaClass;

    protected NestedClassImplGen() 
    {
    }

    /**
     * javaClass is single-valued, so both applied forms replace the reference and ignore index and
     * referenceSetting beyond passing them up.
     */
    public void applied(MOFAttributeSetting attributeSetting) {
        super.applied(attributeSetting);
        if (attributeSetting.getMetaObject() == FactoryImplGen.NestedClass_javaClass) {
            this.fjavaClass = (JavaClass)attributeSetting.getObject();
        }
    }

    public void applied(MOFAttributeSetting attributeSetting, int index, MOFAttributeSetting referenceSetting) {
        super.applied(attributeSetting, index, referenceSetting);
        if (attributeSetting.getMetaObject() == FactoryImplGen.NestedClass_javaClass) {
            this.fjavaClass = (JavaClass)attributeSetting.getObject();
        }
    }

    public void canceled(MOFAttributeSetting attributeSetting) {
        super.canceled(attributeSetting);
        if (attributeSetting.getMetaObject() == FactoryImplGen.NestedClass_javaClass) {
            this.fjavaClass = null;
        }
    }

    /**
     * Either cancel form clears the reference to null regardless of index.
     */
    public void canceled(MOFAttributeSetting attributeSetting, int index) {
        super.canceled(attributeSetting, index);
        if (attributeSetting.getMetaObject() == FactoryImplGen.NestedClass_javaClass) {
            this.fjavaClass = null;
        }
    }

    public JavaClass getJavaClass() {
        return this.fjavaClass;
    }

    public void setJavaClass(JavaClass value) {
        setValue(FactoryImplGen.NestedClass_javaClass, value);
    }
}
