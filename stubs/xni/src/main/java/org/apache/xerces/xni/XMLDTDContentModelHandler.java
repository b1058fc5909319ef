/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.xni;

/** Receiver of DTD content model events. The stand-in sends none (the JDK parser processes the DTD). */
public interface XMLDTDContentModelHandler {
}
