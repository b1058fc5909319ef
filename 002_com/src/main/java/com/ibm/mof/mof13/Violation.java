/*
 * Read-only report of an error: the RefObject in error, a Collection of values in error, and the
 * error kind and description as Strings.
 */
package com.ibm.mof.mof13;

import com.ibm.mof.mof13.ref.RefObject;

import java.util.Collection;

public interface Violation {

	public Collection values_in_error();

	public String error_description();

	public RefObject element_in_error();

	public String error_kind();

}
