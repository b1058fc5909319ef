/* Stand-in for the DDE XML editor framework (com.ibm.xwt.dde), which no registry serves: only the members the customizations use. */
package com.ibm.xwt.dde.customization;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Checks the value of one field; null means valid. */
public interface ICustomItemValidationObject {
	ValidationMessage validate(String value, Node itemNode, Element closestAncestor, IResource resource);
}
