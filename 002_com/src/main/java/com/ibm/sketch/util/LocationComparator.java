package com.ibm.sketch.util;

/**
 * Adds nothing to the superclass in the composition package and only makes it available under this
 * package.
 */
public class LocationComparator
    extends com.ibm.sketch.schemaparser.composition.LocationComparator {

    public static final String copyright =
        "Licensed Materials - Property of Example Labs (C) Copyright Example Labs 2000, 2001, 2002 "
        + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or"
        + " disclosure restricted by GSA ADP Schedule Contract with Example Labs.";

}
