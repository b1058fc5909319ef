/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.util;

/** Gives one shared String instance per symbol, so symbols may be compared by identity. */
public class SymbolTable {

    public String addSymbol(String symbol) {
        return symbol.intern();
    }

    public String addSymbol(char[] buffer, int offset, int length) {
        return new String(buffer, offset, length).intern();
    }

    public boolean containsSymbol(String symbol) {
        return symbol.intern() == symbol;
    }
}
