/*
 * Regression tests that write XMI files through the document and factory APIs, read them back, and
 * check what survives the round trip: a default attribute value, an edited employee name, the
 * objects under the document root, and an employee shared between two documents, found by ID or
 * matched by UUID. setUp fixes the three resource paths before each test, and tearDown deletes the
 * first two files after it. Every test turns a checked I/O exception into a RuntimeException, so a
 * failed save or load fails the test.
 */
package com.ibm.ebaf.testcases;

import com.ibm.ebaf.company.Company;
import com.ibm.ebaf.company.Department;
import com.ibm.ebaf.company.Employee;
import com.ibm.ebaf.company.gen.DocumentGen;
import com.ibm.ebaf.company.gen.FactoryGen;
import com.ibm.ebaf.company.impl.FactoryImpl;
import com.ibm.mof.mof13.extn.AttributeExtn;
import com.ibm.mof.mof13.extn.impl.AttributeExtnImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFConstants;
import com.ibm.mof.mof13.extn.impl.MofClassExtnImpl;
import com.ibm.mof.mof13.extn.impl.MultiplicityTypeExtnImpl;
import com.ibm.mof.mof13.extn.impl.XMIReferenceImpl;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xmi.xmi11temp.XmiObject;
import com.ibm.xmi.xmi11temp.impl.XMIDOMParser;
import com.ibm.xmi.xmi11temp.impl.XMIDOMSerializerImpl;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot;

import java.io.FileNotFoundException;
import java.util.Enumeration;

import test.framework.Test;
import test.framework.TestCase;
import test.framework.TestSuite;

/**
 * Individual regression test cases.
 */
public class DriverOneMaintenanceTests extends XMIDOMBaseTests 
{
/**
 * The file name to use during testing.
 */
private String fileName1;
private String fileName2;
private String fileName3;
public DriverOneMaintenanceTests(String name) 
{
	super(name);
}
public static void main(String[] args)
{
	startUITestRunner("com.ibm.ebaf.testcases.DriverOneMaintenanceTests");
}
protected void setUp()
{
	// The paths begin with a slash because loading reads them as resource names; testDefaultValue
	// strips that slash to get a relative path when it writes its file.
	fileName1 = "/com/ibm/ebaf/testcases/test1.xmi";
	fileName2 = "/com/ibm/ebaf/testcases/test2.xmi";
	fileName3 = "/com/ibm/ebaf/testcases/test3.xmi";
}
/**
 * Return the suite of tests.
 *
 * @return Test - the suite of tests.
 */
public static Test suite()
{
	return new TestSuite(DriverOneMaintenanceTests.class);
}
/**
 * Delete the test files.
 */
protected void tearDown()
{
	super.tearDown();
	deleteFile(fileName1);
	deleteFile(fileName2);
}
public void testDefaultValue()
{
	XMIDocumentImpl refDoc;
	//
	// Create a new test file with a mof class with a 1 multiplicity attribute and
	// a default String value attribute
	//
	refDoc = new XMIDocumentImpl(fileName3);
	refDoc.createDocumentRoot();
	refDoc.addStandardImports();
	MofClassExtnImpl em_Employee = (MofClassExtnImpl)refDoc.newInstance(MOFConstants.mofClass);
	refDoc.addToContents(em_Employee);
	em_Employee.setID("Employee");
	AttributeExtnImpl em_Name = (AttributeExtnImpl)refDoc.newInstance(MOFConstants.mofAttribute);
	em_Employee.addContents(em_Name);
	em_Name.setValue("name", "name");
	em_Name.setValue("multiplicity", new MultiplicityTypeExtnImpl("1"));
	em_Name.setValue("type", MOFConstants.mofString);
	AttributeExtnImpl em_Cmt = (AttributeExtnImpl)refDoc.newInstance(MOFConstants.mofAttribute);
	em_Employee.addContents(em_Cmt);
	em_Cmt.setValue("name", "comment");
	em_Cmt.setValue("multiplicity", new MultiplicityTypeExtnImpl("1"));
	em_Cmt.setValue("type", MOFConstants.mofString);
	// Only the comment attribute gets a default value, so it is the attribute the reload below
	// searches for and checks.
	em_Cmt.setValue("defaultValue", "NO COMMENTS");
	// substring(1) turns "/com/ibm/ebaf/testcases/test3.xmi" into the relative path
	// "com/ibm/ebaf/testcases/test3.xmi" for writing, while parseResource below reads the same
	// file through the slashed form.
	new XMIDOMSerializerImpl(refDoc).serialize(fileName3.substring(1));
	//
	// Load that mess back up as a test
	//
	XMIDOMParser parser = null;
	parser = new XMIDOMParser();
	XMIDocumentImpl document = new XMIDocumentImpl();
	parser.setDocument(document);
	try {
		parser.parseResource(fileName3);
	} catch (FileNotFoundException e) {
		throw new RuntimeException(e);
	}
	//
	// Peel out the test object, and check reference objects
	//
	MofClassExtnImpl em_Emp = (MofClassExtnImpl)document.getMOFObject("Employee");
	RefObjectExtnImpl em_Cmt2 = null;
	// Scans the reloaded class's attribute settings for the contained attribute named comment, and
	// the first match ends the loop.
	Enumeration enumo = em_Emp.getAttributeSettings();
	while (enumo.hasMoreElements())
	{
		MOFAttributeSetting attr = (MOFAttributeSetting)enumo.nextElement();
		if (attr.getObject() instanceof AttributeExtn)
			if (((AttributeExtn)attr.getObject()).getName().equals("comment"))
			{
				em_Cmt2 = (RefObjectExtnImpl)attr.getObject();
				break;
			}
	}
	// If no attribute named comment came back, em_Cmt2 is still null here and this call throws,
	// which fails the test.
	enumo = em_Cmt2.getAttributeSettings();
	while (enumo.hasMoreElements())
	{
		MOFAttributeSetting setting = (MOFAttributeSetting)enumo.nextElement();
		// The default value setting must hold the plain value written above, not an
		// XMIReferenceImpl.
		if (setting.getMetaObject() == MOFConstants.mofAttributeDefaultValueAttr)
			assert_(!(setting.primGetObject() instanceof XMIReferenceImpl));
	}
}
/**
 * Check that a changed employee name is saved and loaded back.
 */
public void testDelegateApplied()
{
	Company cp = null;
	XMIDocumentImpl document = null;
	XMIDocumentImpl docImpl = null;
	FactoryGen factory = FactoryImpl.instance();
	DocumentGen doc = factory.createDocument(fileName1);
	document = (XMIDocumentImpl)doc.getXMIDocument();
	cp = factory.createCompany();
	cp.setID("1");
	doc.addCompany(cp);
	Employee emp = factory.createEmployee();
	emp.setID("E998");
	emp.setName("Foo");
	doc.addEmployee(emp);
	try
	{
		doc.save();
		// After the save, the document is registered under its URL through the static putDocument;
		// each test does this after saving a newly created document.
		XMIDocumentImpl.putDocument(document.getDocumentURL(), document);
	} catch (java.io.IOException e)
	{
		throw new RuntimeException(e);
	}
	document = null;
	//
	// Load it back, change employee
	//
	doc = null;
	try
	{
		// Reloads from the saved file, and the employee is then found again by the ID E998 given
		// before saving.
		doc = factory.loadDocument(fileName1);
		docImpl = (XMIDocumentImpl)doc.getXMIDocument();
	} catch (java.io.FileNotFoundException e)
	{
		throw new RuntimeException(e);
	}
	emp = (Employee)docImpl.getMOFObject("E998");
	// Renames Foo to Bar and saves over the same file, so the final reload must show Bar.
	emp.setName("Bar");
	try
	{
		doc.save();
	}
	catch (java.io.IOException e)
	{
		throw new RuntimeException(e);
	}
	doc = null;
	//
	// Load it back, verify employee
	//
	docImpl = null;
	doc = null;
	try
	{
		doc = factory.loadDocument(fileName1);
		docImpl = (XMIDocumentImpl)doc.getXMIDocument();
	} catch (java.io.FileNotFoundException e)
	{
		throw new RuntimeException(e);
	}
	emp = (Employee)docImpl.getMOFObject("E998");
	assertEquals(emp.getName(), "Bar");
}
/**
 * testImportAddition
 */
public void testImportAddition()
{
	Company cp = null;
	XMIDocumentImpl document = null;
	FactoryGen factory = FactoryImpl.instance();
	DocumentGen doc = factory.createDocument(fileName1);
	document = (XMIDocumentImpl)doc.getXMIDocument();
	cp = factory.createCompany();
	cp.setID("1");
	doc.addCompany(cp);
	try
	{
		doc.save();
		XMIDocumentImpl.putDocument(document.getDocumentURL(), document);
	} catch (java.io.IOException e)
	{
		throw new RuntimeException(e);
	}
	document = null;
	//
	// Load it back, see if proxy objects are coming in right
	//
	doc = null;
	try
	{
		// Only the underlying XMI document is kept from the loaded wrapper, because the check
		// walks its root.
		document = (XMIDocumentImpl)factory.loadDocument(fileName1).getXMIDocument();
	} catch (java.io.FileNotFoundException e)
	{
		throw new RuntimeException(e);
	}
	XMIDocumentRoot root = (XMIDocumentRoot)document.getDocumentRoot();
	// Each object held by the reloaded root is printed and must be non-null.
	for (Object o : root.getMOFObjects())
	{
		System.out.println(o);
		assert_(o != null);
	}
}
/**
 * testReferenceSerialization
 */
public void testReferenceSerialization()
{
	Employee emp = null;
	Company cp = null;
	XMIDocumentImpl document = null;
	FactoryGen factory = FactoryImpl.instance();
	DocumentGen doc = factory.createDocument(fileName1);
	document = (XMIDocumentImpl)doc.getXMIDocument();
	cp = factory.createCompany();
	cp.setID("1");
	doc.addCompany(cp);
	emp = factory.createEmployee();
	emp.setID("E998");
	doc.addEmployee(emp);
	try
	{
		doc.save();
		XMIDocumentImpl.putDocument(document.getDocumentURL(), document);
	} catch (java.io.IOException e)
	{
		throw new RuntimeException(e);
	}
	document = null;
	//
	// Load it back, addref an employee to a new document
	//
	doc = null;
	try
	{
		document = (XMIDocumentImpl)factory.loadDocument(fileName1).getXMIDocument();
	} catch (java.io.FileNotFoundException e)
	{
		throw new RuntimeException(e);
	}
	// The employee from the reloaded first file is placed in a department of a second document, so
	// saving that document has to write a reference to an object stored in fileName1.
	emp = (Employee)document.getMOFObject("E998");
	doc = factory.createDocument(fileName2);
	document = (XMIDocumentImpl)doc.getXMIDocument();
	cp = factory.createCompany();
	cp.setID("3");
	doc.addCompany(cp);
	Department dp = factory.createDepartment();
	dp.setID("700");
	cp.addDepartment(dp);
	dp.addEmployee(emp);
	try
	{
		doc.save();
		XMIDocumentImpl.putDocument(document.getDocumentURL(), document);
	} catch (java.io.IOException e)
	{
		throw new RuntimeException(e);
	}
	document = null;
	//
	// Load it back
	//
	document = null;
	try
	{
		document = (XMIDocumentImpl)factory.loadDocument(fileName2).getXMIDocument();
	} catch (java.io.FileNotFoundException e)
	{
		throw new RuntimeException(e);
	}
	dp = (Department)document.getMOFObject("700");
	// listEmployee()[0] throws if the department came back with no employees; a non-null first
	// entry shows that the reference to E998 was restored.
	assert_(dp.listEmployee()[0] != null);
}
/**
 * testUUIDReferenceSerialization
 */
public void testUUIDReferenceSerialization()
{
	Employee emp = null;
	Company cp = null;
	XMIDocumentImpl document = null;
	FactoryGen factory = FactoryImpl.instance();
	DocumentGen doc1 = factory.createDocument(fileName1);
	document = (XMIDocumentImpl)doc1.getXMIDocument();
	cp = factory.createCompany();
	cp.setID("1");
	doc1.addCompany(cp);
	// No ID is set on this employee, so the final check compares UUIDs instead of looking the
	// employee up by ID.
	emp = factory.createEmployee();
	doc1.addEmployee(emp);
	//
	// 2nd doc
	//
	DocumentGen doc2 = null;
	doc2 = factory.createDocument(fileName2);
	XMIDocumentImpl document2 = (XMIDocumentImpl)doc2.getXMIDocument();
	cp = factory.createCompany();
	cp.setID("3");
	doc2.addCompany(cp);
	// The same employee object is added to both documents, and both are saved and registered
	// before either is reloaded.
	doc2.addEmployee(emp);
	try
	{
		doc1.save();
		XMIDocumentImpl.putDocument(document.getDocumentURL(), document);
		doc2.save();
		XMIDocumentImpl.putDocument(document2.getDocumentURL(), document2);
	} catch (java.io.IOException e)
	{
		throw new RuntimeException(e);
	}
	document = null;
	document2 = null;
	//
	// Load d2 back
	doc2 = null;
	try
	{
		// Only the second document is reloaded; its first employee must carry the same UUID as the
		// in-memory emp.
		doc2 = factory.loadDocument(fileName2);
	} catch (java.io.FileNotFoundException e)
	{
		throw new RuntimeException(e);
	}
	XmiObject obj = doc2.listEmployee()[0];
	assert_(emp.getUUID().equals(obj.getUUID()));
}
}
