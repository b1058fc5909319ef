package com.ibm.ebaf.schemas.EJB;

import com.ibm.ebaf.schemas.EJB.gen.SecurityRoleGen;

/**
 * The security-role element contains the definition of a security role.
 * <p>
 * This interface contains the following sub-elements:
 * <ul>
 * <li>an optional Id attribute
 * <li> An optional description
 * <li> The name of the role
 * </ul>
*/
public interface SecurityRole extends SecurityRoleGen { }
