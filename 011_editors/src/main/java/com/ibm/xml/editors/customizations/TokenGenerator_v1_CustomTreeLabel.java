/*
 * Produces the tree label for a token generator element by reading the value type it declares.
 * getLabel walks the element's direct children, takes the localName attribute of each valueType
 * child and turns the first recognised value into a message followed by the generator's name in
 * parentheses. SAML 1.1 and 2.0 values are refined by helpers that read confirmationMethod and
 * keyType from callback handler properties anywhere below the generator. The Kerberos table is
 * built in the constructor and only read during labelling.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xml.editors.messages.Messages;
import com.ibm.xwt.dde.customization.ICustomLabelObject;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TokenGenerator_v1_CustomTreeLabel implements ICustomLabelObject{
	
	/**
	 * Holds the Kerberos URIs that share the generic generator message, each mapped to the prefix
	 * written before it; the unsuffixed GSS URI is left out because it has a dedicated message.
	 */
	private Map<String,String> kerberosMap = new HashMap<String,String>();
	
	/**
	 * Fills the five Kerberos entries per instance before any label is requested.
	 */
	public TokenGenerator_v1_CustomTreeLabel(){
		kerberosMap.put("http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#Kerberosv5_AP_REQ1510", "Kerberos_v5_AP_REQ1510");
		kerberosMap.put("http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#Kerberosv5_AP_REQ4120", "Kerberos_v5_AP_REQ4120");
		kerberosMap.put("http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#Kerberosv5_AP_REQ", "Kerberos_v5_AP_REQ");
		kerberosMap.put("http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#GSS_Kerberosv5_AP_REQ1510", "GSS_Kerberos_v5_AP_REQ1510");
		kerberosMap.put("http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#GSS_Kerberosv5_AP_REQ4120", "GSS_Kerberos_v5_AP_REQ4120");
	}
	
	/**
	 * Returns on the first valueType child with a recognised localName; non-element children
	 * report a null local name and are passed over, and unrecognised valueType children let the
	 * scan continue.
	 */
	public String getLabel(Element element, IResource fileResource) {
		// A missing name attribute reads as an empty string, giving labels that end in "()".
		String tokenGeneratorElementName = element.getAttribute("name");
		NodeList nodes = element.getChildNodes();
		for (int index = 0; index < nodes.getLength(); index++) {
			Node node = nodes.item(index);
			String nodeName = node.getLocalName();
			if ("valueType".equals(nodeName)) {
				// The cast relies on the node being an element, since its local name is valueType.
				String valueTypeLocalName = ((Element)node).getAttribute("localName");
				// Matching is exact string equality. For instance, localName ending
				// #GSS_Kerberosv5_AP_REQ1510 is not the unsuffixed GSS URI, so it falls to
				// kerberosMap and becomes "GSS_Kerberos_v5_AP_REQ1510 " plus the generic generator
				// message and " (name)".
				if ("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#UsernameToken".equals(valueTypeLocalName))
					//return the UsernameToken
					return Messages.USERNAMETOKENGENERATOR + " (" + tokenGeneratorElementName + ")";
				else if ("http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#GSS_Kerberosv5_AP_REQ".equals(valueTypeLocalName)){
					//return Generate Kerberos
					return Messages.KERBEROSTOKENGENERATOR + " (" + tokenGeneratorElementName + ")";
				} else if (kerberosMap.containsKey(valueTypeLocalName)){
                    //return Generate Kerberos
                    return kerberosMap.get(valueTypeLocalName) + " " + Messages.TOKENGENERATOR + " (" + tokenGeneratorElementName  + ")";
                } else if("http://docs.oasis-open.org/ws-sx/ws-secureconversation/200512/sct".equals(valueTypeLocalName)){
					//return Generate Secure Conversation
					return Messages.WS_SECURE_CONV_TOKENGENERATOR + " (" + tokenGeneratorElementName + ")";
				}else if("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-x509-token-profile-1.0#X509v3".equals(valueTypeLocalName)){
					//return Generate X509Token Assertion
					return Messages.X509TOKENGENERATOR + " (" + tokenGeneratorElementName + ")";
				} 
				else if("LTPAv2".equals(valueTypeLocalName)){
					//return Generate LTPAv2
					return Messages.LTPATOKENGENERATOR + " (" + tokenGeneratorElementName + ")";
				}	
				else if("LTPA_PROPAGATION".equals(valueTypeLocalName)){
                    //return Generate LTPA_PROPAGATION
                    return Messages.LTPA_PROPTOKENGENERATOR + " (" + tokenGeneratorElementName + ")";
                }
				else if("http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV1.1".equals(valueTypeLocalName)){
					//return generator SAML V1.1
					return getSAML11TokenGeneratorName(element,tokenGeneratorElementName);
				}else if("http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV2.0".equals(valueTypeLocalName)){
					//return generator SAML V2.0
					return getSAML20TokenGeneratorName(element, tokenGeneratorElementName);
				}
			}
		}
		// Used when no valueType child exists or none is recognised.
		return Messages.TOKENGENERATOR + " (" + tokenGeneratorElementName + ")";
	}
	
	/**
	 * Picks a SAML 1.1 generator label; confirmationMethod and keyType default to empty, which
	 * ends at the generic SAML 1.1 label.
	 */
	private String getSAML11TokenGeneratorName(Element tokenGeneratorElement,String tokenGeneratorElementName){
		String confirmationMethod = "";
		String keyType = "";
		// Takes the first callbackHandler in document order among all descendants in the binding
		// namespace, or null if there is none, in which case no properties are read.
		Element callbackHandlerElem = (Element)tokenGeneratorElement.getElementsByTagNameNS("http://www.ibm.com/xmlns/prod/websphere/200710/ws-securitybinding","callbackHandler").item(0);
		if(callbackHandlerElem != null){
			NodeList propertyNodes = callbackHandlerElem.getElementsByTagNameNS("http://www.ibm.com/xmlns/prod/websphere/200710/ws-securitybinding","properties");
			// Every properties element at any depth under the handler is checked; a repeated name
			// is overwritten, so the last one in document order decides.
			for (int index = 0; index < propertyNodes.getLength(); index++) {
				Node propertyNode = propertyNodes.item(index);
				String nodeAttriute = ((Element)propertyNode).getAttribute("name");
				if("confirmationMethod".equals(nodeAttriute))
					confirmationMethod =  ((Element)propertyNode).getAttribute("value");
				else if("keyType".equals(nodeAttriute))
					keyType = ((Element)propertyNode).getAttribute("value");
			}
		}	
		// "Holder-of-key" is compared case sensitively; with it, only the symmetric and public key
		// URIs give specific labels, and any other keyType falls through to the generic label.
		if("Holder-of-key".equals(confirmationMethod)){
			if("http://docs.oasis-open.org/ws-sx/ws-trust/200512/SymmetricKey".equals(keyType)){
				//return Holder-of-Key/Symmetric Key
				return Messages.SAMLV11TOKENGENERATOR_HOKSYM + " (" + tokenGeneratorElementName + ")"; 
			}
			else if ("http://docs.oasis-open.org/ws-sx/ws-trust/200512/PublicKey".equals(keyType)){
				//return Holder-of-Key/Public Key
				return Messages.SAMLV11TOKENGENERATOR_HOKPUBLIC + " (" + tokenGeneratorElementName + ")";
			}
		}
		else if("Bearer".equals(confirmationMethod)){
			//Return Bearer
			return Messages.SAMLV11TOKENGENERATOR_BEARER + " (" + tokenGeneratorElementName + ")";
		}
		// Covers an unmatched confirmation method and Holder-of-key with an unrecognised key type.
		return Messages.SAMLV11TOKENGENERATOR + " (" + tokenGeneratorElementName + ")";
	}
	
	/**
	 * Mirrors the SAML 1.1 helper step for step, differing only in the V2.0 messages it returns.
	 */
	private String getSAML20TokenGeneratorName(Element tokenGeneratorElement,String tokenGeneratorElementName){
		String confirmationMethod = "";
		String keyType = "";
		Element callbackHandlerElem = (Element)tokenGeneratorElement.getElementsByTagNameNS("http://www.ibm.com/xmlns/prod/websphere/200710/ws-securitybinding","callbackHandler").item(0);
		if(callbackHandlerElem != null){
			NodeList propertyNodes = callbackHandlerElem.getElementsByTagNameNS("http://www.ibm.com/xmlns/prod/websphere/200710/ws-securitybinding","properties");
			for (int index = 0; index < propertyNodes.getLength(); index++) {
				Node propertyNode = propertyNodes.item(index);
				String nodeAttriute = ((Element)propertyNode).getAttribute("name");
				if("confirmationMethod".equals(nodeAttriute))
					confirmationMethod =  ((Element)propertyNode).getAttribute("value");
				else if("keyType".equals(nodeAttriute))
					keyType = ((Element)propertyNode).getAttribute("value");
			}
		}	
		if("Holder-of-key".equals(confirmationMethod)){
			if("http://docs.oasis-open.org/ws-sx/ws-trust/200512/SymmetricKey".equals(keyType)){
				//return Holder-of-Key/Symmetric Key
				return Messages.SAMLV20TOKENGENERATOR_HOKSYM + " (" + tokenGeneratorElementName + ")"; 
			}
			else if ("http://docs.oasis-open.org/ws-sx/ws-trust/200512/PublicKey".equals(keyType)){
				//return Holder-of-Key/Public Key
				return Messages.SAMLV20TOKENGENERATOR_HOKPUBLIC + " (" + tokenGeneratorElementName + ")";
			}
		}
		else if("Bearer".equals(confirmationMethod)){
			//Return Bearer
			return Messages.SAMLV20TOKENGENERATOR_BEARER + " (" + tokenGeneratorElementName + ")";
		}
		return Messages.SAMLV20TOKENGENERATOR + " (" + tokenGeneratorElementName + ")";
	}
}
