// Stand-in for the TX parser API's AttDef: one attribute of an <!ATTLIST> declaration.
package com.ibm.xml.parser;

public class AttDef {
    private final String name;
    private final String type;
    private final String defaultType;
    private final String defaultValue;

    public AttDef(String name, String type, String defaultType, String defaultValue) {
        this.name = name;
        this.type = type;
        this.defaultType = defaultType;
        this.defaultValue = defaultValue;
    }

    public String getName() { return name; }

    /** CDATA, ID, NMTOKEN, ... or the enumeration as written, e.g. "(a|b)". */
    public String getDeclaredType() { return type; }

    /** "#REQUIRED", "#IMPLIED", "#FIXED" or null for a plain default. */
    public String getDefaultType() { return defaultType; }

    /** The default or #FIXED value; null for #IMPLIED and #REQUIRED. */
    public String getDefaultStringValue() { return defaultValue; }
}
