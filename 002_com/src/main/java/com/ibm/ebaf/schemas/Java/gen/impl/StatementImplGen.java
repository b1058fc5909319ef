/*
 * Adds no attributes of its own: every applied and canceled override only forwards to BlockImpl,
 * so a statement tracks exactly the attributes a block does. Subclasses overriding these hooks
 * must still call super to keep the block's fields updated.
 */
package com.ibm.ebaf.schemas.Java.gen.impl;

public abstract class StatementImplGen extends com.ibm.ebaf.schemas.Java.impl.BlockImpl implements com.ibm.ebaf.schemas.Java.gen.StatementGen {
    /**
     * Being protected and declared in an abstract class, this constructor can only run as part of
     * creating a subclass instance.
     */
    protected StatementImplGen() 
    {
    }

    public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting attributeSetting) {
        super.applied(attributeSetting);
    }

    public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting attributeSetting, int index, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting referenceSetting) {
        super.applied(attributeSetting, index, referenceSetting);
    }

    public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting attributeSetting) {
        super.canceled(attributeSetting);
    }

    public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting attributeSetting, int index) {
        super.canceled(attributeSetting, index);
    }
}
