/*
 * Checks that a securityBinding name is unique within the enclosing securityConfig, counting a
 * blank name as "application". It then picks a message by whether the value repeats and whether it
 * is blank.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xwt.dde.customization.ICustomItemValidationObject;
import com.ibm.xwt.dde.customization.ValidationMessage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SecurityBindingNameValidation implements ICustomItemValidationObject {
    /**
     * This method Validates securityBinding name Attribute, The value should be unique for that securityConfig element.
     * 
     */
    public ValidationMessage validate(String value, Node item, Element parent, IResource resource) {

	List<String> securityBindings = new ArrayList<String>();
	String valueToValidate = value;
	Element securityConfig = (Element) parent.getParentNode();
	NodeList allSecBindingList = securityConfig.getElementsByTagName("securityBinding");
	for (int i = 0; i < allSecBindingList.getLength(); i++) {
	    String name = ((Element) allSecBindingList.item(i)).getAttribute("name");
	    if (name == null || "".equals(name)) {
		name = "application";
	    }
	    securityBindings.add(name);
	}
	if (value == null || "".equals(value)) {
	    valueToValidate = "application";
	}
	// List.remove drops only the first match, which discounts the binding under check, so a value
	// is a duplicate only if at least two bindings hold it.
	securityBindings.remove(valueToValidate);
	// A blank duplicate gives MULT_SEC_BINDINGS and a named duplicate MULT_SEC_BINDINGS1, both at
	// severity 1. A unique blank gives MULT_SEC_BINDINGS2, and a unique name other than
	// application or bootstrap gives MULT_SEC_BINDINGS3, both at severity 0. Example: bindings
	// named "" and "application", validating "", still leave one application after removal, so the
	// result is MULT_SEC_BINDINGS.
	if (securityBindings.contains(valueToValidate) && (value == null || "".equals(value))) {
	    return new ValidationMessage(com.ibm.xml.editors.messages.Messages.MULT_SEC_BINDINGS,
		    1);
	} else if (securityBindings.contains(valueToValidate)) {
	    return new ValidationMessage(com.ibm.xml.editors.messages.Messages.MULT_SEC_BINDINGS1,
		    1);
	} else if (value == null || "".equals(value)) {
	    return new ValidationMessage(com.ibm.xml.editors.messages.Messages.MULT_SEC_BINDINGS2,
		    0);
	} else {
	    if (!"application".equals(value) && !("bootstrap".equals(value))) {
		return new ValidationMessage(com.ibm.xml.editors.messages.Messages.MULT_SEC_BINDINGS3,
			0);
	    } else {
		return null;
	    }
	}
    }

}
