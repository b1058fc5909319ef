/*
 * Binds a policy function element to a FunctionInterface implementation named by its name
 * attribute, and parses its parameter elements into Parameter objects that evaluate hands to that
 * implementation. A class that cannot be loaded is reported on standard output and kept as null.
 * The failure therefore surfaces only when evaluate throws 403.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

class Function
{
  private String m_Name;
  private Parameter[] m_Parameter;
  private FunctionInterface m_Function;
	
  Function(Element this_element)
    throws XaclException
  {
    Import(this_element);
  }

  private void Import(Element this_element)
    throws XaclException
  {
/*
  <function>
  <parameter/>
*/
    m_Name = this_element.getAttribute("name");

    try
      {
	// The name is tried first as a full class name and then inside the builtIn.function package;
	// either way the class needs an accessible no-argument constructor.
	m_Function = (FunctionInterface)(Class.forName(m_Name).newInstance());
      }
    catch(Exception e)
      {
	try
	  {
	    m_Function = (FunctionInterface)(Class.forName("com.ibm.xml.policy.xacl.builtIn.function." + m_Name).newInstance());
	  }
	catch(Exception e2)
	  {
	    System.out.println("Function PlugIn NOT Found:" + m_Name);
	    System.out.println(e2.getMessage());
	    m_Function = null;
	  }
      }

    Vector parameter_elements = Util.getElementsByTagNameNS(this_element, 
						       "http://www.trl.ibm.com/projects/xml/xacl", "parameter");
    int parameter_num = parameter_elements.size();
    m_Parameter = new Parameter[parameter_num];
    for(int i=0; i<parameter_num; i++)
      {
	m_Parameter[i] = new Parameter((Element)parameter_elements.elementAt(i));
      }
  }

  Node[] evaluate(AccessRequest access_request, Node target_node, DOMHandler handler, Element status_element)
    throws XaclException
  {
    if(m_Function == null)
      {
	throw(new XaclException(403, new StringBuffer("Function ").append(m_Name).toString()));
      }
    else
      {
	return(m_Function.evaluate(access_request, target_node, m_Parameter, handler, status_element));
      }
  }

}
