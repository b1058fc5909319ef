/*
 * Root of the model element hierarchy, extending RefObject. It holds a name, a qualified name, an
 * annotation, a frozen flag, a containing Namespace and a Collection of attached constraints.
 */
package com.ibm.mof.mof13;

import com.ibm.mof.mof13.ref.RefObject;

import java.util.Collection;

public interface ModelElement extends RefObject {
	public String getAnnotation();
	public String getName();
	public boolean isFrozen();
	public void setAnnotation(String annotation);
	public void setName(String name);
	public String getQualifiedName();
	public void setQualifiedName(String qualifiedName);
	public Namespace getContainer();
	public void setContainer(Namespace namespace);
	
	/**
	 * Constraints follow the same add, remove, modify, get, set and list pattern that Namespace
	 * contents and Tag elements use.
	 */
	public void addConstraints(Constraint constraint);
	public void removeConstraints(Constraint constraint);
	public void modifyConstraints(Constraint oldConstraint, Constraint newConstraint);
	public Collection getConstraints();
	public void setConstraints(Collection constraints);
	public Collection findRequiredElements(Collection environment, boolean includeComposite);
	public boolean isRequiredBecause(ModelElement modelElement, String reason);
	public boolean isVisible(ModelElement modelElement);
	/**
	 * Takes a DepthKind and a Collection parameter named reason, and returns a VerifyResultKind.
	 */
	public VerifyResultKind verify(DepthKind verificationType, Collection reason);
	
	public Constraint[] listConstraints();
}
