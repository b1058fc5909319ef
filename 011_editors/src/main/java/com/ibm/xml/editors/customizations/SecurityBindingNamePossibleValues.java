/*
 * Offers the securityBinding names "application" and "bootstrap", minus those already used by a
 * securityBinding under the parent's parent. It then adds back the current value so that value
 * stays selectable.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xwt.dde.customization.ICustomPossibleValuesObject;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Gives out only the unAssigned Names present thru the Possible values property
 *
 */
public class SecurityBindingNamePossibleValues implements ICustomPossibleValuesObject {

    public Map<String, String> getPosibleValues(String local_value, Node currentNode, Element parent, IResource resource) {
	Map<String, String> returnMap = new HashMap<String, String>();
	returnMap.put("application", "application");
	returnMap.put("bootstrap", "bootstrap");
	// remove the assigned value.
	Element securityConfig = (Element) parent.getParentNode();
	NodeList assignedSecurityBindingNodes = securityConfig.getElementsByTagName("securityBinding");

	for (int i = 0; i < assignedSecurityBindingNodes.getLength(); i++) {

	    Element securityBinding = (Element) assignedSecurityBindingNodes.item(i);
	    String assignedValue = securityBinding.getAttribute("name");
	    // A binding without a name yields "" and removes nothing.
	    returnMap.remove(assignedValue);
	}
	// Example: bindings named application and bootstrap with local_value "bootstrap" leave only
	// bootstrap, and an empty local_value adds a "" entry.
	returnMap.put(local_value, local_value);
	return returnMap;
    }
}
