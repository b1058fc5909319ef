package com.ibm.xml.editors.customizations;

import com.ibm.xwt.dde.customization.ICustomCanCreateObject;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PolicyTypeCanCreate implements ICustomCanCreateObject {

	/**
	 * this method checks to see if we can have a PolicyType element created in parent. only 7 policyTypes allowed. Can not add more
	 */
	public boolean canCreate(Element parent, IEditorPart editorPart) {
		// Allows a new PolicyType only while one of the seven known types is unused under parent.
		// A PolicyType with an empty type blocks creation outright. Unknown types are added as
		// true and change nothing.
		if(parent!=null){
			Map<String,Boolean> allowPolicyTypeElement = new HashMap<String,Boolean>();
			allowPolicyTypeElement.put("HTTPTransport", false);
			allowPolicyTypeElement.put("SSLTransport", false);
			allowPolicyTypeElement.put("JMSTransport", false);
			allowPolicyTypeElement.put("WSAddressing", false);
			allowPolicyTypeElement.put("WSSecurity", false);
			allowPolicyTypeElement.put("WSReliableMessaging", false);
			allowPolicyTypeElement.put("WSTransaction", false);
			//check if there's already a PolicyType defined, if there is set the corresponding value to true in allowPolicyType Map
			NodeList policyTypeList = parent.getChildNodes();
			for(int i=0; i<policyTypeList.getLength();i++){
				//if we have a PolicyType key in allowPolicyType map, change to true
				if("PolicyType".equals(policyTypeList.item(i).getLocalName())){
					String type = ((Element)policyTypeList.item(i)).getAttribute("type");
					if(!"".equals(type))
						allowPolicyTypeElement.put(type, true);
					else 
						return false; //cant create since a PolicyType doesn't have a type attribute
				}
			}
			//if there's still a false in allowPolicyType map then we can create new PolicyTypes
			if(!allowPolicyTypeElement.containsValue(false)){
				return false;
			}
			else{
				return true;
			}
		}
		return false;
	}

}
