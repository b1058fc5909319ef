/*
 * Listens to the events of one schema subtree and records in a DoctypeDecl the declarations a DTD
 * for the schema would need. Elements nested in appinfo or documentation are added as new tags
 * with their attributes, unless they are schema-namespace elements whose local name is in the
 * standard vocabulary. On schema-namespace elements, prefixes announced just before the start tag
 * become xmlns attributes. Only the start and end element and prefix events do work; the other
 * handler methods return null or ignore their arguments.
 */
package com.ibm.sketch.parser;

import com.ibm.xml.ecm.schema.Factory;
import com.ibm.xml.ecm.schema.SchemaComponent;

import java.util.Arrays;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * Collects doctype declaration info for the schema: tags and attributes
 * found inside appinfo or documentation of an annotation, and the namespace
 * declarations of schema elements.
 * This class is NOT thread safe.
 */
public class FirstPassChildOfSchema implements SchemaComponent_ElementHandler {

  public static final String copyright =
                    "Licensed Materials - Property of Acme "+
                    "(C) Copyright Acme Corp. 2000, 2001, 2002"+
                     "    All Rights Reserved."+
                     " US Government Users Restricted Rights"+
                     " - Use, duplication or disclosure restricted by"+
                     " GSA ADP Schedule Contract with Acme Corp.";
    private String schemaPrefix;
    private DoctypeDecl doctypeDecl;
    /**
     * Position relative to an annotation: -1 outside, 0 on the annotation, and from 2 upward on
     * appinfo or documentation and their descendants.
     */
    private long deepLevelInChildrenOfAnnotation = -1;
    /**
     * Prefixes from startPrefixMapping calls since the last start tag, that is those declared on
     * the element about to start.
     */
    private Vector namespacePrefixes = new Vector();

    public FirstPassChildOfSchema(DoctypeDecl doctypeDecl) {
	this.doctypeDecl = doctypeDecl;
    }

    public void characters(char[] c, int start, int len) throws SAXException {
    }

    public void endDocument() throws SAXException {
    }

    public void endElement(String uri, String localName, String qName)
    	throws SAXException {
	if (deepLevelInChildrenOfAnnotation >= 0){
	    deepLevelInChildrenOfAnnotation--;
	}
    }
    
    public void endPrefixMapping(String prefix){
    }
    
    public Node getCurrentNode(){
	return null;
    }
    
    public Factory getFactory(){
	return null;
    }
    
    public Locator getLocator(){
	return null;
    }
    
    public SchemaComponent getSchemaComponent(){
	return null;
    }

    public SchemaComponent[] getPath(){
	return null;
    }
    
    public Node getPreviousCurrentNode(){
	return null;
    }
    
    public SchemaComponent_ElementHandler getPreviousSchemaComponentElementHandler(){
	return null;
    }
    
    public SchemaForParser getSchema(){
	return null;
    }

    public SketchErrorHandler getSketchErrorHandler(){
	return null;
    }
    
    public void ignorableWhitespace(char[] ch, int start, int len)
	throws SAXException {
    }
    
    /**
     * True on appinfo and documentation themselves as well as below them; the vocabulary check in
     * startElement keeps those two out of the schema-namespace declarations.
     */
    private boolean isAChildOrAGrandChildOfAppInfoOrOfDocumentation(){
    	return deepLevelInChildrenOfAnnotation > 1;
    }
    
    public void processingInstruction(String target, String data) 
    	throws SAXException {
    }

    /**
     * Drops the DoctypeDecl reference along with the level and the collected prefixes.
     */
    public void reset(){
	this.doctypeDecl = null;
	this.schemaPrefix = null;
	this.deepLevelInChildrenOfAnnotation = -1;
	this.namespacePrefixes.clear();
    }

    public void setDocumentLocator(Locator locator) {
    }
    
    public void setFactory(Factory factory){}
    
    public void setPreviousSchemaComponentElementHandler(SchemaComponent_ElementHandler handler){}
    
    public void setSchema(SchemaForParser schema){}
    
    public void setSketchErrorHandler(SketchErrorHandler handler){}
    
    public void skippedEntity(String name) {
    }
    
    public void startDocument() throws SAXException {
    }

    /**
     * Local names of the XML Schema elements; a schema-namespace element under appinfo or
     * documentation is declared only when its name is not in this list.
     */
    private static final String[] SCHEMA_TAGS = new String[]{
		"all", "annotation", "any", "anyAttribute", "appinfo",
		"attribute", "attributeGroup", "choice", "complexContent",
		"complexType", "documentation", "element", 
		"enumeration", "extension", "field", "fractionDigits",
		"group", "import", "include", "key", "keyref", "length",
		"list", "maxExclusive", "maxInclusive", "maxLength",
		"minExclusive", "minInclusive", "minLength", "notation",
		"pattern", "redefine", "restriction", "schema", "selector",
		"sequence", "simpleContent", "simpleType", "totalDigits", 
		"union", "unique", "whiteSpace"
	};
    private static TreeSet SET_SCHEMA_TAGS = new TreeSet(Arrays.asList(SCHEMA_TAGS));
    
    public void startElement(String uri,
                             String localName,
                             String qName,
                             Attributes attribs)
    	throws SAXException {
	   
	// Must run first, so the level already includes this element when the checks below read it.
	this.updateDeepLevel(uri, localName, qName);
	if (Util.isSchemaNS(uri)){
	    if (isAChildOrAGrandChildOfAppInfoOrOfDocumentation() && !SET_SCHEMA_TAGS.contains(localName)){
	    	doctypeDecl.addNewTag(qName);
	    	for (int i =0; i < attribs.getLength(); i++){
	    	    String attributeName = attribs.getQName(i);
	    	    doctypeDecl.addNewAttribute(qName, attributeName);
	    	}
	    }
	    for (Iterator it = namespacePrefixes.iterator(); it.hasNext();){
	    	String prefix = (String)it.next();
	    	// An empty prefix is a default namespace declaration, written as the attribute xmlns;
	    	// any other prefix p becomes xmlns:p.
	    	if (prefix.equals("") && doctypeDecl != null){
	    	    doctypeDecl.addNewAttribute(qName, "xmlns");
	    	} else {
	    	    doctypeDecl.addNewAttribute(qName, "xmlns:" + prefix);
		}
	    }
	} else {
	    // Elements from other namespaces inside appinfo or documentation are declared whatever
	    // their local name.
	    if (isAChildOrAGrandChildOfAppInfoOrOfDocumentation()){
	    	doctypeDecl.addNewTag(qName);
	    	for (int i =0; i < attribs.getLength(); i++){
	    	    String attributeName = attribs.getQName(i);
	    	    doctypeDecl.addNewAttribute(qName, attributeName);
	    	}
	    }
	}
	// Clearing here ties each batch of prefixes to the one element they preceded.
	namespacePrefixes.clear(); //clear for the next start element event 
    }
    
    public void startPrefixMapping(String prefix, String uri){
	namespacePrefixes.add(prefix);
    }

    /**
     * Trace for annotation, appinfo, child: annotation sets 0; appinfo sets 1 and the increment
     * below makes 2; the child becomes 3. Each end tag then lowers the level by one.
     */
    private void updateDeepLevel(String uri, String localName, String qName){
    	if (Util.isSchemaNS(uri) && localName != null){
	    //then we have to check if we are in the annotation element or its children 
	    //the annotation element itself is at level 0
	    if (localName.equals("annotation") && deepLevelInChildrenOfAnnotation == -1){
	    	deepLevelInChildrenOfAnnotation = 0;
	    } else if (localName.equals("appinfo") && deepLevelInChildrenOfAnnotation == 0){
	        deepLevelInChildrenOfAnnotation = 1;
	    } else if (localName.equals("documentation") && deepLevelInChildrenOfAnnotation == 0){
	        deepLevelInChildrenOfAnnotation = 1;
	    }
	}
	
	
	if (deepLevelInChildrenOfAnnotation >= 1){
	    deepLevelInChildrenOfAnnotation ++;
	}
    }
    
}
