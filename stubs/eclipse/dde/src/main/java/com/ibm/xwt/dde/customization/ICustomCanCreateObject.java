/* Stand-in for the DDE XML editor framework (com.ibm.xwt.dde), which no registry serves: only the members the customizations use. */
package com.ibm.xwt.dde.customization;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;

/** Decides whether the editor offers to add a child under the parent. */
public interface ICustomCanCreateObject {
	boolean canCreate(Element parent, IEditorPart editorPart);
}
