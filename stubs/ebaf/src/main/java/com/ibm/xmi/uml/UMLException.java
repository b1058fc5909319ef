// Stand-in for the UML model API (com.ibm.xmi.uml) that the Rose bridge reads: the error a query raises.
package com.ibm.xmi.uml;

public class UMLException extends Exception {
    public UMLException() {
        super();
    }

    public UMLException(String message) {
        super(message);
    }
}
