package com.ibm.ebaf.schemas.EJB.gen;

import com.ibm.ebaf.schemas.EJB.MethodPermission;
import com.ibm.ebaf.schemas.EJB.MethodTransaction;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

/**
 * <p>AssemblyDescriptor class.</p>
 * <p>
 * <b>Description: </b>Holds the method permissions and method transactions of the EJB assembly descriptor.
 * </p>
*/
public interface AssemblyDescriptorGen extends RefObjectExtn {

    /**
     * <p>addMethodPermissions.</p>
     *
     * @param methodPermission a {@link com.ibm.ebaf.schemas.EJB.MethodPermission} object.
     */
    public void addMethodPermissions(MethodPermission methodPermission);

    /**
     * <p>listMethodPermissions.</p>
     *
     * @return an array of {@link com.ibm.ebaf.schemas.EJB.MethodPermission} objects.
     */
    public MethodPermission[] listMethodPermissions();

    /**
     * <p>removeMethodPermissions.</p>
     *
     * @param methodPermission a {@link com.ibm.ebaf.schemas.EJB.MethodPermission} object.
     */
    public void removeMethodPermissions(MethodPermission methodPermission);

    /**
     * <p>addMethodTransactions.</p>
     *
     * @param methodTransaction a {@link com.ibm.ebaf.schemas.EJB.MethodTransaction} object.
     */
    public void addMethodTransactions(MethodTransaction methodTransaction);

    /**
     * <p>listMethodTransactions.</p>
     *
     * @return an array of {@link com.ibm.ebaf.schemas.EJB.MethodTransaction} objects.
     */
    public MethodTransaction[] listMethodTransactions();

    /**
     * <p>removeMethodTransactions.</p>
     *
     * @param methodTransaction a {@link com.ibm.ebaf.schemas.EJB.MethodTransaction} object.
     */
    public void removeMethodTransactions(MethodTransaction methodTransaction);
}
