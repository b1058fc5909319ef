/*
 * Holds one reported violation: an error kind, the element in error, the values in error and a
 * description. The four-argument constructor sets them once, and plain accessors read them back.
 * There are no setters, so an instance made with the no-argument constructor reports null for all
 * four.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.Violation;
import com.ibm.mof.mof13.ref.RefObject;

import java.util.Collection;

public class ViolationGenImpl   implements Violation
{
    private String _error_kind;
    private RefObject _element_in_error;
    private Collection _values_in_error;
    private String _error_description;

    public ViolationGenImpl()
    {
    }

    public ViolationGenImpl (String error_kind,
          RefObject element_in_error,
          Collection values_in_error,
          String error_description)
    {
        _error_kind = error_kind;
        _element_in_error = element_in_error;
        // The collection reference is stored as passed, so later changes the caller makes to it
        // show through values_in_error.
        _values_in_error = values_in_error;
        _error_description = error_description;
    }

    public RefObject element_in_error()
    {
        return _element_in_error;
    }

    public String error_description()
    {
        return _error_description;
    }

    public String error_kind()
    {
        return _error_kind;
    }

    public Collection values_in_error()
    {
        return _values_in_error;
    }

}
