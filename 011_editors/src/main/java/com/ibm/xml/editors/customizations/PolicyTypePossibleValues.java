/*
 * Offers the policy types still free for a PolicyType element. It starts from all seven types and
 * drops every type already held by a PolicyType child of the parent's parent, except the current
 * value.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xwt.dde.customization.ICustomPossibleValuesObject;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PolicyTypePossibleValues implements ICustomPossibleValuesObject{

	public Map<String, String> getPosibleValues(String local_value,
			Node currentNode, Element parent, IResource resource) {
		Map<String,String> posibleValues = new HashMap<String,String>();
		//initialize possible values for policyType
		posibleValues.put("HTTPTransport", "HTTPTransport");
		posibleValues.put("SSLTransport", "SSLTransport");
		posibleValues.put("JMSTransport", "JMSTransport");
		posibleValues.put("WSAddressing", "WSAddressing");
		posibleValues.put("WSSecurity", "WSSecurity");
		posibleValues.put("WSReliableMessaging", "WSReliableMessaging");
		posibleValues.put("WSTransaction", "WSTransaction");
		//remove types already used by other PolicyType elements, keeping the current value
		Element policySetElement = (Element)parent.getParentNode();
		NodeList policyTypeList = policySetElement.getChildNodes();
		for(int i=0;i<policyTypeList.getLength();i++){
			if("PolicyType".equals(policyTypeList.item(i).getLocalName())){
				String type = ((Element)policyTypeList.item(i)).getAttribute("type");
				// Skipping local_value keeps the element's own type selectable. Example: siblings
				// typed HTTPTransport and WSSecurity with local_value WSSecurity leave six
				// entries, with HTTPTransport removed. Removing an unknown type changes nothing.
				if(type != null && !type.equals(local_value)){
					posibleValues.remove(type);
				}
			}
		}
			
		return posibleValues;
	}
}
