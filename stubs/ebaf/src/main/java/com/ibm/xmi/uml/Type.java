// Stand-in for the UML model API (com.ibm.xmi.uml): the element kinds Id.get(Type, boolean) selects.
package com.ibm.xmi.uml;

public enum Type {
    PACKAGE, CLASS, ATTRIBUTE, ENUMERATION, ENUMERATION_LITERAL, GENERALIZATION,
    ASSOCIATION, ASSOCIATION_END, ASSOCIATION_ROLE, ASSOCIATION_END_ROLE, ASSOCIATION_CLASS
}
