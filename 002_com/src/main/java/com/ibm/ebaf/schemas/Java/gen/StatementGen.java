/*
 * Makes a statement a kind of Block and adds no members of its own.
 */
package com.ibm.ebaf.schemas.Java.gen;

import com.ibm.ebaf.schemas.Java.Block;

public interface StatementGen extends Block{

}
