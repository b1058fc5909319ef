/*
 * Lets the user pick a key store alias in a modal dialog and records it in the DOM. The dialog's
 * constructor reads the first keyStore element under the parent of closestAncestor, loads that
 * store and collects its aliases for the combo. okPressed takes the combo text and looks up the
 * subject name of that alias's certificate in the same loaded store. invoke writes that name into
 * a key element's name attribute and returns the alias, but only when OK was pressed with a
 * non-empty alias.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.ws.wssecurity.platform.util.PasswordUtil;
import com.ibm.xml.editors.messages.Messages;
import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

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
 * 
 * Shows a dialog to select an alias from the configured key store
 * 
 */
public class AliasesCustomDialog implements IAdvancedCustomizationObject {
	public String invoke(final String inlineValue, final Node itemNode, final Element closestAncestor, 
			final IEditorPart part ) {
		final AliasesDialog newDialog = new AliasesDialog(part.getSite(), 
				closestAncestor);
		newDialog.create();
		newDialog.getShell().setText(Messages.CHOOSEALIAS);
		// Blocking makes open return only after the dialog closes, so the alias and keyName fields
		// are already settled when they are read below.
		newDialog.setBlockOnOpen(true);
		final int returnCode = newDialog.open();
		// The combo is editable, so alias is whatever text it holds. An empty entry counts as no
		// choice and leaves the DOM unchanged; this includes the lone empty item shown when no
		// aliases load.
		if ((returnCode == Dialog.OK) && (newDialog.alias != null) && !newDialog.alias.equals("")) { //$NON-NLS-1$
			setKeyName(closestAncestor, newDialog);
			return newDialog.alias;
			
		} else {
			return null;
		}
	}

	/**
	 * Update the key name for the current bindingConfig
	 * @param closestAncestor
	 * @param newDialog
	 */
	private void setKeyName(Element closestAncestor, final AliasesDialog newDialog) {
		// If closestAncestor is a key element it is updated in place, and for a callbackHandler a
		// new key child is appended on every call. Any other element gets the name attribute
		// itself, and a null keyName is written as an empty name.
		if ("key".equals(closestAncestor.getLocalName())) { //$NON-NLS-1$
			// do nothing fall through closestAncestor is what we need
		}else if ("callbackHandler".equals(closestAncestor.getLocalName())) { //$NON-NLS-1$
			closestAncestor = appendElement(closestAncestor,"key"); //$NON-NLS-1$
		}
		closestAncestor.setAttribute("name", newDialog.keyName != null ? newDialog.keyName : ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private Element appendElement(final Element currentElement, final String name)
	{
		final Document doc = currentElement.getOwnerDocument();
		// created in the namespace of the document element
		final String ns = currentElement.getOwnerDocument().getDocumentElement().getNamespaceURI();
		final Element element = doc.createElementNS(ns, name);
		currentElement.appendChild(element);
		return element;
	}

	/**
	 * Class responsible for showing and retrieving aliases dialog
	 * 
	 */
	private class AliasesDialog extends Dialog {
		public String alias = null;
		public String keyName = null;
		private KeyStore keyStore = null;
		private Combo aliasesCombo;
		private String[] availableOptions = null;
		/**
		 * Aliases are read here, before createDialogArea needs them, which also leaves keyStore
		 * loaded for computeKeyName.
		 */
		protected AliasesDialog(final IShellProvider parentShell, final Element closestAncestor) {
			super(parentShell);
			availableOptions = getPosibleValues(closestAncestor);
		}
		protected AliasesDialog(final IShellProvider parentShell) {
			super(parentShell);
		}
		@Override
		protected Control createDialogArea(final Composite parent) {
			final Composite mainComposite = new Composite(parent, SWT.NONE);
			final GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			mainComposite.setLayout(layout);
			final GridData data = new GridData(GridData.FILL_BOTH);
			data.widthHint = 350;
			mainComposite.setLayoutData(data);
			final Label labelAliases = new Label(mainComposite, SWT.NONE);
			labelAliases.setText(Messages.ALIASTYPE);
			aliasesCombo = new Combo(mainComposite, SWT.BORDER);
			aliasesCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			aliasesCombo.setItems(availableOptions);
			return super.createDialogArea(parent);
		}
		@Override
		protected void okPressed() {
			if(this.aliasesCombo != null) {
				this.alias = aliasesCombo.getText();
				this.computeKeyName();
			}
			super.okPressed();
		}
		private void computeKeyName() {
			try {
				// keyName stays null when no store loaded or the alias has no certificate. It also
				// stays null when the certificate is not an X509Certificate, because the cast
				// failure is caught.
				if (keyStore != null && keyStore.getCertificate(alias) != null) {
					final X509Certificate javaX509 = (X509Certificate)keyStore.getCertificate(alias);
					keyName = javaX509.getSubjectX500Principal().getName();
				}
			} catch (final Exception e) {
				//do nothing
			}
		}
		private String[] getPosibleValues(final Element closestAncestor) {
			final List<String> aliases = new ArrayList<String>();
			// Searches all descendants of the parent by exact tag name and uses only the first
			// keyStore match; its storepass is passed through PasswordUtil.decode before loading.
			final NodeList children = ((Element)closestAncestor.getParentNode()).getElementsByTagName("keyStore");//$NON-NLS-1$
			Enumeration<String> ksAliases =null;
			if (children.getLength() >0) {
				String path = ((Element)children.item(0)).getAttribute("path");//$NON-NLS-1$
				String type = ((Element)children.item(0)).getAttribute("type");//$NON-NLS-1$
				String password = ((Element)children.item(0)).getAttribute("storepass");//$NON-NLS-1$
				password = PasswordUtil.decode(password);
				ksAliases = this.getAliases( path, type, password);
				while (ksAliases != null && ksAliases.hasMoreElements()) {
					aliases.add(ksAliases.nextElement());
				}
			}
			// Example: a store with aliases a and b yields [a, b]. No keyStore element, or a
			// failed load, yields a single empty entry, so the combo is never given an empty
			// array.
			return (aliases.size() >0) ? aliases.toArray(new String[]{}) : new String[] {""}; //$NON-NLS-1$
			}
		
		private Enumeration<String> getAliases(final String path, final String type, 
				final String password) {
			try {
				// Any failure, such as an unknown type, an unreadable path or a wrong password,
				// returns null, which getPosibleValues treats as no aliases.
				keyStore = KeyStore.getInstance(type);
				try (FileInputStream in = new FileInputStream(path)) {
					keyStore.load(in, password.toCharArray());
				}
				return keyStore.aliases();		
			} catch (Exception e) {
				// do nothing
				return null;
			} 
			
		}
	}

}
