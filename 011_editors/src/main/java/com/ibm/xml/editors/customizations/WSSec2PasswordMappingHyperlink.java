/*
 * Opens a masked password prompt, encodes any non-blank input and writes the result as the
 * password attribute of the first basicAuthInfo descendant in the ws-securitybinding namespace;
 * both return paths give null.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.ws.wssecurity.platform.util.PasswordUtil;
import com.ibm.xml.editors.messages.Messages;
import com.ibm.xwt.dde.customization.ICustomHyperlinkObject;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Asks for a password and stores it, encoded, on the first basicAuthInfo element.
 */
public class WSSec2PasswordMappingHyperlink implements ICustomHyperlinkObject {

  	public Node hyperlink(Element element, IEditorPart editor) {

		InputDialog dlg = new InputDialog(editor.getSite().getShell(),
			Messages.PW, Messages.PW_ENTER, null, null) {
			
			public void create() {
			    super.create();
			    // The text widget exists only after super.create(), so masking must follow it.
			    getText().setEchoChar('*');
			}
		};

		dlg.open();
		String password = dlg.getValue();
		
        try {
            // Whitespace-only input skips encoding, yet is still written below, since that check
            // filters only null.
            if (password != null && password.trim().length() > 0){
                password = PasswordUtil.encode(password);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If encoding fails, the element is left unchanged.
            return null;
        }

		Element basicAuthElement = null;

		NodeList basicAuthElementList = element.getElementsByTagNameNS("http://www.ibm.com/xmlns/prod/websphere/200811/ws-securitybinding", "basicAuthInfo");

		// Cancelling makes getValue() null, so nothing is written; only the first match in
		// document order is updated.
		if(password != null && basicAuthElementList.getLength()>0) {
			basicAuthElement = (Element)basicAuthElementList.item(0);
			basicAuthElement.setAttribute("password", password);
		}

		return null;
	}	
}
