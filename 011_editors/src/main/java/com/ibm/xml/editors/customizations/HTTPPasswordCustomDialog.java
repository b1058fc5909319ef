/*
 * Prompts for a password in an input dialog and returns it encoded with PasswordUtil.encode. A
 * cancelled dialog gives null, and a blank or whitespace-only entry is returned as typed without
 * encoding.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.ws.wssecurity.platform.util.PasswordUtil;
import com.ibm.xml.editors.messages.Messages;
import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Opens a dialog to enter a password and returns it encoded.
 * 
 */
public class HTTPPasswordCustomDialog implements IAdvancedCustomizationObject {
	public String invoke(final String currentValue, final Node itemNode, final Element closestAncestor, 
			final IEditorPart part ) {
		final InputDialog dialog = new InputDialog(part.getSite().getShell(), 
				Messages.PW, Messages.PW_ENTER,
				null, null) {
			@Override
			public void create() {
				// The text widget exists only after super.create, so masking it with the echo
				// character must come after that call.
				super.create();
				this.getText().setEchoChar('*');
			}
			
		};
		dialog.open();
		String password =  dialog.getValue();
		try {
			if ( (password != null) && (password.trim().length() > 0) ) {
				password = PasswordUtil.encode(password);
			}
		} catch (final Exception e) {
			// An encoding failure returns null rather than the plain password.
			e.printStackTrace();
			return null;
		}
		return password;
	}

}
