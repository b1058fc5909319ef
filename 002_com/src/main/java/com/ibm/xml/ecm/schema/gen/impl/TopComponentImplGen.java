/*
 * Extends a schema component with a name, a list of references, an owning schema and a redefine
 * statement, each kept in a protected field that its getter returns directly. NCName and reference
 * change through setValue and removeValue with FactoryImplGen meta-object constants. Schema and
 * redefine have no mutators here and are filled only when a setting for their meta-object is
 * applied. Each callback runs the superclass handling first, then matches the setting's
 * meta-object by identity and updates at most one field.
 */
package com.ibm.xml.ecm.schema.gen.impl;

public abstract class TopComponentImplGen extends  com.ibm.xml.ecm.schema.impl.SchemaComponentImpl  implements com.ibm.xml.ecm.schema.gen.TopComponentGen
{
  // Copyright notice.
  public static final String copyright = "Licensed Materials - Property of Sample Systems Ltd. (C) Copyright Sample Systems Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems Ltd.";


  // Instance variables

  protected String                                    fNCName = null;
  /**
   * Empty array rather than null, so listReference returns zero length before the first reference
   * is applied, and the array helpers get a real array to work on.
   */
  protected com.ibm.xml.ecm.schema.Reference[]        freference = new com.ibm.xml.ecm.schema.Reference[0];
  protected com.ibm.xml.ecm.schema.Schema             fschema;
  /**
   * Null until a TopComponent_redefine setting is applied; getRedefine returns null in that state.
   */
  protected com.ibm.xml.ecm.schema.RedefineStatement  fredefine;

  // Default constructor

  protected TopComponentImplGen()
  {
    super();

  }

  // Accessor implementation methods

  public String getNCName()
  {
    return fNCName;
  }

  public void setNCName(String aValue)
  {

    // Only records the name under TopComponent_NCName. fNCName is assigned later in applied, so
    // getNCName returns the old name until then.
    setValue((com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.TopComponent_NCName), aValue );
  }

  public com.ibm.xml.ecm.schema.Reference[] listReference()
  {
    // Returns the stored array without copying, so element changes a caller makes affect the
    // field's array.
    return freference;
  }

  public void addReference(com.ibm.xml.ecm.schema.Reference aValue)
  {

    setValue((com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.TopComponent_reference), aValue );
  }

  public void removeReference(com.ibm.xml.ecm.schema.Reference aValue)
  {

    removeValue((com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.TopComponent_reference), aValue );
  }

  public com.ibm.xml.ecm.schema.Schema getSchema()
  {
    return fschema;
  }

  /**
   * This class has no setter for the redefine statement. The value arrives only through applied
   * with TopComponent_redefine and is cleared by canceled.
   */
  public com.ibm.xml.ecm.schema.RedefineStatement getRedefine()
  {
    return fredefine;
  }

  /**
   * Superclass applied runs first, so settings for attributes inherited from SchemaComponentImpl
   * are handled there. A setting matching none of the four constants leaves these fields
   * untouched.
   */
  public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting theSetting)
  {
    super.applied(theSetting);
    if (theSetting.getMetaObject() == FactoryImplGen.TopComponent_NCName)
    {
      fNCName = (String) theSetting.getObject();
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.TopComponent_reference)
    {
      // Appends the referenced object with Reference as the element class and keeps the array
      // returned by the helper.
      freference = (com.ibm.xml.ecm.schema.Reference[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray(freference, theSetting.getObject(), com.ibm.xml.ecm.schema.Reference.class );
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.TopComponent_schema)
    {
      fschema = (com.ibm.xml.ecm.schema.Schema) theSetting.getObject();
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.TopComponent_redefine)
    {
      fredefine = (com.ibm.xml.ecm.schema.RedefineStatement) theSetting.getObject();
      return;
    }

  }

  public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting theSetting)
  {
    super.canceled(theSetting);
    if (theSetting.getMetaObject() == FactoryImplGen.TopComponent_NCName)
    {
      fNCName = null;
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.TopComponent_reference)
    {
      freference = (com.ibm.xml.ecm.schema.Reference[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(freference, theSetting.getObject(), com.ibm.xml.ecm.schema.Reference.class );
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.TopComponent_schema)
    {
      fschema = null;
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.TopComponent_redefine)
    {
      fredefine = null;
      return;
    }

  }

  public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting theSetting, int theIndex, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting theOrderedContext)
  {
    super.applied(theSetting, theIndex, theOrderedContext);
    if (theSetting.getMetaObject() == FactoryImplGen.TopComponent_NCName)
    {
      fNCName = (String) theSetting.getObject();
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.TopComponent_reference)
    {
      // Only whether theOrderedContext is non-null reaches insertToArrayAt, together with
      // theIndex, the position at which the reference is placed.
      freference = (com.ibm.xml.ecm.schema.Reference[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt(freference, theSetting.getObject(), theIndex, theOrderedContext != null, com.ibm.xml.ecm.schema.Reference.class );
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.TopComponent_schema)
    {
      fschema = (com.ibm.xml.ecm.schema.Schema) theSetting.getObject();
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.TopComponent_redefine)
    {
      fredefine = (com.ibm.xml.ecm.schema.RedefineStatement) theSetting.getObject();
      return;
    }

  }

  /**
   * Unlike the plain canceled, which removes a reference by value, this form removes the reference
   * at position theIndex. The three single-valued fields are reset to null and ignore the index.
   */
  public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting theSetting, int theIndex)
  {
    super.canceled(theSetting, theIndex);
    if (theSetting.getMetaObject() == FactoryImplGen.TopComponent_NCName)
    {
      fNCName = null;
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.TopComponent_reference)
    {
      freference = (com.ibm.xml.ecm.schema.Reference[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(freference, theIndex, com.ibm.xml.ecm.schema.Reference.class );
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.TopComponent_schema)
    {
      fschema = null;
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.TopComponent_redefine)
    {
      fredefine = null;
      return;
    }

  }

}
