/*
 * Labels a signing info element by its tokenAssertionType. Exactly "UsernameToken", with matching
 * case, gets USERNAMETOKENSIGNINGINFO, and any other value gets SIGNINGINFO.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xwt.dde.customization.ICustomLabelObject;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;

public class SigningInfoCustomTreeLabel implements ICustomLabelObject {
	private static final String USERNAMETOKEN = "UsernameToken";

	public String getLabel(final Element element, final IResource resource) {
		String tokenType = element.getAttribute("tokenAssertionType");
		// Calling equals on the constant also handles a null attribute.
		if (USERNAMETOKEN.equals(tokenType))
			return com.ibm.xml.editors.messages.Messages.USERNAMETOKENSIGNINGINFO;
		return com.ibm.xml.editors.messages.Messages.SIGNINGINFO;
	}

}
