/*
 * Holds a single string attribute. getValue returns the protected fvalue, while setValue(String)
 * forwards the value with the StringContainer_value meta-object to the inherited two-argument
 * setValue. fvalue changes only in the applied and canceled callbacks, which set it to the
 * setting's object or back to null.
 */
package com.ibm.xml.ecm.schema.gen.impl;

public abstract class StringContainerImplGen extends  com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl  implements com.ibm.xml.ecm.schema.gen.StringContainerGen
{
  // Copyright notice.
  public static final String copyright = "Licensed Materials - Property of Sample Systems Ltd. (C) Copyright Sample Systems Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems Ltd.";


  // Instance variables

  protected String fvalue = null;

  // Default constructor

  protected StringContainerImplGen()
  {
    super();

  }

  // Accessor implementation methods

  public String getValue()
  {
    return fvalue;
  }

  /**
   * This one-argument overload delegates to the inherited two-argument setValue, so it does not
   * call itself.
   */
  public void setValue(String aValue)
  {

    setValue((com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.StringContainer_value), aValue );
  }

  public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting theSetting)
  {
    super.applied(theSetting);
    if (theSetting.getMetaObject() == FactoryImplGen.StringContainer_value)
    {
      fvalue = (String) theSetting.getObject();
      return;
    }

  }

  public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting theSetting)
  {
    super.canceled(theSetting);
    if (theSetting.getMetaObject() == FactoryImplGen.StringContainer_value)
    {
      fvalue = null;
      return;
    }

  }

  /**
   * The index and ordered context do not matter for this single-valued attribute; the string is
   * assigned exactly as in the plain applied.
   */
  public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting theSetting, int theIndex, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting theOrderedContext)
  {
    super.applied(theSetting, theIndex, theOrderedContext);
    if (theSetting.getMetaObject() == FactoryImplGen.StringContainer_value)
    {
      fvalue = (String) theSetting.getObject();
      return;
    }

  }

  public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting theSetting, int theIndex)
  {
    super.canceled(theSetting, theIndex);
    if (theSetting.getMetaObject() == FactoryImplGen.StringContainer_value)
    {
      fvalue = null;
      return;
    }

  }

}
