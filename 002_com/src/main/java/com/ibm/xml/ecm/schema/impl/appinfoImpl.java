package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.appinfo;
import com.ibm.xml.ecm.schema.gen.impl.appinfoImplGen;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The schema component for annotation/appinfo.
 */
public class appinfoImpl extends appinfoImplGen implements appinfo {

    /**
     * Gets the component type (see SchemaObject).
     * @return int The component type.
     */
    public /*@override@*/ int getSchemaComponentType() {
        return 124;
    }

    /**
     * Convert the schema component to an xml containing its internal
     * representation.
     * @param document the document source used for creating the new
     *  document fragment or element.
     * @return Node the converted schema component.
     */
    public /*@override@*/ Node toXMLRepresentation(Document document) {

        Element element = document.createElement(getTagNameWithPrefix("appinfo"));
        // A namespace declaration is added on this element so its content can be serialized on its
        // own.
        addNamespaceDeclaration(element);

        // The source attribute is written only when it is set.
        if (fsource != null)
            element.setAttribute("source",fsource.toString());

        // The content nodes are deep-imported because DOM refuses nodes owned by another document.
        // Attribute nodes become attributes of the element, not children.
        Node[] contentNodes = getNodes();

        if (contentNodes != null) {
            for(int i=0; i<contentNodes.length; i++) {
                if( contentNodes[i].getNodeType() == Node.ATTRIBUTE_NODE)
                    element.setAttributeNode(
                        (Attr)document.importNode(contentNodes[i],true));
                else
                    element.appendChild(document.importNode(contentNodes[i],true));
            }
            return element;
        } else {
            return element;
        }
    }

}
