/*
 * Describes a member type by an external name, a name, a default, the fields it types and two SQL
 * cast links, one as target and one as source. The setters for the three strings pass
 * FactoryImplGen meta-object keys to the inherited setValue. The typeFor array and both cast links
 * change only through the callbacks. Each callback lets the superclass act first, then compares
 * the setting's meta-object by identity against six keys and updates at most one field. The
 * getters return the cached values.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.Field;
import com.ibm.ebaf.schemas.RDBSchema.SQLCast;
import com.ibm.ebaf.schemas.RDBSchema.gen.MemberTypeGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

/**
 * Field type.
 */

public abstract class MemberTypeImplGen extends RefObjectExtnImpl implements MemberTypeGen {
  // instance variables:
  protected String fexternalName=null;
  protected String fname=null;
  protected String fdefault=null;
  /**
   * The only multi-valued property; it starts as an empty array, so listTypeFor does not return
   * null before any field is applied.
   */
  protected Field[] ftypeFor=new Field[]{};
  /**
   * Two separate links to SQLCast objects, each set and cleared by its own key independently of
   * the other.
   */
  protected SQLCast ftargetToCast;
  protected SQLCast fsourceToCast;
  
  // construct one of these objects via the restricted constructor:
  protected MemberTypeImplGen(){}
  
  // callback methods:
  
  public void applied(MOFAttributeSetting attribute) {
    // The superclass runs first; the else-if chain lets a setting match at most one key, and a
    // setting matching none leaves every field here as it was.
    super.applied(attribute);
    if (attribute.getMetaObject()==FactoryImplGen.MemberType_externalName) {
      fexternalName=(String)attribute.getObject();
    } else if (attribute.getMetaObject()==FactoryImplGen.MemberType_name) {
      fname=(String)attribute.getObject();
    } else if (attribute.getMetaObject()==FactoryImplGen.MemberType_default) {
      fdefault=(String)attribute.getObject();
    } else if (attribute.getMetaObject()==FactoryImplGen.MemberType_typeFor) {
      // The current array, the new field and Field.class go to the helper, and the array it
      // returns replaces ftypeFor.
      ftypeFor=(Field[])MOFTypedObjectSupport.appendToArray(ftypeFor,attribute.getObject(),Field.class);
    } else if (attribute.getMetaObject()==FactoryImplGen.MemberType_targetToCast) {
      ftargetToCast=(SQLCast)attribute.getObject();
    } else if (attribute.getMetaObject()==FactoryImplGen.MemberType_sourceToCast) {
      fsourceToCast=(SQLCast)attribute.getObject();
    }
  }
  
  public void applied(MOFAttributeSetting attribute,int index, MOFAttributeSetting prior) {
    // In the indexed variant only typeFor uses the index and the prior flag; the other five
    // branches overwrite their field exactly as the unindexed applied does.
    super.applied(attribute,index,prior);
    if (attribute.getMetaObject()==FactoryImplGen.MemberType_externalName) {
      fexternalName=(String)attribute.getObject();
    } else if (attribute.getMetaObject()==FactoryImplGen.MemberType_name) {
      fname=(String)attribute.getObject();
    } else if (attribute.getMetaObject()==FactoryImplGen.MemberType_default) {
      fdefault=(String)attribute.getObject();
    } else if (attribute.getMetaObject()==FactoryImplGen.MemberType_typeFor) {
      // Whether a prior setting existed is passed as prior!=null, so the helper can tell a setting
      // that had a predecessor from a new one.
      ftypeFor=(Field[])MOFTypedObjectSupport.insertToArrayAt(ftypeFor,attribute.getObject(), index,(prior!=null),Field.class);
    } else if (attribute.getMetaObject()==FactoryImplGen.MemberType_targetToCast) {
      ftargetToCast=(SQLCast)attribute.getObject();
    } else if (attribute.getMetaObject()==FactoryImplGen.MemberType_sourceToCast) {
      fsourceToCast=(SQLCast)attribute.getObject();
    }
  }
  
  public void canceled(MOFAttributeSetting attribute) {
    // Cancelling a single-valued property resets it to null, its initial value.
    super.canceled(attribute);
    if (attribute.getMetaObject()==FactoryImplGen.MemberType_externalName) {
      fexternalName=null;
    } else if (attribute.getMetaObject()==FactoryImplGen.MemberType_name) {
      fname=null;
    } else if (attribute.getMetaObject()==FactoryImplGen.MemberType_default) {
      fdefault=null;
    } else if (attribute.getMetaObject()==FactoryImplGen.MemberType_typeFor) {
      // Removes by the field object; the indexed cancel below removes by position instead.
      ftypeFor=(Field[])MOFTypedObjectSupport.removeFromArray(ftypeFor,attribute.getObject(),Field.class);
    } else if (attribute.getMetaObject()==FactoryImplGen.MemberType_targetToCast) {
      ftargetToCast=null;
    } else if (attribute.getMetaObject()==FactoryImplGen.MemberType_sourceToCast) {
      fsourceToCast=null;
    }
  }
  
  public void canceled(MOFAttributeSetting attribute, int index) {
    // The index matters only for typeFor; every other branch clears its field as the unindexed
    // cancel does.
    super.canceled(attribute, index);
    if (attribute.getMetaObject()==FactoryImplGen.MemberType_externalName) {
      fexternalName=null;
    } else if (attribute.getMetaObject()==FactoryImplGen.MemberType_name) {
      fname=null;
    } else if (attribute.getMetaObject()==FactoryImplGen.MemberType_default) {
      fdefault=null;
    } else if (attribute.getMetaObject()==FactoryImplGen.MemberType_typeFor) {
      // Removal here is by position, so the array entry at index is dropped whatever object it
      // holds.
      ftypeFor=(Field[])MOFTypedObjectSupport.removeFromArray(ftypeFor,index,Field.class);
    } else if (attribute.getMetaObject()==FactoryImplGen.MemberType_targetToCast) {
      ftargetToCast=null;
    } else if (attribute.getMetaObject()==FactoryImplGen.MemberType_sourceToCast) {
      fsourceToCast=null;
    }
  }
  
   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.MemberTypeGen#getDefault()
   */
  public String getDefault() {
    return fdefault;
  }

   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.MemberTypeGen#getExternalName()
   */
  public String getExternalName() {
    return fexternalName;
  }

   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.MemberTypeGen#getName()
   */
  public String getName() {
    return fname;
  }

   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.MemberTypeGen#getSourceToCast()
   */
  public com.ibm.ebaf.schemas.RDBSchema.SQLCast getSourceToCast() {
    return fsourceToCast;
  }

   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.MemberTypeGen#getTargetToCast()
   */
  public com.ibm.ebaf.schemas.RDBSchema.SQLCast getTargetToCast() {
    return ftargetToCast;
  }

   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.MemberTypeGen#listTypeFor()
   */
  public com.ibm.ebaf.schemas.RDBSchema.Field[] listTypeFor() {
    // Returns the array held in the field itself, as last produced by the callbacks.
    return ftypeFor;
  }

   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.MemberTypeGen#setDefault(java.lang.String)
   */
  public void setDefault(String value) {
    // Nothing is written directly; fdefault follows once the applied callback for
    // MemberType_default runs.
    setValue(FactoryImplGen.MemberType_default,value);
  }

   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.MemberTypeGen#setExternalName(java.lang.String)
   */
  public void setExternalName(String value) {
    // Like setDefault, this only issues the setting; fexternalName is assigned in applied.
    setValue(FactoryImplGen.MemberType_externalName,value);
  }

   /* (non-Javadoc)
   * @see com.ibm.ebaf.schemas.RDBSchema.gen.MemberTypeGen#setName(java.lang.String)
   */
  public void setName(String value) {
    // The name reaches fname only through the applied callback for MemberType_name.
    setValue(FactoryImplGen.MemberType_name,value);
  }

}
