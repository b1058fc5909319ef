package com.ibm.ebaf.schemas.EJB;

import com.ibm.ebaf.schemas.EJB.gen.MethodPermissionGen;

/**
 * Each Method permission indicates that a set of method elements are permitted by a set of role references.
*/
public interface MethodPermission extends MethodPermissionGen { }
