package com.ibm.xml.enc.dom;

import java.util.List;
import java.util.Vector;

import javax.xml.crypto.dsig.Transform;

import org.w3c.dom.Node;

/** Keeps track of the namespace declarations added to a tree
 * so that XPath transforms can resolve their prefixes.
 */
final public class TransformContext{
	public Vector extraDecls = null; // namespace declarations added by mightFixTree()
	public boolean hasXPath = false; // true if an XPath or XPath Filter 2.0 transform is in the list
	/** Constructor - check the transform list for XPath transforms */
	public TransformContext(List trans){
		
		// A null list counts as having no transforms, so hasXPath stays false.
		for(int i=0; i<(trans==null?0:trans.size()); i++){
			Transform t = (Transform)trans.get(i);
			if(t.getAlgorithm().equals("http://www.w3.org/TR/1999/REC-xpath-19991116") ||
			   t.getAlgorithm().equals("http://www.w3.org/2002/06/xmldsig-filter2")){
					hasXPath = true;
				break;
			}
		}
	}
	
	/**
	 * Adds namespace declarations such that XPATH expressions can still 
	 * use namespace prefixes. Only done when an XPath transform is used;
	 * declarations added earlier are removed first.
	 *
	 * @param rootNode
	 */
	public void mightFixTree(Node rootNode) { 
		// The tree is changed only when an XPath or XPath Filter 2.0 transform is present.
		if(!hasXPath) return;	
		
		// Earlier additions are removed first, so calling this twice does not stack declarations.
		mightCleanTree();
		extraDecls=TransformUtil.fixTree(rootNode);
	}
	
	/**
	 * Removes the namespace declarations added by mightFixTree().
	 */
	public void mightCleanTree() {
		if( extraDecls != null){
			TransformUtil.cleanTree(extraDecls);
			extraDecls=null;
		}
	}
	
}
