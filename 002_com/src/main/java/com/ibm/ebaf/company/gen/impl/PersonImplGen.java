/*
 * Keeps a person's name and comments in fields that follow MOF attribute settings: setters pass
 * values to setValue with the Person meta objects from FactoryImplGen, applied callbacks store
 * matching values and canceled callbacks reset them to null.
 */
package com.ibm.ebaf.company.gen.impl;

import com.ibm.ebaf.company.gen.PersonGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

/**
 * Generated implementation of com.ibm.ebaf.company.Person.
 */
public abstract class PersonImplGen extends RefObjectExtnImpl implements PersonGen {



  protected String fname = null;
  protected String fcomments = null;



  /**
   * The superclass handles the setting first; a setting for neither Person element changes nothing
   * here.
   */
  public void applied(MOFAttributeSetting setting) {
    super.applied(setting);
    if (setting.getMetaObject() == FactoryImplGen.Person_name) {
      fname = (String)setting.getObject();
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Person_comments) {
      fcomments = (String)setting.getObject();
      return;
    }
  }

  /**
   * The index and second setting reach only the superclass, and the value still comes from the
   * first setting.
   */
  public void applied(MOFAttributeSetting setting, int i, MOFAttributeSetting MOFAttributeSetting) {
    super.applied(setting, i, MOFAttributeSetting);
    if (setting.getMetaObject() == FactoryImplGen.Person_name) {
      fname = (String)setting.getObject();
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Person_comments) {
      fcomments = (String)setting.getObject();
      return;
    }
  }

  /**
   * Both branches reset to null, the fields' initial value, so getName returns null after a name
   * setting is canceled.
   */
  public void canceled(MOFAttributeSetting setting) {
    super.canceled(setting);
    if (setting.getMetaObject() == FactoryImplGen.Person_name) {
      fname = null;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Person_comments) {
      fcomments = null;
      return;
    }
  }

  public void canceled(MOFAttributeSetting setting, int i) {
    super.canceled(setting, i);
    if (setting.getMetaObject() == FactoryImplGen.Person_name) {
      fname = null;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Person_comments) {
      fcomments = null;
      return;
    }
  }













  protected PersonImplGen() {
  }






  public String getComments() {
    return fcomments;
  }





  public String getName() {
    return fname;
  }









  /**
   * Leaves the field alone; getComments changes only when applied records the setting.
   */
  public void setComments(String value) {
    setValue(FactoryImplGen.Person_comments, value);
  }









  public void setName(String value) {
    setValue(FactoryImplGen.Person_name, value);
  }















  }
