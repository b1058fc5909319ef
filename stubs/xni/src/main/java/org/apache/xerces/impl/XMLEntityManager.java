/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.impl;

import java.io.IOException;
import java.util.LinkedList;

import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.parser.XMLComponent;
import org.apache.xerces.xni.parser.XMLComponentManager;
import org.apache.xerces.xni.parser.XMLInputSource;

/**
 * Keeps the entities being read. startEntity tells the entity handler and queues the entity; the
 * document scanner reads a queued entity right after the event during which it was started, in
 * place, and then calls endEntity.
 */
public class XMLEntityManager implements XMLComponent {

    protected XMLEntityHandler fEntityHandler;

    private final LinkedList fPending = new LinkedList();   // XMLInputSource, in start order
    private final LinkedList fNames = new LinkedList();     // names of started entities, innermost last

    public void setEntityHandler(XMLEntityHandler entityHandler) {
        fEntityHandler = entityHandler;
    }

    public void startEntity(String name, XMLInputSource xmlInputSource, boolean literal) throws IOException, XNIException {
        fNames.addLast(name);
        fPending.addLast(xmlInputSource);
        if (fEntityHandler != null) {
            fEntityHandler.startEntity(name, xmlInputSource.getPublicId(), xmlInputSource.getSystemId(),
                                       xmlInputSource.getBaseSystemId(), xmlInputSource.getEncoding());
        }
    }

    /** Ends the innermost started entity. */
    protected void endEntity() throws XNIException {
        String name = fNames.isEmpty() ? null : (String) fNames.removeLast();
        if (fEntityHandler != null) {
            fEntityHandler.endEntity(name);
        }
    }

    /** The next started entity that has not been read yet, or null. */
    XMLInputSource nextPendingEntity() {
        return fPending.isEmpty() ? null : (XMLInputSource) fPending.removeFirst();
    }

    public void reset(XMLComponentManager componentManager) {
        fPending.clear();
        fNames.clear();
    }
}
