/*
 * Caches the precision string and the timezone flag of a TIME type, on top of the state its
 * date-time superclass keeps. The setters hand values to setValue under the TIME keys. The fields
 * change only when applied or canceled receives a setting with a matching key, and canceled
 * restores null for precision and false for the flag.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

public abstract class TIMEImplGen
    extends com.ibm.ebaf.schemas.RDBSchema.impl.SQLDateTimeImpl
    implements com.ibm.ebaf.schemas.RDBSchema.gen.TIMEGen
{

	protected TIMEImplGen()
	{
	}

//##########-- attributes -- #################################################

    public java.lang.String getPrecision()
    {
        return fprecision;
    }

    /**
     * Precision is kept as a String rather than a number, and this class only stores it without
     * parsing it.
     */
    public void setPrecision(java.lang.String value)
    {
        setValue(FactoryImplGen.TIME_precision, (Object)value);
    }

    protected java.lang.String fprecision = null;

    public boolean isTimezone()
    {
        return ftimezone;
    }

    public void setTimezone(boolean value)
    {
        // Boxed for setValue; applied unboxes the Boolean, and a cancel resets the field to false.
        setValue(FactoryImplGen.TIME_timezone, new Boolean(value));
    }

    protected boolean ftimezone = false;


    /**
     * The superclass handles the setting first so date-time features stay current; then at most
     * one of the two keys matches by identity.
     */
    public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting)
    {
        super.applied(setting);
        if(setting.getMetaObject() == FactoryImplGen.TIME_precision)
        {
            fprecision= (java.lang.String) setting.getObject();
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.TIME_timezone)
        {
            ftimezone= ((Boolean) setting.getObject()).booleanValue();
            return;
        }
    }

    /**
     * Updates the fields as the one-argument form does; setIndex and anchorSetting are only
     * forwarded to the superclass.
     */
    public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting, int setIndex, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting anchorSetting)
    {
        super.applied(setting, setIndex, anchorSetting);
        if(setting.getMetaObject() == FactoryImplGen.TIME_precision)
        {
            fprecision= (java.lang.String) setting.getObject();
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.TIME_timezone)
        {
            ftimezone= ((Boolean) setting.getObject()).booleanValue();
            return;
        }
    }

    public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting)
    {
        super.canceled(setting);
        if(setting.getMetaObject() == FactoryImplGen.TIME_precision)
        {
            fprecision= null;
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.TIME_timezone)
        {
            ftimezone= false;
            return;
        }
    }

    /**
     * The index is only forwarded, and both keys reset exactly as in the one-argument canceled.
     */
    public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting, int index)
    {
        super.canceled(setting, index);
        if(setting.getMetaObject() == FactoryImplGen.TIME_precision)
        {
            fprecision= null;
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.TIME_timezone)
        {
            ftimezone= false;
            return;
        }
    }


}
