/*
 * Concrete JavaElement implementation declaring no members; its behaviour comes entirely from
 * JavaElementImplGen.
 */
package com.ibm.ebaf.schemas.Java.impl;

import com.ibm.ebaf.schemas.Java.JavaElement;
import com.ibm.ebaf.schemas.Java.gen.impl.JavaElementImplGen;

public class JavaElementImpl extends JavaElementImplGen implements JavaElement {

}
