/*
 * Joins RefAssociation with RefBaseObjectExtn and declares no members of its own.
 */
package com.ibm.mof.mof13.ref.extn;

import com.ibm.mof.mof13.ref.RefAssociation;

public interface RefAssociationExtn extends RefAssociation, RefBaseObjectExtn
{
}
