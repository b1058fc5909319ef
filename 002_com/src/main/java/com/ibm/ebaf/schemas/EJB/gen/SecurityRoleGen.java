package com.ibm.ebaf.schemas.EJB.gen;

import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

/**
 * <p>SecurityRole class.</p>
 * <p>
 * <b>Description: </b>SecurityRole elements are used to define the 
 * security roles used in the descriptor. A role is defined with a 
 * name and optional description.
 * </p>
*/
public interface SecurityRoleGen extends RefObjectExtn {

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
}
