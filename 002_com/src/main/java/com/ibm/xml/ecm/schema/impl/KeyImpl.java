package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xml.ecm.schema.Key;
import com.ibm.xml.ecm.schema.gen.impl.KeyImplGen;

/**
 * Key Constraint
 */
public class KeyImpl extends KeyImplGen implements Key {

  /**
   * Applies a visitor to this schema object.
   * <B>This method is for internal use only. User programs must not use it.</B>
   * @param visitor SchemaObjectVisitor an instance of SchemaObjectVisitor
   */
  public void accept(SchemaObjectVisitor visitor){
    // Dispatches to the key-specific visit method so visitors can tell keys apart from unique and
    // keyref constraints.
    visitor.visitKey(this);
  }

  /**
   * Returns the schema subcomponent type for this component.
   * <B>This method is for internal use only. User programs must not use it.</B>
   */ 
  public int getSchemaComponentType(){
    // IdentityConstraintImpl.toXMLRepresentation passes this value to SchemaTags to pick the
    // element tag name.
    return 121;
  }

  /** 
   * Returns the identity constraint type of a key.
   */
  public int getType(){ return 1; }

}
