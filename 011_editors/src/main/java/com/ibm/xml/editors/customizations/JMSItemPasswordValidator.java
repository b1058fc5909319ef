/*
 * Validates a JMS password item against the element's userid attribute. A non-blank password
 * passes with null, and so does any password when userid is blank. Only when a userid is set does
 * a missing or blank password fail.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xwt.dde.customization.ICustomItemValidationObject;
import com.ibm.xwt.dde.customization.ValidationMessage;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class JMSItemPasswordValidator implements ICustomItemValidationObject {

    public ValidationMessage validate(String value, Node item, Element treeNode, IResource resource) {
	boolean useridSet = false;
	if (treeNode.getAttribute("userid") != null && !("".equals(treeNode.getAttribute("userid").trim()))) {
	    useridSet = true;
	}
	
	if ((value != null) && (value.trim().length() > 0)) {
	    return null;
	} else if (useridSet == true) { 
	    // A null value and a whitespace-only one such as "  " get different messages, both at
	    // severity 1.
	    if (value == null)
	        return new ValidationMessage(com.ibm.xml.editors.messages.Messages.JMS_PW_REQUIRED, 1);
	    else
	        return new ValidationMessage(com.ibm.xml.editors.messages.Messages.JMS_EMPTY_PW, 1);
	}
	    
	else 
	    return null;
	
    }

}
