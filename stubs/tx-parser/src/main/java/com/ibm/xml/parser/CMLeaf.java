// Stand-in for the TX parser API's CMLeaf: an element name (or #PCDATA) in a content model.
package com.ibm.xml.parser;

public class CMLeaf extends CMNode {
    private final String name;

    public CMLeaf(String name) { this.name = name; }

    public String getName() { return name; }

    public String toString() { return name; }
}
