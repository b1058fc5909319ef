/*
 * Holds the element type of an ARRAY collection type in a field that is written only through MOF
 * attribute-setting callbacks. The setter passes the value to setValue under the ARRAY_elementType
 * key. Applied then stores the setting's object, and canceled clears the field to null. Every
 * callback first calls the superclass so inherited attributes are handled, then acts only when the
 * setting's meta object is that key.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.MemberType;
import com.ibm.ebaf.schemas.RDBSchema.gen.ARRAYGen;
import com.ibm.ebaf.schemas.RDBSchema.impl.SQLCollectionTypeImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class ARRAYImplGen extends SQLCollectionTypeImpl
                                   implements ARRAYGen
{
  /**
   * Null until a setting for ARRAY_elementType is applied, and null again after one is canceled.
   */
  protected MemberType felementType;

  protected ARRAYImplGen()
  {
  }

  public MemberType getElementType()
  {
    return felementType;
  }

  public void setElementType(MemberType elementType)
  {
    setValue(FactoryImplGen.ARRAY_elementType, elementType);
  }

  public void applied(MOFAttributeSetting mofattributesetting)
  {
    super.applied(mofattributesetting);
    if(mofattributesetting.getMetaObject() == FactoryImplGen.ARRAY_elementType)
    {
      felementType = (MemberType )mofattributesetting.getObject();
      return;
    }
  }

  /**
   * The element type is single-valued, so the index and related setting are ignored and the object
   * simply replaces the field.
   */
  public void applied(MOFAttributeSetting mofattributesetting, int index, MOFAttributeSetting relatedMofattributesetting)
  {
    super.applied(mofattributesetting, index, relatedMofattributesetting);
    if(mofattributesetting.getMetaObject() == FactoryImplGen.ARRAY_elementType)
    {
      felementType = (MemberType )mofattributesetting.getObject();
      return;
    }
  }

  public void canceled(MOFAttributeSetting mofattributesetting)
  {
    super.canceled(mofattributesetting);
    if(mofattributesetting.getMetaObject() == FactoryImplGen.ARRAY_elementType)
    {
      felementType = null;
      return;
    }
  }

  public void canceled(MOFAttributeSetting mofattributesetting, int index)
  {
    super.canceled(mofattributesetting, index);
    if(mofattributesetting.getMetaObject() == FactoryImplGen.ARRAY_elementType)
    {
      felementType = null;
      return;
    }
  }
}
