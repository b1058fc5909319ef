package com.ibm.xml.editors.customizations;

import com.ibm.xml.editors.messages.Messages;
import com.ibm.xwt.dde.customization.ICustomNodeValidationObject;
import com.ibm.xwt.dde.customization.ValidationMessage;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;

/**
 * Determines if the binding details are HTTP or SSL and if not reports an error
 * 
 */
public class HTTP_SSL_Validation implements ICustomNodeValidationObject {

	/**
	 * @param treeNodeElement The element
	 * @param containerResource The main file
	 * @see com.ibm.xwt.dde.customization.ICustomNodeValidationObject#validate(org.w3c.dom.Element, org.eclipse.core.resources.IResource)
	 * @return the validation messages, or null if the transport is HTTP or SSL
	 */
	public ValidationMessage[] validate(final Element treeNodeElement, final IResource containerResource) {
		// Null means no problem. Any transport other than HTTP or SSL yields one message with
		// severity 1.
		if (ResourceUtil.isSSL(containerResource) || ResourceUtil.isHTTP(containerResource)) {
			return null;
		} else {
			//need to display error here 
			return new ValidationMessage[]{new ValidationMessage(Messages.UNKOWN_TRANSPORT, 1)};
		}
	}
}
