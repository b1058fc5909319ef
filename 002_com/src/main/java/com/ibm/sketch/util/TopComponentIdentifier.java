/*
 * Holds the three parts that identify a top-level schema component: its target namespace, an
 * integer component type and its local name. All three are fixed at construction and exposed only
 * through getters. The class does not override equals or hashCode, so equal contents do not make
 * two instances equal.
 */
package com.ibm.sketch.util;

import com.ibm.xml.ecm.schema.URI;

public class TopComponentIdentifier {
    public static final String copyright =
        "Licensed Materials - Property of Example Labs (C) Copyright Example Labs 2000, 2001, 2002 "
        + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or"
        + " disclosure restricted by GSA ADP Schedule Contract with Example Labs.";
    private int topComponentType;

    private String NCName;
    private URI tns;

    public TopComponentIdentifier(URI tns, int topComponent, String NCName) {
        this.tns = tns;
        this.topComponentType = topComponent;
        this.NCName = NCName;
    }

    public int getComponentType() {
        return topComponentType;
    }

    public String getNCName() {
        return NCName;
    }

    public URI getTargetNamespace() {
        return tns;
    }

}
