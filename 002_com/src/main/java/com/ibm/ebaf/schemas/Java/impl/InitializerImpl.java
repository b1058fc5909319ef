/*
 * Concrete Initializer implementation declaring no members; its behaviour comes entirely from
 * InitializerImplGen.
 */
package com.ibm.ebaf.schemas.Java.impl;

import com.ibm.ebaf.schemas.Java.Initializer;
import com.ibm.ebaf.schemas.Java.gen.impl.InitializerImplGen;

public class InitializerImpl extends InitializerImplGen implements Initializer {

}
