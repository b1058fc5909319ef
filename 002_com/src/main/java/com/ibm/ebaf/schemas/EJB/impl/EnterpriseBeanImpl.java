package com.ibm.ebaf.schemas.EJB.impl;

import com.ibm.ebaf.schemas.EJB.EnterpriseBean;
import com.ibm.ebaf.schemas.EJB.gen.impl.EnterpriseBeanImplGen;

/**
 * A reusable, deployable component that implements an entity or a session EJB.
 */
public abstract class EnterpriseBeanImpl extends EnterpriseBeanImplGen implements EnterpriseBean
{
}
