/*
 * Wraps an XMIDocumentImpl and keeps the company model's top-level objects in the one contents
 * value of its document root. All three add methods write to that same xmiDocumentContents key,
 * and all three remove methods remove from it. Companies, departments and employees therefore
 * share one collection. The list methods take that collection as an Enumeration and filter it by
 * MOF class into a typed array.
 */
package com.ibm.ebaf.company.gen.impl;

import com.ibm.ebaf.company.Company;
import com.ibm.ebaf.company.Department;
import com.ibm.ebaf.company.Employee;
import com.ibm.ebaf.company.gen.DocumentGen;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.impl.XMIConstants;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot;

import java.io.IOException;
import java.util.Enumeration;

public class DocumentImplGen implements DocumentGen {

	private XMIDocumentImpl doc = null;

	/**
	 * Leaves doc null, and every method dereferences doc, so an instance needs a document before
	 * any of its methods are called.
	 */
	protected DocumentImplGen() {
		super();
	}

	protected DocumentImplGen(IBMXMIDocument doc) {
		super();
		// The cast needs the argument to be an XMIDocumentImpl; any other IBMXMIDocument fails
		// here with a ClassCastException.
		this.doc = (XMIDocumentImpl) doc;
	}

	public void addCompany(Company novalue) {
		((XMIDocumentRoot) doc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, novalue);
	}

	public void addDepartment(Department novalue) {
		((XMIDocumentRoot) doc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, novalue);
	}

	public void addEmployee(Employee novalue) {
		((XMIDocumentRoot) doc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents, novalue);
	}

	public IBMXMIDocument getXMIDocument() {
		return doc;
	}

	public Company[] listCompany() {
		// Only the contents whose MOF class matches Company_MOFClass are kept, so departments and
		// employees in the same contents value are filtered out.
		return (Company[]) MOFTypedObjectSupport.selectObjectsByClass((Enumeration) ((XMIDocumentRoot) doc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), FactoryImplGen.Company_MOFClass, Company.class);
	}

	public Department[] listDepartment() {
		return (Department[]) MOFTypedObjectSupport.selectObjectsByClass((Enumeration) ((XMIDocumentRoot) doc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), FactoryImplGen.Department_MOFClass, Department.class);
	}

	public Employee[] listEmployee() {
		return (Employee[]) MOFTypedObjectSupport.selectObjectsByClass((Enumeration) ((XMIDocumentRoot) doc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents), FactoryImplGen.Employee_MOFClass, Employee.class);
	}

	public void removeCompany(Company oldvalue) {
		((XMIDocumentRoot) doc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, oldvalue);
	}

	public void removeDepartment(Department oldvalue) {
		((XMIDocumentRoot) doc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, oldvalue);
	}

	public void removeEmployee(Employee oldvalue) {
		((XMIDocumentRoot) doc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents, oldvalue);
	}

	/**
	 * Delegates to the wrapped document; any IOException from writing reaches the caller.
	 */
	public void save() throws IOException {
		doc.save();
	}

}
