/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.xni.parser;

/** Hands features and properties to the components of a configuration. */
public interface XMLComponentManager {

    public boolean getFeature(String featureId) throws XMLConfigurationException;

    public Object getProperty(String propertyId) throws XMLConfigurationException;
}
