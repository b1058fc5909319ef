/*
 * Abstract BodyElement implementation with no members of its own, so only concrete subclasses can
 * be instantiated.
 */
package com.ibm.ebaf.schemas.Java.impl;

import com.ibm.ebaf.schemas.Java.BodyElement;
import com.ibm.ebaf.schemas.Java.gen.impl.BodyElementImplGen;

public abstract class BodyElementImpl extends BodyElementImplGen implements
		BodyElement {

}
