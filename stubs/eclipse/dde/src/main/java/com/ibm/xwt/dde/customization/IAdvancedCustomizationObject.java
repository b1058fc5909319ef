/* Stand-in for the DDE XML editor framework (com.ibm.xwt.dde), which no registry serves: only the members the customizations use. */
package com.ibm.xwt.dde.customization;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** A button action of an editor field: returns the new value of the field, or null to keep it. */
public interface IAdvancedCustomizationObject {
	String invoke(String value, Node itemNode, Element closestAncestor, IEditorPart editorPart);
}
