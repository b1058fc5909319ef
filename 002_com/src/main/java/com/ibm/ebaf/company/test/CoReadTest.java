package com.ibm.ebaf.company.test;

import com.ibm.ebaf.company.Company;
import com.ibm.ebaf.company.Department;
import com.ibm.ebaf.company.Employee;
import com.ibm.ebaf.company.gen.CompanyGen;
import com.ibm.ebaf.company.gen.DepartmentGen;
import com.ibm.ebaf.company.gen.DocumentGen;
import com.ibm.ebaf.company.gen.FactoryGen;
import com.ibm.ebaf.company.gen.PersonGen;
import com.ibm.ebaf.company.impl.FactoryImpl;
import com.ibm.xmi.xmi11temp.XMIDocument;

import java.io.FileNotFoundException;

//--------------------------------------------------------------
// File:            CoReadTest.java
//
// Description:     Simple test the reads a Document 
//                  using generated Java classes.
//
//
//--------------------------------------------------------------
/**
 * Simple test the reads a Document using generated Java classes.
 * 
 * @generated
 */
public class CoReadTest {

	/**
	 * @generated
	 */
	public CoReadTest() {
	}

	/**
	 * Entry point.
	 * 
	 * @generated
	 */
	public static void main(String[] args) {

		System.out.println("Read  Test begins ...");

		//=============================
		// Create Factory
		//==============================
		FactoryGen factory = FactoryImpl.instance();
		DocumentGen doc = null;
		try {
			doc = factory.loadDocument(args[0]);
		} catch (FileNotFoundException e) {
			System.out.println("File not found = " + e);
			System.exit(1);
		}

		XMIDocument xmiDoc = doc.getXMIDocument();
		System.out.println("Document URL  = " + xmiDoc.getDocumentURL());

		Company[] companys = doc.listCompany();

		for (int ii = 0; ii < companys.length; ii++) {

			CompanyGen company = companys[ii];

			System.out.println("Company: " + company);

			System.out.println("    name = " + company.getName());

			Department[] departments = company.listDepartment();

			for (int kk = 0; kk < departments.length; kk++) {

				DepartmentGen dept = departments[kk];

				System.out.println("    Department: " + dept);
				System.out.println("        number: " + dept.getNumber());

				Employee[] employees = dept.listEmployee();

				for (int mm = 0; mm < employees.length; mm++) {

					PersonGen employee = employees[mm];

					System.out.println("        Employee: " + employee
									+ "  Name = " + employee.getName());
				}
			}

		}

		Employee[] employees = doc.listEmployee();
		for (int ii = 0; ii < employees.length; ii++) {

			Employee employee = employees[ii];

			System.out.println("Employee: " + employee);

			System.out.println("    name = " + employee.getName());
			System.out.println("    comments = " + employee.getComments());
			System.out.println("    isManager = " + employee.isManager());
			System.out.println("    title = " + employee.getTitle());

			String etype = "<error>";
			switch (employee.getEmploymentType()) {

			case 6:
				etype = "FullTime";
				break;

			case 8:
				etype = "PartTime";
				break;

			case 4:
				etype = "Contractor";
				break;

			case 1:
				etype = "Regular";
				break;

			default:
				break;
			}

			System.out.println("    employmentType = " + etype);

		}
		System.out.println("Read  Test ends ...");

	}
}
