// Stand-in for the TX parser API's CM1op: a content model node with '*', '+' or '?'.
package com.ibm.xml.parser;

public class CM1op extends CMNode {
    private final int type;
    private final CMNode node;

    public CM1op(int type, CMNode node) { this.type = type; this.node = node; }

    /** '*', '+' or '?'. */
    public int getType() { return type; }

    public CMNode getNode() { return node; }

    public String toString() { return node.toString() + (char) type; }
}
