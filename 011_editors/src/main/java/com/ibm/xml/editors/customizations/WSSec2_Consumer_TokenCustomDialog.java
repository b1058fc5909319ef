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
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Lets the user pick the token type for a token consumer and fills in
 * the matching defaults.
 */
public class WSSec2_Consumer_TokenCustomDialog implements IAdvancedCustomizationObject {

	/**
	 * Only this token type triggers the defaults below.
	 */
	private static final String USERNAMETOKEN = "UsernameToken";
	
	private static final String VALUETYPE_LOCALNAME = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#UsernameToken";
	private static final String VALUETYPE_URI = ""; //$NON-NLS-1$
	private static final String CLASSNAME = "com.ibm.ws.wssecurity.wssapi.token.impl.ext.CommonTokenConsumer";
	private static final String JAASCONFIG_NAME = "system.wss.ext.consume.unt";
	private static final String CALLBACKHANDLER_CLASSNAME = "com.ibm.websphere.wssecurity.callbackhandler.ext.UNTConsumeCallbackHandler"; //$NON-NLS-1$

	/**
	 * Creates a new instance of WSSec2_Consumer_TokenCustomDialog
	 */
	public WSSec2_Consumer_TokenCustomDialog() {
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
	 * @return the chosen token type, or null if none was chosen
	 */
	public String invoke(String initValue, Node n, Element focalNode, IEditorPart editor) {

		// Dialog for getting only Basic Auth tokens for Consuming
		TokenTypeConsumerDialog dlg = new TokenTypeConsumerDialog(editor.getSite());
		dlg.create();
		dlg.getShell().setText(Messages.CHOOSETOKEN);
		dlg.setBlockOnOpen(true);
		// Open dialog
		if(dlg.open() == Dialog.OK) {

			// On OK with any other value, nothing is changed and null is returned.
			if(USERNAMETOKEN.equals(dlg.tokenType)) {
					// Always overwritten, unlike the child attributes below, which keep existing
					// values.
					focalNode.setAttribute("classname",CLASSNAME);
					
					// SET CHILD ELEMENTS
					NodeList children = focalNode.getChildNodes();
					boolean hasCallbackElement = false;

					// Only direct children are visited, matched by local name in any namespace.
					// Text and comment nodes have a null local name and never match, so the casts
					// only see elements.
					for(int i=0;i<children.getLength();i++) {
						Node child = children.item(i);
						if("valueType".equals(child.getLocalName())) {
							setDefaultButDoNotOverride((Element)child, "localName",VALUETYPE_LOCALNAME);
							setDefaultButDoNotOverride((Element)child, "uri", VALUETYPE_URI);						
						} else if("jAASConfig".equals(child.getLocalName())) {
							setDefaultButDoNotOverride((Element)child, "configName", JAASCONFIG_NAME);	
						} else if("callbackHandler".equals(child.getLocalName())) {
							hasCallbackElement=true;
							setDefaultButDoNotOverride((Element)child, "classname", CALLBACKHANDLER_CLASSNAME);
						}
					}
					
					// A consumer needs a callbackHandler, so one is added when missing; being new,
					// its classname is set directly.
					if(!hasCallbackElement) {
						Element callbackHandler = appendElement(focalNode,"callbackHandler",null);
						callbackHandler.setAttribute("classname",CALLBACKHANDLER_CLASSNAME);
					}
		    						
					return dlg.tokenType;
			} 
		} 
		return null;
	}
	 
	
	/**
	 * Utility method to not override existing values.
	 * @param e previously built elements
	 * @param name attribute name
	 * @param value default value
	 */
	private void setDefaultButDoNotOverride(Element e,String name, String value) {
		// Missing, empty and whitespace-only values all count as unset and get the default.
		if(!e.hasAttribute(name) || e.getAttribute(name).trim().length()<1) {
			e.setAttribute(name, value);
		}	
	}

	/**
	 * Appends a child element in the document element's namespace, with optional text.
	 */
	private Element appendElement(Element parent, String localName, String textValue) {
		Document doc = parent.getOwnerDocument();
		// The new element takes the namespace of the document's root element, not the parent's.
		String SecExtNS = parent.getOwnerDocument().getDocumentElement().getNamespaceURI();
		Element e = doc.createElementNS(SecExtNS,localName);
		parent.appendChild(e);
		// A null text value leaves the element empty.
		if(textValue != null) {
			e.appendChild(e.getOwnerDocument().createTextNode(textValue));
		}
		return e;
	}


	/** 
	 * Token Type Dialog for the token consumer forms.
	 * Only Basic Auth tokens can be specified for consuming, so offer only UsernameToken.
	 */
	private class TokenTypeConsumerDialog extends Dialog {

		
		
		/**
		 * Stays empty unless okPressed finds the UsernameToken label in the combo.
		 */
		public String tokenType = "";
		private Combo tokenTypeCombo;
		private String[] availableOptions = {Messages.USERNAMETOKEN};
		
		/**
         * Creates a new instance of TokenTypeConsumerDialog
         * @param parentShell the provider of the parent shell
         */
        protected TokenTypeConsumerDialog(IShellProvider parentShell){ 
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
