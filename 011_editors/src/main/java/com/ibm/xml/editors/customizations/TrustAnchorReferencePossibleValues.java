/*
 * Lists the names of all trustAnchor elements in the enclosing inbound binding configuration as
 * the choices for a trust anchor reference.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xwt.dde.customization.ICustomPossibleValuesObject;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TrustAnchorReferencePossibleValues implements ICustomPossibleValuesObject{

	public Map<String, String> getPosibleValues(String currentValue,
			Node attributeNode, Element currentElement,
			IResource fileResource) {
		Map<String, String> values = new HashMap<String, String>();
		Element parent = (Element)currentElement.getParentNode();
		// Climbs ancestors starting from the parent; only a securityInboundBindingConfig ends the
		// climb.
		while( !("securityInboundBindingConfig".equals(parent.getLocalName()))){
			parent = (Element)parent.getParentNode();
		}
		NodeList list = parent.getElementsByTagName("trustAnchor");
		for (int index = 0; index < list.getLength(); index++) {
			String name = ((Element)list.item(index)).getAttribute("name");
			// Keys equal values, so repeated names collapse into one entry.
			values.put(name, name);
		}
		return values;
	}

}
