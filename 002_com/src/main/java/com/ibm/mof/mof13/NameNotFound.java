/*
 * Error-like type that holds a name String; it does not extend Throwable.
 */
package com.ibm.mof.mof13;

public interface NameNotFound {
	public String getName();

	public void setName(String name);
}
