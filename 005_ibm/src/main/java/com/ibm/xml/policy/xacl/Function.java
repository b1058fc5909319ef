/*
 * Wraps a policy function element so it can be evaluated through a pluggable FunctionInterface
 * implementation. A Function belongs to either a Parameter or a ProvisionalAction and takes that
 * parent's DOM handler. `Import` must run before `evaluate`: it resolves the implementation class
 * from the name attribute and builds the nested parameters passed on every call.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

class Function extends XaclTag {
  private Parameter m_ParentParameter;
  private ProvisionalAction m_ParentProvisionalAction;

  private String m_Name;
  private Parameter[] m_Parameter;
  private FunctionInterface m_Function;

  Function (Parameter parent) throws XaclException {
    if (parent != null) {
      m_ParentParameter = parent;
      setDOMHandler(parent.getDOMHandler());
    } else {
      throw (new XaclException(XaclException.FAILED_TO_NEW, "Constructor of Function"));
    }
  }

  Function (ProvisionalAction parent) throws XaclException {
    if (parent != null) {
      m_ParentProvisionalAction = parent;
      setDOMHandler(parent.getDOMHandler());
    } else {
      throw (new XaclException(XaclException.FAILED_TO_NEW, "Constructor of Function"));
    }
  }

  void Import (Element node) throws XaclException {
    setElement(node);
    m_Name = Util.getAttribute(node, "name");
    // The name is tried as a full class name first, then as a built-in function.
    try {
      // Loading needs a class with an accessible no-argument constructor that implements
      // FunctionInterface. Any exception, including a failed cast, moves on to the built-in
      // package attempt.
      m_Function = (FunctionInterface) ((Class.forName(m_Name)).newInstance());
    } catch (Exception e) {
      try {
	m_Function = (FunctionInterface) ((Class.forName("com.ibm.xml.policy.xacl.builtIn.function."+m_Name)).newInstance());
      } catch (Exception ee) {
	System.out.println("Function PlugIn NOT Found:"+m_Name);
	System.out.println(ee.getMessage());
	// A lookup failure is only printed here; the error is raised later by evaluate as
	// UNSUPPORTED_FUNCTION.
	m_Function = null;
      }
    }
    // Only direct child parameter elements in the xacl namespace are imported, each with this
    // function as parent.
    Element[] tmpList = Util.getChildElementsByTagName(node, "http://www.trl.ibm.com/projects/xml/xacl", "parameter");
    m_Parameter = new Parameter[tmpList.length];
    for (int i = 0; i < tmpList.length; i++) {
      m_Parameter[i] = new Parameter(this);
      m_Parameter[i].Import(tmpList[i]);
    }
  }

  Node[] evaluate (Element sourceNode, AccessRequest ar, DOMHandler domHandler, Status status) throws XaclException {
    if (m_Function == null) {
      throw (new XaclException(XaclException.UNSUPPORTED_FUNCTION, "Function "+m_Name));
    }
    // Parameters are passed as parsed; the implementation decides how to evaluate them.
    return (m_Function.evaluate(sourceNode, m_Parameter, ar, domHandler, status));
  }
}
