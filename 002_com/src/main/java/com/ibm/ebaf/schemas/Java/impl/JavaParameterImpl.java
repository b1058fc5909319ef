/*
 * Concrete JavaParameter implementation declaring no members; its behaviour comes entirely from
 * JavaParameterImplGen.
 */
package com.ibm.ebaf.schemas.Java.impl;

import com.ibm.ebaf.schemas.Java.JavaParameter;
import com.ibm.ebaf.schemas.Java.gen.impl.JavaParameterImplGen;

public class JavaParameterImpl extends JavaParameterImplGen implements
		JavaParameter {

}
