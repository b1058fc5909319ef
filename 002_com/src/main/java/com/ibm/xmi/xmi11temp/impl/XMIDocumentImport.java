/*
 * Represents one import of an XMI document as a reflective object. Its alias comes from the import
 * alias attribute and its document URL from the link held in the imported-document role.
 */
package com.ibm.xmi.xmi11temp.impl;

import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xmi.xmi11temp.IBMDocumentImport;
import com.ibm.xmi.xmi11temp.XMIDocument;

public class XMIDocumentImport extends RefObjectExtnImpl implements IBMDocumentImport {

	public XMIDocumentImport(){}

	public XMIDocumentImport(XMIDocument xmiDocument, MofClass mofClass, String id) {
		super(xmiDocument, mofClass, id);
	}

	public String getDocumentAlias() {
		return (String)getValue(XMIConstants.xmiImportAliasAttr);
	}

	public String getDocumentURL() {
		return getLinkURL(XMIConstants.xmiImportedDocumentRole);
	}
}
