package com.ibm.ebaf.schemas.EJB;

import com.ibm.ebaf.schemas.EJB.gen.AllMethodsPermissionGen;

/**
 * A AllMethodsPermission element indicates that an EJBMethodPermission instance applies to all of the methods in an enterprise bean.
*/
public interface AllMethodsPermission extends AllMethodsPermissionGen { }
