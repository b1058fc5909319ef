/* Stand-in for the DDE XML editor framework (com.ibm.xwt.dde), which no registry serves: only the members the customizations use. */
package com.ibm.xwt.dde.customization;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Action behind a hyperlink on an element; returns the node to select, or null. */
public interface ICustomHyperlinkObject {
	Node hyperlink(Element element, IEditorPart editorPart);
}
