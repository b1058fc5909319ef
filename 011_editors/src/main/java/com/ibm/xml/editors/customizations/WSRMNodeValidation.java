package com.ibm.xml.editors.customizations;

import com.ibm.xml.editors.messages.Messages;
import com.ibm.xwt.dde.customization.ICustomNodeValidationObject;
import com.ibm.xwt.dde.customization.ValidationMessage;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Validates that the WS-RM bus name and messaging engine name
 * are either both set or both left empty.
 */
public class WSRMNodeValidation implements ICustomNodeValidationObject {

    /**
     * Creates a new instance of WSRMNodeValidation
     */
    public WSRMNodeValidation() {}

    /**
     * Runtime validation of the node's value
     * @param element a valid DOM element
     * @param res current resource
     * @return a ValidationMessage or null when validation passes
     */
    public ValidationMessage[] validate(Element element, IResource res) {

    	// The bus name and messaging engine name must be provided together
    	
        boolean busNameSSet = false;
        boolean messagingEngineNameSet = false;
    	
        NodeList children = element.getChildNodes();
        
        for (int i=0; i < children.getLength();i++) {
	        // Only elements whose first child is a text node are checked, so an empty element or
	        // one starting with a comment or child element counts as unset.
	        children.item(i).normalize() ; // Merge adjacent text nodes so the first child holds the whole value
	        Node n = children.item(i).getFirstChild();
	        
	        if (n!=null && n.getNodeType()==Node.TEXT_NODE) {
                String ns = children.item(i).getNamespaceURI();
                // Elements outside this namespace are ignored even if their local name matches.
                if ("http://www.ibm.com/websphere/webservices/wsrmPolicyBinding".equals(ns)) {
                    String ln = children.item(i).getLocalName();
                    
                    if ("busName".equals(ln)) {
                        // Check value
	                	String value = n.getNodeValue();
	
	                	// A value of only whitespace counts as unset. If busName appears more than
	                	// once, the last one read decides.
	                	busNameSSet = (value != null) && (! "".equals(value.trim()));
	                }
	                else if ("messagingEngineName".equals(ln)) {
	                	// Check value
	                	String value = n.getNodeValue();

	                	messagingEngineNameSet = (value != null) && (! "".equals(value.trim()));
	                	
	                }
            	}
	        }
	    }

	    // Exclusive or: an error only when exactly one is set; both empty or both set passes.
	    if (busNameSSet ^ messagingEngineNameSet) {
	    	ValidationMessage[] vMsgs = new ValidationMessage[1];
	    	vMsgs[0] = new ValidationMessage(Messages.BOTH_BUSNAME_ENGINENAME, 1);
	    	return vMsgs;
	    }
	    
	    // No messages means the node is valid.
	    return null;
    }
}
