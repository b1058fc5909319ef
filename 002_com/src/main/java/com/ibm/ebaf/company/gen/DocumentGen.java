package com.ibm.ebaf.company.gen;

import com.ibm.ebaf.company.Company;
import com.ibm.ebaf.company.Department;
import com.ibm.ebaf.company.Employee;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;

import java.io.IOException;

/**
 * Javabean generated for Subsystem_Company::Core::Company::XMIDocument
 */
public interface DocumentGen
{
/**
 * Returns the IBMXMIDocument object
 * 
 * @return A corresponding IBMXMIDocument object
 */
public IBMXMIDocument getXMIDocument ();

/**
 * List values of role xmi.1.2:XMIDocument:xmi.1.2:XMIDocument.content
 *
 * @return Array of values for this role.
 */
public Company [] listCompany ();

/**
 * Adds a value to role xmi.1.2:XMIDocument:xmi.1.2:XMIDocument.content
 *
 * @param novalue	The value to add to the role.
 */
public void addCompany (Company novalue);

/**
 * Removes a value from role xmi.1.2:XMIDocument:xmi.1.2:XMIDocument.content
 *
 * @param novalue	The value to be removed from the role.
 */
public void removeCompany (Company novalue);

/**
 * List values of role xmi.1.2:XMIDocument:xmi.1.2:XMIDocument.content
 *
 * @return Array of values for this role.
 */
public Department [] listDepartment ();

/**
 * Adds a value to role xmi.1.2:XMIDocument:xmi.1.2:XMIDocument.content
 *
 * @param novalue	The value to add to the role.
 */
public void addDepartment (Department novalue);

/**
 * Removes a value from role xmi.1.2:XMIDocument:xmi.1.2:XMIDocument.content
 *
 * @param novalue	The value to be removed from the role.
 */
public void removeDepartment (Department novalue);

/**
 * List values of role xmi.1.2:XMIDocument:xmi.1.2:XMIDocument.content
 *
 * @return Array of values for this role.
 */
public Employee [] listEmployee ();

/**
 * Adds a value to role xmi.1.2:XMIDocument:xmi.1.2:XMIDocument.content
 *
 * @param novalue	The value to add to the role.
 */
public void addEmployee (Employee novalue);

/**
 * Removes a value from role xmi.1.2:XMIDocument:xmi.1.2:XMIDocument.content
 *
 * @param novalue	The value to be removed from the role.
 */
public void removeEmployee (Employee novalue);

/**
 * Saves the XMIDocument.
 * @throws IOException when there is a problem writing the
 * output stream.
 */
public void save() throws IOException;

}
