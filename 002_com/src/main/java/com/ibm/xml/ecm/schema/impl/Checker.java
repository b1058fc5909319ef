package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.SchemaException;

/**
 * Interface for schema checker.
 */
public interface Checker {

    public static final String copyright = 
    "Licensed Materials - Property of Example Vendor "+
    "(C) Copyright Example Vendor 2000, 2001, 2002    " +
    "All Rights Reserved. US Government Users Restricted Rights " +
    "- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Example Vendor.";


    /**
     * Perform checks and set the corresponding schema exceptions if applicable. <br>
     * @return true if no error was detected, false otherwise 
     */
    public boolean check(boolean isImmediate);

    /**
     * Called when the check is not performed for the subject.
     */
    public void checkNotPerformed(Object subject);
    
    /**
     * Get the check type the checker performs.
     * @return the check Type
     * 
     */
    public CheckType getCheckType();
    /**
     * The class of subject that the checker checks.
     */
    public Class getSubjectClass();

    /**
     * Return the cost of the checker.<br> 
     * @return the cost of the checker 
     */
    public int getCost();

	/**
	 * Return the schema exceptions that were computed by the check, otherwise null.
	 */
	public SchemaException[] getExceptions();

    /**
     * Returns true if the checker must never be activated in interactive mode.
     */
    public boolean isNeverActivateInInterativeMode();


	/**
	 * The manager passes this object to checkNotPerformed when it skips the checker.
	 */
	public Object getSubject();
    public void setSubject(Object subject);
}
