/*
 * Joins the generated ill-formed externalized object implementation to its extension interface and
 * adds no members.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.IllformedExternalizedObjectExtn;

public class IllformedExternalizedObjectExtnImpl
    extends    IllformedExternalizedObjectGenImpl    
    implements IllformedExternalizedObjectExtn
{
}
