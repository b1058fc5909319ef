/*
 * Root of the model element extensions, joining ModelElement with RefObjectExtn; every element
 * extension here reaches it.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.ModelElement;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface ModelElementExtn extends ModelElement, RefObjectExtn
{ 
}
