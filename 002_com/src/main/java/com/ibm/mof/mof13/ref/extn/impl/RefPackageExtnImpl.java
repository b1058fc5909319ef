/*
 * Package class that joins the extension interface to the generated package base and adds no
 * members.
 */
package com.ibm.mof.mof13.ref.extn.impl;

import com.ibm.mof.mof13.ref.extn.RefPackageExtn;

public class RefPackageExtnImpl extends RefPackageGenImpl implements RefPackageExtn {
	
}
