/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.xni;

/** Where in the document the current event comes from. */
public interface XMLLocator {

    public String getPublicId();

    public String getLiteralSystemId();

    public String getBaseSystemId();

    public String getExpandedSystemId();

    public int getLineNumber();

    public int getColumnNumber();
}
