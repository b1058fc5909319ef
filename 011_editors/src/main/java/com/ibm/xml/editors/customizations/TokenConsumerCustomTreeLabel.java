package com.ibm.xml.editors.customizations;

import com.ibm.xwt.dde.customization.ICustomLabelObject;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;

/**
 * Getting label based on the tokenAssertionType attribute, 'UsernameToken' token consumer will
 * appear differently than other token consumers.
 * 
 */
public class TokenConsumerCustomTreeLabel  implements ICustomLabelObject {
	private static final String USERNAMETOKEN = "UsernameToken";

	public String getLabel(final Element element, final IResource resource) {
		// Only an exact, case-sensitive "UsernameToken" selects the username label. An absent
		// attribute reads as empty and gets the generic token consumer label.
		String tokenType = element.getAttribute("tokenAssertionType");
		if (USERNAMETOKEN.equals(tokenType))
			return com.ibm.xml.editors.messages.Messages.USERNAMETOKENCONSUMER;
		return com.ibm.xml.editors.messages.Messages.TOKENCONSUMER;
	}

}
