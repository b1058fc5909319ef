/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.impl;

import org.apache.xerces.xni.XNIException;

/** Told by the entity manager when an entity starts and ends. */
public interface XMLEntityHandler {

    public void startEntity(String name, String publicId, String systemId, String baseSystemId, String encoding) throws XNIException;

    public void endEntity(String name) throws XNIException;
}
