/*
 * Item validator that flags an empty or whitespace-only password with EMPTY_PW. A null value is
 * accepted by returning null, as is any value with a non-space character.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xml.editors.messages.Messages;
import com.ibm.xwt.dde.customization.ICustomItemValidationObject;
import com.ibm.xwt.dde.customization.ValidationMessage;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ItemPasswordValidator implements ICustomItemValidationObject {

    public ValidationMessage validate(String value, Node itemNode, Element closestAncestor,
            IResource rootResource) {
        return (value != null && value.trim().length() == 0) ? new ValidationMessage(Messages.EMPTY_PW, 1) : null;
    }
}
