/*
 * Requires a key store element to set exactly one of KeyStoreRef and path. Both set gives
 * KEYSTORE_REFORFILE_ERR at severity 1, neither gives KEYSTORE_REFORFILE_WARNING at severity 0,
 * and exactly one returns null.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xml.editors.messages.Messages;
import com.ibm.xwt.dde.customization.ICustomNodeValidationObject;
import com.ibm.xwt.dde.customization.ValidationMessage;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;

public class KeyStoreNodeValidator implements ICustomNodeValidationObject{
	public ValidationMessage[] validate(Element treeNode, IResource resource) {
		boolean isKeyStoreRefAttributSet = isAttrSet(treeNode.getAttribute("KeyStoreRef"));
		boolean isPathAttrubuteSet = isAttrSet(treeNode.getAttribute("path"));
		if(isKeyStoreRefAttributSet && isPathAttrubuteSet){
			return new ValidationMessage[]{new ValidationMessage(Messages.KEYSTORE_REFORFILE_ERR, 1)};
		}else if(!isKeyStoreRefAttributSet && !isPathAttrubuteSet){
		return new ValidationMessage[]{new ValidationMessage(Messages.KEYSTORE_REFORFILE_WARNING, 0)};	
		}
		return null;
	}
	
	/**
	 * A null, empty or whitespace-only value such as "  " counts as not set.
	 */
	private boolean isAttrSet(String Attr) {
		if ((Attr != null) && (Attr.trim().length() > 0)) {
			return true;
		}
			return false;
	}

}
