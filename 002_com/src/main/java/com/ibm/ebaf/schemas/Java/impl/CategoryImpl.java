/*
 * Concrete Category implementation declaring no members; its behaviour comes entirely from
 * CategoryImplGen.
 */
package com.ibm.ebaf.schemas.Java.impl;

import com.ibm.ebaf.schemas.Java.Category;
import com.ibm.ebaf.schemas.Java.gen.impl.CategoryImplGen;

public class CategoryImpl extends CategoryImplGen implements Category {

}
