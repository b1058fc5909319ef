/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.xni.parser;

import org.apache.xerces.xni.XMLDocumentHandler;

/** A pipeline stage that sends document events. */
public interface XMLDocumentSource {

    public void setDocumentHandler(XMLDocumentHandler handler);
}
