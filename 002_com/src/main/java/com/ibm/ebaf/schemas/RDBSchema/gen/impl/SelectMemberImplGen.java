/*
 * Caches a single name string for a select member, on top of the state its operand superclass
 * keeps. setName passes the value to setValue under SelectMember_name. fname is written only when
 * applied receives a setting with that key, and it is reset to null when canceled does.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

public abstract class SelectMemberImplGen
    extends com.ibm.ebaf.schemas.RDBSchema.impl.OperandImpl
    implements com.ibm.ebaf.schemas.RDBSchema.gen.SelectMemberGen
{

	protected SelectMemberImplGen()
	{
	}

//##########-- attributes -- #################################################

    public java.lang.String getName()
    {
        return fname;
    }

    /**
     * Writes no field itself; getName shows the new value only after the matching applied call.
     */
    public void setName(java.lang.String value)
    {
        setValue(FactoryImplGen.SelectMember_name, (Object)value);
    }

    protected java.lang.String fname = null;


    /**
     * Calls the superclass first so inherited operand features keep updating; only the name key is
     * checked here.
     */
    public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting)
    {
        super.applied(setting);
        if(setting.getMetaObject() == FactoryImplGen.SelectMember_name)
        {
            fname= (java.lang.String) setting.getObject();
            return;
        }
    }

    public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting, int setIndex, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting anchorSetting)
    {
        super.applied(setting, setIndex, anchorSetting);
        if(setting.getMetaObject() == FactoryImplGen.SelectMember_name)
        {
            fname= (java.lang.String) setting.getObject();
            return;
        }
    }

    public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting)
    {
        super.canceled(setting);
        if(setting.getMetaObject() == FactoryImplGen.SelectMember_name)
        {
            fname= null;
            return;
        }
    }

    public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting, int index)
    {
        super.canceled(setting, index);
        if(setting.getMetaObject() == FactoryImplGen.SelectMember_name)
        {
            fname= null;
            return;
        }
    }


}
