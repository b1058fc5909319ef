package com.ibm.ebaf.schemas.EJB.impl;

import com.ibm.ebaf.schemas.EJB.Document;
import com.ibm.ebaf.schemas.EJB.gen.impl.DocumentImplGen;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;

/**
 * Root XMI element
 */
public class DocumentImpl extends DocumentImplGen implements Document
{
    /**
     * Default constructor
     */
    public DocumentImpl()
    {
    }

    /**
     * Creates a Document bound to an IBMXMIDocument
     */
    public DocumentImpl(IBMXMIDocument xmiDocument)
    {
        // Binding goes to the DocumentImplGen constructor; this class keeps no reference of its
        // own.
        super(xmiDocument);
    }
}
