// Stand-in for the TX parser API's CM2op: a sequence (',') or choice ('|') of two content model nodes.
package com.ibm.xml.parser;

public class CM2op extends CMNode {
    private final int type;
    private final CMNode left;
    private final CMNode right;

    public CM2op(int type, CMNode left, CMNode right) { this.type = type; this.left = left; this.right = right; }

    /** ',' or '|'. */
    public int getType() { return type; }

    public CMNode getLeft() { return left; }

    public CMNode getRight() { return right; }

    public String toString() { return "(" + left + (char) type + right + ")"; }
}
