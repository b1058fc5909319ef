/* Stand-in for the DDE XML editor framework (com.ibm.xwt.dde), which no registry serves: only the members the customizations use. */
package com.ibm.xwt.dde.customization;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;

/** Gives the label the editor shows for an element. */
public interface ICustomLabelObject {
	String getLabel(Element element, IResource resource);
}
