/*
 * Model element that attaches a tag id and a values String to a raw Collection of model elements.
 * The elements can be edited one at a time, replaced as a whole or read as an array.
 */
package com.ibm.mof.mof13;

import java.util.Collection;

public interface Tag extends ModelElement {
	public void addElements(ModelElement modelElement);
	public void removeElements(ModelElement modelElement);
	public void modifyElements(ModelElement oldModelElement, ModelElement newModelElement);
	public Collection getElements();
	public void setElements(Collection modelElements);
	public String getTagId();
	public void setTagId(String tagId);
	public String getValues();
	public void setValues(String values);
	
	public ModelElement[] listElements();
}
