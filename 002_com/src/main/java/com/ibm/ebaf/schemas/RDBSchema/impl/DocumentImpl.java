package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.Document;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class DocumentImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.DocumentImplGen implements Document {

   /**
    * Plain java-style constructor.
    */
   public DocumentImpl() {
      // Builds a Document with no XMI document. The other constructor passes one on to
      // DocumentImplGen.
      super();
   }

   /**    * Constructs a Document backed by the given XMI document.    *     * @param xmiDocument The IBMXMIDocument for this RefObjectImpl    */   public DocumentImpl(final com.ibm.xmi.xmi11temp.IBMXMIDocument xmiDocument) {      super(xmiDocument);   }

}
