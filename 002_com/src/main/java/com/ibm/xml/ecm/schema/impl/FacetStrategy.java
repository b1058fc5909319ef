/*
 * Abstract base for per-datatype facet handling: subclasses decide equality, ordering, conversion
 * of string values and validation of facets. The three-argument validate delegates to the
 * two-argument form. compatibleWithOtherFacet checks that each string value of a facet of type 6
 * is accepted by another facet's own validate.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.IncompatibleFacetException;
import com.ibm.xml.ecm.schema.InvalidStateException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.Type;

public abstract class FacetStrategy {

    static final public String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    abstract boolean isEqual(Facet facet1, Facet facet2);

    abstract boolean inOrder(Facet facet1, Facet facet2);

    abstract Object convertToAppropriatedObject(String[] value)
            throws DatatypeFormatException;

    abstract boolean validate(Facet facet, String value);

    // by default we just call the other one.
    boolean validate(Facet facet, String value,
            DatatypeFormatException[] exception) {
        // The exception array is never written here, so callers get only the boolean result.
        return validate(facet, value);

    }

    /**
     * Returns null when the facets are compatible, when ft is not of type 6, or when an
     * InvalidStateException occurs; otherwise returns a one-element array for the first rejected
     * value.
     */
    SchemaException[] compatibleWithOtherFacet(Type t, Facet ftToCompare, Facet ft, boolean checkDefaultAndFixed) {
        try {
            switch (ft.getFacetType()) {
            case 6:
                if (ft.getValuesAsString() != null) {
                    // check all the values are valid
                    String[] enums = ft.getValuesAsString();
                    // With checkDefaultAndFixed false no value is tested. Example: values
                    // {"a","b"} where ftToCompare rejects only "b" returns an
                    // IncompatibleFacetException once "a" has passed, and the flag handed to it is
                    // then always false.
                    if (enums != null && checkDefaultAndFixed) {
                        for (int i = 0; i < enums.length; i++) {
                            if (!ftToCompare.validate(enums[i]))
                                return new SchemaException[] {
                                        new IncompatibleFacetException(t, ftToCompare, ft,
                                                !checkDefaultAndFixed) };
                        }
                    }

                }
                break;

            }

        } catch (InvalidStateException e) {
        	// The trace is printed only in debug mode; the method then returns null as if the
        	// facets were compatible.
        	if (Debug.DEBUG) {
                e.printStackTrace(System.err);
            }
        }
        return null;
    }

}
