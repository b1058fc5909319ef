package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.ContentModelWithElementsGen;

/**
 * ContentModel with Elements definition component.
 */
public interface  ContentModelWithElements
extends  ContentModelWithElementsGen {
    /** Copyright string. */
    public static final String copyright =
        "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    "
        + "All Rights Reserved. US Government Users Restricted Rights "
        + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with Examplesoft Ltd.";

    /**
     * Gets the particle associated with this component.
     *
     * @return the particle associated with this component
     */
    Particle getParticle();

    /**
     * Sets the particle associated with this component
     * to the value <B>particle</B>.
     *
     * @param particle the particle to be associated with
     * this component
     */
    void setParticle(Particle particle);

}
