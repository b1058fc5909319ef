package com.ibm.ebaf.schemas.EJB.gen;

import com.ibm.ebaf.schemas.EJB.AssemblyDescriptor;
import com.ibm.ebaf.schemas.EJB.SecurityRole;
import com.ibm.ebaf.schemas.Java.Method;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

/**
 * <p>MethodPermission class.</p>
 * <p>
 * <b>Description: </b>Grants a set of security roles permission to invoke
 * a set of methods.
 * </p>
*/
public interface MethodPermissionGen extends RefObjectExtn {

    /**
     * Adds a Method to the methods collection.
     *
     * @param methods  the Method to be added
     */
    public void addMethods(Method methods);

    /**
     * Adds a SecurityRole to the roles collection.
     *
     * @param roles  the SecurityRole to be added
     */
    public void addRoles(SecurityRole roles);

    /**
     * Returns the contents of the assemblyDescriptor reference.
     *
     * @return  the contents of the assemblyDescriptor.
     */
    public AssemblyDescriptor getAssemblyDescriptor();

    /**
     * Returns an array containing all the Method objects in the methods collection.
     *
     * @return  the contents of the methods.
     */
    public Method[] listMethods();

    /**
     * Returns an array containing all the SecurityRole objects in the roles collection.
     *
     * @return  the contents of the roles.
     */
    public SecurityRole[] listRoles();

    /**
     * Removes a Method from the methods collection.
     *
     * @param methods  the Method to be removed
     */
    public void removeMethods(Method methods);

    /**
     * Removes a SecurityRole from the roles collection.
     *
     * @param roles  the SecurityRole to be removed
     */
    public void removeRoles(SecurityRole roles);

}
