package com.ibm.xmi.xmi11temp.impl;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Decides, per attribute, whether a value is written as an XML attribute or as a child element of
 * parentNode. Each instance serializes at most once.
 */
public class DeferredAttributeSerialization
{
  Node parentNode;
  String attributeName;
  boolean serialized = false;

/************************ public DeferredAttributeSerialization(String attributeName, Node parentNode)
 *
 */
public DeferredAttributeSerialization(String attributeName, Node parentNode)
{
  this.attributeName = attributeName;
  this.parentNode = parentNode;
}

/********************* public boolean mustSerializeAsNode()
 *
 *  Returns true if the parent node already has child nodes or already
 *  carries an attribute with this attributeName.
 */
public boolean mustSerializeAsNode()
{
  // parentNode must be an Element. Once it has any child, or the name is already used as an
  // attribute, the value has to become a child element.
  return parentNode.hasChildNodes() || ((Element)parentNode).getAttributeNode(attributeName) != null;
}

/************************** public void serializeAsAttribute(String value)
 *
 *  Must add an attribute to the parent node with the attributeName and value
 *  calculated previously.  Also if an xmi:uuid attribute was calculated for
 *  the parent node previously, it must be moved to the end of the attribute
 *  list.
 *
 *  If serialized is already true then there is something wrong and an
 *  exception should be raised.
 */
public void serializeAsAttribute(String value){
  if(serialized){
	throw new RuntimeException();
  }

  Element elem = ((Element)parentNode);
  // Removing and re-adding xmi:uuid places it after the new attribute wherever the DOM keeps
  // insertion order.
  Attr uuidNode = elem.getAttributeNode("xmi:uuid");
  if(uuidNode!=null){
	elem.removeAttributeNode(uuidNode);
  }

  elem.setAttribute(attributeName,value);

  if(uuidNode!=null){
	elem.setAttributeNode(uuidNode);
  }

  serialized = true;
}

/************************** public Node serializeAsNode()
 *
 *  Must check to see if there is already a node at the end of the parent node
 *  with the attributeName.  If so, that is the one that must be returned.
 *  Otherwise a new element named attributeName must be created and attached
 *  as the last child of the parent.
 *
 *  If serialized is already true then there is something wrong and an
 *  exception should be raised.
 */
public Node serializeAsNode() {
	if (serialized) {
		throw new RuntimeException();
	}

	Element current = null;
	// Only the last child is checked. A same-named element earlier in the list is not reused.
	Node lastNode = ((Element)parentNode).getLastChild();
	if (lastNode != null) {
		if (attributeName.equals(lastNode.getNodeName())) {
			current = (Element) lastNode;
		}
	}
	
	if (current == null) {
		current = parentNode.getOwnerDocument().createElement(this.attributeName);
		parentNode.appendChild(current);
	}
	serialized = true;
	return current;
}
}
