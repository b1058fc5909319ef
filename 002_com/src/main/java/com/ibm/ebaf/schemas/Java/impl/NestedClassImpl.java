/*
 * Concrete NestedClass implementation declaring no members; its behaviour comes entirely from
 * NestedClassImplGen.
 */
package com.ibm.ebaf.schemas.Java.impl;

import com.ibm.ebaf.schemas.Java.NestedClass;
import com.ibm.ebaf.schemas.Java.gen.impl.NestedClassImplGen;

public class NestedClassImpl extends NestedClassImplGen implements NestedClass {

}
