/*
 * Model element that points at an imported Namespace. It also has its own visibility and a
 * clustered flag, and each of these can be read and written.
 */
package com.ibm.mof.mof13;

public interface Import extends ModelElement {
	public VisibilityKind getVisibility();
	public boolean isClustered();
	public void setVisibility(VisibilityKind visibilityKind);
	public void setIsClustered(boolean is_clustered);
	
	public Namespace getImportedNamespace();
	public void setImportedNamespace(Namespace importedNamespace);
}
