/*
 * Namespace that takes part in generalization. It holds abstract, leaf and root flags and a
 * visibility, each readable and writable, and it keeps a raw Collection of supertype
 * GeneralizableElements.
 */
package com.ibm.mof.mof13;

import java.util.Collection;

public interface GeneralizableElement extends Namespace {

	public boolean isAbstract();

	public boolean isLeaf();

	public boolean isRoot();

	public VisibilityKind getVisibility();

	public void setIsAbstract(boolean is_abstract);

	public void setIsLeaf(boolean is_leaf);

	public void setIsRoot(boolean is_root);

	public void setVisibility(VisibilityKind visibilityKind);

	/**
	 * Single supertypes can be added, removed or modified; the whole collection can also be read,
	 * set or listed as an array.
	 */
	public void addSupertypes(GeneralizableElement generalizableElement);

	public void removeSupertypes(GeneralizableElement generalizableElement);

	public void modifySupertypes(
			GeneralizableElement oldGeneralizableElement,
			GeneralizableElement newGeneralizableElement);

	public Collection getSupertypes();

	public void setSupertypes(Collection generalizableElements);

	public Collection allSupertypes();

	/**
	 * Extended forms of Namespace's findElementsByType and lookupElement, taking the same
	 * parameter lists.
	 */
	public Collection findElementsByTypeExtended(MofClass mofClass,
			boolean includeSubtypes);
	
			public ModelElement lookupElementExtended(String str);
			public GeneralizableElement[] listSupertypes();
}
