package com.ibm.ebaf.company.gen;

import com.ibm.ebaf.company.Company;
import com.ibm.ebaf.company.Department;
import com.ibm.ebaf.company.Document;
import com.ibm.ebaf.company.Employee;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;

import java.io.FileNotFoundException;

/**
 * Javabean generated for Subsystem_Company::Core::Company_Factory
 */
public interface FactoryGen
{
/**
 * Constructs a new Subsystem_Company::Core::Company
 *
 * @return The corresponding object
 */
public Company createCompany ();

/**
 * Constructs a new Subsystem_Company::Core::Department
 *
 * @return The corresponding object
 */
public Department createDepartment ();

/**
 * Constructs a new Subsystem_Company::Core::Person::Employee
 *
 * @return The corresponding object
 */
public Employee createEmployee ();

/**
 * Specifies which IBMXMIDocument should be the "current" document
 * @param doc The document.
 */
public void setCurrentDocument (IBMXMIDocument doc);

/**
 * Returns the current IBMXMIDocument
 * @return The current IBMXMIDocument
 */
public IBMXMIDocument getCurrentDocument ();

/**
 * Constructs a new Subsystem_Company::Core::Company::XMIDocument
 * @param name The name of the document
 * @return The created document
 */
public Document createDocument (String name);

/**
 * Returns a Document object for this Document
 * @param doc The document
 * @return The corresponding document
 */
public Document createDocumentProxyFor (IBMXMIDocument doc);

/**
 * Constructs and loads a Document from the specified file
 * @param filename The file containing the document
 * @return  The corresponding document
 */
public Document loadDocument (String filename) throws FileNotFoundException;

}
