package com.ibm.ebaf.company.gen;

import com.ibm.ebaf.company.Company;
import com.ibm.ebaf.company.Department;
import com.ibm.ebaf.company.Person;

/**
 * Javabean generated for Subsystem_Company::Core::Person::Employee
 */
public interface EmployeeGen extends Person
{
/**
 * Obtains the value of attribute Subsystem_Company::Core::Person::Employee:isManager
 * @return The corresponding boolean object
 */
public boolean isManager ();

/**
 * Sets the value of attribute Subsystem_Company::Core::Person::Employee:isManager
 * @param novalue	is the new value to set
 */
public void setManager (boolean novalue);

/**
 * Obtains the value of attribute Subsystem_Company::Core::Person::Employee:employmentType
 * @return The corresponding int object
 */
public int getEmploymentType ();

/**
 * Sets the value of attribute Subsystem_Company::Core::Person::Employee:employmentType
 * @param novalue	is the new value to set
 */
public void setEmploymentType (int novalue);

/**
 * Obtains the value of attribute Subsystem_Company::Core::Person::Employee:email
 * @return The corresponding java.lang.String object
 */
public String getEmail ();

/**
 * Sets the value of attribute Subsystem_Company::Core::Person::Employee:email
 * @param novalue	is the new value to set
 */
public void setEmail (String novalue);

/**
 * Obtains the value of attribute Subsystem_Company::Core::Person::Employee:phone
 * @return The corresponding java.lang.String object
 */
public String getPhone ();

/**
 * Sets the value of attribute Subsystem_Company::Core::Person::Employee:phone
 * @param novalue	is the new value to set
 */
public void setPhone (String novalue);

/**
 * Obtains the value of attribute Subsystem_Company::Core::Person::Employee:title
 * @return The corresponding java.lang.String object
 */
public String getTitle ();

/**
 * Sets the value of attribute Subsystem_Company::Core::Person::Employee:title
 * @param novalue	is the new value to set
 */
public void setTitle (String novalue);

/**
 * Obtains the value of attribute Subsystem_Company::Core::Person::Employee:location
 * @return The corresponding java.lang.String object
 */
public String getLocation ();

/**
 * Sets the value of attribute Subsystem_Company::Core::Person::Employee:location
 * @param novalue	is the new value to set
 */
public void setLocation (String novalue);

/**
 * Obtains the value of association Subsystem_Company::Core::Department:company
 *
 * @return The corresponding Company object
 */
public Company getCompany ();

/**
 * Sets the value of association Subsystem_Company::Core::Department:company
 * @param novalue is the new value
 */
public void setCompany (Company novalue);

/**
 * Obtains the value of role Subsystem_Company::Core::Department:department
 *
 * @return The corresponding Department object
 */
public Department getDepartment ();

}
