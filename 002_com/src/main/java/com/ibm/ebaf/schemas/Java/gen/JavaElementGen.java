/*
 * Base interface for Java model elements, a reflective object that adds no members.
 */
package com.ibm.ebaf.schemas.Java.gen;

import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface JavaElementGen extends RefObjectExtn{

}
