package com.ibm.mof.mof13;

/**
 * Holds only an explanation String and does not extend Throwable.
 */
public interface ObjectNotExternalizable {
	public String getExplanation();

	public void setExplanation(String explanation);
}
