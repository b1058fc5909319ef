/*
 * Read-only multiplicity with long lower and upper bounds plus ordered and unique flags.
 */
package com.ibm.mof.mof13;

public interface MultiplicityType {

	public boolean isOrdered();

	public boolean isUnique();

	public long lower();

	public long upper();

}
