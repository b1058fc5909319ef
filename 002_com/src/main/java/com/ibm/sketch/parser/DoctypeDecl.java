/*
 * Collects what a first pass over a schema learns about its document type, namely general
 * entities, element names and per-element attribute names, and renders it as a DOCTYPE declaration
 * with an internal subset. setSchemaPrefix also marks the declaration as belonging to an XML
 * Schema. Element declarations come out in sorted order and attribute names within one list are
 * sorted, while attribute lists and entities are read from Hashtables, so their order is not
 * fixed.
 */
package com.ibm.sketch.parser;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeSet;

public class DoctypeDecl{
        
  public static final String copyright =
                    "Licensed Materials - Property of Acme "+
                    "(C) Copyright Acme Corp. 2000, 2001, 2002"+
                     "    All Rights Reserved."+
                     " US Government Users Restricted Rights"+
                     " - Use, duplication or disclosure restricted by"+
                     " GSA ADP Schedule Contract with Acme Corp.";
    /**
     * Maps a tag name to the sorted set of attribute names to declare for it; each name becomes an
     * optional CDATA attribute in the output.
     */
    private Hashtable tagName_newAttribute = new Hashtable();
    private String schemaPrefix = "";
    private String DTDForSchemaSystemId;
    private boolean isXMLSchema = false;
    private TreeSet newTags = new TreeSet();
    private Hashtable externalEntity_PubAndSys = new Hashtable(); //name, {public, system} 
    private Hashtable internalEntity_Value = new Hashtable();
    
    public void addExternalGEntityDecl(String name, String publicId, String systemId) {
	externalEntity_PubAndSys.put(name, new String[]{publicId, systemId});
    }
    
    public void addInternalGEntityDecl(String name, String value) {
	// Entries without a value are skipped, so every stored value is non-null when toString escapes
	// it.
	if (value != null){
	    internalEntity_Value.put(name, value);
	}
    }
    
    public void addNewAttribute(String tagName, String attributeName){
	// Repeated calls for the same tag and attribute add nothing, since the set keeps each
	// attribute name once.
	TreeSet attributes = (TreeSet)tagName_newAttribute.get(tagName);
	if (attributes == null){
	    attributes = new TreeSet();
	    tagName_newAttribute.put(tagName, attributes);
	}
	
	attributes.add(attributeName);
    }
    
    public void addNewTag(String tagName){
	newTags.add(tagName);
    }
    
    public String getSchemaPrefix(){
	return schemaPrefix;
    }
    
    public boolean isDoctypeDeclOfXMLSchema(){
	return isXMLSchema;
    }
    
    public void setDTDForSchemaSystemId(String dTDForSchemaSystemId){
	this.DTDForSchemaSystemId = dTDForSchemaSystemId;
    }
    
    public void setSchemaPrefix(String schemaPrefix){
	this.isXMLSchema = true;
	this.schemaPrefix = schemaPrefix;
    }
    
    /**
     * Escapes the two characters that would break a double-quoted entity value: the quote that
     * would close it and the percent sign that starts a parameter entity reference. For example,
     * 50% "off" becomes 50&#37; &#34;off&#34;.
     */
    private static String escapeEntityValue(String value){
	StringBuffer escaped = new StringBuffer();
	for (int i = 0; i < value.length(); i++){
	    char c = value.charAt(i);
	    if (c == '"'){
		escaped.append("&#34;");
	    } else if (c == '%'){
		escaped.append("&#37;");
	    } else {
		escaped.append(c);
	    }
	}
	return escaped.toString();
    }
    
    public String toString(){
	StringBuffer buffer = new StringBuffer();
	String topLevelComponentTagName = new NameWithPrefix(schemaPrefix,"schema").toString();
	//here we need to create sth like <!DOCTYPE xs:schema SYSTEM "..." [
	buffer.append("<!DOCTYPE "+topLevelComponentTagName+" SYSTEM \""+DTDForSchemaSystemId+"\" [");
	// With prefix xs this adds the parameter entities p as "xs:" and s as ":xs"; an empty or blank
	// prefix adds neither.
	if (!schemaPrefix.trim().equals("")){
	    buffer.append("<!ENTITY % p \""+schemaPrefix+":\"> ");
	    buffer.append("<!ENTITY % s \":"+schemaPrefix+"\"> ");
	}
	for(Iterator it = newTags.iterator(); it.hasNext(); ){
	    String tagName = (String)it.next();
	    buffer.append("<!ELEMENT "+tagName+" ANY>");
	}
	Enumeration enumeration = tagName_newAttribute.keys();
	while(enumeration.hasMoreElements()){
	    String tagName = (String)enumeration.nextElement();
	    Iterator it = ((TreeSet)tagName_newAttribute.get(tagName)).iterator();
	    buffer.append("<!ATTLIST "+tagName + " ");
	    while(it.hasNext()){
		String attributeName = (String)it.next();
		buffer.append(attributeName+ " CDATA #IMPLIED ");
	    }
	    buffer.append("> ");
	}
	enumeration = internalEntity_Value.keys();
	while(enumeration.hasMoreElements()){
	    String name = (String)enumeration.nextElement();
	    String value = (String)internalEntity_Value.get(name);
	    buffer.append("<!ENTITY "+name+" \""+escapeEntityValue(value)+"\"> ");
	}
	enumeration = externalEntity_PubAndSys.keys();
	while(enumeration.hasMoreElements()){
	    String name = (String)enumeration.nextElement();
	    String[] content = (String[])externalEntity_PubAndSys.get(name);
	    String system = content[1];
	    String publ = content[0];
	    // An entity with neither identifier is left out; one with only a system id is written as
	    // SYSTEM, and one with a public id as PUBLIC with the system literal only when present.
	    if (!(system == null && publ == null)){
	         buffer.append("<!ENTITY "+name);
	        if (publ == null){
		    buffer.append(" SYSTEM"+" \""+system+"\"> ");
	        } else {
		    buffer.append(" PUBLIC \""+publ+"\" ");
		    if (system != null){
		    	buffer.append(" \""+system+"\"");
		    }
		    buffer.append("> ");
	        }
	    }
	}
	buffer.append("]>");
	return buffer.toString();
    }
}
