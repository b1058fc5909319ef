package com.ibm.xml.editors.customizations;

import com.ibm.xwt.dde.customization.ICustomCanCreateObject;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;

/**
 * Allows the caller element to be created only for provider bindings.
 * 
 */
public class CallerCanCreate implements ICustomCanCreateObject {
	/**
	 * The parent element is not consulted; only the editor decides.
	 */
	public boolean canCreate(final Element parent, final IEditorPart part) {
		return ResourceUtil.isProvider(part);
	}

}
