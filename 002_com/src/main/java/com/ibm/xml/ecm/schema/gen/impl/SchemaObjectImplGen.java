/*
 * Mirrors four schema-object attributes into protected fields: the tag name prefix, the unlinked
 * namespace references, the namespace declarations and the parent. Getters and list methods return
 * these fields directly. Setters and add/remove methods do not assign the fields. They pass the
 * value with a FactoryImplGen meta-object constant to the inherited setValue or removeValue. In
 * this class the fields change only in the applied and canceled callbacks, which match the
 * setting's meta-object by identity and update the one field it names. A value set here shows in a
 * getter only once the matching callback has run.
 */
package com.ibm.xml.ecm.schema.gen.impl;

public abstract class SchemaObjectImplGen extends  com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl  implements com.ibm.xml.ecm.schema.gen.SchemaObjectGen
{
  // Copyright notice.
  public static final String copyright = "Licensed Materials - Property of Sample Systems Ltd. (C) Copyright Sample Systems Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems Ltd.";


  // Instance variables

  protected String                                           ftagNamePrefix = null;
  /**
   * Starts as an empty array rather than null, so listUnlinkedReferenceToNamespaceDecl returns
   * zero length before any reference is applied, and the array helpers in the callbacks get a real
   * array to extend or shrink.
   */
  protected com.ibm.xml.ecm.schema.Reference[]               funlinkedReferenceToNamespaceDecl = new com.ibm.xml.ecm.schema.Reference[0];
  protected com.ibm.xml.ecm.schema.NamespaceDeclaration[]    fnamespaceDecl = new com.ibm.xml.ecm.schema.NamespaceDeclaration[0];
  /**
   * Null until a setting for SchemaObject_parent is applied, and set back to null when that
   * setting is canceled.
   */
  protected com.ibm.xml.ecm.schema.SchemaObject              fparent;

  // Default constructor

  protected SchemaObjectImplGen()
  {
    super();

  }

  // Accessor implementation methods

  public String getTagNamePrefix()
  {
    return ftagNamePrefix;
  }

  public void setTagNamePrefix(String aValue)
  {

    // Records the value under the tagNamePrefix meta-object instead of assigning ftagNamePrefix.
    // getTagNamePrefix reflects it once applied receives the setting.
    setValue((com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.SchemaObject_tagNamePrefix), aValue );
  }

  public com.ibm.xml.ecm.schema.Reference[] listUnlinkedReferenceToNamespaceDecl()
  {
    // Returns the field itself rather than a copy, so element changes a caller makes reach the
    // stored array.
    return funlinkedReferenceToNamespaceDecl;
  }

  public void addUnlinkedReferenceToNamespaceDecl(com.ibm.xml.ecm.schema.Reference aValue)
  {

    // Adding goes through setValue on this multi-valued attribute. The element reaches
    // funlinkedReferenceToNamespaceDecl when applied appends it.
    setValue((com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.SchemaObject_unlinkedReferenceToNamespaceDecl), aValue );
  }

  public void removeUnlinkedReferenceToNamespaceDecl(com.ibm.xml.ecm.schema.Reference aValue)
  {

    // Removal goes through removeValue. The array itself changes in canceled.
    removeValue((com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.SchemaObject_unlinkedReferenceToNamespaceDecl), aValue );
  }

  public com.ibm.xml.ecm.schema.NamespaceDeclaration[] listNamespaceDecl()
  {
    return fnamespaceDecl;
  }

  public void addNamespaceDecl(com.ibm.xml.ecm.schema.NamespaceDeclaration aValue)
  {

    setValue((com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.SchemaObject_namespaceDecl), aValue );
  }

  public void removeNamespaceDecl(com.ibm.xml.ecm.schema.NamespaceDeclaration aValue)
  {

    removeValue((com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.SchemaObject_namespaceDecl), aValue );
  }

  public com.ibm.xml.ecm.schema.SchemaObject getParent()
  {
    return fparent;
  }

  public void setParent(com.ibm.xml.ecm.schema.SchemaObject aValue)
  {

    setValue((com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen.SchemaObject_parent), aValue );
  }

  /**
   * Calls super.applied first so the base class handles the setting before the fields here are
   * updated. Each branch returns after its match, so one setting updates at most one field. A
   * meta-object matching none of the four constants leaves every field here unchanged.
   */
  public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting theSetting)
  {
    super.applied(theSetting);
    // Meta-objects are compared with ==, so the setting must carry the same constant instance that
    // FactoryImplGen holds; an equal but distinct object would not match.
    if (theSetting.getMetaObject() == FactoryImplGen.SchemaObject_tagNamePrefix)
    {
      ftagNamePrefix = (String) theSetting.getObject();
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.SchemaObject_unlinkedReferenceToNamespaceDecl)
    {
      // Appends the setting's object with Reference as the element class, and the field takes the
      // array returned by the helper.
      funlinkedReferenceToNamespaceDecl = (com.ibm.xml.ecm.schema.Reference[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray(funlinkedReferenceToNamespaceDecl, theSetting.getObject(), com.ibm.xml.ecm.schema.Reference.class );
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.SchemaObject_namespaceDecl)
    {
      fnamespaceDecl = (com.ibm.xml.ecm.schema.NamespaceDeclaration[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray(fnamespaceDecl, theSetting.getObject(), com.ibm.xml.ecm.schema.NamespaceDeclaration.class );
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.SchemaObject_parent)
    {
      fparent = (com.ibm.xml.ecm.schema.SchemaObject) theSetting.getObject();
      return;
    }

  }

  /**
   * Undoes a setting given without an index. Single-valued fields return to null, and list fields
   * have the setting's object removed by value.
   */
  public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting theSetting)
  {
    super.canceled(theSetting);
    if (theSetting.getMetaObject() == FactoryImplGen.SchemaObject_tagNamePrefix)
    {
      ftagNamePrefix = null;
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.SchemaObject_unlinkedReferenceToNamespaceDecl)
    {
      funlinkedReferenceToNamespaceDecl = (com.ibm.xml.ecm.schema.Reference[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(funlinkedReferenceToNamespaceDecl, theSetting.getObject(), com.ibm.xml.ecm.schema.Reference.class );
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.SchemaObject_namespaceDecl)
    {
      fnamespaceDecl = (com.ibm.xml.ecm.schema.NamespaceDeclaration[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(fnamespaceDecl, theSetting.getObject(), com.ibm.xml.ecm.schema.NamespaceDeclaration.class );
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.SchemaObject_parent)
    {
      fparent = null;
      return;
    }

  }

  /**
   * Indexed form of applied. List attributes insert the object at theIndex, and insertToArrayAt
   * receives only whether theOrderedContext is non-null. Single-valued attributes ignore the index
   * and are assigned as in the plain form.
   */
  public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting theSetting, int theIndex, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting theOrderedContext)
  {
    super.applied(theSetting, theIndex, theOrderedContext);
    if (theSetting.getMetaObject() == FactoryImplGen.SchemaObject_tagNamePrefix)
    {
      ftagNamePrefix = (String) theSetting.getObject();
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.SchemaObject_unlinkedReferenceToNamespaceDecl)
    {
      funlinkedReferenceToNamespaceDecl = (com.ibm.xml.ecm.schema.Reference[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt(funlinkedReferenceToNamespaceDecl, theSetting.getObject(), theIndex, theOrderedContext != null, com.ibm.xml.ecm.schema.Reference.class );
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.SchemaObject_namespaceDecl)
    {
      fnamespaceDecl = (com.ibm.xml.ecm.schema.NamespaceDeclaration[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt(fnamespaceDecl, theSetting.getObject(), theIndex, theOrderedContext != null, com.ibm.xml.ecm.schema.NamespaceDeclaration.class );
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.SchemaObject_parent)
    {
      fparent = (com.ibm.xml.ecm.schema.SchemaObject) theSetting.getObject();
      return;
    }

  }

  /**
   * Removes list elements by position theIndex instead of by value, unlike the plain canceled.
   * Single-valued fields are cleared to null whatever the index.
   */
  public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting theSetting, int theIndex)
  {
    super.canceled(theSetting, theIndex);
    if (theSetting.getMetaObject() == FactoryImplGen.SchemaObject_tagNamePrefix)
    {
      ftagNamePrefix = null;
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.SchemaObject_unlinkedReferenceToNamespaceDecl)
    {
      funlinkedReferenceToNamespaceDecl = (com.ibm.xml.ecm.schema.Reference[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(funlinkedReferenceToNamespaceDecl, theIndex, com.ibm.xml.ecm.schema.Reference.class );
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.SchemaObject_namespaceDecl)
    {
      fnamespaceDecl = (com.ibm.xml.ecm.schema.NamespaceDeclaration[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(fnamespaceDecl, theIndex, com.ibm.xml.ecm.schema.NamespaceDeclaration.class );
      return;
    }


    if (theSetting.getMetaObject() == FactoryImplGen.SchemaObject_parent)
    {
      fparent = null;
      return;
    }

  }

}
