/*
 * Flags a PolicyType element whose type is also used by another PolicyType sibling. It counts the
 * seven known types among the parent's PolicyType children, the element itself included. It
 * reports DUPLICATE_POLICYTYPE at severity 1 when its own type occurs more than once.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xwt.dde.customization.ICustomNodeValidationObject;
import com.ibm.xwt.dde.customization.ValidationMessage;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PolicyTypeNodeValidator implements ICustomNodeValidationObject{

    public ValidationMessage[] validate(Element treeNode, IResource resource) {
	Map<String,Integer> policyTypeCounts = new HashMap<String,Integer>();
	policyTypeCounts.put("HTTPTransport", 0);
	policyTypeCounts.put("SSLTransport", 0);
	policyTypeCounts.put("JMSTransport", 0);
	policyTypeCounts.put("WSAddressing", 0);
	policyTypeCounts.put("WSSecurity", 0);
	policyTypeCounts.put("WSReliableMessaging", 0);
	policyTypeCounts.put("WSTransaction", 0);
	
	NodeList policyTypeList = treeNode.getParentNode().getChildNodes();
	
	for(int i=0; i<policyTypeList.getLength();i++){
		//count the occurrences of each known policy type
		if("PolicyType".equals(policyTypeList.item(i).getLocalName())){
			String type = ((Element)policyTypeList.item(i)).getAttribute("type");
			// Types outside the seven are never counted, so duplicates of an unknown type pass.
			if(policyTypeCounts.containsKey(type))
				policyTypeCounts.put(type, policyTypeCounts.get(type)+1);
		}
	}
	//if we have more than 1 instance of a policy type return error
	String currentNodePolicyType = treeNode.getAttribute("type");
	// Example: two siblings both typed WSSecurity give a count of 2, so each of them gets the
	// message; a single one counts 1 and returns null.
	if(policyTypeCounts.containsKey(currentNodePolicyType) && policyTypeCounts.get(currentNodePolicyType) > 1){
		return new ValidationMessage[]{new ValidationMessage(com.ibm.xml.editors.messages.Messages.DUPLICATE_POLICYTYPE, 1)};
	}
	else
		return null;
    }

}
