package com.ibm.ebaf.company.gen;

import com.ibm.ebaf.company.Department;
import com.ibm.ebaf.company.Employee;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

/**
 * Javabean generated for Subsystem_Company::Core::Company
 */
public interface CompanyGen extends RefObjectExtn
{
/**
 * Obtains the value of attribute Subsystem_Company::Core::Company:employeeOfTheMonth
 * @return The corresponding Employee object
 */
public Employee getEmployeeOfTheMonth ();

/**
 * Sets the value of attribute Subsystem_Company::Core::Company:employeeOfTheMonth
 * @param novalue	is the new value to set
 */
public void setEmployeeOfTheMonth (Employee novalue);

/**
 * Obtains the value of attribute Subsystem_Company::Core::NamedElement:name
 * @return The corresponding java.lang.String object
 */
public String getName ();

/**
 * Sets the value of attribute Subsystem_Company::Core::NamedElement:name
 * @param novalue	is the new value to set
 */
public void setName (String novalue);

/**
 * List values of role Subsystem_Company::Core::Company:department
 *
 * @return Array of values for this role.
 */
public Department [] listDepartment ();

/**
 * Adds a value to role Subsystem_Company::Core::Company:department
 *
 * @param novalue	The value to add to the role.
 */
public void addDepartment (Department novalue);

/**
 * Removes a value from role Subsystem_Company::Core::Company:department
 *
 * @param novalue	The value to be removed from the role.
 */
public void removeDepartment (Department novalue);

}
