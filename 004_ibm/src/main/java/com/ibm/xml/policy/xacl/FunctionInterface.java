package com.ibm.xml.policy.xacl;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <code>FunctionInterface</code> is the interface that each built-in function have to 
 * implement.
 *
 */
public interface FunctionInterface
{
  /**
   * This method evaluates the expression.
   */
  public abstract Node[] evaluate(AccessRequest access_request, Node target_node, Parameter[] parameter, DOMHandler handler, Element status_element)
    throws XaclException;
}
