/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.xni;

/** A view of characters in an array: ch[offset .. offset+length). The array may be reused by its producer. */
public class XMLString {

    public char[] ch;
    public int offset;
    public int length;

    public XMLString() {
    }

    public XMLString(char[] ch, int offset, int length) {
        setValues(ch, offset, length);
    }

    public XMLString(XMLString string) {
        setValues(string);
    }

    public void setValues(char[] ch, int offset, int length) {
        this.ch = ch;
        this.offset = offset;
        this.length = length;
    }

    public void setValues(XMLString s) {
        setValues(s.ch, s.offset, s.length);
    }

    public void clear() {
        ch = null;
        offset = 0;
        length = -1;
    }

    public String toString() {
        return length > 0 ? new String(ch, offset, length) : "";
    }
}
