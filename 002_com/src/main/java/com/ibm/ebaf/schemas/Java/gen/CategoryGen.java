/*
 * Declares a reflective model object whose body elements can only be listed through this
 * interface.
 */
package com.ibm.ebaf.schemas.Java.gen;

import com.ibm.ebaf.schemas.Java.BodyElement;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface CategoryGen extends RefObjectExtn{
	//links 
	public BodyElement[] listBodyElement();

}
