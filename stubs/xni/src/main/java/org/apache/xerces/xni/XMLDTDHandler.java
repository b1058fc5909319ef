/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.xni;

/** Receiver of DTD events. The stand-in's scanner lets the JDK parser process the DTD, so no DTD events are sent. */
public interface XMLDTDHandler {
}
