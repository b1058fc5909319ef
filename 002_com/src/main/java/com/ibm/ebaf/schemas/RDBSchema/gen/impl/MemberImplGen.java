/*
 * Extends the field implementation with member properties: a nullable flag, default text, a
 * definer, an ordered list of named groups and an owning schema. Each callback first lets
 * FieldImpl handle the setting. It then compares the meta-object by identity against five
 * FactoryImplGen keys and updates at most one field. The setters for the flag, default and definer
 * go through the inherited setValue. The group list and schema are changed only by the callbacks
 * in this class, and the getters read the cached fields.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.Definer;
import com.ibm.ebaf.schemas.RDBSchema.NamedGroup;
import com.ibm.ebaf.schemas.RDBSchema.Schema;
import com.ibm.ebaf.schemas.RDBSchema.gen.MemberGen;
import com.ibm.ebaf.schemas.RDBSchema.impl.FieldImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;

/**
 * Field within a schema.
 */

public abstract class MemberImplGen extends FieldImpl implements MemberGen {
  // instance variables:
  protected boolean fallowNull=false;
  protected String fdefault=null;
  protected Definer fdefiner;
  /**
   * Starts as an empty array, so listGroup returns zero elements rather than null before any group
   * is applied.
   */
  protected NamedGroup[] fgroup=new NamedGroup[]{};
  protected Schema fschema;
  
  // construct one of these objects via the restricted constructor:
  protected MemberImplGen(){}
  
  // callback methods:
  
  public void applied(MOFAttributeSetting attribute) {
    // Attributes belonging to FieldImpl are handled by the superclass call; a setting that matches
    // none of the keys below changes nothing here.
    super.applied(attribute);
    if (attribute.getMetaObject()==FactoryImplGen.Member_allowNull) {
      // The setting must hold a Boolean, which is unboxed into the primitive field; setAllowNull
      // supplies one by wrapping its argument.
      fallowNull=((Boolean)attribute.getObject()).booleanValue();
    } else if (attribute.getMetaObject()==FactoryImplGen.Member_default) {
      fdefault=(String)attribute.getObject();
    } else if (attribute.getMetaObject()==FactoryImplGen.Member_definer) {
      fdefiner=(Definer)attribute.getObject();
    } else if (attribute.getMetaObject()==FactoryImplGen.Member_group) {
      // The only multi-valued property: the group goes to the array helper and the returned array
      // replaces fgroup, while every other branch just overwrites its field.
      fgroup=(NamedGroup[])MOFTypedObjectSupport.appendToArray(fgroup,attribute.getObject(),NamedGroup.class);
    } else if (attribute.getMetaObject()==FactoryImplGen.Member_schema) {
      fschema=(Schema)attribute.getObject();
    }
  }
  
  public void applied(MOFAttributeSetting attribute,int index, MOFAttributeSetting prior) {
    super.applied(attribute,index,prior);
    if (attribute.getMetaObject()==FactoryImplGen.Member_allowNull) {
      fallowNull=((Boolean)attribute.getObject()).booleanValue();
    } else if (attribute.getMetaObject()==FactoryImplGen.Member_default) {
      fdefault=(String)attribute.getObject();
    } else if (attribute.getMetaObject()==FactoryImplGen.Member_definer) {
      fdefiner=(Definer)attribute.getObject();
    } else if (attribute.getMetaObject()==FactoryImplGen.Member_group) {
      // The position and whether a prior setting existed go to insertToArrayAt; the single-valued
      // branches ignore both and behave as in the unindexed applied.
      fgroup=(NamedGroup[])MOFTypedObjectSupport.insertToArrayAt(fgroup,attribute.getObject(), index,(prior!=null),NamedGroup.class);
    } else if (attribute.getMetaObject()==FactoryImplGen.Member_schema) {
      fschema=(Schema)attribute.getObject();
    }
  }
  
  public void canceled(MOFAttributeSetting attribute) {
    super.canceled(attribute);
    if (attribute.getMetaObject()==FactoryImplGen.Member_allowNull) {
      // Cancelling resets the flag to false, the value the field starts with, so after a cancel
      // isAllowNull reads the same as before any setting.
      fallowNull=false;
    } else if (attribute.getMetaObject()==FactoryImplGen.Member_default) {
      fdefault=null;
    } else if (attribute.getMetaObject()==FactoryImplGen.Member_definer) {
      fdefiner=null;
    } else if (attribute.getMetaObject()==FactoryImplGen.Member_group) {
      // Removes by the group object here, whereas the indexed cancel removes by position.
      fgroup=(NamedGroup[])MOFTypedObjectSupport.removeFromArray(fgroup,attribute.getObject(),NamedGroup.class);
    } else if (attribute.getMetaObject()==FactoryImplGen.Member_schema) {
      fschema=null;
    }
  }
  
  public void canceled(MOFAttributeSetting attribute, int index) {
    super.canceled(attribute, index);
    if (attribute.getMetaObject()==FactoryImplGen.Member_allowNull) {
      // The index matters only to the group branch; every other branch clears its field as the
      // unindexed cancel does.
      fallowNull=false;
    } else if (attribute.getMetaObject()==FactoryImplGen.Member_default) {
      fdefault=null;
    } else if (attribute.getMetaObject()==FactoryImplGen.Member_definer) {
      fdefiner=null;
    } else if (attribute.getMetaObject()==FactoryImplGen.Member_group) {
      fgroup=(NamedGroup[])MOFTypedObjectSupport.removeFromArray(fgroup,index,NamedGroup.class);
    } else if (attribute.getMetaObject()==FactoryImplGen.Member_schema) {
      fschema=null;
    }
  }
  
   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.MemberGen#getDefault()
   */
  public String getDefault() {
    return fdefault;
  }

   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.MemberGen#getDefiner()
   */
  public com.ibm.ebaf.schemas.RDBSchema.Definer getDefiner() {
    return fdefiner;
  }

   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.MemberGen#getSchema()
   */
  public com.ibm.ebaf.schemas.RDBSchema.Schema getSchema() {
    return fschema;
  }

   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.MemberGen#isAllowNull()
   */
  public boolean isAllowNull() {
    return fallowNull;
  }

   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.MemberGen#listGroup()
   */
  public com.ibm.ebaf.schemas.RDBSchema.NamedGroup[] listGroup() {
    return fgroup;
  }

   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.MemberGen#setAllowNull(boolean)
   */
  public void setAllowNull(boolean value) {
    // Wraps the primitive so it can travel as an object setting; applied unboxes it again.
    setValue(FactoryImplGen.Member_allowNull,new Boolean(value));
  }

   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.MemberGen#setDefault(java.lang.String)
   */
  public void setDefault(String value) {
    // The field is not assigned here; fdefault changes once the applied callback for
    // Member_default runs.
    setValue(FactoryImplGen.Member_default,value);
  }

   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.MemberGen#setDefiner(com.ibm.ebaf.schemas.RDBSchema.Definer)
   */
  public void setDefiner(Definer value) {
    setValue(FactoryImplGen.Member_definer,value);
  }

}
