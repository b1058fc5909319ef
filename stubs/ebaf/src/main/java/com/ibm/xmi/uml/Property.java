// Stand-in for the UML model API (com.ibm.xmi.uml): the properties Id.get(Property) answers.
package com.ibm.xmi.uml;

public enum Property {
    /** Name of any element ("" for an unnamed association or role). */
    NAME,
    /** Visibility: "public", "protected" or "private". */
    ME_VISIBILITY,
    /** "true" or "false". */
    IS_ABSTRACT,
    /** Name of an enumeration literal, "A" or "A=5". */
    EL_NAME,
    /** Text of an initial value expression. */
    EXPRESSION_BODY,
    /** Multiplicity of an association end, e.g. "0..n"; null when not given. */
    AE_MULTIPLICITY,
    /** "true" or "false". */
    IS_NAVIGABLE,
    /** "none", "shared" or "composite". */
    AGGREGATION
}
