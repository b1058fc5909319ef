package com.ibm.xmi.xmi11temp.impl;

import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.mof.mof13.extn.impl.MOFConstants;
import com.ibm.mof.mof13.extn.impl.MofClassExtnImpl;
import com.ibm.xmi.xmi11temp.XMIDocument;

public class XMIDocumentRootClass extends MofClassExtnImpl {
	
	public XMIDocumentRootClass(XMIDocument xmiDocument, MofClass mofClass, String id) {
		super(xmiDocument, mofClass, id);
	}
	
	/**
	 * Return the specific structural feature, name, present on this class.
	 * This version can create stub structural features.
	 * @param name java.lang.String
	 * @return TypedElementExtn
	 */
	public TypedElementExtn getTypedElement(String name) {
		// If the id starts with xmlns, we have a namespace reference
		URL urlName = new URL(name);
		// A name whose ID starts with "xmlns" is a namespace declaration. It gets a new
		// string-typed stub feature instead of a lookup, so prefixes that are not declared do not
		// fail.
		if (urlName.ID.startsWith("xmlns") )
			return new MOFTemporaryNamespaceImport(getXMIDocument(), urlName.ID, MOFConstants.mofPackage, MOFConstants.mofString);
		else
			return super.getTypedElement(name);
	}
	
}
