/*
 * Model element with a scope held as a String and a VisibilityKind visibility.
 */
package com.ibm.mof.mof13;

public interface Feature extends ModelElement {

	public String getScope();

	public VisibilityKind getVisibility();

	public void setScope(String scope);

	public void setVisibility(VisibilityKind visibilityKind);

}
