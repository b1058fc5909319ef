/*
 * Item validator for a user name. With exactly one basicAuthInfo element under the enclosing
 * element, useRunAsIdentity forbids a name (an empty one passes) and its absence requires one. If
 * no single basicAuthInfo is found, or a non-empty name is left to check, the name must not be
 * blank after trimming, else EMPTY_USER_NAME.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xml.editors.messages.Messages;
import com.ibm.xwt.dde.customization.ICustomItemValidationObject;
import com.ibm.xwt.dde.customization.ValidationMessage;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BasicAuthUserIdValidator implements ICustomItemValidationObject {

  public ValidationMessage validate(String value, Node itemNode, Element closestAncestor, IResource rootResource) {

    NodeList basicAuthInfos = closestAncestor.getElementsByTagNameNS("http://www.ibm.com/xmlns/prod/websphere/200811/ws-securitybinding", "basicAuthInfo"); //$NON-NLS-1$ //$NON-NLS-2$
    if (basicAuthInfos.getLength() == 1 && basicAuthInfos.item(0).getNodeType() == Node.ELEMENT_NODE) {
      Boolean runAsIdentity = Boolean.valueOf(((Element)basicAuthInfos.item(0)).getAttribute("useRunAsIdentity"));//$NON-NLS-1$
      if (runAsIdentity && value != null &&  value.length() > 0) {
          return new ValidationMessage(Messages.USER_NAME_NOT_ALLOWED, 1);
      } else if (!runAsIdentity && (value == null || value.length() < 1)) {
          return new ValidationMessage(Messages.USER_NAME_REQUIRED, 1);
      } else if (runAsIdentity) {
          return null;
      }
    }
    return (value != null &&  value.trim().length() > 0) ? null : new ValidationMessage(Messages.EMPTY_USER_NAME, 1);
    
  }

}
