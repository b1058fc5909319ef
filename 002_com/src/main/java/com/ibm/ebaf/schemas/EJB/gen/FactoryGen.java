package com.ibm.ebaf.schemas.EJB.gen;

import com.ibm.ebaf.schemas.EJB.AllMethodsPermission;
import com.ibm.ebaf.schemas.EJB.AssemblyDescriptor;
import com.ibm.ebaf.schemas.EJB.ContainerManagedEntity;
import com.ibm.ebaf.schemas.EJB.Document;
import com.ibm.ebaf.schemas.EJB.EJBBeanClass;
import com.ibm.ebaf.schemas.EJB.EJBHomeInterface;
import com.ibm.ebaf.schemas.EJB.EJBMethodCategory;
import com.ibm.ebaf.schemas.EJB.EJBRemoteInterface;
import com.ibm.ebaf.schemas.EJB.Entity;
import com.ibm.ebaf.schemas.EJB.EnvironmentProperty;
import com.ibm.ebaf.schemas.EJB.MethodPermission;
import com.ibm.ebaf.schemas.EJB.MethodTransaction;
import com.ibm.ebaf.schemas.EJB.PrimaryKey;
import com.ibm.ebaf.schemas.EJB.Resource;
import com.ibm.ebaf.schemas.EJB.SecurityRole;
import com.ibm.ebaf.schemas.EJB.Session;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;

import java.io.FileNotFoundException;

/**
 * <p>This interface provides operations to create and load documents and to
 * create the objects of the model.</p>
*/
public interface FactoryGen {

    /**
     * <p>createAllMethodsPermission.</p>
     *
     * @return a {@link com.ibm.ebaf.schemas.EJB.AllMethodsPermission} object.
     */
    public AllMethodsPermission createAllMethodsPermission();

    /**
     * <p>createAssemblyDescriptor.</p>
     *
     * @return a {@link com.ibm.ebaf.schemas.EJB.AssemblyDescriptor} object.
     */
    public AssemblyDescriptor createAssemblyDescriptor();

    /**
     * <p>createContainerManagedEntity.</p>
     *
     * @return a {@link com.ibm.ebaf.schemas.EJB.ContainerManagedEntity} object.
     */
    public ContainerManagedEntity createContainerManagedEntity();

    /**
     * <p>createDocument.</p>
     *
     * @param file a {@link java.lang.String} object.
     * @return a {@link com.ibm.ebaf.schemas.EJB.Document} object.
     */
    public Document createDocument(String file);

    /**
     * <p>createDocumentProxyFor.</p>
     *
     * @param document a {@link com.ibm.xmi.xmi11temp.IBMXMIDocument} object.
     * @return a {@link com.ibm.ebaf.schemas.EJB.Document} object.
     */
    public Document createDocumentProxyFor(IBMXMIDocument document);

    /**
     * <p>createEJBBeanClass.</p>
     *
     * @return a {@link com.ibm.ebaf.schemas.EJB.EJBBeanClass} object.
     */
    public EJBBeanClass createEJBBeanClass();

    /**
     * <p>createEJBHomeInterface.</p>
     *
     * @return a {@link com.ibm.ebaf.schemas.EJB.EJBHomeInterface} object.
     */
    public EJBHomeInterface createEJBHomeInterface();

    /**
     * <p>createEJBMethodCategory.</p>
     *
     * @return a {@link com.ibm.ebaf.schemas.EJB.EJBMethodCategory} object.
     */
    public EJBMethodCategory createEJBMethodCategory();

    /**
     * <p>createEJBRemoteInterface.</p>
     *
     * @return a {@link com.ibm.ebaf.schemas.EJB.EJBRemoteInterface} object.
     */
    public EJBRemoteInterface createEJBRemoteInterface();

    /**
     * <p>createEntity.</p>
     *
     * @return a {@link com.ibm.ebaf.schemas.EJB.Entity} object.
     */
    public Entity createEntity();

    /**
     * <p>createEnvironmentProperty.</p>
     *
     * @return a {@link com.ibm.ebaf.schemas.EJB.EnvironmentProperty} object.
     */
    public EnvironmentProperty createEnvironmentProperty();

    /**
     * <p>createMethodPermission.</p>
     *
     * @return a {@link com.ibm.ebaf.schemas.EJB.MethodPermission} object.
     */
    public MethodPermission createMethodPermission();

    /**
     * <p>createMethodTransaction.</p>
     *
     * @return a {@link com.ibm.ebaf.schemas.EJB.MethodTransaction} object.
     */
    public MethodTransaction createMethodTransaction();

    /**
     * <p>createPrimaryKey.</p>
     *
     * @return a {@link com.ibm.ebaf.schemas.EJB.PrimaryKey} object.
     */
    public PrimaryKey createPrimaryKey();

    /**
     * <p>createResource.</p>
     *
     * @return a {@link com.ibm.ebaf.schemas.EJB.Resource} object.
     */
    public Resource createResource();

    /**
     * <p>createSecurityRole.</p>
     *
     * @return a {@link com.ibm.ebaf.schemas.EJB.SecurityRole} object.
     */
    public SecurityRole createSecurityRole();

    /**
     * <p>createSession.</p>
     *
     * @return a {@link com.ibm.ebaf.schemas.EJB.Session} object.
     */
    public Session createSession();

    /**
     * <p>getCurrentDocument.</p>
     *
     * @return a {@link com.ibm.xmi.xmi11temp.IBMXMIDocument} object.
     */
    public IBMXMIDocument getCurrentDocument();

    /**
     * <p>loadDocument.</p>
     *
     * @param file a {@link java.lang.String} object.
     * @return a {@link com.ibm.ebaf.schemas.EJB.Document} object.
     * @throws java.io.FileNotFoundException if any.
     */
    public Document loadDocument(String file) throws FileNotFoundException;

    /**
     * <p>setCurrentDocument.</p>
     *
     * @param document a {@link com.ibm.xmi.xmi11temp.IBMXMIDocument} object.
     */
    public void setCurrentDocument(IBMXMIDocument document);
}
