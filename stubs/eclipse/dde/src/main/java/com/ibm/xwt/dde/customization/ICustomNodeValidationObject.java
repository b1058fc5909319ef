/* Stand-in for the DDE XML editor framework (com.ibm.xwt.dde), which no registry serves: only the members the customizations use. */
package com.ibm.xwt.dde.customization;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;

/** Checks a whole tree node; null or an empty array means valid. */
public interface ICustomNodeValidationObject {
	ValidationMessage[] validate(Element element, IResource resource);
}
