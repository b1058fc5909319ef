/*
 * Caches the Schema an include statement refers to, storing it when a setting for
 * IncludeStatement_Schema is applied and clearing it to null when that setting is canceled. There
 * is no setter here, so the field changes only through the four callbacks. Each callback lets
 * CompositionStatementImpl handle the setting first and returns right after the single match.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.gen.IncludeStatementGen;
import com.ibm.xml.ecm.schema.impl.CompositionStatementImpl;

public abstract class IncludeStatementImplGen extends CompositionStatementImpl implements IncludeStatementGen {

   public static final String copyright =
  "Licensed Materials - Property of Acme " +
  "(C) Copyright Acme Corp. 2000, 2001, 2002    All Rights Reserved. " +
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with Acme Corp.";

  // Static Members:
  // -- none.

  // Member variables:
  protected Schema fSchema;

  // Constructors:
  // -- protected constructor (abstract class).
  protected IncludeStatementImplGen() {
    super();
  }

  // Methods: public getter/setter and link manipulation respectively.
  // -- Schema:
  public Schema getSchema(){
    // Null until the Schema setting is applied.
    return fSchema;
  }

  // For non-linked attribute support:

  public void applied(MOFAttributeSetting setting) {
    super.applied(setting);
    if(setting.getMetaObject() == FactoryImplGen.IncludeStatement_Schema) {
      fSchema = (Schema)setting.getObject();
      return;
    }

  }
  public void canceled(MOFAttributeSetting setting) {
    super.canceled(setting);
    if(setting.getMetaObject() == FactoryImplGen.IncludeStatement_Schema) {
      fSchema = null;
      return;
    }

  }

  public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting anchor) {
    super.applied(setting,index,anchor);
    // Same as the one-argument form; index and anchor reach only the superclass call, since a
    // single reference has no position.
    if(setting.getMetaObject() == FactoryImplGen.IncludeStatement_Schema) {
      fSchema = (Schema)setting.getObject();
      return;
    }

  }
  public void canceled(MOFAttributeSetting setting, int index) {
    super.canceled(setting,index);
    // Canceling at any index clears the reference, because there is only one value to remove.
    if(setting.getMetaObject() == FactoryImplGen.IncludeStatement_Schema) {
      fSchema = null;
      return;
    }

  }

}
