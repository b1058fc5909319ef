/*
 * Builds the tree label for a token consumer element from the value type it declares and from its
 * name attribute. getLabel scans the element's direct children for valueType nodes, matches each
 * one's localName attribute against known token type URIs and names, and returns the first
 * recognised label with the element name in parentheses. Both SAML types are handed to helpers
 * that refine the label from callback handler properties. The Kerberos lookup table is filled once
 * in the constructor and only read afterwards.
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

public class TokenConsumer_v1_CustomTreeLabel implements ICustomLabelObject{

    /**
     * Maps Kerberos value type URIs to a short prefix placed before the generic consumer message;
     * the GSS URI without a numeric suffix is not a key, because getLabel matches it first and
     * gives it its own message.
     */
    private Map<String,String> kerberosMap = new HashMap<String,String>();
    
    /**
     * Each instance fills its own copy of the five Kerberos entries, so the table is ready before
     * getLabel can run.
     */
    public TokenConsumer_v1_CustomTreeLabel(){
        kerberosMap.put("http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#Kerberosv5_AP_REQ1510", "Kerberos_v5_AP_REQ1510");
        kerberosMap.put("http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#Kerberosv5_AP_REQ4120", "Kerberos_v5_AP_REQ4120");
        kerberosMap.put("http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#Kerberosv5_AP_REQ", "Kerberos_v5_AP_REQ");
        kerberosMap.put("http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#GSS_Kerberosv5_AP_REQ1510", "GSS_Kerberos_v5_AP_REQ1510");
        kerberosMap.put("http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#GSS_Kerberosv5_AP_REQ4120", "GSS_Kerberos_v5_AP_REQ4120");
    }
    
    /**
     * Only direct children are inspected; text and comment nodes have a null local name and are
     * skipped. A valueType whose localName is not recognised does not end the loop, so a later
     * valueType child can still produce a specific label.
     */
    public String getLabel(Element element, IResource fileResource) {
        // DOM getAttribute returns an empty string for a missing attribute, so an unnamed consumer
        // ends its label with an empty pair of parentheses.
        String tokenConsumerElementName = element.getAttribute("name");
        NodeList nodes = element.getChildNodes();
        for (int index = 0; index < nodes.getLength(); index++) {
            Node node = nodes.item(index);
            String nodeName = node.getLocalName();
            if ("valueType".equals(nodeName)) {
                String valueTypeLocalName = ((Element)node).getAttribute("localName");
                // Every branch compares the whole localName string exactly and case sensitively.
                // For example, the URI ending in #Kerberosv5_AP_REQ4120 is found in kerberosMap
                // and yields "Kerberos_v5_AP_REQ4120 " followed by the generic consumer message
                // and " (name)". The two SAML URIs pass the whole consumer element, not the
                // valueType node, to the helpers below, because the properties they read lie
                // elsewhere under it.
                if ("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#UsernameToken".equals(valueTypeLocalName))
                    //return the UsernameToken
                    return Messages.USERNAMETOKENCONSUMER + " (" + tokenConsumerElementName + ")";
                else if ("http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#GSS_Kerberosv5_AP_REQ".equals(valueTypeLocalName)){
                    //return Consumer Kerberos
                    return Messages.KERBEROSTOKENCONSUMER + " (" + tokenConsumerElementName + ")";
                } else if (kerberosMap.containsKey(valueTypeLocalName)){
                    //return Consumer Kerberos
                    return kerberosMap.get(valueTypeLocalName) + " " + Messages.TOKENCONSUMER + " (" + tokenConsumerElementName  + ")";
                } else if("http://docs.oasis-open.org/ws-sx/ws-secureconversation/200512/sct".equals(valueTypeLocalName)){
                    //return Consumer Secure Conversation
                    return Messages.WS_SECURE_CONV_TOKENCONSUMER + " (" + tokenConsumerElementName + ")";
                }else if("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-x509-token-profile-1.0#X509v3".equals(valueTypeLocalName)){
                    //return Consumer X509Token Assertion
                    return Messages.X509TOKENCONSUMER + " (" + tokenConsumerElementName + ")";
                } 
                else if("LTPAv2".equals(valueTypeLocalName)){
                    //return Consumer LTPAv2
                    return Messages.LTPATOKENCONSUMER + " (" + tokenConsumerElementName + ")";
                }   
                else if("LTPA_PROPAGATION".equals(valueTypeLocalName)){
                    //return Consumer LTPA_PROPAGATION
                    return Messages.LTPA_PROPTOKENCONSUMER + " (" + tokenConsumerElementName + ")";
                }
                else if("http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV1.1".equals(valueTypeLocalName)){
                    //return consumer SAML V1.1
                    return getSAML11TokenConsumerName(element,tokenConsumerElementName);
                }else if("http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV2.0".equals(valueTypeLocalName)){
                    //return consumer SAML V2.0
                    return getSAML20TokenConsumerName(element, tokenConsumerElementName);
                }
            }
        }
        
        // Reached when the element has no valueType child or none of them carries a recognised
        // localName.
        return Messages.TOKENCONSUMER + " (" + tokenConsumerElementName + ")";
    }
    
    /**
     * Chooses among four SAML 1.1 consumer labels from the confirmationMethod and keyType
     * properties; both start as empty strings, so a missing callback handler or property leads to
     * the generic SAML 1.1 label.
     */
    private String getSAML11TokenConsumerName(Element tokenConsumerElement,String tokenConsumerElementName){
        String confirmationMethod = "";
        String keyType = "";
        // getElementsByTagNameNS searches all descendants in document order, so item(0) is the
        // first callbackHandler at any depth below the consumer, and it is null when there is
        // none.
        Element callbackHandlerElem = (Element)tokenConsumerElement.getElementsByTagNameNS("http://www.ibm.com/xmlns/prod/websphere/200710/ws-securitybinding","callbackHandler").item(0);
        if(callbackHandlerElem != null){
            NodeList propertyNodes = callbackHandlerElem.getElementsByTagNameNS("http://www.ibm.com/xmlns/prod/websphere/200710/ws-securitybinding","properties");
            // Property elements are matched at any depth below the handler; when a name repeats,
            // each match overwrites the last, so the final one in document order wins. Properties
            // with other names are ignored.
            for (int index = 0; index < propertyNodes.getLength(); index++) {
                Node propertyNode = propertyNodes.item(index);
                String nodeAttriute = ((Element)propertyNode).getAttribute("name");
                if("confirmationMethod".equals(nodeAttriute))
                    confirmationMethod =  ((Element)propertyNode).getAttribute("value");
                else if("keyType".equals(nodeAttriute))
                    keyType = ((Element)propertyNode).getAttribute("value");
            }
        }    
        // Holder-of-key needs an exact keyType match as well; for example, Holder-of-key with an
        // unrecognised or empty keyType skips both inner branches and reaches the generic label.
        // Bearer ignores keyType completely.
        if("Holder-of-key".equals(confirmationMethod)){
            if("http://docs.oasis-open.org/ws-sx/ws-trust/200512/SymmetricKey".equals(keyType)){
                //return Holder-of-Key/Symmetric Key
                return Messages.SAMLV11TOKENCONSUMER_HOKSYM + " (" + tokenConsumerElementName + ")"; 
            }
            else if ("http://docs.oasis-open.org/ws-sx/ws-trust/200512/PublicKey".equals(keyType)){
                //return Holder-of-Key/Public Key
                return Messages.SAMLV11TOKENCONSUMER_HOKPUBLIC + " (" + tokenConsumerElementName + ")";
            }
        }
        else if("Bearer".equals(confirmationMethod)){
            //Return Bearer
            return Messages.SAMLV11TOKENCONSUMER_BEARER + " (" + tokenConsumerElementName + ")";
        }
        // Fallback for any other confirmation method, including an empty one.
        return Messages.SAMLV11TOKENCONSUMER + " (" + tokenConsumerElementName + ")";
    }
    
    /**
     * Same property lookup and decision order as the SAML 1.1 helper, with the V2.0 messages; any
     * change to how properties are read has to be repeated in both helpers to keep the labels
     * consistent.
     */
    private String getSAML20TokenConsumerName(Element tokenConsumerElement,String tokenConsumerElementName){
        String confirmationMethod = "";
        String keyType = "";
        Element callbackHandlerElem = (Element)tokenConsumerElement.getElementsByTagNameNS("http://www.ibm.com/xmlns/prod/websphere/200710/ws-securitybinding","callbackHandler").item(0);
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
                return Messages.SAMLV20TOKENCONSUMER_HOKSYM + " (" + tokenConsumerElementName + ")"; 
            }
            else if ("http://docs.oasis-open.org/ws-sx/ws-trust/200512/PublicKey".equals(keyType)){
                //return Holder-of-Key/Public Key
                return Messages.SAMLV20TOKENCONSUMER_HOKPUBLIC + " (" + tokenConsumerElementName + ")";
            }
        }
        else if("Bearer".equals(confirmationMethod)){
            //Return Bearer
            return Messages.SAMLV20TOKENCONSUMER_BEARER + " (" + tokenConsumerElementName + ")";
        }
        return Messages.SAMLV20TOKENCONSUMER + " (" + tokenConsumerElementName + ")";
    }
}
