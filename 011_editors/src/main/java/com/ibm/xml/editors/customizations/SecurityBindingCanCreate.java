package com.ibm.xml.editors.customizations;

import com.ibm.xwt.dde.customization.ICustomCanCreateObject;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SecurityBindingCanCreate implements ICustomCanCreateObject {
    /**
     * This method Checks the securityBinding name attributes, if both application and bootstrap are already used a new
     * securityBindingElement cant be created.
     * 
     * Returns true if you can create a new element.
     */
    public boolean canCreate(Element parent, IEditorPart editorPart) {
	// An empty name counts as "application", so one unnamed binding plus a "bootstrap" binding
	// already blocks creation. All securityBinding elements at any depth under parent are matched
	// by tag name.
	List<String> securityBindings = new ArrayList<String>();
	NodeList allSecBindingList = parent.getElementsByTagName("securityBinding");
	for (int i = 0; i < allSecBindingList.getLength(); i++) {
	    String name = ((Element) allSecBindingList.item(i)).getAttribute("name");
	    if (name == null || "".equals(name)) {
		name = "application";
	    }
	    securityBindings.add(name);
	}

	if (securityBindings.contains("application") && securityBindings.contains("bootstrap")) {
	    return false;
	}
	return true;
    }
}
