/*
 * Lets the user pick a security token type in a small modal dialog and then rewrites the given
 * token generator DOM element to match that choice. invoke opens the inner TokenTypeDialog, reads
 * the text the dialog saved when OK was pressed, and sends the element to one update method per
 * token type. Most update methods follow one pattern: set the generator's classname, overwrite
 * attributes on existing valueType, jAASConfig and callbackHandler children, then append whichever
 * of those children were missing. Each update method returns a fixed reference string that invoke
 * hands back to its caller. Cancelling the dialog leaves the element untouched and returns null.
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
 * Dialog to be launched for customizing Token Generation and Consumption Token References 
 * 
 */
public class WSSec1_ChooseTokenTypeCustomDialog implements IAdvancedCustomizationObject {

    /**
     * Launches the Custom Dialog for Token Generator/Consumer Customization.
     */

    public String invoke(String value, Node currentNode, Element ClosestAncestor, IEditorPart activeEditorPart) {
    	// Stays empty only for the custom branch. Every other branch replaces it with a fixed
    	// identifier.
    	String toNotify="";
    	// The editor's site is the shell provider, so the dialog is parented to the editor's
    	// window.
    	final TokenTypeDialog dialog = new TokenTypeDialog(activeEditorPart.getSite());
    	// create() must run before getShell(), because the shell does not exist until then and the
    	// title could not be set.
    	dialog.create();
    	dialog.getShell().setText(Messages.CHOOSETOKEN);
    	dialog.setBlockOnOpen(true);
    	// With block-on-open set, open() returns only after the dialog closes, so tokenType is
    	// already filled in here.
    	if(dialog.open() == Dialog.OK){
    		// The comparisons use the same message strings that fill the combo. The combo is
    		// created with SWT.BORDER and not SWT.READ_ONLY, so typed text is possible. Any text
    		// that matches none of the options, including an empty selection, falls through to
    		// updateCustomToken.
    		if(Messages.USERNAMETOKEN_V1.equals(dialog.tokenType))
    			toNotify = updateUserNameToken(ClosestAncestor);
			else if(Messages.KERBEROSTOKEN_V1.equals(dialog.tokenType))
				toNotify = updateKerberosToken(ClosestAncestor,activeEditorPart);
			else if(Messages.WS_SECURE_CONV_TOKEN_V1.equals(dialog.tokenType))
				toNotify = updateWSSecureConvToken(ClosestAncestor);
			else if(Messages.X509TOKEN_V1.equals(dialog.tokenType))
				toNotify = updateX509Token(ClosestAncestor);
			else if(Messages.LTPATOKEN_V1.equals(dialog.tokenType))
				toNotify = updateLTPAToken(ClosestAncestor);
			else if(Messages.LTPA_PROP_TOKEN_V1.equals(dialog.tokenType))
				toNotify = updateLTPAPropagationToken(ClosestAncestor);
			else if(Messages.SAML11_TOKEN_V1.equals(dialog.tokenType))
				
				toNotify = updateSAML11Token(ClosestAncestor,activeEditorPart);
			else if(Messages.SAML20_TOKEN_V1.equals(dialog.tokenType))
				toNotify = updateSAML20BearerToken(ClosestAncestor,activeEditorPart);
			else
				toNotify = updateCustomToken(ClosestAncestor);
    	}
    	else
    		return null;
    	
        return toNotify;
    }

	/**
	 * Always overwrites, so any value the user had on the attribute is replaced, not just filled
	 * in when absent.
	 */
	private void setDefaultANDOverride(Element ele, String att, String val) {
		ele.setAttribute(att,val);
	}
	
	/**
	 * Creates a child element, appends it as the last child of ele, and returns it so callers can
	 * set attributes on it.
	 */
	private Element appendElement(Element ele, String tagName, String value) {
		
		Document doc = ele.getOwnerDocument();
		// The namespace comes from the document's root element, not from ele. New children
		// therefore share the root's namespace even if ele sits in a different one.
		String targetNS = ele.getOwnerDocument().getDocumentElement().getNamespaceURI();
		Element temp = doc.createElementNS(targetNS,tagName);
		ele.appendChild(temp);
		// Every caller in this class passes null, so the new elements get no text content, only
		// attributes.
		if(value!=null){
			temp.appendChild(temp.getOwnerDocument().createTextNode(value));
		}
		
		return temp;		
	}
	
	/**
	 * Appends a new "properties" child with name/value attributes. It does not check for an
	 * existing property of the same name, so callers that may run twice must check first with
	 * hasCustomProperty.
	 */
	private void addCustomProperty(Element ele, String name, String value) {
		
		Document doc = ele.getOwnerDocument();
		String targetNS = ele.getOwnerDocument().getDocumentElement().getNamespaceURI();
		Element temp = doc.createElementNS(targetNS,"properties");
		ele.appendChild(temp);
		// A null name still appends the properties element, just without attributes.
		if(name!=null){
			temp.setAttribute("name", name);
			temp.setAttribute("value", value);
		}
					
	}
	
	/**
	 * Returns true if ele already has a "properties" child with the given name.
	 */
	private boolean hasCustomProperty(Element ele, String name) {
		// Only direct children are scanned, not deeper descendants.
		NodeList children = ele.getChildNodes();
		for (int j = 0; j < children.getLength(); j++) {
			Node temp = children.item(j);
			// Text and comment nodes have a null local name, so the equals check fails before the
			// Element cast is reached, and the cast cannot throw for them.
			if("properties".equals(temp.getLocalName()) && name.equals(((Element)temp).getAttribute("name")))
				return true;
		}
		return false;
	}
	
	private String updateSAML20BearerToken(Element tokenGeneratorElement, IEditorPart activeEditorPart) {
		// On the client side the callback handler gets extra client properties. Otherwise it is
		// configured without them.
		boolean isClient = ResourceUtil.isClient(activeEditorPart);
		
		if(isClient) {
			return updateSAML20BearerTokenClient(tokenGeneratorElement);
		}else {
			return updateSAML20TokenProvider(tokenGeneratorElement);
		}
	}
	
	private String updateSAML20BearerTokenClient(Element tokenGeneratorElement) {
		// These flags record which of the three expected children already exist, so the steps
		// after the loop append only the missing ones.
		boolean CallbackHandlerPresent = false;
		boolean ValueTypePresent = false;
		boolean JAASConfigPresent = false;
		// Overwrites any generator class the user had set. Every token type except custom uses the
		// same generator class.
		tokenGeneratorElement.setAttribute("classname","com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenGenerator");
		
		NodeList children = tokenGeneratorElement.getChildNodes();
		Node temp;	
		
		// Every matching child is rewritten, so two valueType children would both get the new
		// values. Appending happens only after the loop, so the live NodeList does not grow while
		// it is being walked.
		for (int j = 0; j < children.getLength(); j++) {
			temp = children.item(j);
			if("valueType".equals(temp.getLocalName())){
				ValueTypePresent = true;
				setDefaultANDOverride((Element)temp, "localName","http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV2.0");
				setDefaultANDOverride((Element)temp, "uri", "");
			}else if ("jAASConfig".equals(temp.getLocalName())){
				JAASConfigPresent = true;
				setDefaultANDOverride((Element)temp, "configName","system.wss.generate.saml");

			}else if ("callbackHandler".equals(temp.getLocalName())){
				CallbackHandlerPresent = true;
				setDefaultANDOverride((Element)temp, "classname","com.ibm.websphere.wssecurity.callbackhandler.SAMLGenerateCallbackHandler");
			}
		}
		
				
		// Missing children are appended in a fixed order (valueType, jAASConfig, callbackHandler)
		// after any children that already exist.
		if(!ValueTypePresent){
			temp = appendElement(tokenGeneratorElement, "valueType", null);
			setDefaultANDOverride((Element)temp, "localName","http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV2.0");
			setDefaultANDOverride((Element)temp, "uri", "");
		}
		
		if(!JAASConfigPresent){
			temp = appendElement(tokenGeneratorElement, "jAASConfig", null);
			setDefaultANDOverride((Element)temp, "configName","system.wss.generate.saml");

		}
		
		// Client properties are added only to a newly created callback handler. A handler that
		// already exists keeps its own properties and gets only its classname replaced.
		if(!CallbackHandlerPresent){
			temp = appendElement(tokenGeneratorElement, "callbackHandler", null);
			setDefaultANDOverride((Element)temp, "classname","com.ibm.websphere.wssecurity.callbackhandler.SAMLGenerateCallbackHandler");
			// Six properties are appended in this order. The STS address and trust client policy
			// and binding are left empty for the user to fill in, and the SOAP version defaults to
			// 1.2.
			addCustomProperty((Element)temp,"confirmationMethod","Bearer");
			addCustomProperty((Element)temp,"keyType","http://docs.oasis-open.org/ws-sx/ws-trust/200512/Bearer");
			addCustomProperty((Element)temp,"stsURI","");
			addCustomProperty((Element)temp,"wstrustClientPolicy","");
			addCustomProperty((Element)temp,"wstrustClientBinding","");
			addCustomProperty((Element)temp,"wstrustClientSoapVersion","1.2");
			
		}
		
		// Both the client and the non-client SAML 2.0 paths return this same identifier.
		return "gen_saml20token";

	}
	
	/**
	 * Sets the same generator class, value type, JAAS config and handler class as the client path,
	 * but adds no handler properties.
	 */
	private String updateSAML20TokenProvider(Element tokenGeneratorElement) {
		boolean CallbackHandlerPresent = false;
		boolean ValueTypePresent = false;
		boolean JAASConfigPresent = false;
		tokenGeneratorElement.setAttribute("classname","com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenGenerator");
		
		NodeList children = tokenGeneratorElement.getChildNodes();
		Node temp;	
		
		for (int j = 0; j < children.getLength(); j++) {
			temp = children.item(j);
			if("valueType".equals(temp.getLocalName())){
				ValueTypePresent = true;
				setDefaultANDOverride((Element)temp, "localName","http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV2.0");
				setDefaultANDOverride((Element)temp, "uri", "");
			}else if ("jAASConfig".equals(temp.getLocalName())){
				JAASConfigPresent = true;
				setDefaultANDOverride((Element)temp, "configName","system.wss.generate.saml");

			}else if ("callbackHandler".equals(temp.getLocalName())){
				CallbackHandlerPresent = true;
				setDefaultANDOverride((Element)temp, "classname","com.ibm.websphere.wssecurity.callbackhandler.SAMLGenerateCallbackHandler");
			}
		}
		
				
		if(!ValueTypePresent){
			temp = appendElement(tokenGeneratorElement, "valueType", null);
			setDefaultANDOverride((Element)temp, "localName","http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV2.0");
			setDefaultANDOverride((Element)temp, "uri", "");
		}
		
		if(!JAASConfigPresent){
			temp = appendElement(tokenGeneratorElement, "jAASConfig", null);
			setDefaultANDOverride((Element)temp, "configName","system.wss.generate.saml");

		}
		
		// A new handler here has no properties children at all.
		if(!CallbackHandlerPresent){
			temp = appendElement(tokenGeneratorElement, "callbackHandler", null);
			setDefaultANDOverride((Element)temp, "classname","com.ibm.websphere.wssecurity.callbackhandler.SAMLGenerateCallbackHandler");			
		}	
		
		return "gen_saml20token";

	}
	
	/**
	 * Unlike the SAML 2.0 path, a single method serves both sides. The client check only decides
	 * whether a newly created callback handler gets the six client properties.
	 */
	private String updateSAML11Token(Element tokenGeneratorElement, IEditorPart activeEditorPart) {
		boolean CallbackHandlerPresent = false;
		boolean ValueTypePresent = false;
		boolean JAASConfigPresent = false;
		boolean securityTokenReferencePresent = false;
		tokenGeneratorElement.setAttribute("classname","com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenGenerator");
		
		NodeList children = tokenGeneratorElement.getChildNodes();
		Node temp;	
		
		for (int j = 0; j < children.getLength(); j++) {
			temp = children.item(j);
			if("valueType".equals(temp.getLocalName())){
				ValueTypePresent = true;
				setDefaultANDOverride((Element)temp, "localName","http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV1.1");
				setDefaultANDOverride((Element)temp, "uri", "");
			}else if ("jAASConfig".equals(temp.getLocalName())){
				JAASConfigPresent = true;
				setDefaultANDOverride((Element)temp, "configName","system.wss.generate.saml");

			}else if ("callbackHandler".equals(temp.getLocalName())){
				CallbackHandlerPresent = true;
				setDefaultANDOverride((Element)temp, "classname","com.ibm.websphere.wssecurity.callbackhandler.SAMLGenerateCallbackHandler");
			}else if ("securityTokenReference".equals(temp.getLocalName())){
				// A fourth child is tracked here: securityTokenReference. Its reference attribute
				// is set to the same string this method returns.
				securityTokenReferencePresent = true;
				setDefaultANDOverride((Element)temp, "reference","request:SAMLToken11Bearer");
			}
		}
		
				
		if(!ValueTypePresent){
			temp = appendElement(tokenGeneratorElement, "valueType", null);
			setDefaultANDOverride((Element)temp, "localName","http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV1.1");
			setDefaultANDOverride((Element)temp, "uri", "");
		}
		
		// securityTokenReference is appended after valueType and before jAASConfig, so for an
		// empty generator the child order is valueType, securityTokenReference, jAASConfig,
		// callbackHandler.
		if(!securityTokenReferencePresent){
			temp = appendElement(tokenGeneratorElement, "securityTokenReference", null);
			setDefaultANDOverride((Element)temp, "reference", "request:SAMLToken11Bearer");
		}
		
		if(!JAASConfigPresent){
			temp = appendElement(tokenGeneratorElement, "jAASConfig", null);
			setDefaultANDOverride((Element)temp, "configName","system.wss.generate.saml");

		}
		
		// The client check runs only when the handler is new. An existing handler never gets these
		// properties, even on the client side.
		if(!CallbackHandlerPresent){
			temp = appendElement(tokenGeneratorElement, "callbackHandler", null);
			setDefaultANDOverride((Element)temp, "classname","com.ibm.websphere.wssecurity.callbackhandler.SAMLGenerateCallbackHandler");
			if(ResourceUtil.isClient(activeEditorPart)) {
				addCustomProperty((Element)temp,"confirmationMethod","Bearer");
				addCustomProperty((Element)temp,"keyType","http://docs.oasis-open.org/ws-sx/ws-trust/200512/Bearer");
				addCustomProperty((Element)temp,"stsURI","");
				addCustomProperty((Element)temp,"wstrustClientPolicy","");
				addCustomProperty((Element)temp,"wstrustClientBinding","");
				addCustomProperty((Element)temp,"wstrustClientSoapVersion","1.2");
				
			}
		}	
		
		// Unlike the other update methods, this return value is also written into the element, as
		// the securityTokenReference reference attribute.
		return "request:SAMLToken11Bearer";

	}
    
//	Updates the XML when UserNameToken is chosen
	private String updateUserNameToken(Element tokenGeneratorElement) {
		// Follows the shared pattern with the username token value type, JAAS config and handler
		// class.
		boolean CallbackHandlerPresent = false;
		boolean ValueTypePresent = false;
		boolean JAASConfigPresent = false;
		tokenGeneratorElement.setAttribute("classname","com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenGenerator");
		
		NodeList children = tokenGeneratorElement.getChildNodes();
		Node temp;	
		
		for (int j = 0; j < children.getLength(); j++) {
			temp = children.item(j);
			if("valueType".equals(temp.getLocalName())){
				ValueTypePresent = true;
				// uri is set to empty, so only localName carries the value type.
				setDefaultANDOverride((Element)temp, "localName","http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#UsernameToken");
				setDefaultANDOverride((Element)temp, "uri", "");
			}else if ("jAASConfig".equals(temp.getLocalName())){
				JAASConfigPresent = true;
				setDefaultANDOverride((Element)temp, "configName","system.wss.generate.unt");

			}else if ("callbackHandler".equals(temp.getLocalName())){
				CallbackHandlerPresent = true;
				setDefaultANDOverride((Element)temp, "classname","com.ibm.websphere.wssecurity.callbackhandler.UNTGenerateCallbackHandler");
			}
		}
		
				
		if(!ValueTypePresent){
			temp = appendElement(tokenGeneratorElement, "valueType", null);
			setDefaultANDOverride((Element)temp, "localName","http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#UsernameToken");
			setDefaultANDOverride((Element)temp, "uri", "");
		}
		
		if(!JAASConfigPresent){
			temp = appendElement(tokenGeneratorElement, "jAASConfig", null);
			setDefaultANDOverride((Element)temp, "configName","system.wss.generate.unt");

		}
		
		// A new handler gets two properties, both set to "true", that turn on nonce and timestamp.
		// An existing handler keeps whatever properties it already has.
		if(!CallbackHandlerPresent){
			temp = appendElement(tokenGeneratorElement, "callbackHandler", null);
			setDefaultANDOverride((Element)temp, "classname","com.ibm.websphere.wssecurity.callbackhandler.UNTGenerateCallbackHandler");
			addCustomProperty((Element)temp,"com.ibm.wsspi.wssecurity.token.username.addNonce","true");
			addCustomProperty((Element)temp,"com.ibm.wsspi.wssecurity.token.username.addTimestamp","true");
		}	
						
		// Identifier handed back through invoke for the username token choice.
		return "gen_signunametoken";
	}
	
//	Updates the XML when KerberosToken is chosen
	private String updateKerberosToken(Element tokenGeneratorElement,IEditorPart activeEditorPart) {
		// Same shared pattern as the other token types, with a client-only addition of target
		// service properties placed directly on the generator.
		boolean CallbackHandlerPresent = false;
		boolean ValueTypePresent = false;
		boolean JAASConfigPresent = false;
		tokenGeneratorElement.setAttribute("classname","com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenGenerator");
		
		NodeList children = tokenGeneratorElement.getChildNodes();
		Node temp;	
		
		for (int j = 0; j < children.getLength(); j++) {
			temp = children.item(j);
			if("valueType".equals(temp.getLocalName())){
				ValueTypePresent = true;
				setDefaultANDOverride((Element)temp, "localName","http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#GSS_Kerberosv5_AP_REQ");
				setDefaultANDOverride((Element)temp, "uri", "");
			}else if ("jAASConfig".equals(temp.getLocalName())){
				JAASConfigPresent = true;
				setDefaultANDOverride((Element)temp, "configName","system.wss.generate.KRB5BST");

			}else if ("callbackHandler".equals(temp.getLocalName())){
				CallbackHandlerPresent = true;
				setDefaultANDOverride((Element)temp, "classname","com.ibm.websphere.wssecurity.callbackhandler.KRBTokenGenerateCallbackHandler");
			}
		}
		
				
		if(!ValueTypePresent){
			temp = appendElement(tokenGeneratorElement, "valueType", null);
			setDefaultANDOverride((Element)temp, "localName","http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#GSS_Kerberosv5_AP_REQ");
			setDefaultANDOverride((Element)temp, "uri", "");
		}
		
		if(!JAASConfigPresent){
			temp = appendElement(tokenGeneratorElement, "jAASConfig", null);
			setDefaultANDOverride((Element)temp, "configName","system.wss.generate.KRB5BST");

		}
		
		if(!CallbackHandlerPresent){
			temp = appendElement(tokenGeneratorElement, "callbackHandler", null);
			setDefaultANDOverride((Element)temp, "classname","com.ibm.websphere.wssecurity.callbackhandler.KRBTokenGenerateCallbackHandler");
		}	
		// These properties go directly on the generator element, not on the callback handler. Each
		// is added only when the generator has no properties child of that name yet. The values
		// are prompt text for the user to replace.
		if(ResourceUtil.isClient(activeEditorPart)) {
			// The hasCustomProperty guard keeps repeated runs on the same element from stacking
			// duplicate properties. If the user already set a value, it is kept.
			if(!hasCustomProperty(tokenGeneratorElement,"com.ibm.wsspi.wssecurity.krbtoken.targetServiceName"))
				addCustomProperty(tokenGeneratorElement,"com.ibm.wsspi.wssecurity.krbtoken.targetServiceName","Type in target service name");
			if(!hasCustomProperty(tokenGeneratorElement,"com.ibm.wsspi.wssecurity.krbtoken.targetServiceHost"))
				addCustomProperty(tokenGeneratorElement,"com.ibm.wsspi.wssecurity.krbtoken.targetServiceHost","Type in target host name");
		}	
				
		// Returned whether or not the client properties were added.
		return "gen_krb5token";
	}

	//	Updates the XML when WS-SecureConversation Token is chosen
	private String updateWSSecureConvToken(Element tokenGeneratorElement) {
		// Shared pattern. The callback handler class here is a different class from the ones the
		// other token types use.
		boolean CallbackHandlerPresent = false;
		boolean ValueTypePresent = false;
		boolean JAASConfigPresent = false;
		tokenGeneratorElement.setAttribute("classname","com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenGenerator");
		
		NodeList children = tokenGeneratorElement.getChildNodes();
		Node temp;	
		
		for (int j = 0; j < children.getLength(); j++) {
			temp = children.item(j);
			if("valueType".equals(temp.getLocalName())){
				ValueTypePresent = true;
				setDefaultANDOverride((Element)temp, "localName","http://docs.oasis-open.org/ws-sx/ws-secureconversation/200512/sct");
				setDefaultANDOverride((Element)temp, "uri", "");
			}else if ("jAASConfig".equals(temp.getLocalName())){
				JAASConfigPresent = true;
				setDefaultANDOverride((Element)temp, "configName","system.wss.generate.sct");

			}else if ("callbackHandler".equals(temp.getLocalName())){
				CallbackHandlerPresent = true;
				setDefaultANDOverride((Element)temp, "classname","com.ibm.ws.wssecurity.impl.auth.callback.WSTrustCallbackHandler");
			}
		}
		
				
		if(!ValueTypePresent){
			temp = appendElement(tokenGeneratorElement, "valueType", null);
			setDefaultANDOverride((Element)temp, "localName","http://docs.oasis-open.org/ws-sx/ws-secureconversation/200512/sct");
			setDefaultANDOverride((Element)temp, "uri", "");
		}
		
		if(!JAASConfigPresent){
			temp = appendElement(tokenGeneratorElement, "jAASConfig", null);
			setDefaultANDOverride((Element)temp, "configName","system.wss.generate.sct");

		}
		
		if(!CallbackHandlerPresent){
			temp = appendElement(tokenGeneratorElement, "callbackHandler", null);
			setDefaultANDOverride((Element)temp, "classname","com.ibm.ws.wssecurity.impl.auth.callback.WSTrustCallbackHandler");
		}	
						
		// Identifier returned for the secure conversation choice.
		return "gen_scttoken";
	}

//	Updates the XML when X509 Token is chosen
	private String updateX509Token(Element tokenGeneratorElement) {
		// Shared pattern with the X.509 value type, JAAS config and callback handler class. No
		// properties are added.
		boolean CallbackHandlerPresent = false;
		boolean ValueTypePresent = false;
		boolean JAASConfigPresent = false;
		tokenGeneratorElement.setAttribute("classname","com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenGenerator");
		
		NodeList children = tokenGeneratorElement.getChildNodes();
		Node temp;	
		
		for (int j = 0; j < children.getLength(); j++) {
			temp = children.item(j);
			if("valueType".equals(temp.getLocalName())){
				ValueTypePresent = true;
				setDefaultANDOverride((Element)temp, "localName","http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-x509-token-profile-1.0#X509v3");
				setDefaultANDOverride((Element)temp, "uri", "");
			}else if ("jAASConfig".equals(temp.getLocalName())){
				JAASConfigPresent = true;
				setDefaultANDOverride((Element)temp, "configName","system.wss.generate.x509");

			}else if ("callbackHandler".equals(temp.getLocalName())){
				CallbackHandlerPresent = true;
				setDefaultANDOverride((Element)temp, "classname","com.ibm.websphere.wssecurity.callbackhandler.X509GenerateCallbackHandler");
			}
		}
		
				
		if(!ValueTypePresent){
			temp = appendElement(tokenGeneratorElement, "valueType", null);
			setDefaultANDOverride((Element)temp, "localName","http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-x509-token-profile-1.0#X509v3");
			setDefaultANDOverride((Element)temp, "uri", "");
		}
		
		if(!JAASConfigPresent){
			temp = appendElement(tokenGeneratorElement, "jAASConfig", null);
			setDefaultANDOverride((Element)temp, "configName","system.wss.generate.x509");

		}
		
		if(!CallbackHandlerPresent){
			temp = appendElement(tokenGeneratorElement, "callbackHandler", null);
			setDefaultANDOverride((Element)temp, "classname","com.ibm.websphere.wssecurity.callbackhandler.X509GenerateCallbackHandler");			
		}	
						
		// Identifier returned for the X.509 choice.
		return "gen_signx509token";
	}


	//Updates the XML when LTPA Token is chosen
	private String updateLTPAToken(Element tokenGeneratorElement) {
		// Unlike most types, this value type is given as a short localName plus a non-empty uri,
		// not as one full URI in localName.
		boolean CallbackHandlerPresent = false;
		boolean ValueTypePresent = false;
		boolean JAASConfigPresent = false;
		tokenGeneratorElement.setAttribute("classname","com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenGenerator");
		
		NodeList children = tokenGeneratorElement.getChildNodes();
		Node temp;	
		
		for (int j = 0; j < children.getLength(); j++) {
			temp = children.item(j);
			if("valueType".equals(temp.getLocalName())){
				ValueTypePresent = true;
				// The same uri value is used by the LTPA propagation type, which differs only in
				// localName, JAAS config name and return value.
				setDefaultANDOverride((Element)temp, "localName","LTPAv2");
				setDefaultANDOverride((Element)temp, "uri", "http://www.ibm.com/websphere/appserver/tokentype");
			}else if ("jAASConfig".equals(temp.getLocalName())){
				JAASConfigPresent = true;
				setDefaultANDOverride((Element)temp, "configName","system.wss.generate.ltpa");

			}else if ("callbackHandler".equals(temp.getLocalName())){
				CallbackHandlerPresent = true;
				setDefaultANDOverride((Element)temp, "classname","com.ibm.websphere.wssecurity.callbackhandler.LTPAGenerateCallbackHandler");
			}
		}
		
				
		if(!ValueTypePresent){
			temp = appendElement(tokenGeneratorElement, "valueType", null);
			setDefaultANDOverride((Element)temp, "localName","LTPAv2");
			setDefaultANDOverride((Element)temp, "uri", "http://www.ibm.com/websphere/appserver/tokentype");
		}
		
		if(!JAASConfigPresent){
			temp = appendElement(tokenGeneratorElement, "jAASConfig", null);
			setDefaultANDOverride((Element)temp, "configName","system.wss.generate.ltpa");

		}
		
		if(!CallbackHandlerPresent){
			temp = appendElement(tokenGeneratorElement, "callbackHandler", null);
			setDefaultANDOverride((Element)temp, "classname","com.ibm.websphere.wssecurity.callbackhandler.LTPAGenerateCallbackHandler");
		}	
						
		// Identifier returned for the LTPA choice.
		return "gen_signltpatoken";
	}

	//Updates the XML when CUSTOM Token is chosen
	private String updateCustomToken(Element tokenGeneratorElement) {
		// Blanks the generator classname instead of setting one, leaving the user to supply their
		// own.
		tokenGeneratorElement.setAttribute("classname","");
		NodeList children = tokenGeneratorElement.getChildNodes();
		Node temp;
		// Only existing children are blanked: localName, uri, configName and classname all become
		// empty strings. No children are appended or removed, so handler properties left over from
		// an earlier type stay in place.
		for (int j = 0; j < children.getLength(); j++) {
			temp = children.item(j);
			if("valueType".equals(temp.getLocalName())){
				setDefaultANDOverride((Element)temp, "localName","");
				setDefaultANDOverride((Element)temp, "uri", "");
			}else if ("jAASConfig".equals(temp.getLocalName())){
				setDefaultANDOverride((Element)temp, "configName","");

			}else if ("callbackHandler".equals(temp.getLocalName())){
				setDefaultANDOverride((Element)temp, "classname","");
			}
			
			
		}
		// An empty string, not null, so the caller can tell a custom selection from a cancelled
		// dialog.
		return "";
	}

	//Updates the XML when LTPA Propagation is chosen
	private String updateLTPAPropagationToken(Element tokenGeneratorElement) {
		// Reuses the LTPA callback handler class and uri. Only the localName, the JAAS config name
		// and the return value differ from updateLTPAToken.
		boolean CallbackHandlerPresent = false;
		boolean ValueTypePresent = false;
		boolean JAASConfigPresent = false;
		tokenGeneratorElement.setAttribute("classname","com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenGenerator");
		
		NodeList children = tokenGeneratorElement.getChildNodes();
		Node temp;	
		
		for (int j = 0; j < children.getLength(); j++) {
			temp = children.item(j);
			if("valueType".equals(temp.getLocalName())){
				ValueTypePresent = true;
				setDefaultANDOverride((Element)temp, "localName","LTPA_PROPAGATION");
				setDefaultANDOverride((Element)temp, "uri", "http://www.ibm.com/websphere/appserver/tokentype");
			}else if ("jAASConfig".equals(temp.getLocalName())){
				JAASConfigPresent = true;
				setDefaultANDOverride((Element)temp, "configName","system.wss.generate.ltpaProp");

			}else if ("callbackHandler".equals(temp.getLocalName())){
				CallbackHandlerPresent = true;
				setDefaultANDOverride((Element)temp, "classname","com.ibm.websphere.wssecurity.callbackhandler.LTPAGenerateCallbackHandler");
			}
		}
		
				
		if(!ValueTypePresent){
			temp = appendElement(tokenGeneratorElement, "valueType", null);
			setDefaultANDOverride((Element)temp, "localName","LTPA_PROPAGATION");
			setDefaultANDOverride((Element)temp, "uri", "http://www.ibm.com/websphere/appserver/tokentype");
		}
		
		if(!JAASConfigPresent){
			temp = appendElement(tokenGeneratorElement, "jAASConfig", null);
			setDefaultANDOverride((Element)temp, "configName","system.wss.generate.ltpaProp");

		}
		
		if(!CallbackHandlerPresent){
			temp = appendElement(tokenGeneratorElement, "callbackHandler", null);
			setDefaultANDOverride((Element)temp, "classname","com.ibm.websphere.wssecurity.callbackhandler.LTPAGenerateCallbackHandler");			
		}	
						
		// Identifier returned for the LTPA propagation choice.
		return "gen_signltpaproptoken";		
	}
	
    /**
     * Modal JFace dialog with a label and a combo. Its only output is the public tokenType field,
     * which invoke reads after open() returns.
     */
    private class TokenTypeDialog extends Dialog {
    	
    	/**
    	 * Starts empty, so if OK is never pressed (or the combo is null), invoke would see ""
    	 * here. That case is moot because invoke returns null unless OK was pressed.
    	 */
    	public String tokenType = "";
    	private Combo tokenTypeCombo;
    	
    	/**
    	 * Display order of the combo. These same message strings are compared in invoke, so an
    	 * entry added here without a matching branch there is treated as a custom token.
    	 */
    	private String[] availableOptions = {Messages.KERBEROSTOKEN_V1,
    			Messages.WS_SECURE_CONV_TOKEN_V1,
				Messages.X509TOKEN_V1,
				Messages.USERNAMETOKEN_V1,
				Messages.LTPATOKEN_V1,
				Messages.LTPA_PROP_TOKEN_V1,
				Messages.SAML11_TOKEN_V1,
				Messages.SAML20_TOKEN_V1,
				Messages.CUSTOMTOKEN_V1};
		
		/**
		 * Takes a shell provider rather than a Shell, so the parent window is resolved when the
		 * dialog is created.
		 */
		protected TokenTypeDialog (IShellProvider parentShell) {
			super(parentShell);
		}

		@ Override
		protected Control createDialogArea(Composite parent) {

			// A two-column grid lays out the label and combo side by side.
			Composite dialogAreaComposite = new Composite (parent, SWT.NONE);

			GridLayout gridLayout = new GridLayout();
			gridLayout.numColumns = 2;
			dialogAreaComposite.setLayout(gridLayout);
			GridData gridData = new GridData (GridData.FILL_BOTH);
			// A width hint of 350 pixels gives the dialog room for the longer token type names.
			gridData.widthHint = 350;
			dialogAreaComposite.setLayoutData(gridData);
			
			Label label = new Label(dialogAreaComposite, SWT.NONE);
			label.setText(Messages.TOKENTYPE);
			
			// No default selection is made, so pressing OK without choosing leaves the text empty
			// and gives the custom branch.
			tokenTypeCombo = new Combo(dialogAreaComposite, SWT.BORDER);
			tokenTypeCombo.setLayoutData(new GridData (GridData.FILL_HORIZONTAL));
			tokenTypeCombo.setItems(availableOptions);
			
			// The composite built above is already attached to parent. The value returned here is
			// the default dialog area from the superclass.
			return super.createDialogArea(parent);
		}
		
		@ Override
		protected void okPressed() {
			// The combo text is copied while the widget still exists. Once super.okPressed()
			// closes the dialog, its widgets are disposed and could no longer be read from invoke.
			if(tokenTypeCombo != null) {
				tokenType = tokenTypeCombo.getText();
			}
			// Sets the OK return code and closes the dialog, which lets the blocking open() call
			// in invoke return.
			super.okPressed();
			return;
		}
    }
}
