package com.ibm.xml.editors.customizations;

import com.ibm.ws.wssecurity.platform.util.PasswordUtil;
import com.ibm.xml.editors.messages.Messages;
import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WSSec2PasswordCustomDialog implements IAdvancedCustomizationObject {

  	public String invoke(String initValue, Node n, Element focalNode, IEditorPart editor) {

		InputDialog dlg = new InputDialog(editor.getSite().getShell(),
			Messages.PW, Messages.PW_ENTER, null, null) {
			
			public void create() {
			    super.create();
			    // The text widget exists only after super.create(), so the echo character must be
			    // set here.
			    getText().setEchoChar('*');
			}
		};

		dlg.open();
		// InputDialog gives null here when the dialog is cancelled.
		String password = dlg.getValue();
		
        try {
            // Null, empty or whitespace-only input is returned without encoding. If encoding
            // throws, null is returned, so the stored password is left as it was.
            if (password != null && password.trim().length() > 0){
                password = PasswordUtil.encode(password);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return password;
	}	
}
