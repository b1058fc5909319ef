/*
 * Holds the state of a method model object: its name, body, external name, definer, member type,
 * schema and an ordered list of SQL parameters. The public setters and the add and remove methods
 * never write the fields. They pass a FactoryImplGen meta-object key and a value to the inherited
 * setValue, removeValue and removeValueAt methods. The fields change only in the applied and
 * canceled callbacks. Those callbacks let the superclass act first, then compare the setting's
 * meta-object by reference against each key and copy or clear the one matching field. The getters
 * therefore reflect only settings that have gone through those callbacks.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.Definer;
import com.ibm.ebaf.schemas.RDBSchema.MemberType;
import com.ibm.ebaf.schemas.RDBSchema.SQLParameter;
import com.ibm.ebaf.schemas.RDBSchema.Schema;
import com.ibm.ebaf.schemas.RDBSchema.gen.MethodGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

/**
 * Single-valued attributes map to one field each, while the parameters attribute is multi-valued
 * and is kept as an array.
 */
public abstract class MethodImplGen extends RefObjectExtnImpl implements MethodGen {

  // Attribute
  protected String fname = null;

  // Attribute
  protected String fbody = null;

  // Attribute
  protected String fexternalName = null;

  protected Definer fdefiner;

  /**
   * Starts as an empty array rather than null, so listParameters returns a zero-length array
   * before any parameter is added, and the array helpers below are always handed an array.
   */
  protected SQLParameter[] fParameters = new SQLParameter[0];

  protected MemberType fMemberType;

  /**
   * No method in this class sets this field; it is filled only when a schema setting reaches
   * applied, and canceled clears it.
   */
  protected Schema fschema;

  protected MethodImplGen() {
  }

  public void addParameters(SQLParameter apParameters) {
    // Goes through setValue with the Parameters key rather than touching fParameters, which
    // changes only in applied.
    setValue(FactoryImplGen.Method_Parameters, apParameters);
  }

  public void addParameters(SQLParameter apParameters, int aIndex, boolean aReplace) {
    // Positional variant: aIndex and aReplace are forwarded unchanged, and placement at aIndex is
    // done in the three-argument applied.
    setValue(FactoryImplGen.Method_Parameters, apParameters, aIndex, aReplace);
  }

  public void applied(MOFAttributeSetting aSetting) {
    // The superclass handles the setting before this class does. Each branch returns after its
    // match, so at most one field changes, and a setting whose meta-object is none of these keys
    // leaves every field as it was. Matching is by reference, so only the exact key objects from
    // FactoryImplGen are recognised.
    super.applied(aSetting);
    if (aSetting.getMetaObject() == FactoryImplGen.Method_name) {
      this.fname = (String) aSetting.getObject();
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_body) {
      this.fbody = (String) aSetting.getObject();
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_externalName) {
      this.fexternalName = (String) aSetting.getObject();
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_definer) {
      this.fdefiner = (Definer) aSetting.getObject();
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_Parameters) {
      // Each setting adds one element, so fParameters grows by one on every call.
      this.fParameters = (SQLParameter[]) MOFTypedObjectSupport.appendToArray(this.fParameters, aSetting.getObject(),
          SQLParameter.class);
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_MemberType) {
      this.fMemberType = (MemberType) aSetting.getObject();
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_schema) {
      this.fschema = (Schema) aSetting.getObject();
      return;
    }
  }

  public void applied(MOFAttributeSetting aSetting, int aIndex, MOFAttributeSetting aMemento) {
    // For the single-valued attributes, aIndex and aMemento are ignored and the value is assigned
    // just as in applied(aSetting).
    super.applied(aSetting, aIndex, aMemento);
    if (aSetting.getMetaObject() == FactoryImplGen.Method_name) {
      this.fname = (String) aSetting.getObject();
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_body) {
      this.fbody = (String) aSetting.getObject();
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_externalName) {
      this.fexternalName = (String) aSetting.getObject();
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_definer) {
      this.fdefiner = (Definer) aSetting.getObject();
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_Parameters) {
      // The element is placed at aIndex, and whether a memento came with the setting is passed as
      // the boolean argument.
      this.fParameters = (SQLParameter[]) MOFTypedObjectSupport.insertToArrayAt(this.fParameters, aSetting.getObject(), aIndex,
          aMemento != null, SQLParameter.class);
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_MemberType) {
      this.fMemberType = (MemberType) aSetting.getObject();
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_schema) {
      this.fschema = (Schema) aSetting.getObject();
      return;
    }
  }

  public void canceled(MOFAttributeSetting aSetting) {
    // Single-valued fields go back to null, the same value they hold before any setting is
    // applied.
    super.canceled(aSetting);
    if (aSetting.getMetaObject() == FactoryImplGen.Method_name) {
      this.fname = null;
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_body) {
      this.fbody = null;
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_externalName) {
      this.fexternalName = null;
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_definer) {
      this.fdefiner = null;
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_Parameters) {
      // Removes the setting's own object from the array, whereas the indexed canceled below
      // removes by position.
      this.fParameters = (SQLParameter[]) MOFTypedObjectSupport.removeFromArray(this.fParameters, aSetting.getObject(),
          SQLParameter.class);
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_MemberType) {
      this.fMemberType = null;
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_schema) {
      this.fschema = null;
      return;
    }
  }

  public void canceled(MOFAttributeSetting aSetting, int aIndex) {
    super.canceled(aSetting, aIndex);
    if (aSetting.getMetaObject() == FactoryImplGen.Method_name) {
      this.fname = null;
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_body) {
      this.fbody = null;
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_externalName) {
      this.fexternalName = null;
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_definer) {
      this.fdefiner = null;
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_Parameters) {
      // Only the position is used here, not the object carried by the setting.
      this.fParameters = (SQLParameter[]) MOFTypedObjectSupport.removeFromArray(this.fParameters, aIndex,
          SQLParameter.class);
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_MemberType) {
      this.fMemberType = null;
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Method_schema) {
      this.fschema = null;
      return;
    }
  }

  public String getBody() {
    return this.fbody;
  }

  public Definer getDefiner() {
    return this.fdefiner;
  }

  public String getExternalName() {
    return this.fexternalName;
  }

  public MemberType getMemberType() {
    return this.fMemberType;
  }

  public String getName() {
    return this.fname;
  }

  public Schema getSchema() {
    return this.fschema;
  }

  /**
   * Returns the field itself, not a copy, so changing an element of the returned array changes
   * this object's parameters without going through setValue.
   */
  public SQLParameter[] listParameters() {
    return this.fParameters;
  }

  /**
   * Like the add methods, both remove methods only hand the key to the inherited methods;
   * fParameters shrinks in one of the canceled callbacks.
   */
  public void removeParameters(int aIndex) {
    removeValueAt(FactoryImplGen.Method_Parameters, aIndex);
  }

  public void removeParameters(SQLParameter apParameters) {
    removeValue(FactoryImplGen.Method_Parameters, apParameters);
  }

  public void setBody(String apBody) {
    setValue(FactoryImplGen.Method_body, apBody);
  }

  public void setDefiner(Definer apDefiner) {
    setValue(FactoryImplGen.Method_definer, apDefiner);
  }

  public void setExternalName(String apExternalName) {
    setValue(FactoryImplGen.Method_externalName, apExternalName);
  }

  public void setMemberType(MemberType apMemberType) {
    setValue(FactoryImplGen.Method_MemberType, apMemberType);
  }

  public void setName(String apName) {
    setValue(FactoryImplGen.Method_name, apName);
  }
}
