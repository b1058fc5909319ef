/*
 * Concrete Method implementation declaring no members; its behaviour comes entirely from
 * MethodImplGen.
 */
package com.ibm.ebaf.schemas.Java.impl;

import com.ibm.ebaf.schemas.Java.Method;
import com.ibm.ebaf.schemas.Java.gen.impl.MethodImplGen;

public class MethodImpl extends MethodImplGen implements Method {

}
