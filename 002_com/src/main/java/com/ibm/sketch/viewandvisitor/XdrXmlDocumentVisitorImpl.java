/*
 * Concrete Xdr document visitor that accepts import, include and redefine statements and ignores
 * each one. A traversal therefore passes over these schema statements without side effects, and
 * all other visiting behaviour comes from the inherited base visitor.
 */
package com.ibm.sketch.viewandvisitor;

import com.ibm.xml.ecm.schema.ImportStatement;
import com.ibm.xml.ecm.schema.IncludeStatement;
import com.ibm.xml.ecm.schema.RedefineStatement;

public class XdrXmlDocumentVisitorImpl extends XmlDocumentVisitorImpl implements XdrXmlDocumentVisitor {
    
      /**
       * Left empty, so visiting an import statement returns at once and leaves any visitor state
       * unchanged; a subclass can override this to react to it.
       */
      public void visitImportStatement(ImportStatement statement) {
        //empty
       }
       public void visitIncludeStatement(IncludeStatement statement) {
        //empty

       }
       /**
        * Empty like the other two statement visits, so a redefine statement contributes nothing to
        * the traversal result.
        */
       public void visitRedefineStatement(RedefineStatement statement) {
        //empty
       }
       public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
