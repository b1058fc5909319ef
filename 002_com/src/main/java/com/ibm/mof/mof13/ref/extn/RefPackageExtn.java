/*
 * Joins RefPackage with RefBaseObjectExtn and declares no members of its own.
 */
package com.ibm.mof.mof13.ref.extn;

import com.ibm.mof.mof13.ref.RefPackage;

public interface RefPackageExtn extends RefPackage, RefBaseObjectExtn
{
}
