/*
 * Holds the explanation of why an object could not be externalized, set through the constructor or
 * setExplanation.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.ObjectNotExternalizable;

public class ObjectNotExternalizableGenImpl
    implements ObjectNotExternalizable
{

    protected String _explanation;

/**
 * ObjectNotExternalizable Constructor.
 */
public ObjectNotExternalizableGenImpl() {}

/**
 * ObjectNotExternalizable Constructor.
 */
public ObjectNotExternalizableGenImpl(String p_explanation)
{
    this();
    // Routing through the setter means a subclass override also applies during construction.
    setExplanation( p_explanation );
}

/**
 * @return String
 */
public String getExplanation() {
	return _explanation;
}

public void setExplanation(String p_explanation) {
	this._explanation = p_explanation;
}
}
