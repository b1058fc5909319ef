/*
 * Keeps an employee's attribute values in plain fields that follow MOF attribute settings. Setters
 * never assign the fields; they pass the value to setValue or MOFTypedObjectSupport.setEnumValue
 * with a meta object from FactoryImplGen. The fields change only when an applied callback records
 * a setting or a canceled callback clears it, and getters just return them. Every callback passes
 * the setting to the superclass first, then matches its meta object by identity against the
 * Employee elements loaded by FactoryImplGen's static initialization, so those statics must be
 * loaded before settings arrive.
 */
package com.ibm.ebaf.company.gen.impl;

import com.ibm.ebaf.company.Company;
import com.ibm.ebaf.company.Department;
import com.ibm.ebaf.company.gen.EmployeeGen;
import com.ibm.ebaf.company.impl.PersonImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;

/**
 * Generated implementation of com.ibm.ebaf.company.Employee.
 */
public abstract class EmployeeImplGen extends PersonImpl implements EmployeeGen {


  /**
   * Each field starts at the same default its canceled branch restores, so an unset attribute and
   * a canceled one read alike.
   */
  protected String ftitle = null;
  protected boolean fmanager = false ;
  protected String flocation = null;
  protected String fphone = null;
  protected String femail = null;
  /**
   * Holds the enum's number from MOFEnumValue.getNumber, not the enum object; 1 is the value both
   * at creation and after cancel.
   */
  protected int femploymentType = 1;

  /**
   * The superclass sees the setting first; then the first matching meta object stores the value
   * and returns, so at most one field changes per call, and a setting for no Employee element
   * changes nothing here.
   */
  public void applied(MOFAttributeSetting setting) {
    super.applied(setting);
    if (setting.getMetaObject() == FactoryImplGen.Employee_title) {
      ftitle = (String)setting.getObject();
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_manager) {
      // The setting object must be a non-null Boolean; unboxing a null would throw
      // NullPointerException.
      fmanager = ((Boolean) setting.getObject()).booleanValue() ;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_location) {
      flocation = (String)setting.getObject();
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_phone) {
      fphone = (String)setting.getObject();
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_email) {
      femail = (String)setting.getObject();
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_employmentType) {
      femploymentType = ((MOFEnumValue) setting.getObject()).getNumber() ;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_department) {
      // Department and Company have no setters in this class, so these branches are the only place
      // their fields change here.
      fdepartment = (Department)setting.getObject();
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_Company) {
      fCompany = (Company)setting.getObject();
      return;
    }
  }

  /**
   * The index and second setting reach only the superclass; the value still comes from the first
   * setting and overwrites the field.
   */
  public void applied(MOFAttributeSetting setting, int i, MOFAttributeSetting MOFAttributeSetting) {
    super.applied(setting, i, MOFAttributeSetting);
    if (setting.getMetaObject() == FactoryImplGen.Employee_title) {
      ftitle = (String)setting.getObject();
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_manager) {
      fmanager = ((Boolean) setting.getObject()).booleanValue() ;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_location) {
      flocation = (String)setting.getObject();
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_phone) {
      fphone = (String)setting.getObject();
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_email) {
      femail = (String)setting.getObject();
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_employmentType) {
      femploymentType = ((MOFEnumValue) setting.getObject()).getNumber() ;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_department) {
      fdepartment = (Department)setting.getObject();
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_Company) {
      fCompany = (Company)setting.getObject();
      return;
    }
  }

  /**
   * Resets the matched field to its declared default: null for strings and references, false for
   * manager, 1 for employment type; canceling an email setting makes getEmail return null again.
   */
  public void canceled(MOFAttributeSetting setting) {
    super.canceled(setting);
    if (setting.getMetaObject() == FactoryImplGen.Employee_title) {
      ftitle = null;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_manager) {
      fmanager = false;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_location) {
      flocation = null;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_phone) {
      fphone = null;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_email) {
      femail = null;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_employmentType) {
      femploymentType = 1;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_department) {
      fdepartment = null;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_Company) {
      fCompany = null;
      return;
    }
  }

  /**
   * The index reaches only the superclass; the reset matches the single-setting form.
   */
  public void canceled(MOFAttributeSetting setting, int i) {
    super.canceled(setting, i);
    if (setting.getMetaObject() == FactoryImplGen.Employee_title) {
      ftitle = null;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_manager) {
      fmanager = false;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_location) {
      flocation = null;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_phone) {
      fphone = null;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_email) {
      femail = null;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_employmentType) {
      femploymentType = 1;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_department) {
      fdepartment = null;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.Employee_Company) {
      fCompany = null;
      return;
    }
  }

  /**
   * Set only by the callbacks, so each stays null until a department or company setting is
   * applied.
   */
  protected Department fdepartment;
  protected Company fCompany;

  protected EmployeeImplGen() {
  }

  public Company getCompany() {
    return fCompany;
  }

  public Department getDepartment() {
    return fdepartment;
  }

  public String getEmail() {
    return femail;
  }

  public int getEmploymentType() {
    return femploymentType;
  }

  public String getLocation() {
    return flocation;
  }

  public String getPhone() {
    return fphone;
  }

  public String getTitle() {
    return ftitle;
  }

  public boolean isManager() {
    return fmanager;
  }

  /**
   * Routes through the framework instead of assigning the field; setTitle("Lead") passes
   * Employee_title and "Lead" to setValue, and getTitle shows it only once applied stores it.
   */
  public void setCompany(Company value) {
    setValue(FactoryImplGen.Employee_Company, value);
  }

  public void setEmail(String value) {
    setValue(FactoryImplGen.Employee_email, value);
  }

  /**
   * The int goes to setEnumValue, while applied reads the number back from a MOFEnumValue.
   */
  public void setEmploymentType(int value) {
    MOFTypedObjectSupport.setEnumValue(this, FactoryImplGen.Employee_employmentType, value);
  }

  public void setLocation(String value) {
    setValue(FactoryImplGen.Employee_location, value);
  }

  /**
   * Boxes the flag because the setting carries an object, which applied unboxes.
   */
  public void setManager(boolean value) {
    setValue(FactoryImplGen.Employee_manager, new Boolean(value));
  }

  public void setPhone(String value) {
    setValue(FactoryImplGen.Employee_phone, value);
  }

  public void setTitle(String value) {
    setValue(FactoryImplGen.Employee_title, value);
  }
  }
