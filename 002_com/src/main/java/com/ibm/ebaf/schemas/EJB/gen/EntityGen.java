package com.ibm.ebaf.schemas.EJB.gen;

import com.ibm.ebaf.schemas.EJB.EnterpriseBean;
import com.ibm.ebaf.schemas.Java.Field;
import com.ibm.ebaf.schemas.Java.JavaClass;

/**
 * <p>Entity class.</p>
 * <p>
 * <b>Description: </b>An entity bean type of enterprise bean.
 * </p>
*/
public interface EntityGen extends EnterpriseBean {

    /**
     * Adds a Field to the keyFields collection.
     *
     * @param keyFields  the Field to be added
     */
    public void addKeyFields(Field keyFields);

    /**
     * Returns the contents of the primaryKey reference.
     *
     * @return  the contents of the primaryKey.
     */
    public JavaClass getPrimaryKey();

    /**
     * Returns the contents of the isReentrant attribute.
     *
     * @return  the contents of the isReentrant.
     */
    public boolean isReentrant();

    /**
     * Returns an array containing all the Field objects in the keyFields collection.
     *
     * @return  the contents of the keyFields.
     */
    public Field[] listKeyFields();

    /**
     * Removes a Field from the keyFields collection.
     *
     * @param keyFields  the Field to be removed
     */
    public void removeKeyFields(Field keyFields);

    /**
     * Sets the contents of the isReentrant attribute.
     *
     * @param isReentrant  the contents of isReentrant.
     */
    public void setIsReentrant(boolean isReentrant);

    /**
     * Sets the contents of the primaryKey reference.
     *
     * @param primaryKey  the contents of primaryKey.
     */
    public void setPrimaryKey(JavaClass primaryKey);

}
