/*
 * Item validator for a password. It rejects a non-empty value when the enclosing element holds
 * exactly one basicAuthInfo element in the security binding namespace and that element sets
 * useRunAsIdentity or idAssertion; otherwise the value passes.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xml.editors.messages.Messages;
import com.ibm.xwt.dde.customization.ICustomItemValidationObject;
import com.ibm.xwt.dde.customization.ValidationMessage;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BasicAuthPasswordValidator implements ICustomItemValidationObject {

  public ValidationMessage validate(String value, Node itemNode, Element closestAncestor, IResource rootResource) {

    NodeList basicAuthInfos = closestAncestor.getElementsByTagNameNS("http://www.ibm.com/xmlns/prod/websphere/200811/ws-securitybinding", "basicAuthInfo"); //$NON-NLS-1$ //$NON-NLS-2$
    if (basicAuthInfos.getLength() != 1 || basicAuthInfos.item(0).getNodeType() != Node.ELEMENT_NODE) {
      // not basic auth
      return null;
    }
    
    // Boolean.valueOf is true only for a case-insensitive true, so an absent attribute reads as
    // false. Example: useRunAsIdentity="true" with password x gives PW_NOT_ALLOWED_IDENTITY, and
    // if both flags are true the identity message wins.
    Boolean runAsIdentity = Boolean.valueOf(((Element)basicAuthInfos.item(0)).getAttribute("useRunAsIdentity")); //$NON-NLS-1$
    Boolean idAssertion = Boolean.valueOf(((Element)basicAuthInfos.item(0)).getAttribute("idAssertion"));//$NON-NLS-1$
    if (runAsIdentity && value != null &&  value.length() > 0) {
      return new ValidationMessage(Messages.PW_NOT_ALLOWED_IDENTITY, 1);
    } else if (idAssertion && value != null &&  value.length() > 0) {
        return new ValidationMessage(Messages.PW_NOT_ALLOWED_ASSERTION, 1);
    } 
    return null;
  }

}
