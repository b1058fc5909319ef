/*
 * Receives DTD declaration events from a SAX parser and records the document's general entity
 * declarations, internal and external, in the DoctypeDecl given to the constructor; element and
 * attribute declarations are accepted and dropped.
 */
package com.ibm.sketch.parser;

import org.xml.sax.SAXException;
import org.xml.sax.ext.DeclHandler;

public class DeclHandlerImpl implements DeclHandler {
    
    public static final String copyright =
                       "Licensed Materials - Property of Acme "+
                       "(C) Copyright Acme Corp. 2000, 2001, 2002"+
                        "    All Rights Reserved."+
                        " US Government Users Restricted Rights"+
                        " - Use, duplication or disclosure restricted by"+
                        " GSA ADP Schedule Contract with Acme Corp.";
    private DoctypeDecl doctype;
    public DeclHandlerImpl(DoctypeDecl doctype){
	this.doctype = doctype;
    }
    public void attributeDecl(String eName,
	                      String aName,
			      String type,
			      String valueDefault,
			      String value) throws SAXException{
    }
    
    public void elementDecl(String name, String model) throws SAXException {
    }

    public void externalEntityDecl(String name,
	                           String publicId,
				   String systemId) throws SAXException {
	// SAX reports parameter entity names with a leading "%", so this test keeps only general
	// entities; a declaration such as <!ENTITY % p "..."> is not recorded.
	if (!name.startsWith("%")){
	    doctype.addExternalGEntityDecl(name, publicId, systemId);
	}
    }
    
    public void internalEntityDecl(String name,
	                           String value) throws SAXException {
	// Same filter as for external entities: only general entities reach the DoctypeDecl.
	if (!name.startsWith("%")){
	    doctype.addInternalGEntityDecl(name, value);
	}
    }
}
