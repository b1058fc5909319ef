package com.ibm.ebaf.schemas.EJB.impl;

import com.ibm.ebaf.schemas.EJB.Entity;
import com.ibm.ebaf.schemas.EJB.gen.impl.EntityImplGen;

/**
 * An EJB entity bean
 */
public class EntityImpl extends EntityImplGen implements Entity
{
}
