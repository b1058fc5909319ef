/*
 * Checks only that a non-empty port value parses as an int. Null or "" passes, and any parse
 * failure gives INVALID_PORT_VALUE at severity 1.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xwt.dde.customization.ICustomItemValidationObject;
import com.ibm.xwt.dde.customization.ValidationMessage;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PortValidator implements ICustomItemValidationObject {

    public ValidationMessage validate(String value, Node item, Element treeNode, IResource resource) {
	if (value != null && !"".equals(value)) {
	    try {
		// No range check or trimming is done: "-5" and "70000" pass, while " 80" fails.
		Integer.parseInt(value);
	    } catch (Exception e) {
		return new ValidationMessage(com.ibm.xml.editors.messages.Messages.INVALID_PORT_VALUE,
			1);
	    }
	}
	return null;
    }

}
