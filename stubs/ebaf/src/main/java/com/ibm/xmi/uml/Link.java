// Stand-in for the UML model API (com.ibm.xmi.uml): the links Id.get(Link, boolean) follows.
package com.ibm.xmi.uml;

public enum Link {
    /** The package that owns a package, class or association. */
    NAMESPACE,
    /** Everything a package owns: packages, classes and associations. */
    OWNED_ELEMENT,
    /** The element an attribute, literal or association end belongs to. */
    CONTAINER,
    /** The class at an association end. */
    AE_TYPE,
    /** The type of an attribute. */
    SF_TYPE,
    /** The initial value expression of an attribute. */
    INITIAL_VALUE,
    /** The specific class of a generalization. */
    SUBTYPE,
    /** The general class of a generalization. */
    SUPERTYPE
}
