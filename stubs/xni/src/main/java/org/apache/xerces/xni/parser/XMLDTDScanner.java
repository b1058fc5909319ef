/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.xni.parser;

/** Scanner of a DTD. The stand-in's configuration has none (the JDK parser reads the DTD). */
public interface XMLDTDScanner extends XMLDTDSource, XMLDTDContentModelSource {
}
