/*
 * Rejects a null, empty or whitespace-only name such as "  " with EMPTY_NAME at severity 1, and
 * any other value passes with null.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xwt.dde.customization.ICustomItemValidationObject;
import com.ibm.xwt.dde.customization.ValidationMessage;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NameValidator implements ICustomItemValidationObject {

    public ValidationMessage validate(String value, Node item, Element treeNode, IResource resource) {
	if ((value != null) && (value.trim().length() > 0)) {
	    return null;
	}
	return new ValidationMessage(com.ibm.xml.editors.messages.Messages.EMPTY_NAME, 1);
    }

}
