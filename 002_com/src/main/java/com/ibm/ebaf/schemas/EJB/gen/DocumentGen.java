package com.ibm.ebaf.schemas.EJB.gen;

import com.ibm.ebaf.schemas.EJB.AllMethodsPermission;
import com.ibm.ebaf.schemas.EJB.AssemblyDescriptor;
import com.ibm.ebaf.schemas.EJB.ContainerManagedEntity;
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

import java.io.IOException;

/**
 * <p>This interface provides operations to save a document and to
 * access the roots of the models within it.</p>
*/
public interface DocumentGen {

    /**
     * <p>addAllMethodsPermission.</p>
     *
     * @param allMethodsPermission a {@link com.ibm.ebaf.schemas.EJB.AllMethodsPermission} object.
     */
    public void addAllMethodsPermission(AllMethodsPermission allMethodsPermission);

    /**
     * <p>listAllMethodsPermission.</p>
     *
     * @return an array of {@link com.ibm.ebaf.schemas.EJB.AllMethodsPermission} objects.
     */
    public AllMethodsPermission[] listAllMethodsPermission();

    /**
     * <p>removeAllMethodsPermission.</p>
     *
     * @param allMethodsPermission a {@link com.ibm.ebaf.schemas.EJB.AllMethodsPermission} object.
     */
    public void removeAllMethodsPermission(AllMethodsPermission allMethodsPermission);

    /**
     * <p>addAssemblyDescriptor.</p>
     *
     * @param assemblyDescriptor a {@link com.ibm.ebaf.schemas.EJB.AssemblyDescriptor} object.
     */
    public void addAssemblyDescriptor(AssemblyDescriptor assemblyDescriptor);

    /**
     * <p>listAssemblyDescriptor.</p>
     *
     * @return an array of {@link com.ibm.ebaf.schemas.EJB.AssemblyDescriptor} objects.
     */
    public AssemblyDescriptor[] listAssemblyDescriptor();

    /**
     * <p>removeAssemblyDescriptor.</p>
     *
     * @param assemblyDescriptor a {@link com.ibm.ebaf.schemas.EJB.AssemblyDescriptor} object.
     */
    public void removeAssemblyDescriptor(AssemblyDescriptor assemblyDescriptor);

    /**
     * <p>addContainerManagedEntity.</p>
     *
     * @param containerManagedEntity a {@link com.ibm.ebaf.schemas.EJB.ContainerManagedEntity} object.
     */
    public void addContainerManagedEntity(ContainerManagedEntity containerManagedEntity);

    /**
     * <p>listContainerManagedEntity.</p>
     *
     * @return an array of {@link com.ibm.ebaf.schemas.EJB.ContainerManagedEntity} objects.
     */
    public ContainerManagedEntity[] listContainerManagedEntity();

    /**
     * <p>removeContainerManagedEntity.</p>
     *
     * @param containerManagedEntity a {@link com.ibm.ebaf.schemas.EJB.ContainerManagedEntity} object.
     */
    public void removeContainerManagedEntity(ContainerManagedEntity containerManagedEntity);

    /**
     * <p>addEJBBeanClass.</p>
     *
     * @param eJBBeanClass a {@link com.ibm.ebaf.schemas.EJB.EJBBeanClass} object.
     */
    public void addEJBBeanClass(EJBBeanClass eJBBeanClass);

    /**
     * <p>listEJBBeanClass.</p>
     *
     * @return an array of {@link com.ibm.ebaf.schemas.EJB.EJBBeanClass} objects.
     */
    public EJBBeanClass[] listEJBBeanClass();

    /**
     * <p>removeEJBBeanClass.</p>
     *
     * @param eJBBeanClass a {@link com.ibm.ebaf.schemas.EJB.EJBBeanClass} object.
     */
    public void removeEJBBeanClass(EJBBeanClass eJBBeanClass);

    /**
     * <p>addEJBHomeInterface.</p>
     *
     * @param eJBHomeInterface a {@link com.ibm.ebaf.schemas.EJB.EJBHomeInterface} object.
     */
    public void addEJBHomeInterface(EJBHomeInterface eJBHomeInterface);

    /**
     * <p>listEJBHomeInterface.</p>
     *
     * @return an array of {@link com.ibm.ebaf.schemas.EJB.EJBHomeInterface} objects.
     */
    public EJBHomeInterface[] listEJBHomeInterface();

    /**
     * <p>removeEJBHomeInterface.</p>
     *
     * @param eJBHomeInterface a {@link com.ibm.ebaf.schemas.EJB.EJBHomeInterface} object.
     */
    public void removeEJBHomeInterface(EJBHomeInterface eJBHomeInterface);

    /**
     * <p>addEJBMethodCategory.</p>
     *
     * @param eJBMethodCategory a {@link com.ibm.ebaf.schemas.EJB.EJBMethodCategory} object.
     */
    public void addEJBMethodCategory(EJBMethodCategory eJBMethodCategory);

    /**
     * <p>listEJBMethodCategory.</p>
     *
     * @return an array of {@link com.ibm.ebaf.schemas.EJB.EJBMethodCategory} objects.
     */
    public EJBMethodCategory[] listEJBMethodCategory();

    /**
     * <p>removeEJBMethodCategory.</p>
     *
     * @param eJBMethodCategory a {@link com.ibm.ebaf.schemas.EJB.EJBMethodCategory} object.
     */
    public void removeEJBMethodCategory(EJBMethodCategory eJBMethodCategory);

    /**
     * <p>addEJBRemoteInterface.</p>
     *
     * @param eJBRemoteInterface a {@link com.ibm.ebaf.schemas.EJB.EJBRemoteInterface} object.
     */
    public void addEJBRemoteInterface(EJBRemoteInterface eJBRemoteInterface);

    /**
     * <p>listEJBRemoteInterface.</p>
     *
     * @return an array of {@link com.ibm.ebaf.schemas.EJB.EJBRemoteInterface} objects.
     */
    public EJBRemoteInterface[] listEJBRemoteInterface();

    /**
     * <p>removeEJBRemoteInterface.</p>
     *
     * @param eJBRemoteInterface a {@link com.ibm.ebaf.schemas.EJB.EJBRemoteInterface} object.
     */
    public void removeEJBRemoteInterface(EJBRemoteInterface eJBRemoteInterface);

    /**
     * <p>addEntity.</p>
     *
     * @param entity a {@link com.ibm.ebaf.schemas.EJB.Entity} object.
     */
    public void addEntity(Entity entity);

    /**
     * <p>listEntity.</p>
     *
     * @return an array of {@link com.ibm.ebaf.schemas.EJB.Entity} objects.
     */
    public Entity[] listEntity();

    /**
     * <p>removeEntity.</p>
     *
     * @param entity a {@link com.ibm.ebaf.schemas.EJB.Entity} object.
     */
    public void removeEntity(Entity entity);

    /**
     * <p>addEnvironmentProperty.</p>
     *
     * @param environmentProperty a {@link com.ibm.ebaf.schemas.EJB.EnvironmentProperty} object.
     */
    public void addEnvironmentProperty(EnvironmentProperty environmentProperty);

    /**
     * <p>listEnvironmentProperty.</p>
     *
     * @return an array of {@link com.ibm.ebaf.schemas.EJB.EnvironmentProperty} objects.
     */
    public EnvironmentProperty[] listEnvironmentProperty();

    /**
     * <p>removeEnvironmentProperty.</p>
     *
     * @param environmentProperty a {@link com.ibm.ebaf.schemas.EJB.EnvironmentProperty} object.
     */
    public void removeEnvironmentProperty(EnvironmentProperty environmentProperty);

    /**
     * <p>addMethodPermission.</p>
     *
     * @param methodPermission a {@link com.ibm.ebaf.schemas.EJB.MethodPermission} object.
     */
    public void addMethodPermission(MethodPermission methodPermission);

    /**
     * <p>listMethodPermission.</p>
     *
     * @return an array of {@link com.ibm.ebaf.schemas.EJB.MethodPermission} objects.
     */
    public MethodPermission[] listMethodPermission();

    /**
     * <p>removeMethodPermission.</p>
     *
     * @param methodPermission a {@link com.ibm.ebaf.schemas.EJB.MethodPermission} object.
     */
    public void removeMethodPermission(MethodPermission methodPermission);

    /**
     * <p>addMethodTransaction.</p>
     *
     * @param methodTransaction a {@link com.ibm.ebaf.schemas.EJB.MethodTransaction} object.
     */
    public void addMethodTransaction(MethodTransaction methodTransaction);

    /**
     * <p>listMethodTransaction.</p>
     *
     * @return an array of {@link com.ibm.ebaf.schemas.EJB.MethodTransaction} objects.
     */
    public MethodTransaction[] listMethodTransaction();

    /**
     * <p>removeMethodTransaction.</p>
     *
     * @param methodTransaction a {@link com.ibm.ebaf.schemas.EJB.MethodTransaction} object.
     */
    public void removeMethodTransaction(MethodTransaction methodTransaction);

    /**
     * <p>addPrimaryKey.</p>
     *
     * @param primaryKey a {@link com.ibm.ebaf.schemas.EJB.PrimaryKey} object.
     */
    public void addPrimaryKey(PrimaryKey primaryKey);

    /**
     * <p>listPrimaryKey.</p>
     *
     * @return an array of {@link com.ibm.ebaf.schemas.EJB.PrimaryKey} objects.
     */
    public PrimaryKey[] listPrimaryKey();

    /**
     * <p>removePrimaryKey.</p>
     *
     * @param primaryKey a {@link com.ibm.ebaf.schemas.EJB.PrimaryKey} object.
     */
    public void removePrimaryKey(PrimaryKey primaryKey);

    /**
     * <p>addResource.</p>
     *
     * @param resource a {@link com.ibm.ebaf.schemas.EJB.Resource} object.
     */
    public void addResource(Resource resource);

    /**
     * <p>listResource.</p>
     *
     * @return an array of {@link com.ibm.ebaf.schemas.EJB.Resource} objects.
     */
    public Resource[] listResource();

    /**
     * <p>removeResource.</p>
     *
     * @param resource a {@link com.ibm.ebaf.schemas.EJB.Resource} object.
     */
    public void removeResource(Resource resource);

    /**
     * <p>addSecurityRole.</p>
     *
     * @param securityRole a {@link com.ibm.ebaf.schemas.EJB.SecurityRole} object.
     */
    public void addSecurityRole(SecurityRole securityRole);

    /**
     * <p>listSecurityRole.</p>
     *
     * @return an array of {@link com.ibm.ebaf.schemas.EJB.SecurityRole} objects.
     */
    public SecurityRole[] listSecurityRole();

    /**
     * <p>removeSecurityRole.</p>
     *
     * @param securityRole a {@link com.ibm.ebaf.schemas.EJB.SecurityRole} object.
     */
    public void removeSecurityRole(SecurityRole securityRole);

    /**
     * <p>addSession.</p>
     *
     * @param session a {@link com.ibm.ebaf.schemas.EJB.Session} object.
     */
    public void addSession(Session session);

    /**
     * <p>listSession.</p>
     *
     * @return an array of {@link com.ibm.ebaf.schemas.EJB.Session} objects.
     */
    public Session[] listSession();

    /**
     * <p>removeSession.</p>
     *
     * @param session a {@link com.ibm.ebaf.schemas.EJB.Session} object.
     */
    public void removeSession(Session session);

    /**
     * <p>getXMIDocument.</p>
     *
     * @return a {@link com.ibm.xmi.xmi11temp.IBMXMIDocument} object.
     */
    public IBMXMIDocument getXMIDocument();

    /**
     * <p>save.</p>
     *
     * @throws java.io.IOException if any.
     */
    public void save() throws IOException;
}
