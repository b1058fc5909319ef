/*
 * Concrete mapping Document with two constructors: a no-argument one, and one that hands an
 * existing IBMXMIDocument to the generated base.
 */
package com.ibm.ebaf.schemas.Mapping.impl;

import com.ibm.ebaf.schemas.Mapping.Document;
import com.ibm.ebaf.schemas.Mapping.gen.impl.DocumentImplGen;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;

public class DocumentImpl extends DocumentImplGen implements Document {

	/**
	 * Constructor
	 */
	public DocumentImpl() {
		super();
 	}
	/**
	 * Constructor
	 */
	public DocumentImpl(IBMXMIDocument document) {
		super(document);
 	}
}
