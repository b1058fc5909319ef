/*
 * Concrete Statement implementation declaring no members; its behaviour comes entirely from
 * StatementImplGen.
 */
package com.ibm.ebaf.schemas.Java.impl;

import com.ibm.ebaf.schemas.Java.Statement;
import com.ibm.ebaf.schemas.Java.gen.impl.StatementImplGen;

public class StatementImpl extends StatementImplGen implements Statement {

}
