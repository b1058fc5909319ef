/*
 * Holds the name that could not be found, set through the constructor or setName.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.NameNotFound;

public class NameNotFoundGenImpl
    implements NameNotFound
{

    protected String _name;

/**
 * NameNotFound Constructor.
 */
public NameNotFoundGenImpl() {}

/**
 * NameNotFound Constructor.
 */
public NameNotFoundGenImpl(String p_name)
{
    this();
    // Because this goes through setName, a subclass override of it sees the constructor's value.
    setName(p_name);
}

/**
 * @return String
 */
public String getName() {
	return _name;
}

public void setName(String p_name) {
	this._name = p_name;
}
}
