/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.xni.parser;

import java.io.IOException;

import org.apache.xerces.xni.XMLDTDContentModelHandler;
import org.apache.xerces.xni.XMLDTDHandler;
import org.apache.xerces.xni.XMLDocumentHandler;
import org.apache.xerces.xni.XNIException;

/** A parser made of components, sending its document events to a document handler. */
public interface XMLParserConfiguration extends XMLComponentManager {

    public void parse(XMLInputSource inputSource) throws XNIException, IOException;

    public void setFeature(String featureId, boolean state) throws XMLConfigurationException;

    public void setProperty(String propertyId, Object value) throws XMLConfigurationException;

    public void setDocumentHandler(XMLDocumentHandler documentHandler);

    public void setDTDHandler(XMLDTDHandler dtdHandler);

    public void setDTDContentModelHandler(XMLDTDContentModelHandler dtdContentModelHandler);
}
