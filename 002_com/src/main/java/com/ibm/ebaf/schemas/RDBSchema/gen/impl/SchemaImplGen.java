package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

/**
 * The Schema class represents an RDB schema.<br>
 * <p><b>Change the comments on the implementation class to customize the JavaDoc for the implementation</b></p>
 */

public abstract class SchemaImplGen
  extends com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl
  implements com.ibm.ebaf.schemas.RDBSchema.gen.SchemaGen
{

  /**
    * Field for attribute 'name'.
    */
  protected java.lang.String fname = null;

  /**
    * Field for collection 'tables'.
    */
  protected com.ibm.ebaf.schemas.RDBSchema.Table ftables [] = new com.ibm.ebaf.schemas.RDBSchema.Table[0] ;

  /**
    * Field for collection 'triggers'.
    */
  protected com.ibm.ebaf.schemas.RDBSchema.Trigger ftriggers [] = new com.ibm.ebaf.schemas.RDBSchema.Trigger[0] ;

  /**
    * Field for reference 'database'.
    */
  protected com.ibm.ebaf.schemas.RDBSchema.Database fdatabase ;

  /**
    * Field for collection 'views'.
    */
  protected com.ibm.ebaf.schemas.RDBSchema.View fviews [] = new com.ibm.ebaf.schemas.RDBSchema.View[0] ;

  /**
    * Field for collection 'constraints'.
    */
  protected com.ibm.ebaf.schemas.RDBSchema.RDBConstraint fconstraints [] = new com.ibm.ebaf.schemas.RDBSchema.RDBConstraint[0] ;

  /**
    * Field for collection 'structuredTypes'.
    */
  protected com.ibm.ebaf.schemas.RDBSchema.StructuredType fstructuredTypes [] = new com.ibm.ebaf.schemas.RDBSchema.StructuredType[0] ;

  /**
    * Field for collection 'methods'.
    */
  protected com.ibm.ebaf.schemas.RDBSchema.Method fmethods [] = new com.ibm.ebaf.schemas.RDBSchema.Method[0] ;

  /**
    * Field for collection 'members'.
    */
  protected com.ibm.ebaf.schemas.RDBSchema.Member fmembers [] = new com.ibm.ebaf.schemas.RDBSchema.Member[0] ;

  /**
    * Constructor. Accessible from subclasses only.
    */
  protected SchemaImplGen()
  {
    // Collection fields are initialised to zero-length arrays before this body runs, so the list
    // methods return an empty array, not null, before any setting is applied.
    super () ;
  }

  /**
    * Updates the cached field for the attribute of an applied setting.
    */
  public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting s)
  {
    // The superclass records the setting first; this method then mirrors it into the typed field
    // so the getters and list methods can return it without a lookup.
    super.applied(s) ;

    // Meta objects are matched by identity, so a setting counts only if it carries the exact
    // FactoryImplGen constant. A setting for any other feature leaves every cached field
    // unchanged.
    if (s.getMetaObject() == FactoryImplGen.Schema_name) {
      // Single-valued features overwrite the cached value; the cast fails with ClassCastException
      // if the setting holds an object of another type.
      fname = (java.lang.String) s.getObject() ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_tables) {
      // Each multi-valued feature is stored as a typed array that is replaced by the helper's
      // result on every change.
      ftables = (com.ibm.ebaf.schemas.RDBSchema.Table[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray(ftables, s.getObject(), com.ibm.ebaf.schemas.RDBSchema.Table.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_triggers) {
      ftriggers = (com.ibm.ebaf.schemas.RDBSchema.Trigger[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray(ftriggers, s.getObject(), com.ibm.ebaf.schemas.RDBSchema.Trigger.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_database) {
      fdatabase = (com.ibm.ebaf.schemas.RDBSchema.Database) s.getObject() ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_views) {
      fviews = (com.ibm.ebaf.schemas.RDBSchema.View[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray(fviews, s.getObject(), com.ibm.ebaf.schemas.RDBSchema.View.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_constraints) {
      fconstraints = (com.ibm.ebaf.schemas.RDBSchema.RDBConstraint[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray(fconstraints, s.getObject(), com.ibm.ebaf.schemas.RDBSchema.RDBConstraint.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_structuredTypes) {
      fstructuredTypes = (com.ibm.ebaf.schemas.RDBSchema.StructuredType[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray(fstructuredTypes, s.getObject(), com.ibm.ebaf.schemas.RDBSchema.StructuredType.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_methods) {
      fmethods = (com.ibm.ebaf.schemas.RDBSchema.Method[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray(fmethods, s.getObject(), com.ibm.ebaf.schemas.RDBSchema.Method.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_members) {
      fmembers = (com.ibm.ebaf.schemas.RDBSchema.Member[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.appendToArray(fmembers, s.getObject(), com.ibm.ebaf.schemas.RDBSchema.Member.class) ;
    }
  }

  /**
    * Updates the cached field for the attribute of a setting applied at an index.
    */
  public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting s , int id , com.ibm.mof.mof13.extn.impl.MOFAttributeSetting old)
  {
    // Same ordering as the single-argument form: the superclass handles the indexed setting before
    // the cached array is adjusted.
    super.applied(s , id , old) ;

    // For name and database the index plays no part; the value is simply overwritten, as in the
    // non-indexed form.
    if (s.getMetaObject() == FactoryImplGen.Schema_name) {
      fname = (java.lang.String) s.getObject() ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_tables) {
      // The flag passed is whether a previous setting existed at index id, so the helper is told
      // whether this call takes the place of an existing entry or adds a new one.
      ftables = (com.ibm.ebaf.schemas.RDBSchema.Table[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt(ftables,s.getObject(),id,old != null, com.ibm.ebaf.schemas.RDBSchema.Table.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_triggers) {
      ftriggers = (com.ibm.ebaf.schemas.RDBSchema.Trigger[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt(ftriggers,s.getObject(),id,old != null, com.ibm.ebaf.schemas.RDBSchema.Trigger.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_database) {
      fdatabase = (com.ibm.ebaf.schemas.RDBSchema.Database) s.getObject() ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_views) {
      fviews = (com.ibm.ebaf.schemas.RDBSchema.View[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt(fviews,s.getObject(),id,old != null, com.ibm.ebaf.schemas.RDBSchema.View.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_constraints) {
      fconstraints = (com.ibm.ebaf.schemas.RDBSchema.RDBConstraint[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt(fconstraints,s.getObject(),id,old != null, com.ibm.ebaf.schemas.RDBSchema.RDBConstraint.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_structuredTypes) {
      fstructuredTypes = (com.ibm.ebaf.schemas.RDBSchema.StructuredType[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt(fstructuredTypes,s.getObject(),id,old != null, com.ibm.ebaf.schemas.RDBSchema.StructuredType.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_methods) {
      fmethods = (com.ibm.ebaf.schemas.RDBSchema.Method[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt(fmethods,s.getObject(),id,old != null, com.ibm.ebaf.schemas.RDBSchema.Method.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_members) {
      fmembers = (com.ibm.ebaf.schemas.RDBSchema.Member[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.insertToArrayAt(fmembers,s.getObject(),id,old != null, com.ibm.ebaf.schemas.RDBSchema.Member.class) ;
    }

  }

  /**
    * Updates the cached field for the attribute of a canceled setting.
    */
  public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting s)
  {
    // The superclass drops the setting first; the matching cached field is then cleared or shrunk
    // to stay in step with it.
    super.canceled(s) ;

    if (s.getMetaObject() == FactoryImplGen.Schema_name) {
      // Cancelling a single-valued feature always resets the cache to null, whatever value the
      // setting held.
      fname = null ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_tables) {
      // This form removes by the setting's value, not by position. If the same object appears more
      // than once, which copy goes is decided by the helper.
      ftables = (com.ibm.ebaf.schemas.RDBSchema.Table[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(ftables,s.getObject(), com.ibm.ebaf.schemas.RDBSchema.Table.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_triggers) {
      ftriggers = (com.ibm.ebaf.schemas.RDBSchema.Trigger[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(ftriggers,s.getObject(), com.ibm.ebaf.schemas.RDBSchema.Trigger.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_database) {
      fdatabase = null ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_views) {
      fviews = (com.ibm.ebaf.schemas.RDBSchema.View[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(fviews,s.getObject(), com.ibm.ebaf.schemas.RDBSchema.View.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_constraints) {
      fconstraints = (com.ibm.ebaf.schemas.RDBSchema.RDBConstraint[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(fconstraints,s.getObject(), com.ibm.ebaf.schemas.RDBSchema.RDBConstraint.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_structuredTypes) {
      fstructuredTypes = (com.ibm.ebaf.schemas.RDBSchema.StructuredType[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(fstructuredTypes,s.getObject(), com.ibm.ebaf.schemas.RDBSchema.StructuredType.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_methods) {
      fmethods = (com.ibm.ebaf.schemas.RDBSchema.Method[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(fmethods,s.getObject(), com.ibm.ebaf.schemas.RDBSchema.Method.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_members) {
      fmembers = (com.ibm.ebaf.schemas.RDBSchema.Member[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(fmembers,s.getObject(), com.ibm.ebaf.schemas.RDBSchema.Member.class) ;
    }

  }

  /**
    * Updates the cached field for the attribute of a setting canceled at an index.
    */
  public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting s , int id)
  {
    // Positional counterpart of canceled(s): the entry at index id is removed, whatever value it
    // holds.
    super.canceled(s , id) ;

    if (s.getMetaObject() == FactoryImplGen.Schema_name) {
      fname = null ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_tables) {
      // Removal here uses id alone; the setting's object is not consulted for multi-valued
      // features.
      ftables = (com.ibm.ebaf.schemas.RDBSchema.Table[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(ftables,id, com.ibm.ebaf.schemas.RDBSchema.Table.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_triggers) {
      ftriggers = (com.ibm.ebaf.schemas.RDBSchema.Trigger[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(ftriggers,id, com.ibm.ebaf.schemas.RDBSchema.Trigger.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_database) {
      fdatabase = null ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_views) {
      fviews = (com.ibm.ebaf.schemas.RDBSchema.View[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(fviews,id, com.ibm.ebaf.schemas.RDBSchema.View.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_constraints) {
      fconstraints = (com.ibm.ebaf.schemas.RDBSchema.RDBConstraint[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(fconstraints,id, com.ibm.ebaf.schemas.RDBSchema.RDBConstraint.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_structuredTypes) {
      fstructuredTypes = (com.ibm.ebaf.schemas.RDBSchema.StructuredType[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(fstructuredTypes,id, com.ibm.ebaf.schemas.RDBSchema.StructuredType.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_methods) {
      fmethods = (com.ibm.ebaf.schemas.RDBSchema.Method[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(fmethods,id, com.ibm.ebaf.schemas.RDBSchema.Method.class) ;
    } else if (s.getMetaObject() == FactoryImplGen.Schema_members) {
      fmembers = (com.ibm.ebaf.schemas.RDBSchema.Member[]) com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.removeFromArray(fmembers,id, com.ibm.ebaf.schemas.RDBSchema.Member.class) ;
    }

  }

  /**
    * Method from interface SchemaGen.
    */
  public void addTables(com.ibm.ebaf.schemas.RDBSchema.Table item)
  {
    // The field ftables is not touched here; in this class it changes only in the applied and
    // canceled callbacks, so it reflects the setting only after they run.
    setValue(FactoryImplGen.Schema_tables,item) ;
  }

  /**
    * Method from interface SchemaGen.
    */
  public void addTriggers(com.ibm.ebaf.schemas.RDBSchema.Trigger item)
  {
    setValue(FactoryImplGen.Schema_triggers,item) ;
  }

  /**
    * Method from interface SchemaGen.
    */
  public void addViews(com.ibm.ebaf.schemas.RDBSchema.View item)
  {
    setValue(FactoryImplGen.Schema_views,item) ;
  }

  /**
    * Method from interface SchemaGen.
    */
  public void addConstraints(com.ibm.ebaf.schemas.RDBSchema.RDBConstraint item)
  {
    setValue(FactoryImplGen.Schema_constraints,item) ;
  }

  /**
    * Method from interface SchemaGen.
    */
  public void addStructuredTypes(com.ibm.ebaf.schemas.RDBSchema.StructuredType item)
  {
    setValue(FactoryImplGen.Schema_structuredTypes,item) ;
  }

  /**
    * Method from interface SchemaGen.
    */
  public void addMethods(com.ibm.ebaf.schemas.RDBSchema.Method item)
  {
    setValue(FactoryImplGen.Schema_methods,item) ;
  }

  /**
    * Method from interface SchemaGen.
    */
  public void addMembers(com.ibm.ebaf.schemas.RDBSchema.Member item)
  {
    setValue(FactoryImplGen.Schema_members,item) ;
  }

  /**
    * Gets the database reference for this schema.
    *
    * @return the database reference for this schema.
    */
  public com.ibm.ebaf.schemas.RDBSchema.Database getDatabase()
  {
    // Null until a database setting is applied, and null again after it is cancelled.
    return fdatabase ;
  }

  /**
    * Gets the name for this schema.
    *
    * @return the name for this schema.
    */
  public java.lang.String getName()
  {
    // Null until a name setting is applied, and reset to null when it is cancelled.
    return fname ;
  }

  /**
    * Gets the constraints collection for this schema.
    *
    * @return the constraints collection for this schema.
    */
  public com.ibm.ebaf.schemas.RDBSchema.RDBConstraint[] listConstraints()
  {
    // Returns the cached array itself, not a copy. Writing into it changes what later callers see
    // without going through the setting mechanism.
    return fconstraints ;
  }

  /**
    * Gets the members collection for this schema.
    *
    * @return the members collection for this schema.
    */
  public com.ibm.ebaf.schemas.RDBSchema.Member[] listMembers()
  {
    return fmembers ;
  }

  /**
    * Gets the methods collection for this schema.
    *
    * @return the methods collection for this schema.
    */
  public com.ibm.ebaf.schemas.RDBSchema.Method[] listMethods()
  {
    return fmethods ;
  }

  /**
    * Gets the structuredTypes collection for this schema.
    *
    * @return the structuredTypes collection for this schema.
    */
  public com.ibm.ebaf.schemas.RDBSchema.StructuredType[] listStructuredTypes()
  {
    return fstructuredTypes ;
  }

  /**
    * Gets the tables collection for this schema.
    *
    * @return the tables collection for this schema.
    */
  public com.ibm.ebaf.schemas.RDBSchema.Table[] listTables()
  {
    return ftables ;
  }

  /**
    * Gets the triggers collection for this schema.
    *
    * @return the triggers collection for this schema.
    */
  public com.ibm.ebaf.schemas.RDBSchema.Trigger[] listTriggers()
  {
    return ftriggers ;
  }

  /**
    * Gets the views collection for this schema.
    *
    * @return the views collection for this schema.
    */
  public com.ibm.ebaf.schemas.RDBSchema.View[] listViews()
  {
    return fviews ;
  }

  /**
    * Method from interface SchemaGen.
    */
  public void removeTables(com.ibm.ebaf.schemas.RDBSchema.Table item)
  {
    // Like the add methods, this goes through the setting mechanism; the cached array shrinks only
    // when canceled is invoked for the removal.
    removeValue(FactoryImplGen.Schema_tables,item) ;
  }

  /**
    * Method from interface SchemaGen.
    */
  public void removeTriggers(com.ibm.ebaf.schemas.RDBSchema.Trigger item)
  {
    removeValue(FactoryImplGen.Schema_triggers,item) ;
  }

  /**
    * Method from interface SchemaGen.
    */
  public void removeViews(com.ibm.ebaf.schemas.RDBSchema.View item)
  {
    removeValue(FactoryImplGen.Schema_views,item) ;
  }

  /**
    * Method from interface SchemaGen.
    */
  public void removeConstraints(com.ibm.ebaf.schemas.RDBSchema.RDBConstraint item)
  {
    removeValue(FactoryImplGen.Schema_constraints,item) ;
  }

  /**
    * Method from interface SchemaGen.
    */
  public void removeStructuredTypes(com.ibm.ebaf.schemas.RDBSchema.StructuredType item)
  {
    removeValue(FactoryImplGen.Schema_structuredTypes,item) ;
  }

  /**
    * Method from interface SchemaGen.
    */
  public void removeMethods(com.ibm.ebaf.schemas.RDBSchema.Method item)
  {
    removeValue(FactoryImplGen.Schema_methods,item) ;
  }

  /**
    * Method from interface SchemaGen.
    */
  public void removeMembers(com.ibm.ebaf.schemas.RDBSchema.Member item)
  {
    removeValue(FactoryImplGen.Schema_members,item) ;
  }

  /**
    * Sets the name for this schema.
    *
    * @param name the name to be set for this schema.
    */
  public void setName(java.lang.String name)
  {
    // Passing null still goes through setValue; the cached fname becomes whatever the resulting
    // setting's object is when applied runs.
    setValue(FactoryImplGen.Schema_name, name) ;
  }
}
