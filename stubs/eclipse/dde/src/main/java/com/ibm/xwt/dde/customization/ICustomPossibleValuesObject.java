/* Stand-in for the DDE XML editor framework (com.ibm.xwt.dde), which no registry serves: only the members the customizations use. */
package com.ibm.xwt.dde.customization;

import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Gives the entries of a field's combo box (shown text to value). */
public interface ICustomPossibleValuesObject {
	Map<String, String> getPosibleValues(String value, Node itemNode, Element closestAncestor, IResource resource);
}
