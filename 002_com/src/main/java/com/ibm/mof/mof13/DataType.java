/*
 * Classifier that holds a type code as a String, with a getter and a setter.
 */
package com.ibm.mof.mof13;

public interface DataType extends Classifier {
	public String getTypeCode();

	public void setTypeCode(String typeCode);
}
