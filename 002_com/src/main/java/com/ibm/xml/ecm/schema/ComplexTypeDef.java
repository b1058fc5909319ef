package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.ComplexTypeDefGen;

/**
 * Interface for objects related to the complex type definition component.
 */
public interface  ComplexTypeDef
extends   ComplexTypeDefGen, ComplexType
{
    /** Copyright string. */
    public static final String copyright
    = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights "
    + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Examplesoft Ltd.";

    /**
     * Adds values to block list (previous values are preserved).
     *
     * @param value The new value to be added.
     */
    public void addBlock(int value)
    throws IllegalArgumentException;

    /**
     * Adds values to block list (previous values are preserved).
     *
     * @param value The new value to be added.
     */
    public void addBlock(String value)
    throws IllegalArgumentException;

    /**
     * Adds values to final list (previous values are preserved).
     *
     * @param value The new value to be added.
     */
    public void addFinal(int value)
    throws IllegalArgumentException;

    /**
     * Adds values to final list (previous values are preserved).
     *
     * @param value The new value to be added.
     */
    public void addFinal(String value)
    throws IllegalArgumentException;

    /**
     * Sets block list with all values.
     */
    public void allBlock();

    /**
     * Sets final list with all values.
     */
    public void allFinal();

    /**
     * Removes input value from block list (previous values are preserved).
     *
     * @param value The value to be removed.
     */
    public void removeBlock(int value);

    /**
     * Removes input value from final list (previous values are preserved).
     *
     * @param value The value to be removed.
     */
    public void removeFinal(int value);

    /**
     * Gets the derivation type of this object.
     *
     * @return derivation type (by extension or restriction);
     *         returns 0 if it is derived by restriction or 1
     *         if it is derived by extension.
     */
    public int getDerivationType();

    /**
     * Sets the derivation type of this object.
     *
     * @param derivationType the derivation type
     */
    public void setDerivationType(int derivationType);


    /**
     * Gets the namespace to which this object belongs
     * (the default and unprotected namespace if the object
     * does not belong to a specific namespace).
     * #Normalization
     * @return the namespace to which this object belongs.
     */
    public URI getTargetNamespace();


    /**
    * Gets the block list of this object.
    *
    * @return array containing integers that represent the
    *         types of derivation (derivation by extension,
    *         derivation by restriction) that are <b>blocked</b>
    *         when deriving this object.
    */
    public int[] getBlockList();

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
     * Gets this complex type as a complex type spec.
     * @return the complex type as a complex type spec.
     */
    public ComplexTypeSpec getComplexTypeSpec();


    /**
     * Returns the NCName of the complex type definition
     * component.
     * <pre>
     *
     * #Normalization
     *
     * returns the NCName of this object. This NCName
     * identifies this object inside a given namespace.
     * This is the data value for a structural field
     * that is used to store part of an Expanded Name.
     * This method always returns an unprotected NCName:
     * it is always possible to obtain the NCName.
     *
     * </pre>
     *
     * @return the NCName of this object within a namespace.
     *         ("" is returned for the root complex type of
     *         a schema document)
     */
    public java.lang.String getNCName();

  /**
   * Returns a boolean value indicating whether this
   * object has been flagged as abstract.
   * (For type definitions it makes the difference between
   * anonymous types and abstract ones )..
   * #Normalization
   * @return true when this object has been flagged as abstract;
   *         false otherwise.
   */
  public boolean isAbstract ();

}
