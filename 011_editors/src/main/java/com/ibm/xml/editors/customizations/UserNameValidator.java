/*
 * Reports an empty user name only when the selected element has a non-blank password attribute; a
 * non-blank value, or a blank one with no password, passes with null.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xml.editors.messages.Messages;
import com.ibm.xwt.dde.customization.ICustomItemValidationObject;
import com.ibm.xwt.dde.customization.ValidationMessage;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UserNameValidator implements ICustomItemValidationObject {

	public ValidationMessage validate(String nodeValue, Node atttributeNode, Element selectedElement, IResource fileResource) {
		// Whitespace alone counts as empty for both the password and the user name.
		boolean reqConfig = (selectedElement.getAttribute("password")!= null) 
							&& !("".equals(selectedElement.getAttribute("password").trim()));  
		if( (nodeValue != null) && (nodeValue.trim().length() > 0) )
			return null;
		if(reqConfig)
			return new ValidationMessage(Messages.EMPTY_JMS_USER_NAME, 1);
		return null;
	}

}
