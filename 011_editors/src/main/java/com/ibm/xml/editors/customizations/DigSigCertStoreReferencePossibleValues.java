/*
 * Supplies the choices for a certificate store reference. It climbs from the parent of
 * closestAncestor to the nearest securityOutboundBindingConfig or securityInboundBindingConfig
 * element and offers the name of every collectionCertStores element beneath it.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xwt.dde.customization.ICustomPossibleValuesObject;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Returns possible values for digSigCertStoreReference
 * 
 */
public class DigSigCertStoreReferencePossibleValues implements
		ICustomPossibleValuesObject {

	public Map<String, String> getPosibleValues(final String inlineValue, final Node itemNode,
			final Element closestAncestor, final IResource resource) {
		  final Map<String, String> values = new HashMap<String, String>();
		  Element parentElement = (Element)closestAncestor.getParentNode();
		  // The walk begins at the parent, so closestAncestor itself is never tested as the
		  // binding config.
		  while(!"securityOutboundBindingConfig".equals(parentElement.getLocalName()) //$NON-NLS-1$
				  && !"securityInboundBindingConfig".equals(parentElement.getLocalName())) { //$NON-NLS-1$
				  parentElement = (Element)parentElement.getParentNode();
		  }
		  final NodeList cstoreCerts = parentElement.getElementsByTagName("collectionCertStores");//$NON-NLS-1$
		  String attrValue = "";//$NON-NLS-1$
		  for (int i =0; i < cstoreCerts.getLength(); i++) {
			  attrValue = ((Element)cstoreCerts.item(i)).getAttribute("name");//$NON-NLS-1$
				  // Each name maps to itself, so duplicate names collapse to one entry, a missing
				  // name adds an empty key, and the HashMap gives no set order.
				  values.put(attrValue, attrValue);
		  }
		  return values;
	}

}
