/*
 * Holds an explanation and the rest of a name that could not be resolved; the two-argument
 * constructor or each field's own setter sets them, and getters return them unchanged.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.NameNotResolved;

public class NameNotResolvedGenImpl
    implements NameNotResolved
{

    protected String _explanation;

    protected String _restOfName;

/**
 * NameNotResolved Constructor.
 */
public NameNotResolvedGenImpl() {}

/**
 * NameNotResolved Constructor.
 */
public NameNotResolvedGenImpl(String p_explanation, String p_restOfName)
{
    this();
    // Both values go through the setters, so subclass overrides of them also apply during
    // construction.
    setExplanation( p_explanation );
    setRestOfName( p_restOfName );
}

/**
 * @return String
 */
public String getExplanation() {
	return _explanation;
}

/**
 * @return String
 */
public String getRestOfName() {
	return _restOfName;
}

public void setExplanation(String p_explanation) {
	this._explanation = p_explanation;
}

public void setRestOfName(String p_restOfName) {
	this._restOfName = p_restOfName;
}
}
