/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.xni.parser;

/** A part of a parser configuration, reset by its manager before each parse. */
public interface XMLComponent {

    public void reset(XMLComponentManager componentManager) throws XMLConfigurationException;

    public String[] getRecognizedFeatures();

    public void setFeature(String featureId, boolean state) throws XMLConfigurationException;

    public String[] getRecognizedProperties();

    public void setProperty(String propertyId, Object value) throws XMLConfigurationException;
}
