/*
 * Contract for function plug-ins that map a source node, parameters, request and status to result
 * nodes.
 */
package com.ibm.xml.policy.xacl;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public interface FunctionInterface {
  public Node[] evaluate (Element SourceNode, Parameter[] Parameter, AccessRequest ar, DOMHandler domHandler, Status status) throws XaclException;
}
