package com.ibm.ebaf.schemas.EJB.impl;

import com.ibm.ebaf.schemas.EJB.SecurityRole;
import com.ibm.ebaf.schemas.EJB.gen.impl.SecurityRoleImplGen;

/**
 * A security role.
 */
public class SecurityRoleImpl extends SecurityRoleImplGen implements SecurityRole
{
}
