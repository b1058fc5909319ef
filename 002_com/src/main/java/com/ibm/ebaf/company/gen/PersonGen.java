package com.ibm.ebaf.company.gen;

import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

/**
 * Javabean generated for Subsystem_Company::Core::Person
 */
public interface PersonGen extends RefObjectExtn
{
/**
 * Obtains the value of attribute Subsystem_Company::Core::Person:comments
 * @return The corresponding java.lang.String object
 */
public String getComments ();

/**
 * Sets the value of attribute Subsystem_Company::Core::Person:comments
 * @param novalue	is the new value to set
 */
public void setComments (String novalue);

/**
 * Obtains the value of attribute Subsystem_Company::Core::Person:name
 * @return The corresponding java.lang.String object
 */
public String getName ();

/**
 * Sets the value of attribute Subsystem_Company::Core::Person:name
 * @param novalue	is the new value to set
 */
public void setName (String novalue);

}
