package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.DatatypeDefGen;

/**
 * Interface for objects related to the <b>datatype definition</b>
 * component.
 */

public interface  DatatypeDef
extends  DatatypeDefGen, SimpleType
{
    /** Copyright string. */
    public static final String copyright
    = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights "
    + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Examplesoft Ltd.";

    /** Derivation by reference to another datatype definition. */
    public static final int DATATYPEREF=0;  //DatatypeRef
    /** Derivation by reference to a basetype. */
    public static final int BASETYPE=1; //Basetype
    /**
     * Adds values to final list (previous values are preserved).
     *
     * @param value The new value to be added.
     */
    public void addFinal(int value);

    /**
     * Adds values to final list (previous values are preserved).
     *
     * @param value The new value to be added.
     */
    public void addFinal(String value);
  /**
   * Sets final list with all values.
   */
  public void allFinal ();

    /**
     * Gets the derivation type of this object.
     *
     * @return derivation type (datatype reference, base type);
     *         returns DATATYPEREF if it is derived by reference to a
     *         another datatype definition and returns BASETYPE
     *         if it is derived by reference to an direct or indirect basetype.
     */
    public int getDerivationType();

    /**
     * Gets the final list of this object.
     *
     * @return array containing integers that represent the
     *         types of derivation (derivation by extension,
     *         derivation by restriction) that are <b>blocked</b>
     *         when deriving this object.
     */
    public int[] getFinalList();

    /**
     * Gets the NCName of the datatype definition
     * component.
     * <pre>
     *
     * #Normalization
     *
     * returns the NCName of this object. This NCName
     * identifies this object inside a given namespace.
     * This is the data value for a structural field
     * that is used to store part of an Expanded Name.
     * This method always returns an
     * unprotected NCName: it is always possible to obtain the NCName.
     *
     * </pre>
     *
     * @return the NCName of this object within a namespace.
     */
    public java.lang.String getNCName ();

    /**
     * Gets the namespace to which this object belongs.
     * #Normalization
     * @return the namespace to which this object belongs.
     */
    public URI getTargetNamespace ();

    /**
    * Removes input value from final list (previous values are preserved).
    *
    * @param value The value to be removed.
    */
    public void removeFinal(int value);
  /**
   * Set the derivation type to derivation by reference or baseType.
   * @param derivationType DATATYPEREF or BASETYPE
   */
  public void setDerivationType (int derivationType);
}
