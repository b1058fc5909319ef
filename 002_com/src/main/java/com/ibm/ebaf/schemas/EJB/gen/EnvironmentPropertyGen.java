package com.ibm.ebaf.schemas.EJB.gen;

import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

/**
 * <p>EnvironmentProperty class.</p>
 * <p>
 * <b>Description: </b>A single environment property for an enterprise bean.
 * </p>
*/
public interface EnvironmentPropertyGen extends RefObjectExtn {

    /**
     * Returns the contents of the description attribute.
     *
     * @return  the contents of the description.
     */
    public String getDescription();

    /**
     * Returns the contents of the name attribute.
     *
     * @return  the contents of the name.
     */
    public String getName();

    /**
     * Returns the contents of the value attribute.
     *
     * @return  the contents of the value.
     */
    public String getValue();

    /**
     * Sets the contents of the description attribute.
     *
     * @param description  the contents of description.
     */
    public void setDescription(String description);

    /**
     * Sets the contents of the name attribute.
     *
     * @param name  the contents of name.
     */
    public void setName(String name);

    /**
     * Sets the contents of the value attribute.
     *
     * @param value  the contents of value.
     */
    public void setValue(String value);
}
