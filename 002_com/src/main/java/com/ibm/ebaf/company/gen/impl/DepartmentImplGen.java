/*
 * Holds a department's number, its owning company and its ordered employees, beside the settings
 * kept by RefObjectExtnImpl. The number and employee mutators route through setValue or
 * removeValue with FactoryImplGen meta-objects. The fields are updated only in the applied and
 * canceled callbacks. The company reference has no setter here, so it changes only when a
 * Department_company setting is applied or canceled.
 */
package com.ibm.ebaf.company.gen.impl;

import com.ibm.ebaf.company.Company;
import com.ibm.ebaf.company.Employee;
import com.ibm.ebaf.company.gen.DepartmentGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

public abstract class DepartmentImplGen extends RefObjectExtnImpl implements DepartmentGen {

	/**
	 * Defaults to 0, and canceling resets it to 0, so an unset number reads the same as a number
	 * of zero.
	 */
	protected int fnumber = 0;
	protected Company fcompany;
	protected Employee femployee[] = new Employee[0];

	protected DepartmentImplGen() {
	}

	public void addEmployee(Employee novalue) {
		setValue(FactoryImplGen.Department_employee, novalue);
	}

	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
		if (setting.getMetaObject() == FactoryImplGen.Department_number) {
			// setNumber wraps the int in an Integer, so the object is unwrapped here; setNumber(5)
			// stores Integer 5, and after it is applied getNumber returns 5.
			fnumber = ((Integer) setting.getObject()).intValue();
			return;
		}
		if (setting.getMetaObject() == FactoryImplGen.Department_company) {
			fcompany = (Company) setting.getObject();
			return;
		}
		if (setting.getMetaObject() == FactoryImplGen.Department_employee) {
			femployee = (Employee[]) MOFTypedObjectSupport.appendToArray(femployee, setting.getObject(), Employee.class);
			return;
		}
	}

	public void applied(MOFAttributeSetting setting, int position, MOFAttributeSetting priorSetting) {
		super.applied(setting, position, priorSetting);
		if (setting.getMetaObject() == FactoryImplGen.Department_number) {
			fnumber = ((Integer) setting.getObject()).intValue();
			return;
		}
		if (setting.getMetaObject() == FactoryImplGen.Department_company) {
			fcompany = (Company) setting.getObject();
			return;
		}
		if (setting.getMetaObject() == FactoryImplGen.Department_employee) {
			// Inserts at the given position; the presence of a prior setting is passed to
			// insertToArrayAt as a flag.
			femployee = (Employee[]) MOFTypedObjectSupport.insertToArrayAt(femployee, setting.getObject(), position, (priorSetting != null), Employee.class);
			return;
		}
	}

	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
		if (setting.getMetaObject() == FactoryImplGen.Department_number) {
			fnumber = 0;
			return;
		}
		if (setting.getMetaObject() == FactoryImplGen.Department_company) {
			fcompany = null;
			return;
		}
		if (setting.getMetaObject() == FactoryImplGen.Department_employee) {
			femployee = (Employee[]) MOFTypedObjectSupport.removeFromArray(femployee, setting.getObject(), Employee.class);
			return;
		}
	}

	public void canceled(MOFAttributeSetting setting, int position) {
		super.canceled(setting, position);
		if (setting.getMetaObject() == FactoryImplGen.Department_number) {
			fnumber = 0;
			return;
		}
		if (setting.getMetaObject() == FactoryImplGen.Department_company) {
			fcompany = null;
			return;
		}
		if (setting.getMetaObject() == FactoryImplGen.Department_employee) {
			// Removes by index, so duplicate references to one employee are told apart by their
			// position.
			femployee = (Employee[]) MOFTypedObjectSupport.removeFromArray(femployee, position, Employee.class);
			return;
		}
	}

	public Company getCompany() {
		return fcompany;
	}

	public int getNumber() {
		return fnumber;
	}

	/**
	 * Hands back the live cached array rather than a copy.
	 */
	public Employee[] listEmployee() {
		return femployee;
	}

	public void removeEmployee(Employee oldvalue) {
		removeValue(FactoryImplGen.Department_employee, oldvalue);
	}

	public void setNumber(int novalue) {
		setValue(FactoryImplGen.Department_number, new Integer(novalue));
	}

}
