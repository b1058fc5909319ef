/*
 * Offers the names of keyInfo elements as possible values for a keyInfoReference item. It climbs
 * from the parent's parent to the nearest securityOutboundBindingConfig or
 * securityInboundBindingConfig ancestor, then collects the name attribute of every keyInfo element
 * beneath it, using each name as both key and label.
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
 * possibleValues class get a list of possible values of referenced keyInfo element for a keyInfoReference element
 * configured at input.
 *
 */
public class KeyInfoReferencePossibleValues implements ICustomPossibleValuesObject {

    public Map<String, String> getPosibleValues(final String local_value, final Node item, final Element parent,
                                                final IResource resource) {
        Map<String, String> m = new HashMap<String, String>();
        Element rootNode = (Element) parent.getParentNode();

        // The parent must lie under one of these two elements, since the climb has no other stop.
        while (!"securityOutboundBindingConfig".equals(rootNode.getLocalName()) && 
               !"securityInboundBindingConfig".equals(rootNode.getLocalName()))
            rootNode = (Element) rootNode.getParentNode();
        NodeList nl = rootNode.getElementsByTagName("keyInfo");

        for (int i = 0; i < nl.getLength(); i++) {
            String name = ((Element)nl.item(i)).getAttribute("name");
            // Keyed by name, so duplicate names appear once and a keyInfo without a name adds a ""
            // entry.
            m.put(name, name);
        }

        return m;
    }
}
