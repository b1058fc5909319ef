// Stand-in for the TX parser API's content model of an element declaration.
package com.ibm.xml.parser;

public class ContentModel {
    private final int type;
    private final CMNode node;

    public ContentModel(int type, CMNode node) { this.type = type; this.node = node; }

    /** One of ElementDecl.EMPTY, ANY, MIXED, MODEL_GROUP. */
    public int getType() { return type; }

    /** The content model tree; null for EMPTY and ANY. */
    public CMNode getContentModelNode() { return node; }
}
