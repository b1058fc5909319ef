package com.ibm.ebaf.schemas.EJB.gen;

import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

/**
 * <p>Resource class.</p>
 * <p>
 * <b>Description: </b>Resource references exist in the context of an enterprise bean.
 * </p>
*/
public interface ResourceGen extends RefObjectExtn {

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
     * Returns the contents of the type attribute.
     *
     * @return  the contents of the type.
     */
    public String getType();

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
     * Sets the contents of the type attribute.
     *
     * @param type  the contents of type.
     */
    public void setType(String type);
}
