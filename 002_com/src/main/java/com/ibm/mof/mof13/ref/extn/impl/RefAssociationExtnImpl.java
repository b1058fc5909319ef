/*
 * Association class that joins the extension interface to the generated association base and adds
 * no members of its own.
 */
package com.ibm.mof.mof13.ref.extn.impl;

import com.ibm.mof.mof13.ref.extn.RefAssociationExtn;

public class RefAssociationExtnImpl extends RefAssociationGenImpl implements RefAssociationExtn {
	
}
