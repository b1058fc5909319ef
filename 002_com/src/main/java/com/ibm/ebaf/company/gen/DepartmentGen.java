package com.ibm.ebaf.company.gen;

import com.ibm.ebaf.company.Company;
import com.ibm.ebaf.company.Employee;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

/**
 * Javabean generated for Subsystem_Company::Core::Department
 */
public interface DepartmentGen extends RefObjectExtn
{
/**
 * Obtains the value of attribute Subsystem_Company::Core::Department:number
 * @return The corresponding int object
 */
public int getNumber ();

/**
 * Sets the value of attribute Subsystem_Company::Core::Department:number
 * @param novalue	is the new value to set
 */
public void setNumber (int novalue);

/**
 * Obtains the value of association Subsystem_Company::Core::Department:company
 *
 * @return The corresponding Company object
 */
public Company getCompany ();

/**
 * List values of role Subsystem_Company::Core::Department:employee
 *
 * @return Array of values for this role.
 */
public Employee [] listEmployee ();

/**
 * Adds a value to role Subsystem_Company::Core::Department:employee
 *
 * @param novalue	The value to add to the role.
 */
public void addEmployee (Employee novalue);

/**
 * Removes a value from role Subsystem_Company::Core::Department:employee
 *
 * @param novalue	The value to be removed from the role.
 */
public void removeEmployee (Employee novalue);

}
