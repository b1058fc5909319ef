/*
 * Concrete primary key class that takes all its behavior from PrimaryKeyImplGen.
 */
package com.ibm.ebaf.schemas.EJB.impl;

import com.ibm.ebaf.schemas.EJB.PrimaryKey;
import com.ibm.ebaf.schemas.EJB.gen.impl.PrimaryKeyImplGen;

public class PrimaryKeyImpl extends PrimaryKeyImplGen implements PrimaryKey
{
}
