/*
 * Lets the user pick a WS-Security token type in a modal dialog, then rewrites the given
 * consumer-token DOM element so it carries the settings for that type, and returns a short key
 * naming the chosen kind. invoke opens TokenTypeDialog, reads its tokenType field after OK, and
 * compares it with Messages constants to choose one update method. Every update method first sets
 * classname on the context element and overwrites attributes on valueType, jAASConfig and
 * callbackHandler children found by local name. All but the custom path then append whichever of
 * those three children were absent, through appendElement and addCustomProperty. The SAML paths
 * also ask ResourceUtil about the editor part to decide what goes under a new callbackHandler.
 */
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
 * Holds no fields, so each invoke call stands alone and all state lives in the DOM passed in and
 * in the dialog created for that call.
 */
public class WSSec1_ChooseTokenTypeConsumerCustomDialog  implements IAdvancedCustomizationObject{
	public WSSec1_ChooseTokenTypeConsumerCustomDialog(){
	}

	/**
	 * Returns null when the dialog is not confirmed, and otherwise a key such as "con_x509token"
	 * from the chosen update method. Any text that matches none of the eight compared constants
	 * goes to updateCustomToken, which returns "". This includes the custom entry, an empty field
	 * and free text typed into the editable combo.
	 */
	public String invoke(String currValue, Node node,
			Element contextElement, IEditorPart editorPart) {
		TokenTypeDialog dialog = new TokenTypeDialog(editorPart.getSite());
		// create() must come before getShell(), because the shell exists only once the window has
		// been created; without it the setText call would have no shell to act on.
		dialog.create();
		dialog.getShell().setText(Messages.CHOOSETOKEN);
		// Blocking makes open() return only after the dialog closes, so tokenType is read after
		// okPressed has stored the final combo text.
		dialog.setBlockOnOpen(true);
		// open() returns OK only through okPressed; Cancel or closing the window gives another
		// code and falls through to return null.
		if (dialog.open() == Dialog.OK) {
			if (Messages.USERNAMETOKEN_V1.equals(dialog.tokenType)){
				return updateUserNameToken(contextElement);
			} else if (Messages.KERBEROSTOKEN_V1.equals(dialog.tokenType)){
				return updateKerberosToken(contextElement);
			} else if (Messages.WS_SECURE_CONV_TOKEN_V1.equals(dialog.tokenType)){
				return updateWSSecureConvToken(contextElement);
			} else if (Messages.X509TOKEN_V1.equals(dialog.tokenType)){
				return updateX509Token(contextElement);
			} else if (Messages.LTPATOKEN_V1.equals(dialog.tokenType)){
				return updateLTPAToken(contextElement);
			} else if (Messages.LTPA_PROP_TOKEN_V1.equals(dialog.tokenType)){
				return updateLTPAPropagationToken(contextElement);
			} else if (Messages.SAML11_TOKEN_V1.equals(dialog.tokenType)){
				return updateSAML11Token(contextElement, editorPart);
			} else if (Messages.SAML20_TOKEN_V1.equals(dialog.tokenType)){
				return updateSAML20Token(contextElement, editorPart);
			} else
				return updateCustomToken(contextElement);
		}
		// Reached only when the dialog was cancelled; the context element is left unchanged in
		// that case.
		return null;
	}
	
	/**
	 * Always replaces any value the attribute already had. Every update method calls it on
	 * existing children, so a user's earlier values for these attributes are lost when a type is
	 * chosen.
	 */
	private void setDefaultANDOverride(Element element, String name, String value){
		element.setAttribute(name, value);
	}
	
	/**
	 * Creates the element in the namespace of the document's root element rather than the parent's
	 * own namespace, and adds it as the parent's last child. A null nodeContent leaves the new
	 * element with no text child.
	 */
	private Element appendElement(Element parent, String elementLocalName, String nodeContent){
		Document factory = parent.getOwnerDocument();
		String ns = parent.getOwnerDocument().getDocumentElement().getNamespaceURI();
		Element newelement = factory.createElementNS(ns, elementLocalName);
		parent.appendChild(newelement);
		if (nodeContent != null){
			newelement.appendChild(newelement.getOwnerDocument().createTextNode(nodeContent));
		}
		return newelement;
	}
	
	/**
	 * This appends a "properties" child. When name is null the element is still added but has
	 * no attributes; value is written only together with name.
	 */
	private void addCustomProperty(Element parent, String name, String value){
		Document factory = parent.getOwnerDocument();
		String ns = parent.getOwnerDocument().getDocumentElement().getNamespaceURI();
		// Uses the same root-element namespace as appendElement, so generated properties children
		// match the other generated elements.
		Element newelement = factory.createElementNS(ns, "properties");
		parent.appendChild(newelement);
		if (name != null){
			newelement.setAttribute("name", name);
			newelement.setAttribute("value", value);
		}
	}
	
	/**
	 * Username-token path. Step one overwrites attributes on matching children and records which
	 * of the three kinds were seen. Step two appends each kind not seen. For example, a context
	 * element whose only element child is valueType gets that child's localName and uri replaced.
	 * A new jAASConfig and a new callbackHandler with two properties children are then appended
	 * after it.
	 */
	private String updateUserNameToken(Element contextElement){
		Element newelement;
		boolean valueType = false, callbackhandler = false, jaasconfig = false;
		contextElement.setAttribute("classname", "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenConsumer");
		// getChildNodes returns a live list, so appending during the loop would change its length.
		// The appends are kept until after the loop for that reason.
		NodeList tmplist = contextElement.getChildNodes();
		for (int i=0;i<tmplist.getLength();i++){
			Node tmpNode = tmplist.item(i);
			// Text and comment nodes have a null local name, so equals is false and they are
			// skipped before the cast. An element created without a namespace-aware DOM method
			// also reports a null local name, so it is not matched, and a second child of that
			// kind would be appended.
			if ("valueType".equals(tmpNode.getLocalName())){
				valueType = true;
				setDefaultANDOverride((Element)tmpNode, "localName", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#UsernameToken");
				setDefaultANDOverride((Element)tmpNode, "uri", "");
			} else if ("jAASConfig".equals(tmpNode.getLocalName())){
				jaasconfig = true;
				// If several jAASConfig children exist, each one is overwritten, because the loop
				// does not stop at the first match.
				setDefaultANDOverride((Element)tmpNode, "configName", "system.wss.consume.unt");
			} else if ("callbackHandler".equals(tmpNode.getLocalName())){
				callbackhandler = true;
				setDefaultANDOverride((Element)tmpNode, "classname", "com.ibm.websphere.wssecurity.callbackhandler.UNTConsumeCallbackHandler");
			}
		}
		//add those not exist
		if (!valueType){
			// New children are appended in the order valueType, jAASConfig, callbackHandler, after
			// any existing children.
			newelement = appendElement(contextElement, "valueType", null);
			newelement.setAttribute("localName", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#UsernameToken");
			newelement.setAttribute("uri", "");
		}
		if (!jaasconfig){
			newelement = appendElement(contextElement, "jAASConfig", null);
			newelement.setAttribute("configName", "system.wss.consume.unt");
		}
		if (!callbackhandler){
			newelement = appendElement(contextElement, "callbackHandler", null);
			newelement.setAttribute("classname", "com.ibm.websphere.wssecurity.callbackhandler.UNTConsumeCallbackHandler");
			// The verifyTimestamp and verifyNonce properties are added only when callbackHandler
			// is newly created. An existing callbackHandler gets its classname replaced but keeps
			// whatever properties children it already has.
			addCustomProperty(newelement, "com.ibm.wsspi.wssecurity.token.username.verifyTimestamp", "true");
			addCustomProperty(newelement, "com.ibm.wsspi.wssecurity.token.username.verifyNonce", "true");
		}
		// The returned key identifies which consumer configuration was written and is handed back
		// to the caller of invoke.
		return "con_unametoken";
	}
	
	/**
	 * Kerberos path; same scan-then-append steps as the username path, with Kerberos values and no
	 * properties under a new callbackHandler.
	 */
	private String updateKerberosToken(Element contextElement){
		Element newelement;
		boolean valueType = false, callbackhandler = false, jaasconfig = false;
		contextElement.setAttribute("classname", "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenConsumer");
		NodeList tmplist = contextElement.getChildNodes();
		for (int i=0;i<tmplist.getLength();i++){
			Node tmpNode = tmplist.item(i);
			if ("valueType".equals(tmpNode.getLocalName())){
				valueType = true;
				setDefaultANDOverride((Element)tmpNode, "localName", "http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#GSS_Kerberosv5_AP_REQ");
				setDefaultANDOverride((Element)tmpNode, "uri", "");
			} else if ("jAASConfig".equals(tmpNode.getLocalName())){
				jaasconfig = true;
				setDefaultANDOverride((Element)tmpNode, "configName", "system.wss.consume.KRB5BST");
			} else if ("callbackHandler".equals(tmpNode.getLocalName())){
				callbackhandler = true;
				setDefaultANDOverride((Element)tmpNode, "classname", "com.ibm.websphere.wssecurity.callbackhandler.KRBTokenConsumeCallbackHandler");
			}
		}
		//add those not exist
		if (!valueType){
			newelement = appendElement(contextElement, "valueType", null);
			newelement.setAttribute("localName", "http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#GSS_Kerberosv5_AP_REQ");
			newelement.setAttribute("uri", "");
		}
		if (!jaasconfig){
			newelement = appendElement(contextElement, "jAASConfig", null);
			newelement.setAttribute("configName", "system.wss.consume.KRB5BST");
		}
		if (!callbackhandler){
			newelement = appendElement(contextElement, "callbackHandler", null);
			newelement.setAttribute("classname", "com.ibm.websphere.wssecurity.callbackhandler.KRBTokenConsumeCallbackHandler");
		}
		return "con_krb5token";
	}

	/**
	 * Secure-conversation path; same steps, and its callback handler class comes from a different
	 * package prefix than the other handlers.
	 */
	private String updateWSSecureConvToken(Element contextElement){
		Element newelement;
		boolean valueType = false, callbackhandler = false, jaasconfig = false;
		contextElement.setAttribute("classname", "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenConsumer");
		NodeList tmplist = contextElement.getChildNodes();
		for (int i=0;i<tmplist.getLength();i++){
			Node tmpNode = tmplist.item(i);
			if ("valueType".equals(tmpNode.getLocalName())){
				valueType = true;
				setDefaultANDOverride((Element)tmpNode, "localName", "http://docs.oasis-open.org/ws-sx/ws-secureconversation/200512/sct");
				setDefaultANDOverride((Element)tmpNode, "uri", "");
			} else if ("jAASConfig".equals(tmpNode.getLocalName())){
				jaasconfig = true;
				setDefaultANDOverride((Element)tmpNode, "configName", "system.wss.consume.sct");
			} else if ("callbackHandler".equals(tmpNode.getLocalName())){
				callbackhandler = true;
				setDefaultANDOverride((Element)tmpNode, "classname", "com.ibm.ws.wssecurity.impl.auth.callback.SCTConsumeCallbackHandler");
			}
		}
		//add those not exist
		if (!valueType){
			newelement = appendElement(contextElement, "valueType", null);
			newelement.setAttribute("localName", "http://docs.oasis-open.org/ws-sx/ws-secureconversation/200512/sct");
			newelement.setAttribute("uri", "");
		}
		if (!jaasconfig){
			newelement = appendElement(contextElement, "jAASConfig", null);
			newelement.setAttribute("configName", "system.wss.consume.sct");
		}
		if (!callbackhandler){
			newelement = appendElement(contextElement, "callbackHandler", null);
			newelement.setAttribute("classname", "com.ibm.ws.wssecurity.impl.auth.callback.SCTConsumeCallbackHandler");
		}
		return "con_scttoken";
	}
	
	/**
	 * X.509 path; same steps with X.509 values and no extra children under a new callbackHandler.
	 */
	private String updateX509Token(Element contextElement){
		Element newelement;
		boolean valueType = false, callbackhandler = false, jaasconfig = false;
		contextElement.setAttribute("classname", "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenConsumer");
		NodeList tmplist = contextElement.getChildNodes();
		for (int i=0;i<tmplist.getLength();i++){
			Node tmpNode = tmplist.item(i);
			if ("valueType".equals(tmpNode.getLocalName())){
				valueType = true;
				setDefaultANDOverride((Element)tmpNode, "localName", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-x509-token-profile-1.0#X509v3");
				setDefaultANDOverride((Element)tmpNode, "uri", "");
			} else if ("jAASConfig".equals(tmpNode.getLocalName())){
				jaasconfig = true;
				setDefaultANDOverride((Element)tmpNode, "configName", "system.wss.consume.x509");
			} else if ("callbackHandler".equals(tmpNode.getLocalName())){
				callbackhandler = true;
				setDefaultANDOverride((Element)tmpNode, "classname", "com.ibm.websphere.wssecurity.callbackhandler.X509ConsumeCallbackHandler");
			}
		}
		//add those not exist
		if (!valueType){
			newelement = appendElement(contextElement, "valueType", null);
			newelement.setAttribute("localName", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-x509-token-profile-1.0#X509v3");
			newelement.setAttribute("uri", "");
		}
		if (!jaasconfig){
			newelement = appendElement(contextElement, "jAASConfig", null);
			newelement.setAttribute("configName", "system.wss.consume.x509");
		}
		if (!callbackhandler){
			newelement = appendElement(contextElement, "callbackHandler", null);
			newelement.setAttribute("classname", "com.ibm.websphere.wssecurity.callbackhandler.X509ConsumeCallbackHandler");
		}
		return "con_x509token";
	}
	
	/**
	 * LTPA path; same steps with LTPA values.
	 */
	private String updateLTPAToken(Element contextElement){
		Element newelement;
		boolean valueType = false, callbackhandler = false, jaasconfig = false;
		contextElement.setAttribute("classname", "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenConsumer");
		NodeList tmplist = contextElement.getChildNodes();
		for (int i=0;i<tmplist.getLength();i++){
			Node tmpNode = tmplist.item(i);
			if ("valueType".equals(tmpNode.getLocalName())){
				valueType = true;
				// Unlike the OASIS-based types, LTPA sets a short localName and puts a non-empty
				// namespace in uri.
				setDefaultANDOverride((Element)tmpNode, "localName", "LTPAv2");
				setDefaultANDOverride((Element)tmpNode, "uri", "http://www.ibm.com/websphere/appserver/tokentype");
			} else if ("jAASConfig".equals(tmpNode.getLocalName())){
				jaasconfig = true;
				setDefaultANDOverride((Element)tmpNode, "configName", "system.wss.consume.ltpa");
			} else if ("callbackHandler".equals(tmpNode.getLocalName())){
				callbackhandler = true;
				setDefaultANDOverride((Element)tmpNode, "classname", "com.ibm.websphere.wssecurity.callbackhandler.LTPAConsumeCallbackHandler");
			}
		}
		//add those not exist
		if (!valueType){
			newelement = appendElement(contextElement, "valueType", null);
			newelement.setAttribute("localName", "LTPAv2");
			newelement.setAttribute("uri", "http://www.ibm.com/websphere/appserver/tokentype");
		}
		if (!jaasconfig){
			newelement = appendElement(contextElement, "jAASConfig", null);
			newelement.setAttribute("configName", "system.wss.consume.ltpa");
		}
		if (!callbackhandler){
			newelement = appendElement(contextElement, "callbackHandler", null);
			newelement.setAttribute("classname", "com.ibm.websphere.wssecurity.callbackhandler.LTPAConsumeCallbackHandler");
		}
		return "con_ltpatoken";
	}

	/**
	 * Custom path. It blanks classname and the attributes of any existing valueType, jAASConfig
	 * and callbackHandler children, leaving them for the user to fill in. It appends nothing, so
	 * missing children stay missing, and it returns "" instead of a key.
	 */
	private String updateCustomToken(Element contextElement){
		contextElement.setAttribute("classname", "");
		NodeList tmplist = contextElement.getChildNodes();
		for (int i=0;i<tmplist.getLength();i++){
			Node tmpNode = tmplist.item(i);
			if ("valueType".equals(tmpNode.getLocalName())){
				setDefaultANDOverride((Element)tmpNode, "localName", "");
				setDefaultANDOverride((Element)tmpNode, "uri", "");
			} else if ("jAASConfig".equals(tmpNode.getLocalName())){
				setDefaultANDOverride((Element)tmpNode, "configName", "");
			} else if ("callbackHandler".equals(tmpNode.getLocalName())){
				setDefaultANDOverride((Element)tmpNode, "classname", "");
			}
		}
		return "";
	}
	
	/**
	 * LTPA propagation path. It shares the LTPA callback handler class and uri with
	 * updateLTPAToken but writes its own localName, JAAS configuration name and key.
	 */
	private String updateLTPAPropagationToken(Element contextElement){
		Element newelement;
		boolean valueType = false, callbackhandler = false, jaasconfig = false;
		contextElement.setAttribute("classname", "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenConsumer");
		NodeList tmplist = contextElement.getChildNodes();
		for (int i=0;i<tmplist.getLength();i++){
			Node tmpNode = tmplist.item(i);
			if ("valueType".equals(tmpNode.getLocalName())){
				valueType = true;
				setDefaultANDOverride((Element)tmpNode, "localName", "LTPA_PROPAGATION");
				setDefaultANDOverride((Element)tmpNode, "uri", "http://www.ibm.com/websphere/appserver/tokentype");
			} else if ("jAASConfig".equals(tmpNode.getLocalName())){
				jaasconfig = true;
				setDefaultANDOverride((Element)tmpNode, "configName", "system.wss.consume.ltpaProp");
			} else if ("callbackHandler".equals(tmpNode.getLocalName())){
				callbackhandler = true;
				setDefaultANDOverride((Element)tmpNode, "classname", "com.ibm.websphere.wssecurity.callbackhandler.LTPAConsumeCallbackHandler");
			}
		}
		//add those not exist
		if (!valueType){
			newelement = appendElement(contextElement, "valueType", null);
			newelement.setAttribute("localName", "LTPA_PROPAGATION");
			newelement.setAttribute("uri", "http://www.ibm.com/websphere/appserver/tokentype");
		}
		if (!jaasconfig){
			newelement = appendElement(contextElement, "jAASConfig", null);
			newelement.setAttribute("configName", "system.wss.consume.ltpaProp");
		}
		if (!callbackhandler){
			newelement = appendElement(contextElement, "callbackHandler", null);
			newelement.setAttribute("classname", "com.ibm.websphere.wssecurity.callbackhandler.LTPAConsumeCallbackHandler");
		}
		return "con_ltpaproptoken";
	}

	/**
	 * SAML 1.1 path; the three children are handled as in the other paths, and only a newly
	 * created callbackHandler gets editor-dependent content.
	 */
	private String updateSAML11Token(Element contextElement, IEditorPart editorPart){
		Element newelement, subelement;
		boolean valueType = false, callbackhandler = false, jaasconfig = false;
		contextElement.setAttribute("classname", "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenConsumer");
		NodeList tmplist = contextElement.getChildNodes();
		for (int i=0;i<tmplist.getLength();i++){
			Node tmpNode = tmplist.item(i);
			if ("valueType".equals(tmpNode.getLocalName())){
				valueType = true;
				setDefaultANDOverride((Element)tmpNode, "localName", "http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV1.1");
				setDefaultANDOverride((Element)tmpNode, "uri", "");
			} else if ("jAASConfig".equals(tmpNode.getLocalName())){
				jaasconfig = true;
				setDefaultANDOverride((Element)tmpNode, "configName", "system.wss.consume.saml");
			} else if ("callbackHandler".equals(tmpNode.getLocalName())){
				callbackhandler = true;
				setDefaultANDOverride((Element)tmpNode, "classname", "com.ibm.websphere.wssecurity.callbackhandler.SAMLConsumerCallbackHandler");
			}
		}
		//add those not exist
		if (!valueType){
			newelement = appendElement(contextElement, "valueType", null);
			newelement.setAttribute("localName", "http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV1.1");
			newelement.setAttribute("uri", "");
		}
		if (!jaasconfig){
			newelement = appendElement(contextElement, "jAASConfig", null);
			newelement.setAttribute("configName", "system.wss.consume.saml");
		}
		if (!callbackhandler){
			newelement = appendElement(contextElement, "callbackHandler", null);
			newelement.setAttribute("classname", "com.ibm.websphere.wssecurity.callbackhandler.SAMLConsumerCallbackHandler");
			// When ResourceUtil reports a provider editor, three truststore properties with empty
			// values are added. Otherwise a certPathSettings child holding an empty
			// trustAnyCertificate element is added.
			if (ResourceUtil.isProvider(editorPart)){
				addCustomProperty(newelement, "trustStoreType", "");
				addCustomProperty(newelement, "trustStorePassword", "");
				addCustomProperty(newelement, "trustStorePath", "");
			} else {
				// subelement is the new certPathSettings, so trustAnyCertificate is nested two
				// levels below callbackHandler.
				subelement = appendElement(newelement, "certPathSettings", null);
				appendElement(subelement, "trustAnyCertificate", null);
			}
		}
		return "con_samltoken11";
	}

	/**
	 * Chooses the SAML 2.0 variant with isClient, whereas the SAML 1.1 path tests isProvider. Any
	 * editor for which isClient is false gets the truststore-properties form here.
	 */
	private String updateSAML20Token(Element contextElement, IEditorPart editorPart){
		if (ResourceUtil.isClient(editorPart)){
			return updateSAML20TokenClient(contextElement);
		} else {
			return updateSAML20TokenProvider(contextElement);
		}
	}

	/**
	 * SAML 2.0 for client editors; it matches the provider variant except that a new
	 * callbackHandler gets certPathSettings/trustAnyCertificate in place of truststore properties.
	 */
	private String updateSAML20TokenClient(Element contextElement){
		Element newelement, subelement;
		boolean valueType = false, callbackhandler = false, jaasconfig = false;
		contextElement.setAttribute("classname", "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenConsumer");
		NodeList tmplist = contextElement.getChildNodes();
		for (int i=0;i<tmplist.getLength();i++){
			Node tmpNode = tmplist.item(i);
			if ("valueType".equals(tmpNode.getLocalName())){
				valueType = true;
				setDefaultANDOverride((Element)tmpNode, "localName", "http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV2.0");
				setDefaultANDOverride((Element)tmpNode, "uri", "");
			} else if ("jAASConfig".equals(tmpNode.getLocalName())){
				jaasconfig = true;
				setDefaultANDOverride((Element)tmpNode, "configName", "system.wss.consume.saml");
			} else if ("callbackHandler".equals(tmpNode.getLocalName())){
				callbackhandler = true;
				setDefaultANDOverride((Element)tmpNode, "classname", "com.ibm.websphere.wssecurity.callbackhandler.SAMLConsumerCallbackHandler");
			}
		}
		//add those not exist
		if (!valueType){
			newelement = appendElement(contextElement, "valueType", null);
			newelement.setAttribute("localName", "http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV2.0");
			newelement.setAttribute("uri", "");
		}
		if (!jaasconfig){
			newelement = appendElement(contextElement, "jAASConfig", null);
			newelement.setAttribute("configName", "system.wss.consume.saml");
		}
		if (!callbackhandler){
			newelement = appendElement(contextElement, "callbackHandler", null);
			newelement.setAttribute("classname", "com.ibm.websphere.wssecurity.callbackhandler.SAMLConsumerCallbackHandler");
			subelement = appendElement(newelement, "certPathSettings", null);
			appendElement(subelement, "trustAnyCertificate", null);
		}
		// Both SAML 2.0 variants return the same key, so the caller cannot tell from the result
		// which branch ran.
		return "con_saml20token";
	}

	/**
	 * SAML 2.0 for non-client editors; a new callbackHandler gets empty trustStoreType,
	 * trustStorePassword and trustStorePath properties.
	 */
	private String updateSAML20TokenProvider(Element contextElement){
		Element newelement;
		boolean valueType = false, callbackhandler = false, jaasconfig = false;
		contextElement.setAttribute("classname", "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenConsumer");
		NodeList tmplist = contextElement.getChildNodes();
		for (int i=0;i<tmplist.getLength();i++){
			Node tmpNode = tmplist.item(i);
			if ("valueType".equals(tmpNode.getLocalName())){
				valueType = true;
				setDefaultANDOverride((Element)tmpNode, "localName", "http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV2.0");
				setDefaultANDOverride((Element)tmpNode, "uri", "");
			} else if ("jAASConfig".equals(tmpNode.getLocalName())){
				jaasconfig = true;
				setDefaultANDOverride((Element)tmpNode, "configName", "system.wss.consume.saml");
			} else if ("callbackHandler".equals(tmpNode.getLocalName())){
				callbackhandler = true;
				setDefaultANDOverride((Element)tmpNode, "classname", "com.ibm.websphere.wssecurity.callbackhandler.SAMLConsumerCallbackHandler");
			}
		}
		//add those not exist
		if (!valueType){
			newelement = appendElement(contextElement, "valueType", null);
			newelement.setAttribute("localName", "http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV2.0");
			newelement.setAttribute("uri", "");
		}
		if (!jaasconfig){
			newelement = appendElement(contextElement, "jAASConfig", null);
			newelement.setAttribute("configName", "system.wss.consume.saml");
		}
		if (!callbackhandler){
			newelement = appendElement(contextElement, "callbackHandler", null);
			newelement.setAttribute("classname", "com.ibm.websphere.wssecurity.callbackhandler.SAMLConsumerCallbackHandler");
			addCustomProperty(newelement, "trustStoreType", "");
			addCustomProperty(newelement, "trustStorePassword", "");
			addCustomProperty(newelement, "trustStorePath", "");
		}
		return "con_saml20token";
	}

	/**
	 * Modal JFace dialog holding one combo of token types. Its only output is the public tokenType
	 * field, which invoke reads after open() returns.
	 */
	private class TokenTypeDialog extends Dialog {
		protected TokenTypeDialog(IShellProvider parentShell) {
			super(parentShell);
		}
		/**
		 * Starts as "" and is changed only in okPressed, so it stays "" after a cancel.
		 */
		public String tokenType = "";
		private Combo tokenTypeCombo;
		/**
		 * Sets the order in which entries appear in the combo. These same Messages constants are
		 * compared in invoke, except CUSTOMTOKEN_V1, which reaches the custom path through the
		 * final else.
		 */
		private String[] availableOptions = {Messages.KERBEROSTOKEN_V1,Messages.WS_SECURE_CONV_TOKEN_V1,Messages.X509TOKEN_V1,Messages.USERNAMETOKEN_V1,Messages.LTPATOKEN_V1,Messages.LTPA_PROP_TOKEN_V1,Messages.SAML11_TOKEN_V1,Messages.SAML20_TOKEN_V1,Messages.CUSTOMTOKEN_V1};
	
		/**
		 * Builds a two-column grid with a width hint of 350 pixels: the label sits in the first
		 * column and the combo fills the second.
		 */
		protected Control createDialogArea(Composite parent) {
			Composite dialogAreaComposite = new Composite(parent, SWT.NONE);
			GridLayout gridLayout = new GridLayout();
			gridLayout.numColumns = 2;
			dialogAreaComposite.setLayout(gridLayout);
			GridData gridData = new GridData(GridData.FILL_BOTH);
			gridData.widthHint = 350;
			dialogAreaComposite.setLayoutData(gridData);
	
			Label label = new Label(dialogAreaComposite, SWT.NONE);
			label.setText(Messages.TOKENTYPE);
	
			// SWT.BORDER without SWT.READ_ONLY gives an editable drop-down, so the user can type
			// any text. No item is selected at first, so pressing OK right away yields "" and the
			// custom path.
			tokenTypeCombo = new Combo(dialogAreaComposite, SWT.BORDER);
			tokenTypeCombo.setLayoutData(new GridData(
					GridData.FILL_HORIZONTAL));
			tokenTypeCombo.setItems(availableOptions);
	
			return super.createDialogArea(parent);
		}
	
		/**
		 * The text is copied before super.okPressed(), which sets the OK return code and closes
		 * the dialog, disposing the combo; reading it afterwards would not work.
		 */
		protected void okPressed() {
			// Guards the case where the dialog area, and so the combo, was never built; tokenType
			// then stays "".
			if (tokenTypeCombo != null)
				tokenType = tokenTypeCombo.getText();
			super.okPressed();
		}
	}
}
