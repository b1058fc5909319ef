/*
 * Opens a text input dialog when the hyperlink is followed and passes what was entered to
 * ResourceUtil.setWASROOT.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xml.editors.messages.Messages;
import com.ibm.xwt.dde.customization.ICustomHyperlinkObject;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WASROOTHyperlink implements ICustomHyperlinkObject {

	private class DropDownInputDialog extends InputDialog {

		DropDownInputDialog(Shell parent, String dialogTitle,
				String dialogMessage, String initialValue,
				IInputValidator validator) {
			super(parent, dialogTitle, dialogMessage, initialValue, validator);
		}

		@Override
		public void create() {
			super.create();
		}
	}

	public Node hyperlink(Element treeNode, IEditorPart editor) {
		// With no initial value and no validator, any text, including an empty string, is
		// accepted.
		DropDownInputDialog inputDlg = new DropDownInputDialog(
				editor.getSite().getShell(), Messages.WAS_ROOT,
				Messages.WAS_ROOT_ENTER, null, null);
		// JFace dialogs block on open by default, so the value is read only after the dialog
		// closes; on cancel getValue returns null, which is then passed on.
		inputDlg.open();
		ResourceUtil.setWASROOT(inputDlg.getValue());
		return null;
	}

}
