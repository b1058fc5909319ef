/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.xni.parser;

/** A part of a parser configuration, reset by its manager before each parse. */
public interface XMLComponent {

    public void reset(XMLComponentManager componentManager) throws XMLConfigurationException;

    /** The features and properties a component knows; by default none, and settings are ignored. */
    public default String[] getRecognizedFeatures() {
        return new String[0];
    }

    public default void setFeature(String featureId, boolean state) throws XMLConfigurationException {
    }

    public default String[] getRecognizedProperties() {
        return new String[0];
    }

    public default void setProperty(String propertyId, Object value) throws XMLConfigurationException {
    }
}
