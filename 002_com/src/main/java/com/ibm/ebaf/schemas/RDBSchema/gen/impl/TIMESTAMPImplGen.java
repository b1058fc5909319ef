/*
 * Caches the precision string and the timezone flag of a TIMESTAMP type, next to what its
 * date-time superclass keeps. setPrecision and setTimezone pass values to setValue under the
 * TIMESTAMP keys and assign nothing. The two fields are written only in the applied and canceled
 * callbacks, which match the setting's meta object by identity and return after the first hit.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

public abstract class TIMESTAMPImplGen
    extends com.ibm.ebaf.schemas.RDBSchema.impl.SQLDateTimeImpl
    implements com.ibm.ebaf.schemas.RDBSchema.gen.TIMESTAMPGen
{

	protected TIMESTAMPImplGen()
	{
	}

//##########-- attributes -- #################################################

    public java.lang.String getPrecision()
    {
        return fprecision;
    }

    /**
     * getPrecision reflects the new string only after applied handles the TIMESTAMP_precision
     * setting; a cancel sets it back to null.
     */
    public void setPrecision(java.lang.String value)
    {
        setValue(FactoryImplGen.TIMESTAMP_precision, (Object)value);
    }

    protected java.lang.String fprecision = null;

    public boolean isTimezone()
    {
        return ftimezone;
    }

    public void setTimezone(boolean value)
    {
        // The boolean is wrapped because setValue takes an Object, and applied reads it back with
        // booleanValue.
        setValue(FactoryImplGen.TIMESTAMP_timezone, new Boolean(value));
    }

    protected boolean ftimezone = false;


    /**
     * Superclass handling runs before the key checks; a setting for any other key leaves both
     * fields as they were.
     */
    public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting)
    {
        super.applied(setting);
        if(setting.getMetaObject() == FactoryImplGen.TIMESTAMP_precision)
        {
            fprecision= (java.lang.String) setting.getObject();
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.TIMESTAMP_timezone)
        {
            ftimezone= ((Boolean) setting.getObject()).booleanValue();
            return;
        }
    }

    /**
     * Behaves the same as the one-argument form for both keys; the position arguments matter only
     * to the superclass.
     */
    public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting, int setIndex, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting anchorSetting)
    {
        super.applied(setting, setIndex, anchorSetting);
        if(setting.getMetaObject() == FactoryImplGen.TIMESTAMP_precision)
        {
            fprecision= (java.lang.String) setting.getObject();
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.TIMESTAMP_timezone)
        {
            ftimezone= ((Boolean) setting.getObject()).booleanValue();
            return;
        }
    }

    public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting)
    {
        super.canceled(setting);
        if(setting.getMetaObject() == FactoryImplGen.TIMESTAMP_precision)
        {
            fprecision= null;
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.TIMESTAMP_timezone)
        {
            ftimezone= false;
            return;
        }
    }

    /**
     * Ignores the index for both keys and resets precision to null and the flag to false.
     */
    public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting, int index)
    {
        super.canceled(setting, index);
        if(setting.getMetaObject() == FactoryImplGen.TIMESTAMP_precision)
        {
            fprecision= null;
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.TIMESTAMP_timezone)
        {
            ftimezone= false;
            return;
        }
    }


}
