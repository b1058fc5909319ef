/*
 * A derivation that behaves exactly as restriction, adding nothing to DerivationByRestriction.
 */
package com.ibm.xml.ecm.schema.impl;

public class DerivationByReproduction extends DerivationByRestriction
{

    public DerivationByReproduction( DatatypeSpecImpl aType)
    {
        super( aType );    
    }

}
