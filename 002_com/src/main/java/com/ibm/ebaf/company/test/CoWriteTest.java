package com.ibm.ebaf.company.test;

import com.ibm.ebaf.company.Company;
import com.ibm.ebaf.company.Department;
import com.ibm.ebaf.company.Employee;
import com.ibm.ebaf.company.gen.DocumentGen;
import com.ibm.ebaf.company.gen.FactoryGen;
import com.ibm.ebaf.company.impl.FactoryImpl;

//--------------------------------------------------------------
// File:            CoWriteTest.java
//
// Description:     Simple write xmi test using generated Java classes.
//
//
//--------------------------------------------------------------
/**
 * Simple write xmi test using generated Java classes.
 * 
 * @generated
 */
public class CoWriteTest {

	/**
	 * @generated
	 */
	public CoWriteTest() {
	}

	/**
	 * Entry point.
	 * 
	 * @generated
	 */
	public static void main(String[] args) {

		System.out.println("write Test begins ...");

		//=============================
		// Create Factory
		//==============================
		FactoryGen factory = null;
		try {
			factory = FactoryImpl.instance();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		DocumentGen doc = factory.createDocument(args[0]);

		Company company = factory.createCompany();

		company.setName("ACME");

		doc.addCompany(company);

		Department dept = factory.createDepartment();

		dept.setNumber(13);

		company.addDepartment(dept);

		// employment types: 1 = regular, 4 = contractor, 6 = full time
		Employee empl = factory.createEmployee();
		empl.setName("Miller, Anna");
		empl.setComments("The author of JFace and JFacePlus");
		empl.setEmploymentType(6);

		dept.addEmployee(empl);

		empl = factory.createEmployee();
		empl.setName("Baker, Tom");
		empl.setTitle("Software Engineer");

		dept.addEmployee(empl);

		empl = factory.createEmployee();
		empl.setName("Clark, Rita");
		empl.setEmploymentType(1);
		empl.setManager(true);

		dept.addEmployee(empl);

		dept = factory.createDepartment();
		dept.setNumber(334);

		company.addDepartment(dept);

		empl = factory.createEmployee();
		empl.setName("Doe, John");
		empl.setEmploymentType(4);

		dept.addEmployee(empl);


		try {
			doc.save();
		}
		catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("write Test ends ...");

	}

}
