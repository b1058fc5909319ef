/*
 * Parses a policy element into its property settings and its xacl rules, and answers queries for
 * one target node. Each Xacl is built with this Policy, and putXacl keeps the Xacl objects
 * registered for each target node. standard_query then lets every Xacl bound to the node add its
 * decisions to the list, in registration order.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

class Policy
{
  private DOMHandler m_TargetDocumentHandler;
  private Property m_Property;
  private Xacl m_Xacl[];
  private Hashtable m_NodeToXacl = new Hashtable();
	
  Policy(Element this_element, DOMHandler handler)
    throws XaclException
  {
    m_TargetDocumentHandler = handler;
    Import(this_element, handler);
  }

  Xacl[] getXacl()
  {
    return(m_Xacl);
  }

  Property getProperty()
  {
    return(m_Property);
  }

  DOMHandler getTargetDocumentHandler()
  {
    return(m_TargetDocumentHandler);
  }

  Vector findXacl(Node target_node)
  {
    // Returns null, not an empty Vector, for a node with no registered Xacl.
    return((Vector)m_NodeToXacl.get(target_node));
  }

  void putXacl(Node to_node, Xacl xacl)
  {
    Object xacl_vector_object = m_NodeToXacl.get(to_node);

    // The first Xacl for a node creates its Vector; later ones are appended to it.
    if(xacl_vector_object == null)
      {
	Vector xacl_vector = new Vector();
	xacl_vector.addElement(xacl);
	m_NodeToXacl.put(to_node, xacl_vector);
      }
    else
      {
	((Vector)xacl_vector_object).addElement(xacl);
      }
  }


  private void Import(Element this_element, DOMHandler handler)
    throws XaclException
  {
/*
  <policy>
  <property>
  <xacl attr='src'>
  </xacl>
  </policy>
*/
    Vector property_elements = Util.getElementsByTagNameNS(this_element, 
						      "http://www.trl.ibm.com/projects/xml/xacl", "property");
    // Only the first property element counts; without one, Property(null) supplies the built-in
    // defaults.
    if(property_elements.size()>0)
      m_Property = new Property((Element)(property_elements.elementAt(0)));
    else
      m_Property = new Property(null);

    Vector xacl_elements = Util.getElementsByTagNameNS(this_element,
						   "http://www.trl.ibm.com/projects/xml/xacl", 
						       "xacl");
    int xacl_num = xacl_elements.size();
    // m_Xacl stays null when the policy has no xacl element.
    if(xacl_num>0)
      {
	m_Xacl = new Xacl[xacl_num];
	for(int i=0; i<xacl_num; i++)
	  {
	    m_Xacl[i] = new Xacl((Element)(xacl_elements.elementAt(i)), this, handler);
	  }
      }
  }

	
  void standard_query(AccessRequest access_request, Node target_node,
		      DecisionList decision_list, DOMHandler handler, 
		      Element status_element)
    throws XaclException
  {
    Vector xacl_vector = findXacl(target_node);
    if(xacl_vector!=null)
      {
	for(int i=0; i<xacl_vector.size(); i++)
	  {
	    ((Xacl)(xacl_vector.elementAt(i))).standard_query(access_request, target_node, 
						    decision_list, handler, status_element);
	  }
      }
  }

}
