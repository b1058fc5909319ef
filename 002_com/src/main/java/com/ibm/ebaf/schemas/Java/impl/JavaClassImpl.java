/*
 * Concrete JavaClass implementation declaring no members; its behaviour comes entirely from
 * JavaClassImplGen.
 */
package com.ibm.ebaf.schemas.Java.impl;

import com.ibm.ebaf.schemas.Java.JavaClass;
import com.ibm.ebaf.schemas.Java.gen.impl.JavaClassImplGen;

public class JavaClassImpl extends JavaClassImplGen implements JavaClass {

}
