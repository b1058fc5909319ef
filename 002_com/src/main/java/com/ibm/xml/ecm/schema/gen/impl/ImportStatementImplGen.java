/*
 * Caches the Schema an import statement refers to and its explicit target namespace URI, both
 * single-valued and written only in the applied and canceled callbacks. Only the namespace has a
 * setter, which forwards to setValue. The Schema field has just a getter and is filled when a
 * setting for ImportStatement_Schema is applied. Each callback lets CompositionStatementImpl
 * handle the setting first, then either stores the setting's object in the matching field or
 * clears that field to null.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.ImportStatementGen;
import com.ibm.xml.ecm.schema.impl.CompositionStatementImpl;

public abstract class ImportStatementImplGen extends CompositionStatementImpl implements ImportStatementGen {

   public static final String copyright =
  "Licensed Materials - Property of Acme " +
  "(C) Copyright Acme Corp. 2000, 2001, 2002    All Rights Reserved. " +
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with Acme Corp.";

  // Static Members:
  // -- none.

  // Member variables:
  protected Schema fSchema;
  /**
   * Null until the namespace setting is applied, and null again after it is canceled.
   */
  protected URI fexplicitTargetNamespace;

  // Constructors:
  // -- protected constructor (abstract class).
  protected ImportStatementImplGen() {
    super();
  }

  // Methods: public getter/setter and link manipulation respectively.
  // -- Schema:
  public Schema getSchema(){
    // No setter exists for this attribute here; the value arrives only through the applied
    // callbacks.
    return fSchema;
  }

  // -- explicitTargetNamespace:
  public URI getExplicitTargetNamespace() {
    return fexplicitTargetNamespace;
  }
  public void setExplicitTargetNamespace(URI val) {
    // The field is not assigned here; getExplicitTargetNamespace returns the new URI only after
    // applied runs for this setting.
    setValue(FactoryImplGen.ImportStatement_explicitTargetNamespace, val);
  }

  // For non-linked attribute support:

  public void applied(MOFAttributeSetting setting) {
    super.applied(setting);
    if(setting.getMetaObject() == FactoryImplGen.ImportStatement_Schema) {
      // The cast assumes the setting carries a Schema; any other object type throws
      // ClassCastException here.
      fSchema = (Schema)setting.getObject();
      return;
    }

    if(setting.getMetaObject() == FactoryImplGen.ImportStatement_explicitTargetNamespace) {
      fexplicitTargetNamespace = (URI)setting.getObject();
      return;
    }

  }
  public void canceled(MOFAttributeSetting setting) {
    super.canceled(setting);
    if(setting.getMetaObject() == FactoryImplGen.ImportStatement_Schema) {
      // Cancel resets the reference to null whatever its previous value was.
      fSchema = null;
      return;
    }

    if(setting.getMetaObject() == FactoryImplGen.ImportStatement_explicitTargetNamespace) {
      fexplicitTargetNamespace = null;
      return;
    }

  }

  public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting anchor) {
    super.applied(setting,index,anchor);
    // Behaves like the one-argument form because both attributes are single-valued; index and
    // anchor are used here only by passing them to the superclass.
    if(setting.getMetaObject() == FactoryImplGen.ImportStatement_Schema) {
      fSchema = (Schema)setting.getObject();
      return;
    }

    if(setting.getMetaObject() == FactoryImplGen.ImportStatement_explicitTargetNamespace) {
      fexplicitTargetNamespace = (URI)setting.getObject();
      return;
    }

  }
  public void canceled(MOFAttributeSetting setting, int index) {
    super.canceled(setting,index);
    if(setting.getMetaObject() == FactoryImplGen.ImportStatement_Schema) {
      fSchema = null;
      return;
    }

    if(setting.getMetaObject() == FactoryImplGen.ImportStatement_explicitTargetNamespace) {
      fexplicitTargetNamespace = null;
      return;
    }

  }

}
