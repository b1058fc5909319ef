/*
 * Joins RefBaseObject with IAdaptable and declares no members of its own.
 */
package com.ibm.mof.mof13.ref.extn;

import com.ibm.mof.mof13.extn.IAdaptable;
import com.ibm.mof.mof13.ref.RefBaseObject;

public interface RefBaseObjectExtn extends RefBaseObject, IAdaptable
{
}
