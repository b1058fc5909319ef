/*
 * Caches the features of a structured type: a final flag, parent, child and definer references, an
 * ordered array of fields, and references to an owning table, schema and database. setFinal,
 * setParent, setDefiner, addFields and removeFields route through the inherited setValue or
 * removeValue with a FactoryImplGen key, and none of them assigns a field. Every field changes
 * only in the applied and canceled callbacks, which compare the setting's meta object by identity
 * and update the single field that matches. Child, table, schema and database have getters but no
 * setters here, so only settings that reach those callbacks fill them.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

public abstract class StructuredTypeImplGen
    extends com.ibm.ebaf.schemas.RDBSchema.impl.UserDefinedTypeImpl
    implements com.ibm.ebaf.schemas.RDBSchema.gen.StructuredTypeGen
{

	/**
	 * Protected and empty; fields begin at false, null or an empty array.
	 */
	protected StructuredTypeImplGen()
	{
	}

//##########-- attributes -- #################################################

    public boolean isFinal()
    {
        return ffinal;
    }

    public void setFinal(boolean value)
    {
        // Boxes the primitive because setValue takes an Object; applied unboxes it again with
        // booleanValue.
        setValue(FactoryImplGen.StructuredType_final, new Boolean(value));
    }

    /**
     * Defaults to false, and both canceled overloads restore false.
     */
    protected boolean ffinal = false;


//##########-- references -#################################################

    public com.ibm.ebaf.schemas.RDBSchema.StructuredType getChild()
    {
        return fchild;
    }

    /**
     * No setter exists in this class, so the value comes only from a setting keyed
     * StructuredType_child.
     */
    protected com.ibm.ebaf.schemas.RDBSchema.StructuredType fchild;

    public com.ibm.ebaf.schemas.RDBSchema.StructuredType getParent()
    {
        return fparent;
    }

    public void setParent(com.ibm.ebaf.schemas.RDBSchema.StructuredType value)
    {
        setValue(FactoryImplGen.StructuredType_parent, (Object)value);
    }

    protected com.ibm.ebaf.schemas.RDBSchema.StructuredType fparent;

    public com.ibm.ebaf.schemas.RDBSchema.Definer getDefiner()
    {
        return fdefiner;
    }

    public void setDefiner(com.ibm.ebaf.schemas.RDBSchema.Definer value)
    {
        setValue(FactoryImplGen.StructuredType_definer, (Object)value);
    }

    protected com.ibm.ebaf.schemas.RDBSchema.Definer fdefiner;


//##########-- collections -#################################################

    public void addFields (com.ibm.ebaf.schemas.RDBSchema.Field fieldInstance)
    {
        // Goes through setValue with the fields key; applied then appends the field to ffields or
        // inserts it there.
        setValue(FactoryImplGen.StructuredType_fields, (Object)fieldInstance);
    }

    public void removeFields (com.ibm.ebaf.schemas.RDBSchema.Field fieldInstance)
    {
        // Delegates removal to removeValue; ffields shrinks only when canceled runs for that
        // setting.
        removeValue(FactoryImplGen.StructuredType_fields, (Object)fieldInstance);
    }

    /**
     * Filled only by a setting keyed StructuredType_Table; like schema and database, it has no
     * setter here.
     */
    public com.ibm.ebaf.schemas.RDBSchema.Table getTable()
    {
        return fTable;
    }



    public com.ibm.ebaf.schemas.RDBSchema.Schema getSchema()
    {
        return fschema;
    }

    public com.ibm.ebaf.schemas.RDBSchema.Database getDatabase()
    {
        return fdatabase;
    }

    /**
     * Returns the ffields array itself, which starts zero-length rather than null.
     */
    public com.ibm.ebaf.schemas.RDBSchema.Field[] listFields()
    {
        return ffields;
    }

    /**
     * Calls the superclass first so user-defined-type features are still handled, then checks the
     * eight keys in order and returns after the first identity match. The final key expects a
     * Boolean object, and every other key casts the object to its field's type.
     */
    public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting)
    {
        super.applied(setting);
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_final)
        {
            ffinal= ((Boolean) setting.getObject()).booleanValue();
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_child)
        {
            fchild= (com.ibm.ebaf.schemas.RDBSchema.StructuredType) setting.getObject();
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_parent)
        {
            fparent= (com.ibm.ebaf.schemas.RDBSchema.StructuredType) setting.getObject();
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_definer)
        {
            fdefiner= (com.ibm.ebaf.schemas.RDBSchema.Definer) setting.getObject();
            return;
        }
        // Passes the current array, the new object and the Field class to appendToArray, and the
        // returned array replaces ffields.
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_fields)
        {
            ffields = (com.ibm.ebaf.schemas.RDBSchema.Field[])
                com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray(
                       ffields, setting.getObject(), com.ibm.ebaf.schemas.RDBSchema.Field.class
                       );
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_Table)
        {
            fTable= (com.ibm.ebaf.schemas.RDBSchema.Table) setting.getObject();
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_schema)
        {
            fschema= (com.ibm.ebaf.schemas.RDBSchema.Schema) setting.getObject();
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_database)
        {
            fdatabase= (com.ibm.ebaf.schemas.RDBSchema.Database) setting.getObject();
            return;
        }
    }

    /**
     * Mirrors the one-argument form. Only the fields key uses setIndex: it inserts at that
     * position and passes whether anchorSetting is non-null, while the other keys ignore both
     * extra arguments.
     */
    public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting, int setIndex, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting anchorSetting)
    {
        super.applied(setting, setIndex, anchorSetting);
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_final)
        {
            ffinal= ((Boolean) setting.getObject()).booleanValue();
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_child)
        {
            fchild= (com.ibm.ebaf.schemas.RDBSchema.StructuredType) setting.getObject();
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_parent)
        {
            fparent= (com.ibm.ebaf.schemas.RDBSchema.StructuredType) setting.getObject();
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_definer)
        {
            fdefiner= (com.ibm.ebaf.schemas.RDBSchema.Definer) setting.getObject();
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_fields)
        {
            ffields = (com.ibm.ebaf.schemas.RDBSchema.Field[])
                com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt(
                       ffields, setting.getObject(), setIndex, anchorSetting != null, com.ibm.ebaf.schemas.RDBSchema.Field.class
                       );
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_Table)
        {
            fTable= (com.ibm.ebaf.schemas.RDBSchema.Table) setting.getObject();
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_schema)
        {
            fschema= (com.ibm.ebaf.schemas.RDBSchema.Schema) setting.getObject();
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_database)
        {
            fdatabase= (com.ibm.ebaf.schemas.RDBSchema.Database) setting.getObject();
            return;
        }
    }

    /**
     * Reverses a setting: final goes back to false, each reference goes to null, and a field is
     * removed from ffields by matching the setting's object.
     */
    public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting)
    {
        super.canceled(setting);
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_final)
        {
            ffinal= false;
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_child)
        {
            fchild= null;
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_parent)
        {
            fparent= null;
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_definer)
        {
            fdefiner= null;
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_fields)
        {
            ffields = (com.ibm.ebaf.schemas.RDBSchema.Field[])
                com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(
                    ffields, setting.getObject(), com.ibm.ebaf.schemas.RDBSchema.Field.class);
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_Table)
        {
            fTable= null;
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_schema)
        {
            fschema= null;
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_database)
        {
            fdatabase= null;
            return;
        }
    }

    /**
     * Makes the same resets as the one-argument form, except that a field is removed by the given
     * index rather than by object.
     */
    public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting, int index)
    {
        super.canceled(setting, index);
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_final)
        {
            ffinal= false;
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_child)
        {
            fchild= null;
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_parent)
        {
            fparent= null;
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_definer)
        {
            fdefiner= null;
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_fields)
        {
            ffields = (com.ibm.ebaf.schemas.RDBSchema.Field[])
                com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(
                    ffields, index, com.ibm.ebaf.schemas.RDBSchema.Field.class
                    );
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_Table)
        {
            fTable= null;
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_schema)
        {
            fschema= null;
            return;
        }
        if(setting.getMetaObject() == FactoryImplGen.StructuredType_database)
        {
            fdatabase= null;
            return;
        }
    }

    /**
     * Shared by listFields and all four callbacks, and assigned nowhere else in this class.
     */
    protected com.ibm.ebaf.schemas.RDBSchema.Field[] ffields = new com.ibm.ebaf.schemas.RDBSchema.Field[0];
    /**
     * These three references have no setter; applied writes them, and canceled clears them to
     * null.
     */
    protected com.ibm.ebaf.schemas.RDBSchema.Table fTable;
    protected com.ibm.ebaf.schemas.RDBSchema.Schema fschema;
    protected com.ibm.ebaf.schemas.RDBSchema.Database fdatabase;


}
