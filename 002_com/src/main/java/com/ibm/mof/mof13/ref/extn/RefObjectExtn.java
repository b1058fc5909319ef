/*
 * Joins RefObject, RefBaseObjectExtn and XmiObject and declares no members of its own.
 */
package com.ibm.mof.mof13.ref.extn;

import com.ibm.mof.mof13.ref.RefObject;
import com.ibm.xmi.xmi11temp.XmiObject;

public interface RefObjectExtn extends RefObject, RefBaseObjectExtn, XmiObject
{
}
