package com.ibm.ebaf.schemas.EJB.impl;

import com.ibm.ebaf.schemas.EJB.AllMethodsPermission;
import com.ibm.ebaf.schemas.EJB.gen.impl.AllMethodsPermissionImplGen;

/**
 * An application permission.
 *  
 */
public class AllMethodsPermissionImpl extends AllMethodsPermissionImplGen implements AllMethodsPermission
{    
}
