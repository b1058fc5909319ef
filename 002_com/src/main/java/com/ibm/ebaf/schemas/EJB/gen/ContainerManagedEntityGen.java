package com.ibm.ebaf.schemas.EJB.gen;

import com.ibm.ebaf.schemas.EJB.Entity;
import com.ibm.ebaf.schemas.Java.Field;

/**
 * <p>ContainerManagedEntity class.</p> <p> <b>Description: </b>Container Managed Entities
 * are of type Entity. They have the same characteristics as Entity and have a list of
 * fields, which define the backing store for the entity's state data. </p>
 */
public interface ContainerManagedEntityGen extends Entity {

    /**
     * Adds a Field to the persistentFields collection.
     *
     * @param persistentField the Field to be added
     */
    public void addPersistentFields(Field persistentField);

    /**
     * Returns an array containing all the Field objects in the persistentFields
     * collection.
     *
     * @return the contents of the persistentFields.
     */
    public Field[] listPersistentFields();

    /**
     * Removes a Field from the persistentFields collection.
     *
     * @param persistentField the Field to be removed
     */
    public void removePersistentFields(Field persistentField);
}
