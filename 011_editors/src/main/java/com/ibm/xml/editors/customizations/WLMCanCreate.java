/*
 * Allows a child to be created under parentNode only when no preventWLM element exists anywhere
 * below it; a null parent allows creation.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xwt.dde.customization.ICustomCanCreateObject;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WLMCanCreate implements ICustomCanCreateObject {

	public boolean canCreate(Element parentNode, IEditorPart editor) {
		boolean enabled = true;
		if (parentNode != null) {
			// Searches all descendants, not only direct children.
			NodeList childNodes = parentNode.getElementsByTagNameNS("http://www.ibm.com/ws/wsaddressing/jaxws/policyset/wlmset_200608", "preventWLM");
			enabled =  childNodes.getLength() > 0 ? false : true;			
		}
		return enabled;
	}
}
