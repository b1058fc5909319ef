/*
 * Concrete Block implementation declaring no members; all behaviour is inherited from
 * BlockImplGen.
 */
package com.ibm.ebaf.schemas.Java.impl;

import com.ibm.ebaf.schemas.Java.Block;
import com.ibm.ebaf.schemas.Java.gen.impl.BlockImplGen;

public class BlockImpl extends BlockImplGen implements Block {

}
