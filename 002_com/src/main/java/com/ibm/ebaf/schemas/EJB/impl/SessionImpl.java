package com.ibm.ebaf.schemas.EJB.impl;

import com.ibm.ebaf.schemas.EJB.Session;
import com.ibm.ebaf.schemas.EJB.gen.impl.SessionImplGen;

/**
 * An EJB session bean
 */
public class SessionImpl extends SessionImplGen implements Session
{
}
