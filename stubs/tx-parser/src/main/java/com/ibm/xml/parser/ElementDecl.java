// Stand-in for the TX parser API's ElementDecl: one <!ELEMENT> declaration.
package com.ibm.xml.parser;

public class ElementDecl {
    public static final int EMPTY = 1;
    public static final int ANY = 2;
    public static final int MIXED = 3;
    public static final int MODEL_GROUP = 4;

    private final String name;
    private final ContentModel contentModel;

    public ElementDecl(String name, ContentModel contentModel) { this.name = name; this.contentModel = contentModel; }

    public String getName() { return name; }

    public ContentModel getContentModel() { return contentModel; }
}
