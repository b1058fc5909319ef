/*
 * Lets the user set a JMS basic-auth password. It asks for the password in a masked dialog,
 * encodes it with PasswordUtil, and writes it to the password attribute of a basicAuth element
 * under the given node, creating that element when none exists. It always returns null.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.ws.wssecurity.platform.util.PasswordUtil;
import com.ibm.xml.editors.messages.Messages;
import com.ibm.xwt.dde.customization.ICustomHyperlinkObject;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PasswordMappingHyperlink implements ICustomHyperlinkObject {

    public org.w3c.dom.Node hyperlink(org.w3c.dom.Element xmlNode, IEditorPart editorPart) {

	InputDialog dlg = new InputDialog(editorPart.getSite().getShell(), Messages.PW, Messages.PW_ENTER, null,
		null) {

	    @Override
	    public void create() {
		// The text widget exists only after super.create(), so the echo character must be set
		// after it.
		super.create();
		getText().setEchoChar('*');
	    }
	};

	dlg.open();

	String pw = dlg.getValue();
	// A cancelled dialog gives null and leaves the document untouched.
	if (pw == null)
	    return null;
	try {
	    // A blank entry is stored as typed without encoding, and an encoding failure returns
	    // before anything is written.
	    if (pw != null && pw.trim().length() > 0)
		pw = PasswordUtil.encode(pw);
	} catch (Exception e) {
	    e.printStackTrace();
	    return null;
	} 

	final String WSJMSTRANS_NS = "http://www.ibm.com/xmlns/prod/websphere/200801/ws-jmsTransport";
	Element basicAuth = null;
	// The search covers all descendants, so the first basicAuth in document order is reused.
	NodeList baList = xmlNode.getElementsByTagNameNS(WSJMSTRANS_NS, "basicAuth");
	if (baList.getLength() > 0)
	    basicAuth = (Element) baList.item(0);
	else {
	    basicAuth = xmlNode.getOwnerDocument().createElementNS(WSJMSTRANS_NS,
		    xmlNode.getPrefix() + ":basicAuth");
	    xmlNode.appendChild(basicAuth);
	}
	basicAuth.setAttribute("password", pw);

	return null;
    }
}
