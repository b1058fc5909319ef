package com.ibm.ebaf.schemas.EJB.gen;

import com.ibm.ebaf.schemas.EJB.MethodPermission;

/**
 * <p>AllMethodsPermission class.</p>
 * <p>
 * <b>Description: </b>A MethodPermission that applies to all methods.
 * </p>
*/
public interface AllMethodsPermissionGen extends MethodPermission {
}
