package com.ibm.ebaf.schemas.EJB.gen;

import com.ibm.ebaf.schemas.EJB.AssemblyDescriptor;
import com.ibm.ebaf.schemas.Java.Method;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

/**
 * <p>MethodTransaction class.</p>
 * <p>
 * <b>Description: </b>Assigns a transaction attribute to a set of methods.
 * </p>
*/
public interface MethodTransactionGen extends RefObjectExtn {

    /**
     * Adds a Method to the method collection.
     *
     * @param method  the Method to be added
     */
    public void addMethod(Method method);

    /**
     * Returns the contents of the description attribute.
     *
     * @return  the contents of the description.
     */
    public String getDescription();

    /**
     * Returns the contents of the transactionAttribute attribute.
     *
     * @return  the contents of the transactionAttribute.
     */
    public int getTransactionAttribute();

    /**
     * Returns an array containing all the AssemblyDescriptor objects in the assemblyDescriptor collection.
     *
     * @return  the contents of the assemblyDescriptor.
     */
    public AssemblyDescriptor[] listAssemblyDescriptor();

    /**
     * Returns an array containing all the Method objects in the method collection.
     *
     * @return  the contents of the method.
     */
    public Method[] listMethod();

    /**
     * Removes a Method from the method collection.
     *
     * @param method  the Method to be removed
     */
    public void removeMethod(Method method);

    /**
     * Sets the contents of the description attribute.
     *
     * @param description  the contents of description.
     */
    public void setDescription(String description);

    /**
     * Sets the contents of the transactionAttribute attribute.
     *
     * @param transactionAttribute  the contents of transactionAttribute.
     */
    public void setTransactionAttribute(int transactionAttribute);

}
