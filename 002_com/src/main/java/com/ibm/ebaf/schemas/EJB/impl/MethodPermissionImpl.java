package com.ibm.ebaf.schemas.EJB.impl;

import com.ibm.ebaf.schemas.EJB.MethodPermission;
import com.ibm.ebaf.schemas.EJB.gen.impl.MethodPermissionImplGen;

/**
 * A method permission.
 *  
 */
public class MethodPermissionImpl extends MethodPermissionImplGen implements MethodPermission
{
}
