/*
 * Classifier for classes that adds a singleton flag, with a getter and a setter.
 */
package com.ibm.mof.mof13;

public interface MofClass extends Classifier {

	public boolean isSingleton();

	public void setIsSingleton(boolean isSingleton);

}
