/*
 * Offers the names of token elements in the enclosing binding configuration as the choices for a
 * token reference attribute.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xwt.dde.customization.ICustomPossibleValuesObject;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TokenRefReferencePossibleValues implements ICustomPossibleValuesObject{

	public Map<String, String> getPosibleValues(String currentValue,
			Node attributeNode, Element currentElement,
			IResource fileResource) {
		Map<String, String> values = new HashMap<String, String>();
		Element parent = (Element)currentElement.getParentNode();

		// Climbs from the parent until reaching an inbound or outbound binding configuration;
		// inbound offers tokenConsumer names, outbound tokenGenerator names, searched at any depth
		// below it.
		while( !("securityOutboundBindingConfig".equals(parent.getLocalName())	|| "securityInboundBindingConfig".equals(parent.getLocalName()))){
			parent = (Element)parent.getParentNode();
		}
		NodeList list;
		if ("securityInboundBindingConfig".equals(parent.getLocalName()))
			list = parent.getElementsByTagName("tokenConsumer");
		else
			list = parent.getElementsByTagName("tokenGenerator");
		
		for (int index = 0; index < list.getLength(); index++) {
			String name = ((Element)list.item(index)).getAttribute("name");
			// The name is both key and value, so duplicate names appear once, and unnamed elements
			// contribute an empty string.
			values.put(name, name);
		}
		return values;
	}
}
