/*
 * Java statement interface that adds no members beyond those in StatementGen.
 */
package com.ibm.ebaf.schemas.Java;

import com.ibm.ebaf.schemas.Java.gen.StatementGen;

public interface Statement extends StatementGen
{
}
