/*
 * Checks a securityBinding element's name only when getAttribute gives null. It then tests whether
 * another binding under the parent also counts as "application", and any non-null name, the empty
 * string included, returns null.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xwt.dde.customization.ICustomNodeValidationObject;
import com.ibm.xwt.dde.customization.ValidationMessage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Checks to see if the user is requesting to create two Application bindings. checking for the name attribute.
 *
 */
public class SecurityBindingNodeValidation implements ICustomNodeValidationObject {

    public ValidationMessage[] validate(Element securityBindingElement, IResource resource) {

	List<String> securityBindings = new ArrayList<String>();
	String valueToValidate = "application";
	String name = securityBindingElement.getAttribute("name");
	if (name == null) {
	    Element securityConfig = (Element) securityBindingElement.getParentNode();
	    // Bindings are matched by namespace and local name here, not by tag name.
	    NodeList allSecBindingList = securityConfig.getElementsByTagNameNS("http://www.ibm.com/xmlns/prod/websphere/200811/ws-securitybinding", "securityBinding");
	    for (int i = 0; i < allSecBindingList.getLength(); i++) {
		name = ((Element) allSecBindingList.item(i)).getAttribute("name");
		if (name == null || "".equals(name)) {
		    name = "application";
		}
		securityBindings.add(name);
	    }
	    // Example: names "", "application" and "bootstrap" become application, application and
	    // bootstrap. Removing one application still leaves one, which gives MULT_SEC_BINDINGS at
	    // severity 1; otherwise the result is MULT_SEC_BINDINGS2 at severity 0.
	    securityBindings.remove(valueToValidate);
	    if (securityBindings.contains(valueToValidate)) {
		return new ValidationMessage[] { new ValidationMessage(com.ibm.xml.editors.messages.Messages.MULT_SEC_BINDINGS, 1) };
	    } else {
		return new ValidationMessage[] { new ValidationMessage(com.ibm.xml.editors.messages.Messages.MULT_SEC_BINDINGS2, 0) };
	    }
	}
	//name is already defaulted to empty properly. do nothing.
	
	return null;
    }

}
