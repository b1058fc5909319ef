/*
 * Holds a company's name, its ordered departments and its employee of the month, on top of
 * RefObjectExtnImpl. The setters and the add and remove methods never write these fields. They
 * pass the value to setValue or removeValue, keyed by a FactoryImplGen meta-object. The fields
 * change only inside the applied and canceled callbacks, which pick the field by comparing the
 * setting's meta-object by reference. The getters read the fields directly.
 */
package com.ibm.ebaf.company.gen.impl;

import com.ibm.ebaf.company.Department;
import com.ibm.ebaf.company.Employee;
import com.ibm.ebaf.company.gen.CompanyGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

public abstract class CompanyImplGen extends RefObjectExtnImpl implements CompanyGen {

	protected String fname = null;
	/**
	 * Starts as an empty array rather than null, so listDepartment returns zero elements before
	 * any department setting is applied.
	 */
	protected Department fdepartment[] = new Department[0];
	protected Employee femployeeOfTheMonth;

	protected CompanyImplGen() {
	}

	public void addDepartment(Department novalue) {
		setValue(FactoryImplGen.Company_department, novalue);
	}

	/**
	 * Calls the base first and then updates at most one field; a setting whose meta-object matches
	 * none of the three leaves every field unchanged.
	 */
	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
		if (setting.getMetaObject() == FactoryImplGen.Company_name) {
			fname = (String) setting.getObject();
			return;
		}
		if (setting.getMetaObject() == FactoryImplGen.Company_department) {
			// A plain applied setting appends, so departments keep the order in which their
			// settings arrive.
			fdepartment = (Department[]) MOFTypedObjectSupport.appendToArray(fdepartment, setting.getObject(), Department.class);
			return;
		}
		if (setting.getMetaObject() == FactoryImplGen.Company_employeeOfTheMonth) {
			femployeeOfTheMonth = (Employee) setting.getObject();
			return;
		}
	}

	public void applied(MOFAttributeSetting setting, int position, MOFAttributeSetting priorSetting) {
		super.applied(setting, position, priorSetting);
		if (setting.getMetaObject() == FactoryImplGen.Company_name) {
			fname = (String) setting.getObject();
			return;
		}
		if (setting.getMetaObject() == FactoryImplGen.Company_department) {
			// Places the department at the given position; whether a prior setting exists is
			// passed on to insertToArrayAt as a flag.
			fdepartment = (Department[]) MOFTypedObjectSupport.insertToArrayAt(fdepartment, setting.getObject(), position, (priorSetting != null), Department.class);
			return;
		}
		if (setting.getMetaObject() == FactoryImplGen.Company_employeeOfTheMonth) {
			femployeeOfTheMonth = (Employee) setting.getObject();
			return;
		}
	}

	/**
	 * Undoing a single-valued setting resets the field to null, while a department is removed by
	 * matching the setting's object.
	 */
	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
		if (setting.getMetaObject() == FactoryImplGen.Company_name) {
			fname = null;
			return;
		}
		if (setting.getMetaObject() == FactoryImplGen.Company_department) {
			fdepartment = (Department[]) MOFTypedObjectSupport.removeFromArray(fdepartment, setting.getObject(), Department.class);
			return;
		}
		if (setting.getMetaObject() == FactoryImplGen.Company_employeeOfTheMonth) {
			femployeeOfTheMonth = null;
			return;
		}
	}

	public void canceled(MOFAttributeSetting setting, int position) {
		super.canceled(setting, position);
		if (setting.getMetaObject() == FactoryImplGen.Company_name) {
			fname = null;
			return;
		}
		if (setting.getMetaObject() == FactoryImplGen.Company_department) {
			// This overload removes by index rather than by value, so it can tell apart two
			// entries that hold the same department.
			fdepartment = (Department[]) MOFTypedObjectSupport.removeFromArray(fdepartment, position, Department.class);
			return;
		}
		if (setting.getMetaObject() == FactoryImplGen.Company_employeeOfTheMonth) {
			femployeeOfTheMonth = null;
			return;
		}
	}

	public Employee getEmployeeOfTheMonth() {
		return femployeeOfTheMonth;
	}

	public String getName() {
		return fname;
	}

	/**
	 * Returns the cached array itself, so callers see the same array instance this object holds.
	 */
	public Department[] listDepartment() {
		return fdepartment;
	}

	public void removeDepartment(Department oldvalue) {
		removeValue(FactoryImplGen.Company_department, oldvalue);
	}

	public void setEmployeeOfTheMonth(Employee novalue) {
		setValue(FactoryImplGen.Company_employeeOfTheMonth, novalue);
	}

	public void setName(String novalue) {
		setValue(FactoryImplGen.Company_name, novalue);
	}

}
