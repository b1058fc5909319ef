/*
 * Error-like type with explanation and rest-of-name Strings; it does not extend Throwable.
 */
package com.ibm.mof.mof13;

public interface NameNotResolved {
	public String getExplanation();

	public String getRestOfName();

	public void setExplanation(String explanation);

public void setRestOfName(String restOfName);
}
