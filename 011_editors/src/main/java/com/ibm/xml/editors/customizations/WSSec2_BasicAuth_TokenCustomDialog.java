package com.ibm.xml.editors.customizations;

import com.ibm.xml.editors.messages.Messages;
import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Lets the user pick the token type for a basic auth element.
 */
public class WSSec2_BasicAuth_TokenCustomDialog implements IAdvancedCustomizationObject {

	/**
	 * Value returned to the caller; it differs from the localized label shown in the combo.
	 */
	private static final String USERNAMETOKEN = "UsernameToken";

	/**
	 * Creates a new instance of WSSec2_BasicAuth_TokenCustomDialog
	 */
	public WSSec2_BasicAuth_TokenCustomDialog() {
	}

	/**
	 * The menu item was clicked and the custom object
	 * is being invoked.  The client should perform
	 * any custom operations expected as a result of
	 * the button click.
	 *
	 * @param initValue the current value of the element this
	 *                  custom action applies to
	 * @param n the current selected node
	 * @param focalNode the corresponding DOM node
	 * @param editor the current editor
	 * @return the chosen token type, or null if the dialog was cancelled
	 */
	public String invoke(String initValue, Node n, Element focalNode, IEditorPart editor) {

		// The editor site serves as the shell provider for the dialog's parent.
		TokenTypeBasicAuthDialog dlg = new TokenTypeBasicAuthDialog(editor.getSite());
		// Created before open() so the shell exists and its title can be set.
		dlg.create();
		dlg.getShell().setText(Messages.CHOOSETOKEN);
		dlg.setBlockOnOpen(true);
		
		// Open dialog
		if(dlg.open() == Dialog.OK) {
			// Empty string, not null, when OK is pressed without choosing UsernameToken.
			return dlg.tokenType; 
		}
		return null;
	}
	
	 
	/** 
	 * Token Type Dialog for basic auth elements.
	 * Only UsernameToken is offered.
	 */
	private class TokenTypeBasicAuthDialog extends Dialog {

		
		
		/**
		 * Stays empty unless okPressed finds the UsernameToken label in the combo.
		 */
		public String tokenType = "";
		private Combo tokenTypeCombo;
		private String[] availableOptions = {Messages.USERNAMETOKEN};
		
		/**
         * Creates a new instance of TokenTypeBasicAuthDialog
         * @param parentShell the provider of the parent shell
         */
        protected TokenTypeBasicAuthDialog(IShellProvider parentShell){ 
        	super(parentShell);
        }
	
        /**
         * Should create the area, with the following controls:
         *  -  label for Token types 
         *  -  combo combobox with entries for Token type names
         *  
         * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
         */
        protected Control createDialogArea(Composite parent) {

        	// CREATE THE CONTAINER
        	Composite parentComposite = new Composite(parent, SWT.NONE);
        	GridLayout gl = new GridLayout();
        	// Two columns so the label and the combo sit on one row.
        	gl.numColumns = 2;        	
        	parentComposite.setLayout(gl);
        	GridData gd = new GridData(GridData.FILL_BOTH);
        	gd.widthHint = 350;        	
        	parentComposite.setLayoutData(gd);
        										
        	// CREATE LABEL
            Label tokenTypeLabel = new Label(parentComposite, SWT.NONE);
            tokenTypeLabel.setText(Messages.TOKENTYPE);

        	// CREATE COMBOBOX
        	tokenTypeCombo = new Combo(parentComposite, SWT.BORDER);
        	// The combo is not read-only, so its text may be typed as well as picked.
        	tokenTypeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

            tokenTypeCombo.setItems(availableOptions);
        	
        	return super.createDialogArea(parent);
        	
        	
        }
        
		/*
		 * OK Button pressed.  Set the return value (selected token types) and call super.okPressed()
		 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
		 */
		protected void okPressed() {
			if((tokenTypeCombo!=null)) {
				//Check for UsernameToken
				if(Messages.USERNAMETOKEN.equals(tokenTypeCombo.getText())) {
					// The combo's localized label is matched, and the fixed token name is stored.
					tokenType = USERNAMETOKEN;					
				}
			}
			
			super.okPressed();
		}
		
	}
}
