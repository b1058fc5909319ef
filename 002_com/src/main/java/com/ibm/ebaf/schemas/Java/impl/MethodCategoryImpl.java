/*
 * Concrete MethodCategory implementation declaring no members; its behaviour comes entirely from
 * MethodCategoryImplGen.
 */
package com.ibm.ebaf.schemas.Java.impl;

import com.ibm.ebaf.schemas.Java.MethodCategory;
import com.ibm.ebaf.schemas.Java.gen.impl.MethodCategoryImplGen;

public class MethodCategoryImpl extends MethodCategoryImplGen implements
		MethodCategory {

}
