/*
 * Model element that contains other model elements. Its contents can be edited one at a time,
 * replaced as a Collection or listed as an array. It also offers lookup by simple name, resolution
 * of a qualified name passed as a Collection, a name validity check, and search by MofClass with
 * an option to include subtypes.
 */
package com.ibm.mof.mof13;

import java.util.Collection;

public interface Namespace extends ModelElement {
	public void addContents(ModelElement modelElement);
	public void removeContents(ModelElement modelElement);
	public void modifyContents(ModelElement oldModelElement, ModelElement newModelElement);
	public Collection getContents();
	public void setContents(Collection modelElements);
	public ModelElement lookupElement(String name);
	public ModelElement resolveQualifiedName(Collection qualifiedName);
	public boolean nameIsValid(String name);
	public Collection findElementsByType(MofClass type, boolean includeSubtypes);
	
	public ModelElement[] listContents();
}
