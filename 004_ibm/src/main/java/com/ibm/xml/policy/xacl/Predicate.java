/*
 * Binds a policy predicate element to a PredicateInterface implementation named by its name
 * attribute, and parses its parameter elements; evaluate hands them to that implementation and
 * returns its boolean. Loading tries the name first as a full class name, then inside the
 * builtIn.predicate package. A class that cannot be loaded is reported on standard output and kept
 * as null, so the failure surfaces only when evaluate throws 404.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

class Predicate
{

  private String m_Name;
  private Parameter[] m_Parameter ;
  private PredicateInterface m_Predicate;

  Predicate(Element this_element)
    throws XaclException
  {
    Import(this_element);
  }

  private void Import(Element this_element)
    throws XaclException
  {
/*
  <predicate name = "">
  <parameter name=""/>
  <parameter name=""/>
  </predicate>
*/
    m_Name = this_element.getAttribute("name");
    try
      {
	m_Predicate = (PredicateInterface)(Class.forName(m_Name).newInstance());
      }
    catch(Exception e)
      {
	try
	  {
	    m_Predicate = (PredicateInterface)(Class.forName("com.ibm.xml.policy.xacl.builtIn.predicate." + m_Name).newInstance());
	  }
	catch(Exception e2)
	  {
	    System.out.println("Predicate PlugIn NOT Found:" + m_Name);
	    System.out.println(e2.getMessage());
	    m_Predicate = null;
	  }
      }

    Vector a_parameter_elements = Util.getElementsByTagNameNS(this_element,
							       "http://www.trl.ibm.com/projects/xml/xacl", "parameter");
    int parameter_num = a_parameter_elements.size();
    m_Parameter = new Parameter[parameter_num];
    for(int i=0; i<parameter_num; i++)
      {
	m_Parameter[i] = new Parameter((Element)(a_parameter_elements.elementAt(i)));
      }      
  }

  boolean evaluate(AccessRequest access_request, Node target_node, DOMHandler handler, Element status_element)
    throws XaclException
  {
    // Throws 404 for a predicate whose class was not loaded during import.
    if(m_Predicate == null)
      {
	throw(new XaclException(404, new StringBuffer("during evaluating ")
				      .append(m_Name).toString()));
      }
    else
      {
	return(m_Predicate.evaluate(access_request, target_node, m_Parameter, handler, status_element));
      }
  }

}
