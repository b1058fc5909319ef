package com.ibm.ebaf.company.impl;

import com.ibm.ebaf.company.Document;
import com.ibm.ebaf.company.gen.impl.DocumentImplGen;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;

/**
 * Fully-functional implementation of Document.
 * @generated
 */
public class DocumentImpl extends DocumentImplGen implements Document
{
	//===========================================
	// Implementation Methods
	//===========================================
	
     /**
      * Constructor.
      * @generated
      */
   public DocumentImpl()
     {
     super();
     }

     /**
      * Constructor.
      * @param doc The XMIDocument associated with this Document.
      * @generated
      */
   public DocumentImpl(IBMXMIDocument doc)
   {
       super(doc);
   }

}
