/*
 * Holds one parameter element of a policy and turns it into nodes on demand. evaluate uses the
 * first source present: the value attribute as one new text node, else the first nested function's
 * result, else the element's own child nodes. The name and value are null when their attributes
 * are absent.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Parameter {
    private Element m_ThisElement;
    private String m_Name;
    private String m_Value;
    private Function m_Function;	

    Parameter(Element this_element)
    throws XaclException {
        Import(this_element);
    }

    public String getName() {
        return(m_Name);
    }

    public String getValue() {
        return(m_Value);
    }

    private void Import(Element this_element)
    throws XaclException {
/*
    <parameter name="name" value="value" >
      ( m 1 expression )  // document fragment for fragment analyzer
    </parameter>
*/
        m_ThisElement = this_element;
        // hasAttribute keeps an absent attribute apart from an empty one, which matters because a
        // non-null value wins over every other source in evaluate.
        if (this_element.hasAttribute("name"))
        m_Name = this_element.getAttribute("name");
        else
        m_Name = null;
        if (this_element.hasAttribute("value"))
        m_Value = this_element.getAttribute("value");
        else
        m_Value = null;            

        Vector function_elements = Util.getElementsByTagNameNS(this_element,
                                                               "http://www.trl.ibm.com/projects/xml/xacl", "function");
        if(function_elements.size() > 0) {
            m_Function = new Function((Element)function_elements.elementAt(0));
        }
    }

    public Node[] evaluate(AccessRequest access_requst, Node target_node, DOMHandler handler, Element status_element)
    throws XaclException {
        if (m_Value != null) {
            Node[] nodes = new Node[1];
            // The text node is created in the document that owns the parameter element, not in the
            // target document.
            nodes[0] = m_ThisElement.getOwnerDocument().createTextNode(m_Value);
            return nodes;
        } else if (m_Function != null) {
            return(m_Function.evaluate(access_requst, target_node, handler, status_element));
        } else {
            NodeList children = m_ThisElement.getChildNodes();
            int length = children.getLength();
            // The children are returned as they are, still attached to the parameter element and
            // not cloned.
            Node[] nodes = new Node[length];
            for (int i=0; i<length; i++) {
                nodes[i] = children.item(i);
            }
            // An empty parameter yields one empty text node, so this branch never returns an empty
            // array.
            if (nodes.length > 0) {
                return nodes;
            } else {
                nodes = new Node[1];
                nodes[0] = m_ThisElement.getOwnerDocument().createTextNode("");
                return nodes;
            }
        }
    }

  public Element getElement() {
    return m_ThisElement;
  }
}
