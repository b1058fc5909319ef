package com.ibm.xml.policy.xacl;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <code>PredicateInterface</code> is the interface that each built-in predicate have to 
 * implement.
 *
 */
public interface PredicateInterface
{
  /**
   * This method evaluates the predicate expression.
   */
  public abstract boolean evaluate(AccessRequest access_request, Node target_node, 
				   Parameter[] parameter, DOMHandler handler, 
				   Element status_element)
    throws XaclException;
}
