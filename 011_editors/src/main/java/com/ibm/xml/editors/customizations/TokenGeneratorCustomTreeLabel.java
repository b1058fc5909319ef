/*
 * Labels a token generator tree node: an element whose tokenAssertionType attribute is exactly
 * UsernameToken gets the username generator message and every other element gets the generic
 * generator message, with no name appended.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xml.editors.messages.Messages;
import com.ibm.xwt.dde.customization.ICustomLabelObject;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;

public class TokenGeneratorCustomTreeLabel implements ICustomLabelObject{

	private static final String USERNAMETOKEN = "UsernameToken";
	
	public String getLabel(Element element, IResource fileResource) {
		String tokenGeneratorType = element.getAttribute("tokenAssertionType");
		if (TokenGeneratorCustomTreeLabel.USERNAMETOKEN.equals(tokenGeneratorType))
			//return the UsernameToken
			return Messages.USERNAMETOKENGENERATOR;
		//do a default label
		return Messages.TOKENGENERATOR;
	}

}
