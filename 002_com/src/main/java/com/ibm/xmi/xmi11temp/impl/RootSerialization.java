package com.ibm.xmi.xmi11temp.impl;

import org.w3c.dom.Node;

/**
 * Stands for the root node itself. Nothing is created, and serializing as an attribute always
 * throws.
 */
public class RootSerialization extends DeferredAttributeSerialization
{
/**
 * RootSerialization constructor comment.
 *
 *	  attributeName must be an empty string.
 *	  parentNode must be the root node.
 *
 * @param attributeName java.lang.String
 * @param parentNode org.w3c.dom.Node
 */
public RootSerialization(String attributeName, Node parentNode)
{
  super(attributeName, parentNode);
}

public void serializeAsAttribute(String value)
{
	// Can not serialize root node as an attribute.
	throw new RuntimeException();
}

/**
 * Rather than creating a new node, returns the node that this
 * RootSerialization object references.
 */
public Node serializeAsNode()
{
	if (serialized)
		throw new RuntimeException();

	// Returns parentNode itself, only once. A second call throws.
	serialized = true;
	return parentNode;
}
}
