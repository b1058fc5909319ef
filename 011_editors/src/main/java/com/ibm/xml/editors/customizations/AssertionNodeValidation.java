/*
 * Node validator that needs at least one of the tokenAssertion, tokenAssertionType or
 * tokenAssertionIdRef attributes to be non-empty. It returns a single ASSERTIONREQUIRED message
 * when all three are empty, and null otherwise.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xml.editors.messages.Messages;
import com.ibm.xwt.dde.customization.ICustomNodeValidationObject;
import com.ibm.xwt.dde.customization.ValidationMessage;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;

public class AssertionNodeValidation implements ICustomNodeValidationObject {

  
  public ValidationMessage[] validate(Element treeNodeElement, IResource rootResource) {

   
    boolean isTokenAssertion = isAssertionSet(treeNodeElement, "tokenAssertion"); //$NON-NLS-1$
    boolean isTokenAssertionType = isAssertionSet(treeNodeElement, "tokenAssertionType"); //$NON-NLS-1$
    boolean isTokenAssertionIdRef = isAssertionSet(treeNodeElement, "tokenAssertionIdRef"); //$NON-NLS-1$
    
    if (!isTokenAssertion && !isTokenAssertionType && !isTokenAssertionIdRef) {
      return new ValidationMessage[] { new ValidationMessage(Messages.ASSERTIONREQUIRED, 0) };
    } else {
      return null;
    }
  }

  private boolean isAssertionSet(Element treeNodeElement, String name) {
    
    // DOM getAttribute returns an empty string for an absent attribute, so absent and empty are
    // treated alike; an attribute holding only spaces still counts as set.
    String value = treeNodeElement.getAttribute(name);
    
    if (value != null && !"".equals(value)) { //$NON-NLS-1$
      return true;
    } else {
      return false;
    }
  }

  
}
