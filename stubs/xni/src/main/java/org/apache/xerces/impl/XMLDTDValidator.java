/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.impl;

import org.apache.xerces.xni.XMLDTDContentModelHandler;
import org.apache.xerces.xni.XMLDTDHandler;
import org.apache.xerces.xni.parser.XMLComponent;
import org.apache.xerces.xni.parser.XMLComponentManager;
import org.apache.xerces.xni.parser.XMLDTDContentModelSource;
import org.apache.xerces.xni.parser.XMLDTDSource;

/**
 * DTD validation stage. In the stand-in the JDK parser behind the scanner reads the DTD (entities,
 * default attributes), so this stage passes the document on unchanged; the standard configuration
 * builds none.
 */
public class XMLDTDValidator extends XMLDocumentFilterImpl
    implements XMLComponent, XMLDTDHandler, XMLDTDContentModelHandler, XMLDTDSource, XMLDTDContentModelSource {

    protected XMLDTDHandler fDTDHandler;
    protected XMLDTDContentModelHandler fDTDContentModelHandler;

    public void setDTDHandler(XMLDTDHandler handler) {
        fDTDHandler = handler;
    }

    public void setDTDContentModelHandler(XMLDTDContentModelHandler handler) {
        fDTDContentModelHandler = handler;
    }

    public void reset(XMLComponentManager componentManager) {
    }
}
