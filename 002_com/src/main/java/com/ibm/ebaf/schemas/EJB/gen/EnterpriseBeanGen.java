package com.ibm.ebaf.schemas.EJB.gen;

import com.ibm.ebaf.schemas.EJB.EnvironmentProperty;
import com.ibm.ebaf.schemas.EJB.Resource;
import com.ibm.ebaf.schemas.EJB.SecurityRole;
import com.ibm.ebaf.schemas.Java.JavaClass;
import com.ibm.mof.mof13.extn.MofClassExtn;

/**
 * <p>EnterpriseBean class.</p> <p> <b>Description: </b>Generalization of entity and
 * session type enterprise beans. This meta-class defines the attributes and associations
 * common to enterprise beans classified as Session or entity. </p>
 */
public interface EnterpriseBeanGen extends MofClassExtn {

    /**
     * Adds a EnvironmentProperty to the environmentProperties collection.
     *
     * @param environmentProperties the EnvironmentProperty to be added
     */
    public void addEnvironmentProperties(EnvironmentProperty environmentProperties);

    /**
     * Adds a Resource to the resources collection.
     *
     * @param resources the Resource to be added
     */
    public void addResources(Resource resources);

    /**
     * Adds a SecurityRole to the securityRoles collection.
     *
     * @param securityRoles the SecurityRole to be added
     */
    public void addSecurityRoles(SecurityRole securityRoles);

    /**
     * Returns the contents of the description attribute.
     *
     * @return the contents of the description.
     */
    public String getDescription();

    /**
     * Returns the contents of the ejbClass reference.
     *
     * @return the contents of the ejbClass.
     */
    public JavaClass getEjbClass();

    /**
     * Returns the contents of the homeInterface reference.
     *
     * @return the contents of the homeInterface.
     */
    public JavaClass getHomeInterface();

    /**
     * Returns the contents of the name attribute.
     *
     * @return the contents of the name.
     */
    public String getName();

    /**
     * Returns the contents of the remoteInterface reference.
     *
     * @return the contents of the remoteInterface.
     */
    public JavaClass getRemoteInterface();

    /**
     * Returns an array containing all the EnvironmentProperty objects in the
     * environmentProperties collection.
     *
     * @return the contents of the environmentProperties.
     */
    public EnvironmentProperty[] listEnvironmentProperties();

    /**
     * Returns an array containing all the Resource objects in the resources collection.
     *
     * @return the contents of the resources.
     */
    public Resource[] listResources();

    /**
     * Returns an array containing all the SecurityRole objects in the securityRoles
     * collection.
     *
     * @return the contents of the securityRoles.
     */
    public SecurityRole[] listSecurityRoles();

    /**
     * Removes a EnvironmentProperty from the environmentProperties collection.
     *
     * @param environmentProperties the EnvironmentProperty to be removed
     */
    public void removeEnvironmentProperties(EnvironmentProperty environmentProperties);

    /**
     * Removes a Resource from the resources collection.
     *
     * @param resources the Resource to be removed
     */
    public void removeResources(Resource resources);

    /**
     * Removes a SecurityRole from the securityRoles collection.
     *
     * @param securityRoles the SecurityRole to be removed
     */
    public void removeSecurityRoles(SecurityRole securityRoles);

    /**
     * <p>setDescription.</p>
     *
     * @param description a {@link java.lang.String} object.
     */
    public void setDescription(String description);

    /**
     * <p>setEjbClass.</p>
     *
     * @param ejbClass a {@link com.ibm.ebaf.schemas.Java.JavaClass} object.
     */
    public void setEjbClass(JavaClass ejbClass);

    /**
     * <p>setHomeInterface.</p>
     *
     * @param homeInterface a {@link com.ibm.ebaf.schemas.Java.JavaClass} object.
     */
    public void setHomeInterface(JavaClass homeInterface);

    /**
     * <p>setName.</p>
     *
     * @param name a {@link java.lang.String} object.
     */
    public void setName(String name);

    /**
     * <p>setRemoteInterface.</p>
     *
     * @param remoteInterface a {@link com.ibm.ebaf.schemas.Java.JavaClass} object.
     */
    public void setRemoteInterface(JavaClass remoteInterface);

}
