/*
 * Concrete Field implementation declaring no members; its behaviour comes entirely from
 * FieldImplGen.
 */
package com.ibm.ebaf.schemas.Java.impl;

import com.ibm.ebaf.schemas.Java.Field;
import com.ibm.ebaf.schemas.Java.gen.impl.FieldImplGen;

public class FieldImpl extends FieldImplGen implements Field {

}
