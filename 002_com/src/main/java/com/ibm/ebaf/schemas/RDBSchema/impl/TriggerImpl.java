package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.Trigger;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.TriggerImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.Trigger  com.ibm.ebaf.schemas.RDBSchema.Trigger}. <p>
 */

public class TriggerImpl extends TriggerImplGen implements Trigger
{

}
