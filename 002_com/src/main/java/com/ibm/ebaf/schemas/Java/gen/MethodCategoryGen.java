/*
 * Makes a method category a kind of Category and adds no members of its own.
 */
package com.ibm.ebaf.schemas.Java.gen;

import com.ibm.ebaf.schemas.Java.Category;

public interface MethodCategoryGen extends Category{

}
