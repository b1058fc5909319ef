/*
 * Classifier for associations that adds only a derived flag, with a getter and a setter.
 */
package com.ibm.mof.mof13;

public interface Association extends Classifier {

	public boolean isDerived();

	public void setIsDerived(boolean isDerived);

}
