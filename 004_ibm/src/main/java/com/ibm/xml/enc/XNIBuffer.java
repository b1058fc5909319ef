/*
 * Records XNI document events in arrival order and replays them later to another handler. Each
 * handler method stores an XNIEvent holding a type code and its arguments, copying QNames,
 * attributes and XMLStrings first. flush walks the list and calls the matching method on the
 * target, casting the arguments back from the same positions. Events stay recorded after a flush,
 * so the same sequence can be replayed again until clear() is called.
 */
package com.ibm.xml.enc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XMLDocumentHandler;
import org.apache.xerces.xni.XMLLocator;
import org.apache.xerces.xni.XMLString;
import org.apache.xerces.xni.XNIException;

class XNIBuffer
	implements XMLDocumentHandler {
	//recorded events
	private List fXNIEvents = new ArrayList();

	//methods
	void flush(XMLDocumentHandler documentHandler)
		throws XNIException {
		// A null target makes flush do nothing, and the events stay recorded.
		if (documentHandler != null) {
			for (Iterator i = fXNIEvents.iterator(); i.hasNext(); ) { 
				XNIEvent event = (XNIEvent)i.next();
				
				Object[] p = event.fParameters;
				// Each case casts parameters in the order its recording method stored them, so the
				// two sides must change together; an unknown type code is skipped.
				switch (event.fType) {
					// The replayed QName and attributes are the buffer's own copies, so a handler
					// that modifies them changes what a later flush sends.
					case XNIEvent.START_ELEMENT: {
						documentHandler.startElement(
							(QName)p[0],
							(XMLAttributes)p[1]);
						break;
					}
					case XNIEvent.END_ELEMENT: {
						documentHandler.endElement(
							(QName)p[0]);
						break;
					}
					case XNIEvent.EMPTY_ELEMENT: {
						documentHandler.emptyElement(
							(QName)p[0],
							(XMLAttributes)p[1]);
						break;
					}

					case XNIEvent.START_DOCUMENT: {
						documentHandler.startDocument(
							(XMLLocator)p[0],
							(String)p[1]);
						break;
					}
					case XNIEvent.END_DOCUMENT: {
						// Parameterless events carry a null parameter array, which these cases
						// never read.
						documentHandler.endDocument();
						break;
					}

					case XNIEvent.XML_DECL: {
						documentHandler.xmlDecl(
							(String)p[0],
							(String)p[1],
							(String)p[2]);
						break;
					}
					case XNIEvent.DOCTYPE_DECL: {
						documentHandler.doctypeDecl(
							(String)p[0],
							(String)p[1],
							(String)p[2]);
						break;
					}

					case XNIEvent.COMMENT: {
						documentHandler.comment(
							(XMLString)p[0]);
						break;
					}
					case XNIEvent.PROCESSING_INSTRUCTION: {
						documentHandler.processingInstruction(
							(String)p[0],
							(XMLString)p[1]);
						break;
					}

					case XNIEvent.START_PREFIX_MAPPING: {
						documentHandler.startPrefixMapping(
							(String)p[0],
							(String)p[1]);
						break;
					}
					case XNIEvent.END_PREFIX_MAPPING: {
						documentHandler.endPrefixMapping(
							(String)p[0]);
						break;
					}

					case XNIEvent.CHARACTERS: {
						documentHandler.characters(
							(XMLString)p[0]);
						break;
					}
					case XNIEvent.IGNORABLE_WHITESPACE: {
						documentHandler.ignorableWhitespace(
							(XMLString)p[0]);
						break;
					}

					case XNIEvent.START_ENTITY: {
						documentHandler.startEntity(
							(String)p[0],
							(String)p[1],
							(String)p[2],
							(String)p[3],
							(String)p[4]);
						break;
					}
					case XNIEvent.END_ENTITY: {
						documentHandler.endEntity(
							(String)p[0]);
						break;
					}
					case XNIEvent.TEXT_DECL: {
						documentHandler.textDecl(
							(String)p[0],
							(String)p[1]);
						break;
					}

					case XNIEvent.START_CDATA: {
						documentHandler.startCDATA();
						break;
					}
					case XNIEvent.END_CDATA: {
						documentHandler.endCDATA();
						break;
					}
				}
			}
		}
	} //flush(XMLDocumentHandler):void
	
	/**
	 * Recording only appends, so call this before recording a new sequence.
	 */
	void clear() {
		fXNIEvents.clear();	
	} //clear():void
	
	//XMLDocumentHandler methods
	public void startDocument(XMLLocator locator, String encoding)
		throws XNIException {
		// The locator and encoding are stored as given, without copying.
		fXNIEvents.add(new XNIEvent(XNIEvent.START_DOCUMENT, new Object[]{ locator, encoding} ));
	} //startDocument(XMLLocator,String):void
	
	public void xmlDecl(String version, String encoding, String standalone)
		throws XNIException {
		// Java strings cannot change, so declaration strings are kept by reference.
		fXNIEvents.add(new XNIEvent(XNIEvent.XML_DECL, new Object[]{ version, encoding, standalone} ));
	} //xmlDecl(String,String,String):void
	
	public void doctypeDecl(String rootElement, String publicId, String systemId)
		throws XNIException {
		fXNIEvents.add(new XNIEvent(XNIEvent.DOCTYPE_DECL, new Object[]{ rootElement, publicId, systemId} ));
	} //doctypeDecl(String,String,String):void
	
	public void comment(XMLString text)
		throws XNIException {
		//We need a separate copy of the text since the original XMLString
		//might change later.
		XMLString s = new StringExtn(text);
		fXNIEvents.add(new XNIEvent(XNIEvent.COMMENT, new Object[]{ s } ));
	} //comment(XMLString):void
	
	public void processingInstruction(String target, XMLString data)
		throws XNIException {
		//We need a separate copy of the data since the original XMLString
		//might change later.
		XMLString s = new StringExtn(data);
		fXNIEvents.add(new XNIEvent(XNIEvent.PROCESSING_INSTRUCTION, new Object[]{ target, s } ));
	} //processingInstruction(String,XMLString):void
	
	public void startPrefixMapping(String prefix, String uri)
		throws XNIException {
		// Prefix and URI are plain strings and are kept as given.
		fXNIEvents.add(new XNIEvent(XNIEvent.START_PREFIX_MAPPING, new Object[]{ prefix, uri } ));
	} //startPrefixMapping(String,String):void
	
	public void startElement(QName element, XMLAttributes attributes)
		throws XNIException {
		//We need a separate copy of the element and the attributes since the
		//originals might change later.
		QName e = new QName(element);
		XMLAttributes a = new AttributesExtn(attributes);
		fXNIEvents.add(new XNIEvent(XNIEvent.START_ELEMENT, new Object[] { e, a} ));
	} //startElement(QName,XMLAttributes):void
	
	public void emptyElement(QName element, XMLAttributes attributes)
		throws XNIException {
		//We need a separate copy of the element and the attributes since the
		//originals might change later.
		QName e = new QName(element);
		XMLAttributes a = new AttributesExtn(attributes);
		fXNIEvents.add(new XNIEvent(XNIEvent.EMPTY_ELEMENT, new Object[] { e, a} ));
	} //emptyElement(QName,XMLAttributes):void
	
	public void startEntity(String name, String publicId, String systemId, String baseSystemId, String encoding)
		throws XNIException {
		// The five entity arguments are stored in parameter order, matching the casts in flush.
		fXNIEvents.add(new XNIEvent(
			XNIEvent.START_ENTITY,
			new Object[]{ name, publicId, systemId, baseSystemId, encoding }));
	} //startEntity(String,String,String,String,String):void
	
	public void textDecl(String version, String encoding)
		throws XNIException {
		fXNIEvents.add(new XNIEvent(XNIEvent.TEXT_DECL, new Object[]{ version, encoding} ));
	} //textDecl(String,String):void
	
	public void endEntity(String name)
		throws XNIException {
		fXNIEvents.add(new XNIEvent(XNIEvent.END_ENTITY, new Object[]{ name} ));
	} //endEntity(String):void
	
	public void characters(XMLString text)
		throws XNIException {
		//the original XMLString might change between calls to 
		//characters(), so we need a separate copy of the data
		XMLString s = new StringExtn(text);
		fXNIEvents.add(new XNIEvent(XNIEvent.CHARACTERS, new Object[]{ s }));
	} //characters(XMLString):void
	
	public void ignorableWhitespace(XMLString text)
		throws XNIException {
		//We need a separate copy of the data since the original XMLString
		//might change later.
		XMLString s = new StringExtn(text);
		fXNIEvents.add(new XNIEvent(XNIEvent.IGNORABLE_WHITESPACE, new Object[]{ s }));
	} //ignorableWhitespace(XMLString):void
	
	public void endElement(QName element)
		throws XNIException {
		//We need a separate copy of the element since the original
		//might change later.
		QName e = new QName(element);
		fXNIEvents.add(new XNIEvent(XNIEvent.END_ELEMENT, new Object[] { e }));
	} //endElement(QName):void
	
	public void endPrefixMapping(String prefix)
		throws XNIException {
		fXNIEvents.add(new XNIEvent(XNIEvent.END_PREFIX_MAPPING, new Object[]{ prefix } ));
	} //endPrefixMapping(String):void
	
	public void startCDATA()
		throws XNIException {
		// Events without arguments are recorded by type alone.
		fXNIEvents.add(new XNIEvent(XNIEvent.START_CDATA));
	} //startCDATA():void
	
	public void endCDATA()
		throws XNIException {
		fXNIEvents.add(new XNIEvent(XNIEvent.END_CDATA));
	} //endCDATA():void
	
	public void endDocument()
		throws XNIException {
		fXNIEvents.add(new XNIEvent(XNIEvent.END_DOCUMENT));
	} //endDocument():void

	/**
	 * One recorded event: a type code from the constants below and the positional arguments that
	 * were passed to the handler method.
	 */
	class XNIEvent {
		/**
		 * Codes are only compared for equality in flush; their numeric order has no effect.
		 */
		static final int START_DOCUMENT          = 1;
		static final int XML_DECL                = 2;
		static final int DOCTYPE_DECL            = 3;
		
		static final int COMMENT                 = 4;
		static final int PROCESSING_INSTRUCTION  = 5;
		static final int START_PREFIX_MAPPING    = 6;
		static final int START_ELEMENT           = 7;
		static final int EMPTY_ELEMENT           = 8;
		
		static final int START_ENTITY            = 9;
		static final int TEXT_DECL               = 10;
		static final int END_ENTITY              = 11;
		static final int CHARACTERS              = 12;
		static final int IGNORABLE_WHITESPACE    = 13;
		static final int END_ELEMENT             = 14;
		static final int END_PREFIX_MAPPING      = 15;
		
		static final int START_CDATA             = 16;
		static final int END_CDATA               = 17;
		static final int END_DOCUMENT            = 18;
		
		//fields
		int fType;
		/**
		 * Null for START_CDATA, END_CDATA and END_DOCUMENT; otherwise its length and order follow
		 * the handler method's parameters.
		 */
		Object[] fParameters;
		
		XNIEvent(int type) {
			// Used for events that carry no arguments.
			this(type, null);	
		} //constructor(int)
		
		XNIEvent(int type, Object[] parameters) {
			fType = type;
			fParameters = parameters;
		} //constructor(int,Object[])
	} //class:XNIEvent
} //class:XNIBuffer
