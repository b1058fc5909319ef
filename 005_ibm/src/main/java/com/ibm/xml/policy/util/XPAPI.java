package com.ibm.xml.policy.util;

import org.apache.xalan.xpath.XObject;
import org.apache.xalan.xpath.XPath;
import org.apache.xalan.xpath.XPathProcessorImpl;
import org.apache.xalan.xpath.xml.PrefixResolverDefault;
import org.apache.xalan.xpath.xml.XMLParserLiaisonDefault;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
	Static helpers for evaluating XPath expressions on DOM nodes.
*/
public class XPAPI
{
	public static Node selectSingleNode( Node contextNode, String str)
			throws SAXException
	{
		return selectSingleNode(contextNode, str, contextNode);
	}

	public static Node selectSingleNode( Node contextNode, String str, Node namespaceNode)
			throws SAXException
	{
		NodeList nl = selectNodeList(contextNode, str, namespaceNode);

		// Return the first node, or null
		return (nl.getLength() > 0) ? nl.item(0) : null; 

	}

	public static NodeList selectNodeList( Node contextNode, String str)
			throws SAXException
	{
		return selectNodeList(contextNode, str, contextNode);
	}

	public static NodeList selectNodeList( Node contextNode, String str, Node namespaceNode)
			throws SAXException
	{
		return eval(contextNode, str, namespaceNode).nodeset();
	}

	public static XObject eval(Node contextNode, String str)
			throws SAXException
	{
		return eval(contextNode, str, contextNode);
	}

	public static XObject eval(Node contextNode, String str, Node namespaceNode )
			throws SAXException
	{
		XMLParserLiaisonDefault xmlIsApi = new XMLParserLiaisonDefault();
		if ( null == namespaceNode )
			namespaceNode = contextNode;
		PrefixResolverDefault prefixResolver;

        if ( namespaceNode.getNodeType() == Node.DOCUMENT_NODE )
			prefixResolver = new PrefixResolverDefault( ((Document)namespaceNode).getDocumentElement());
		else
			prefixResolver = new PrefixResolverDefault( namespaceNode );

		// Create an object to hold the XPath object.
		XPath xpath = new XPath();

		// Pass XPath lexical string to the XPath object
		// for conversion to XPath object hierarchy.
		XPathProcessorImpl parser = new XPathProcessorImpl(xmlIsApi);
		parser.initXPath(xpath, str, prefixResolver);

		// Execute the XPath against the context node.
		return xpath.execute(xmlIsApi, contextNode, prefixResolver);
	}
}
