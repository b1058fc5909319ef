/*
 * Keeps the cached state of a select model object: a select string, an enumerated kind, a table
 * expression reference and an ordered array of members. The setters and the add and remove methods
 * give a value and a FactoryImplGen meta-object key to the inherited setValue or removeValue, and
 * none of them writes a field. The fields change only in the applied and canceled callbacks, which
 * compare the setting's meta object by identity against each key. Getters and listMembers return
 * the cached fields, so they show a value only after the matching applied call has run.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

public abstract class SelectImplGen
    extends com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl
    implements com.ibm.ebaf.schemas.RDBSchema.gen.SelectGen
{

	/**
	 * Protected and empty, so instances come only from subclasses, and every field starts at its
	 * declared default.
	 */
	protected SelectImplGen()
	{
	}

//##########-- attributes -- #################################################

    public java.lang.String getSelectString()
    {
        return fselectString;
    }

    /**
     * Writes no field itself; fselectString takes the value when applied receives a setting keyed
     * Select_selectString.
     */
    public void setSelectString(java.lang.String value)
    {
        setValue(FactoryImplGen.Select_selectString, (Object)value);
    }

    protected java.lang.String fselectString = null;

    public int getSelectKind()
    {
        return fselectKind;
    }

    /**
     * Uses setEnumValue rather than setValue, so applied later reads the setting's object as a
     * MOFEnumValue and keeps only its number.
     */
    public void setSelectKind(int value)
    {
        com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.setEnumValue(
             this, FactoryImplGen.Select_selectKind, value);
    }

    /**
     * Starts at 1, and both canceled overloads put it back to 1 rather than 0, so a kind that was
     * never set and a canceled one read the same.
     */
    protected int fselectKind = 1;


//##########-- references -#################################################

    public com.ibm.ebaf.schemas.RDBSchema.TableExpression getTableExpression()
    {
        return ftableExpression;
    }

    public void setTableExpression(com.ibm.ebaf.schemas.RDBSchema.TableExpression value)
    {
        setValue(FactoryImplGen.Select_tableExpression, (Object)value);
    }

    protected com.ibm.ebaf.schemas.RDBSchema.TableExpression ftableExpression;


//##########-- collections -#################################################

    public void addMembers (com.ibm.ebaf.schemas.RDBSchema.SelectMember memberInstance)
    {
        // Adding goes through setValue with the collection key; applied then appends the member to
        // fmembers, or inserts it when the indexed overload runs.
        setValue(FactoryImplGen.Select_members, (Object)memberInstance);
    }

    public void removeMembers (com.ibm.ebaf.schemas.RDBSchema.SelectMember memberInstance)
    {
        removeValue(FactoryImplGen.Select_members, (Object)memberInstance);
    }

    /**
     * Returns the fmembers array itself, which starts as a zero-length array rather than null.
     */
    public com.ibm.ebaf.schemas.RDBSchema.SelectMember[] listMembers()
    {
        return fmembers;
    }

    /**
     * Runs the superclass handling first, then tests the keys in order; the first identity match
     * updates one field and returns, and a setting for any other key leaves this class's fields as
     * they were.
     */
    public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting)
    {
        super.applied(setting);
        if(setting.getMetaObject() == FactoryImplGen.Select_selectString)
        {
            fselectString= (java.lang.String) setting.getObject();
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.Select_selectKind)
        {
            fselectKind= ((com.ibm.mof.mof13.extn.impl.MOFEnumValue)setting.getObject()).getNumber();
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.Select_tableExpression)
        {
            ftableExpression= (com.ibm.ebaf.schemas.RDBSchema.TableExpression) setting.getObject();
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.Select_members)
        {
            // Passes the current array, the new object and the SelectMember class to
            // appendToArray, then casts the returned array and stores it back in fmembers.
            fmembers = (com.ibm.ebaf.schemas.RDBSchema.SelectMember[])
                com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray(
                       fmembers, setting.getObject(), com.ibm.ebaf.schemas.RDBSchema.SelectMember.class
                       );
            return;
        }
    }

    /**
     * Uses the same dispatch as the one-argument form, but a member goes to position setIndex
     * instead of the end, and whether anchorSetting is non-null is passed on as a flag; the
     * single-valued keys ignore both extra arguments.
     */
    public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting, int setIndex, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting anchorSetting)
    {
        super.applied(setting, setIndex, anchorSetting);
        if(setting.getMetaObject() == FactoryImplGen.Select_selectString)
        {
            fselectString= (java.lang.String) setting.getObject();
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.Select_selectKind)
        {
            fselectKind= ((com.ibm.mof.mof13.extn.impl.MOFEnumValue)setting.getObject()).getNumber();
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.Select_tableExpression)
        {
            ftableExpression= (com.ibm.ebaf.schemas.RDBSchema.TableExpression) setting.getObject();
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.Select_members)
        {
            fmembers = (com.ibm.ebaf.schemas.RDBSchema.SelectMember[])
                com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt(
                       fmembers, setting.getObject(), setIndex, anchorSetting != null, com.ibm.ebaf.schemas.RDBSchema.SelectMember.class
                       );
            return;
        }
    }

    /**
     * Reverses a setting: each single-valued field returns to its declared default (null, or 1 for
     * the kind), and a member is removed from fmembers by matching the setting's object.
     */
    public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting)
    {
        super.canceled(setting);
        if(setting.getMetaObject() == FactoryImplGen.Select_selectString)
        {
            fselectString= null;
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.Select_selectKind)
        {
            fselectKind= 1;
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.Select_tableExpression)
        {
            ftableExpression= null;
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.Select_members)
        {
            fmembers = (com.ibm.ebaf.schemas.RDBSchema.SelectMember[])
                com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(
                    fmembers, setting.getObject(), com.ibm.ebaf.schemas.RDBSchema.SelectMember.class);
            return;
        }
    }

    /**
     * Differs from the one-argument form only for members, where the position index goes to
     * removeFromArray in place of the setting's object.
     */
    public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting, int index)
    {
        super.canceled(setting, index);
        if(setting.getMetaObject() == FactoryImplGen.Select_selectString)
        {
            fselectString= null;
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.Select_selectKind)
        {
            fselectKind= 1;
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.Select_tableExpression)
        {
            ftableExpression= null;
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.Select_members)
        {
            fmembers = (com.ibm.ebaf.schemas.RDBSchema.SelectMember[])
                com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(
                    fmembers, index, com.ibm.ebaf.schemas.RDBSchema.SelectMember.class
                    );
            return;
        }
    }

    /**
     * Shared by listMembers and all four callbacks; it begins empty, so listMembers returns a
     * zero-length array before any member is applied.
     */
    protected com.ibm.ebaf.schemas.RDBSchema.SelectMember[] fmembers = new com.ibm.ebaf.schemas.RDBSchema.SelectMember[0];


}
