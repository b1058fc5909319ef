// Stand-in for the TX parser API's InsertableElement: an entry of DTD.prepareTable, whose status
// DTD.getAppendableElements sets.
package com.ibm.xml.parser;

public class InsertableElement {
    public String name;
    public boolean status;

    public InsertableElement(String name) {
        this.name = name;
    }
}
