/*
 * Holds a target namespace and a local name as a fixed pair. The constructor sets both values
 * once, and after that they are only read through the two getters.
 */
package com.ibm.sketch.util;

import com.ibm.xml.ecm.schema.URI;

public class IdentityConstraintIdentifier {
    public static final String copyright =
        "Licensed Materials - Property of Example Labs (C) Copyright Example Labs 2000, 2001, 2002 "
        + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or"
        + " disclosure restricted by GSA ADP Schedule Contract with Example Labs.";

    /**
     * Stored exactly as passed in; the constructor does not reject null for either value.
     */
    private String NCName;
    private URI tns;

    public IdentityConstraintIdentifier(URI tns, String NCName) {
        this.tns = tns;
        this.NCName = NCName;
    }

    public String getNCName() {
        return NCName;
    }

    public URI getTargetNamespace() {
        return tns;
    }

}
