/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.xni.parser;

import org.apache.xerces.xni.XMLDTDContentModelHandler;

/** A pipeline stage that sends DTD content model events. */
public interface XMLDTDContentModelSource {

    public void setDTDContentModelHandler(XMLDTDContentModelHandler handler);
}
