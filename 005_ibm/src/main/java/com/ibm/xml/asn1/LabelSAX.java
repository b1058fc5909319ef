/*
 * Translates SAX events whose names are ASN.1 labels (such as _INTEGER, or a tag class like
 * _CONTEXT with a tagNum attribute) into events named after DTD elements, which it forwards to a
 * wrapped ContentHandler. startElement matches each label against the elements the DTD allows next
 * under the current detached DOM element, and one input element may open several output elements.
 * endElement closes them after a DTD completeness check. Tagged values go through the findTagged
 * methods, which leave pending state in fields for the calls that follow. Simple values are
 * emitted from characters, with optional base64 recoding, and setDTD must be called before any
 * event arrives.
 */
package com.ibm.xml.asn1;

import com.ibm.util.Hex;
import com.ibm.xml.parser.AttDef;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.InsertableElement;
import com.ibm.xml.parser.TXDocument;

import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

public class LabelSAX extends DefaultHandler {
	/**
	 * Used as namespace URI and local name for every forwarded event and attribute entry.
	 */
	private static final String EMPTY = "";
	private ContentHandler handler;
	private DTD dtd;
	private String dtdName;
	/**
	 * Only used to create elements and text nodes; none of them is attached to this document, so
	 * the top-level output element has a null parent.
	 */
	private Document factory;
	/**
	 * Sentinel returned by the find methods when a label was consumed but nothing may be emitted
	 * yet, because the tagged element waits for its inner value; isDummy compares it by identity.
	 */
	private Element dummy;
	/**
	 * Created on the first implicitly tagged primitive value and reused afterwards through init.
	 */
	private ASN12SAX decoder;
	/**
	 * Output encoding for BIT STRING and OCTET STRING values; null leaves values as decoded.
	 */
	private String encoding;

	/**
	 * Cursor on the deepest output element currently open, or null between top-level elements.
	 * Closed elements lose their children but stay under their parent, so the parent's DTD checks
	 * still see them.
	 */
	private Element elem;
	/**
	 * One entry per open input element: a Stack of the output names that element opened, empty for
	 * a dummy match, popped by fireEndEvents.
	 */
	private Stack elemNames;
	/**
	 * Element recorded by a tag whose inner value has not arrived yet; while it is set,
	 * findElement only searches under its tag name.
	 */
	private Element subelem;
	/**
	 * Simplified type name of subelem, which the next label must name to release it.
	 */
	private String typeName;
	/**
	 * Non-null only while the segments of an implicitly tagged constructed string are being
	 * collected; holds the labels of the open segments.
	 */
	private Stack subeNames;
	private String constructedTypeName;
	/**
	 * Together with tagNum and tagging, these are overrides set for a moment by
	 * findTaggedElementInDefinedGroup so that an untagged inner element matches as if it declared
	 * the outer tag; null means the DTD defaults are read.
	 */
	private String tagClass;
	private String tagNum;
	private String tagging;
	/**
	 * True when the next characters call carries a simple value; characters clears it, so only the
	 * first chunk after a start element is used.
	 */
	private boolean isSimple;
	private String simpleTypeName;
	private String simpleEncoding;
	/**
	 * Bit count passed to the base64 BIT STRING decoder; -1 when there is none.
	 */
	private int length;

	public LabelSAX(ContentHandler handler) {
		this.handler = handler;
		this.dtd = null;
		this.dtdName = null;
		this.factory = new TXDocument();
		this.dummy = this.factory.createElement("dummy");
		this.decoder = null;
		this.encoding = null;
		init();
	}

	/**
	 * Resets the per-message state. The handler, DTD, output encoding and decoder are kept, so one
	 * instance can be reused after init.
	 */
	public void init() {
		this.elem = null;
		this.elemNames = new Stack();
		this.subelem = null;
		this.typeName = null;
		this.subeNames = null;
		this.constructedTypeName = null;
		this.tagClass = null;
		this.tagNum = null;
		this.tagging = null;
		this.isSimple = false;
		this.simpleTypeName = null;
		this.simpleEncoding = null;
		this.length = -1;
	}

	/**
	 * Every lookup reads this DTD, and name is the element a label must open when no element is
	 * open.
	 */
	public void setDTD(DTD dtd, String name) {
		this.dtd = dtd;
		this.dtdName = name;
	}

	public void setEncoding(String s) {
		this.encoding = s;
	}

	public void startDocument() throws SAXException {
		this.handler.startDocument();
	}

	public void endDocument() throws SAXException {
		this.handler.endDocument();
	}

	/**
	 * Resolves the label to a chain of output elements, attaches it under the cursor and opens it
	 * through fireStartEvents. In segment mode the label is checked against the constructed type
	 * instead.
	 */
	public void startElement(String nameSpaceURI, String localName, String qname, Attributes attrs) throws SAXException {
		if (this.subeNames == null) {
			Element elem = findElement(this.elem, qname, attrs);
			if (elem == null) {
				throw new SAXException("Unknown element name: " + qname);
			}
			// A dummy match opens nothing, but it still pushes an empty name stack so that the
			// matching endElement stays balanced.
			if (isDummy(elem)) {
				Stack names = new Stack();
				this.elemNames.push(names);
			} else {
				if (this.elem == null) {
					this.elem = elem;
				} else {
					// Attaching the chain under the cursor makes later DTD lookups count it as
					// present content.
					this.elem.appendChild(elem);
				}
				fireStartEvents(elem);
			}
		} else {
			// Every nested segment must carry the label of the constructed type; for example
			// _OCTET_STRING gives OCTET STRING. Its text is gathered by characters and emitted by
			// endElement.
			String content = qname.substring(1).replace('_', ' ');
			if (content.equals(this.constructedTypeName)) {
				this.subeNames.push(qname);
				this.simpleTypeName = content;
				this.simpleEncoding = attrs.getValue("encoding");
				if (this.simpleEncoding != null && content.equals("BIT STRING")) {
					// Base64 BIT STRING content needs its bit count, which the length attribute
					// supplies; if the attribute is absent, parseInt throws.
					this.length = Integer.parseInt(attrs.getValue("length"));
				}
				this.isSimple = true;
			} else {
				throw new SAXException("Unknown element name: " + qname);
			}
		}
	}

	private boolean isDummy(Element elem) {
		return elem == this.dummy;
	}

	/**
	 * Walks down the chain through first children, firing a start event for each element and
	 * recording its name; the cursor ends on the deepest element. For a leaf that holds a simple
	 * value or collects segments, the start event is held back: characters or endElement may still
	 * add encoding and length attributes, and a SAX start event must carry them.
	 */
	private void fireStartEvents(Element elem) throws SAXException {
		Stack names = new Stack();
		while (true) {
			String name = elem.getTagName();
			names.push(name);
			if (((this.isSimple && this.subelem == null) || this.subeNames != null) && !elem.hasChildNodes()) {
				break;
			}
			fireStartEvent(elem);
			if (elem.hasChildNodes()) {
				elem = (Element) elem.getFirstChild();
			} else {
				break;
			}
		}
		// Names are pushed outermost first, so fireEndEvents pops them innermost first, which
		// matches its upward walk from the cursor.
		this.elem = elem;
		this.elemNames.push(names);
	}

	/**
	 * Copies the element's DOM attributes into a SAX attribute list, all typed CDATA, with empty
	 * namespace and local names.
	 */
	private void fireStartEvent(Element elem) throws SAXException {
		String name = elem.getTagName();
		AttributesImpl attrs = new AttributesImpl();
		NamedNodeMap nnm = elem.getAttributes();
		if (nnm != null) {
			int numattrs = nnm.getLength();
			for (int i=0; i<numattrs; i++) {
				Attr a = (Attr) nnm.item(i);
				String aname = a.getName();
				String avalue = a.getValue();
				attrs.addAttribute(EMPTY, EMPTY, aname, "CDATA", avalue);
			}
		}
		this.handler.startElement(EMPTY, EMPTY, name, attrs);
	}

	/**
	 * Returns the element the label opens, or null. With a pending subelem, only its tag name is
	 * tried. With no open element, the DTD root name is tried. Otherwise each element the DTD
	 * allows to be appended to ipe next is tried in table order, skipping the *ERROR*, *EOC* and
	 * #PCDATA pseudo-entries and entries whose status is false; the first match wins.
	 */
	private Element findElement(Element ipe, String label, Attributes attrs) throws SAXException {
		Element elem = null;
		if (this.subelem == null) {
			if (ipe != null) {
				Hashtable ielems = this.dtd.prepareTable(ipe.getTagName());
				this.dtd.getAppendableElements(ipe, ielems);
				Enumeration elements = ielems.elements();
				while (elements.hasMoreElements()) {
					InsertableElement ie = (InsertableElement) elements.nextElement();
					if (!(ie.name.equals(" *ERROR* ") || ie.name.equals(" *EOC* ") || ie.name.equals("#PCDATA"))) {
						if (ie.status) {
							elem = findElement(ie.name, label, attrs);
							if (elem != null) {
								break;
							}
						}
					}
				}
			} else {
				ipe = findElement(this.dtdName, label, attrs);
				if (ipe != null) {
					elem = ipe;
				}
			}
		} else {
			ipe = findElement(this.subelem.getTagName(), label, attrs);
			if (ipe != null) {
				elem = ipe;
			}
		}
		return elem;
	}

	/**
	 * Takes the tagged path when an override is in force or the DTD declares a tagClass attribute
	 * for the element, and the untagged path otherwise.
	 */
	private Element findElement(String ename, String label, Attributes attrs) throws SAXException {
		Element elem = null;
		if (this.tagClass == null && this.dtd.getAttributeDeclaration(ename, "tagClass") == null) {
			elem = _findElement(ename, label, attrs);
		} else {
			elem = findTaggedElement(ename, label, attrs);
		}
		return elem;
	}

	/**
	 * Elements with no declared type attribute are named after the universal types themselves, as
	 * in _INTEGER.
	 */
	private Element _findElement(String ename, String label, Attributes attrs) throws SAXException {
		Element elem = null;
		if (this.dtd.getAttributeDeclaration(ename, "type") == null) {
			elem = findPlainElement(ename, label, attrs);
		} else {
			elem = findLabeledElement(ename, label, attrs);
		}
		return elem;
	}

	private Element findPlainElement(String ename, String label, Attributes attrs) throws SAXException {
		Element elem = null;
		// Every branch matches only when the label equals the element name; any other name raises
		// an exception.
		if (ename.equals("_BOOLEAN")
			|| ename.equals("_INTEGER")
			|| ename.equals("_ENUMERATED")
			|| ename.equals("_REAL")
			|| ename.equals("_BIT_STRING")
			|| ename.equals("_OCTET_STRING")
			|| ename.equals("_OBJECT_IDENTIFIER")
			|| ename.equals("_NumericString")
			|| ename.equals("_PrintableString")
			|| ename.equals("_TeletexString")
			|| ename.equals("_T61String")
			|| ename.equals("_VideotexString")
			|| ename.equals("_VisibleString")
			|| ename.equals("_ISO646String")
			|| ename.equals("_IA5String")
			|| ename.equals("_GraphicString")
			|| ename.equals("_GeneralString")
			|| ename.equals("_GeneralizedTime")
			|| ename.equals("_UTCTime")
			|| ename.equals("_ObjectDescriptor")) {
			if (ename.equals(label)) {
				elem = this.factory.createElement(ename);
				// Simple types also arm characters: for example _BIT_STRING sets simpleTypeName to
				// BIT STRING and reads the encoding and length attributes.
				this.simpleTypeName = ename.substring(1).replace('_', ' ');
				this.simpleEncoding = attrs.getValue("encoding");
				if (this.simpleEncoding != null && ename.equals("_BIT_STRING"))
					this.length = Integer.parseInt(attrs.getValue("length"));
				this.isSimple = true;
			}
		} else if (ename.equals("_NULL")
			|| ename.equals("_SEQUENCE")
			|| ename.equals("_SEQUENCE_OF")
			|| ename.equals("_SET")
			|| ename.equals("_SET_OF")
			|| ename.equals("_EXTERNAL")) {
			if (ename.equals(label)) {
				elem = this.factory.createElement(ename);
			}
		} else if (ename.equals("_UNIVERSAL")
			|| ename.equals("_APPLICATION")
			|| ename.equals("_CONTEXT")
			|| ename.equals("_PRIVATE")) {
			if (ename.equals(label)) {
				elem = this.factory.createElement(ename);
				String tn = attrs.getValue("tagNum");
				elem.setAttribute("tagNum", tn);
				String ve = attrs.getValue("valueEncoding");
				elem.setAttribute("valueEncoding", ve);
				// Primitive content under a bare tag class has no known type, so it is read as an
				// OCTET STRING.
				if (ve.equals("PRIMITIVE")) {
					this.simpleTypeName = "OCTET STRING";
					this.simpleEncoding = attrs.getValue("encoding");
					this.isSimple = true;
				}
			}
		} else {
			throw new SAXException("Unknown element name: " + ename);
		}
		return elem;
	}

	/**
	 * Resolves elements whose type comes from the default of the DTD's type attribute. Simple and
	 * constructed types match when the label names the same type, as with label _OCTET_STRING
	 * against type OCTET STRING.
	 */
	private Element findLabeledElement(String ename, String label, Attributes attrs) throws SAXException {
		Element elem = null;
		String contentType = label.substring(1).replace('_', ' ');
		String typeName = dtd.getAttributeDeclaration(ename, "type").getDefaultStringValue();
		typeName = simplifyTypeName(typeName);
		if (typeName.equals("BOOLEAN")
			|| typeName.equals("INTEGER")
			|| typeName.equals("ENUMERATED")
			|| typeName.equals("REAL")
			|| typeName.equals("BIT STRING")
			|| typeName.equals("OCTET STRING")
			|| typeName.equals("OBJECT IDENTIFIER")
			|| typeName.equals("NumericString")
			|| typeName.equals("PrintableString")
			|| typeName.equals("T61String")
			|| typeName.equals("VideotexString")
			|| typeName.equals("VisibleString")
			|| typeName.equals("IA5String")
			|| typeName.equals("GraphicString")
			|| typeName.equals("GeneralString")
			|| typeName.equals("GeneralizedTime")
			|| typeName.equals("UTCTime")
			|| typeName.equals("ObjectDescriptor")) {
			if (typeName.equals(contentType)) {
				elem = this.factory.createElement(ename);
				this.simpleTypeName = typeName;
				this.simpleEncoding = attrs.getValue("encoding");
				if (this.simpleEncoding != null && typeName.equals("BIT STRING"))
					this.length = Integer.parseInt(attrs.getValue("length"));
				this.isSimple = true;
			}
		} else if (typeName.equals("NULL")
			|| typeName.equals("SEQUENCE")
			|| typeName.equals("SET")
			|| typeName.equals("EXTERNAL")) {
			if (typeName.equals(contentType)) {
				elem = this.factory.createElement(ename);
			}
		} else if (typeName.equals("CHOICE")
			|| typeName.equals("TAGGED")
			|| typeName.equals("DEFINED")) {
			// CHOICE, TAGGED and DEFINED have no label of their own. A temporary element of this
			// name is created and the search recurses into what the DTD allows under it, so the
			// result is either a chain from this element to the match, or this element alone when
			// the inner match was the dummy.
			Element root = this.factory.createElement(ename);
			Element ipe = findElement(root, label, attrs);
			if (ipe != null) {
				if (!(isDummy(ipe))) {
					root.appendChild(ipe);
				}
				elem = root;
			}
		} else if (typeName.equals("ANY")) {
			// ANY takes any universal label and uses the label as its own element name under the
			// ANY element, so an unknown label raises the exception in findPlainElement.
			elem = this.factory.createElement(ename);
			Element pe = findPlainElement(label, label, attrs);
			elem.appendChild(pe);
		} else {
			throw new SAXException("Unknown type name: " + typeName);
		}
		return elem;
	}

	/**
	 * SEQUENCE OF and SET OF take the handling of SEQUENCE and SET. TeletexString and ISO646String
	 * become T61String and VisibleString, so the group tests and toTag only need one name for
	 * each.
	 */
	private String simplifyTypeName(String typeName) {
		if (typeName.equals("SEQUENCE OF")) {
			typeName = "SEQUENCE";
		} else if (typeName.equals("SET OF")) {
			typeName = "SET";
		} else if (typeName.equals("TeletexString")) {
			typeName = "T61String";
		} else if (typeName.equals("ISO646String")) {
			typeName = "VisibleString";
		}
		return typeName;
	}

	/**
	 * Dispatches a tagged element by how its content arrives. The groups are value types, string
	 * types that may be primitive or constructed, constructed types, CHOICE and ANY, TAGGED, and
	 * DEFINED.
	 */
	private Element findTaggedElement(String ename, String label, Attributes attrs) throws SAXException {
		Element elem = null;
		String typeName = dtd.getAttributeDeclaration(ename, "type").getDefaultStringValue();
		typeName = simplifyTypeName(typeName);
		if (typeName.equals("BOOLEAN")
			|| typeName.equals("INTEGER")
			|| typeName.equals("ENUMERATED")
			|| typeName.equals("REAL")
			|| typeName.equals("OBJECT IDENTIFIER")) {
			elem = findTaggedElementInBooleanGroup(ename, label, attrs);
		} else if (typeName.equals("BIT STRING")
			|| typeName.equals("OCTET STRING")
			|| typeName.equals("NumericString")
			|| typeName.equals("PrintableString")
			|| typeName.equals("T61String")
			|| typeName.equals("VideotexString")
			|| typeName.equals("VisibleString")
			|| typeName.equals("IA5String")
			|| typeName.equals("GraphicString")
			|| typeName.equals("GeneralString")
			|| typeName.equals("GeneralizedTime")
			|| typeName.equals("UTCTime")
			|| typeName.equals("ObjectDescriptor")) {
			elem = findTaggedElementInBitStringGroup(ename, label, attrs);
		} else if (typeName.equals("NULL")
			|| typeName.equals("SEQUENCE")
			|| typeName.equals("SET")
			|| typeName.equals("EXTERNAL")) {
			elem = findTaggedElementInSequenceGroup(ename, label, attrs);
		} else if (typeName.equals("CHOICE") || typeName.equals("ANY")) {
			elem = findTaggedElementInChoiceGroup(ename, label, attrs);
		} else if (typeName.equals("TAGGED")) {
			elem = findTaggedElementInTaggedGroup(ename, label, attrs);
		} else if (typeName.equals("DEFINED")) {
			elem = findTaggedElementInDefinedGroup(ename, label, attrs);
		} else {
			throw new SAXException("Unknown type name: " + typeName);
		}
		return elem;
	}

	/**
	 * Matching takes two steps. First the tag label (UNIVERSAL, APPLICATION, CONTEXT or PRIVATE)
	 * must carry this element's class and number; the dummy is returned and the element waits in
	 * subelem. With EXPLICIT, the inner universal label comes next and releases it through the
	 * else branch. With IMPLICIT, primitive content follows at once as an OCTET STRING, which
	 * characters rebuilds into a value of typeName.
	 */
	private Element findTaggedElementInBooleanGroup(String ename, String label, Attributes attrs) throws SAXException {
		Element elem = null;
		String contentType = label.substring(1).replace('_', ' ');
		if (this.subelem == null) {
			if (contentType.equals("UNIVERSAL")
				|| contentType.equals("APPLICATION")
				|| contentType.equals("CONTEXT")
				|| contentType.equals("PRIVATE")) {
				if (areSameTags(ename, label, attrs)) {
					String typeName = dtd.getAttributeDeclaration(ename, "type").getDefaultStringValue();
					typeName = simplifyTypeName(typeName);
					String tag = this.tagging;
					if (tag == null)
						tag = dtd.getAttributeDeclaration(ename, "tagging").getDefaultStringValue();
					if (tag.equals("EXPLICIT")) {
						elem = this.dummy;
						this.subelem = this.factory.createElement(ename);
						this.typeName = typeName;
					} else if (tag.equals("IMPLICIT")) {
						elem = this.dummy;
						this.subelem = this.factory.createElement(ename);
						this.typeName = typeName;
						this.simpleTypeName = "OCTET STRING";
						this.simpleEncoding = attrs.getValue("encoding");
						this.isSimple = true;
					} else {
						throw new SAXException("Unknown tagging: " + tag);
					}
				}
			}
		} else {
			// The pending element is released only when the label names the recorded type.
			// Clearing subelem returns findElement to normal searching.
			if (contentType.equals(this.typeName)) {
				elem = this.subelem;
				this.subelem = null;
				this.typeName = null;
				this.simpleTypeName = contentType;
				this.simpleEncoding = null;
				this.isSimple = true;
			}
		}
		return elem;
	}

	/**
	 * True when the label's class and its tagNum attribute equal the element's declared tagClass
	 * and tagNum, or the overrides. For example, label _CONTEXT with tagNum 2 matches tagClass
	 * CONTEXT and tagNum 2. Numbers are compared as strings, so 02 does not match 2.
	 */
	private boolean areSameTags(String ename, String label, Attributes attrs) {
		boolean result = false;
		String tc = this.tagClass;
		if (tc == null)
			tc = dtd.getAttributeDeclaration(ename, "tagClass").getDefaultStringValue();
		if (tc.equals(label.substring(1).replace('_', ' '))) {
			String tn = this.tagNum;
			if (tn == null)
				tn = dtd.getAttributeDeclaration(ename, "tagNum").getDefaultStringValue();
			if (tn.equals(attrs.getValue("tagNum"))) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Works like the value group, except that an IMPLICIT string may be constructed. In that case
	 * the element is returned directly and segment mode starts, with the tag label at the bottom
	 * of subeNames so that the tag's own endElement ends the collection.
	 */
	private Element findTaggedElementInBitStringGroup(String ename, String label, Attributes attrs) throws SAXException {
		Element elem = null;
		String contentType = label.substring(1).replace('_', ' ');
		if (this.subelem == null) {
			if (contentType.equals("UNIVERSAL")
				|| contentType.equals("APPLICATION")
				|| contentType.equals("CONTEXT")
				|| contentType.equals("PRIVATE")) {
				if (areSameTags(ename, label, attrs)) {
					String typeName = dtd.getAttributeDeclaration(ename, "type").getDefaultStringValue();
					typeName = simplifyTypeName(typeName);
					String tag = this.tagging;
					if (tag == null)
						tag = dtd.getAttributeDeclaration(ename, "tagging").getDefaultStringValue();
					if (tag.equals("EXPLICIT")) {
						elem = this.dummy;
						this.subelem = this.factory.createElement(ename);
						this.typeName = typeName;
					} else if (tag.equals("IMPLICIT")) {
						String ve = attrs.getValue("valueEncoding");
						if (ve.equals("PRIMITIVE")) {
							elem = this.dummy;
							this.subelem = this.factory.createElement(ename);
							this.typeName = typeName;
							this.simpleTypeName = "OCTET STRING";
							this.simpleEncoding = attrs.getValue("encoding");
							this.isSimple = true;
						} else if (ve.equals("CONSTRUCTED")) {
							elem = this.factory.createElement(ename);
							this.subeNames = new Stack();
							this.subeNames.push(label);
							this.constructedTypeName = typeName;
						} else {
							throw new SAXException("Unknown value encoding: " + ve);
						}
					} else {
						throw new SAXException("Unknown tagging: " + tag);
					}
				}
			}
		} else {
			if (contentType.equals(this.typeName)) {
				elem = this.subelem;
				this.subelem = null;
				this.typeName = null;
				this.simpleTypeName = contentType;
				// In the explicit case, encoding and length come from the inner element's
				// attributes.
				this.simpleEncoding = attrs.getValue("encoding");
				if (this.simpleEncoding != null && contentType.equals("BIT STRING"))
					this.length = Integer.parseInt(attrs.getValue("length"));
				this.isSimple = true;
			}
		}
		return elem;
	}

	/**
	 * Constructed types need no content rewriting. With IMPLICIT the element is returned at once
	 * and its members follow as ordinary labels; with EXPLICIT it waits in subelem for the inner
	 * SEQUENCE or SET label.
	 */
	private Element findTaggedElementInSequenceGroup(String ename, String label, Attributes attrs) throws SAXException {
		Element elem = null;
		String contentType = label.substring(1).replace('_', ' ');
		if (this.subelem == null) {
			if (contentType.equals("UNIVERSAL")
				|| contentType.equals("APPLICATION")
				|| contentType.equals("CONTEXT")
				|| contentType.equals("PRIVATE")) {
				if (areSameTags(ename, label, attrs)) {
					String tag = this.tagging;
					if (tag == null)
						tag = dtd.getAttributeDeclaration(ename, "tagging").getDefaultStringValue();
					if (tag.equals("EXPLICIT")) {
						elem = this.dummy;
						this.subelem = this.factory.createElement(ename);
						this.typeName = dtd.getAttributeDeclaration(ename, "type").getDefaultStringValue();
						this.typeName = simplifyTypeName(this.typeName);
					} else if (tag.equals("IMPLICIT")) {
						elem = this.factory.createElement(ename);
					} else {
						throw new SAXException("Unknown tagging: " + tag);
					}
				}
			}
		} else {
			if (contentType.equals(this.typeName)) {
				elem = this.subelem;
				this.subelem = null;
				this.typeName = null;
			}
		}
		return elem;
	}

	/**
	 * A tagged CHOICE or ANY has no tag of its own to replace, so only EXPLICIT is accepted. The
	 * element opens directly, and the next label is matched among what the DTD allows under it.
	 */
	private Element findTaggedElementInChoiceGroup(String ename, String label, Attributes attrs) throws SAXException {
		Element elem = null;
		String contentType = label.substring(1).replace('_', ' ');
		if (contentType.equals("UNIVERSAL")
			|| contentType.equals("APPLICATION")
			|| contentType.equals("CONTEXT")
			|| contentType.equals("PRIVATE")) {
			if (areSameTags(ename, label, attrs)) {
				String tag = this.tagging;
				if (tag == null)
					tag = dtd.getAttributeDeclaration(ename, "tagging").getDefaultStringValue();
				if (tag.equals("EXPLICIT")) {
					elem = this.factory.createElement(ename);
				} else if (tag.equals("IMPLICIT")) {
					throw new SAXException("Incorrect tagging: IMPLICIT");
				} else {
					throw new SAXException("Unknown tagging: " + tag);
				}
			}
		}
		return elem;
	}

	/**
	 * With IMPLICIT the outer tag replaces the inner one, so the inner element's declared tag is
	 * looked up and a label and attributes are built as if that tag had been read. For example,
	 * inner tagClass CONTEXT with tagNum 0 gives label _CONTEXT with tagNum 0, carrying over
	 * valueEncoding and encoding. The search then continues under a temporary element of this
	 * name.
	 */
	private Element findTaggedElementInTaggedGroup(String ename, String label, Attributes attrs) throws SAXException {
		Element elem = null;
		String contentType = label.substring(1).replace('_', ' ');
		if (contentType.equals("UNIVERSAL")
			|| contentType.equals("APPLICATION")
			|| contentType.equals("CONTEXT")
			|| contentType.equals("PRIVATE")) {
			if (areSameTags(ename, label, attrs)) {
				String tag = this.tagging;
				if (tag == null)
					tag = dtd.getAttributeDeclaration(ename, "tagging").getDefaultStringValue();
				if (tag.equals("EXPLICIT")) {
					elem = this.factory.createElement(ename);
				} else if (tag.equals("IMPLICIT")) {
					Element root = this.factory.createElement(ename);
					Hashtable table = new Hashtable();
					findAttributeValues(ename, table);
					String nextlabel = "_" + table.get("tagClass");
					AttributesImpl modifiedAttrs = new AttributesImpl();
					modifiedAttrs.addAttribute(EMPTY, EMPTY, "tagNum", "CDATA", (String) table.get("tagNum"));
					modifiedAttrs.addAttribute(EMPTY, EMPTY, "valueEncoding", "CDATA", attrs.getValue("valueEncoding"));
					String encoding = attrs.getValue("encoding");
					if (encoding != null)
						modifiedAttrs.addAttribute(EMPTY, EMPTY, "encoding", "CDATA", encoding);
					Element ipe = findElement(root, nextlabel, modifiedAttrs);
					if (ipe != null) {
						if (!(isDummy(ipe))) {
							root.appendChild(ipe);
						}
						elem = root;
					}
				} else {
					throw new SAXException("Unknown tagging: " + tag);
				}
			}
		}
		return elem;
	}

	/**
	 * Fills table with the tagClass and tagNum of the first element the DTD allows inside ename.
	 * It descends through untagged TAGGED and DEFINED elements; a universal type leaves table
	 * empty, and an unknown type raises an exception.
	 */
	private void findAttributeValues(String ename, Hashtable table) throws SAXException {
		String name = findNameOfInsertableElement(ename);
		AttDef adf = this.dtd.getAttributeDeclaration(name, "tagClass");
		if (adf == null) {
			String typeName = dtd.getAttributeDeclaration(name, "type").getDefaultStringValue();
			typeName = simplifyTypeName(typeName);
			if (typeName.equals("BOOLEAN")
				|| typeName.equals("INTEGER")
				|| typeName.equals("ENUMERATED")
				|| typeName.equals("REAL")
				|| typeName.equals("BIT STRING")
				|| typeName.equals("OCTET STRING")
				|| typeName.equals("NULL")
				|| typeName.equals("SEQUENCE")
				|| typeName.equals("SET")
				|| typeName.equals("CHOICE")
				|| typeName.equals("ANY")
				|| typeName.equals("OBJECT IDENTIFIER")
				|| typeName.equals("NumericString")
				|| typeName.equals("PrintableString")
				|| typeName.equals("T61String")
				|| typeName.equals("VideotexString")
				|| typeName.equals("VisibleString")
				|| typeName.equals("IA5String")
				|| typeName.equals("GraphicString")
				|| typeName.equals("GeneralString")
				|| typeName.equals("GeneralizedTime")
				|| typeName.equals("UTCTime")
				|| typeName.equals("EXTERNAL")
				|| typeName.equals("ObjectDescriptor")) {
				// no tag attributes to collect
			} else if (typeName.equals("TAGGED")
				|| typeName.equals("DEFINED")) {
				findAttributeValues(name, table);
			} else {
				throw new SAXException("Unknown type name: " + typeName);
			}
		} else {
			table.put("tagClass", adf.getDefaultStringValue());
			adf = this.dtd.getAttributeDeclaration(name, "tagNum");
			table.put("tagNum", adf.getDefaultStringValue());
		}
	}

	/**
	 * Returns the first real element the DTD allows as the first child of an empty element of this
	 * name, or null when there is none.
	 */
	private String findNameOfInsertableElement(String name) {
		String fullname = null;
		Element elem = this.factory.createElement(name);
		Hashtable table = this.dtd.prepareTable(name);
		this.dtd.getAppendableElements(elem, table);
		Enumeration elements = table.elements();
		while (elements.hasMoreElements()) {
			InsertableElement ie = (InsertableElement) elements.nextElement();
			if (!(ie.name.equals(" *ERROR* ") || ie.name.equals(" *EOC* ") || ie.name.equals("#PCDATA"))) {
				if (ie.status) {
					fullname = ie.name;
					break;
				}
			}
		}
		return fullname;
	}

	/**
	 * Works like the TAGGED case, but a defined type without a tag of its own has the outer tag
	 * stand in for it. The overrides make the tagged path accept the inner element with the
	 * label's class, its number and IMPLICIT tagging. They are cleared right after the search so
	 * that later lookups read the DTD again.
	 */
	private Element findTaggedElementInDefinedGroup(String ename, String label, Attributes attrs) throws SAXException {
		Element elem = null;
		String contentType = label.substring(1).replace('_', ' ');
		if (contentType.equals("UNIVERSAL")
			|| contentType.equals("APPLICATION")
			|| contentType.equals("CONTEXT")
			|| contentType.equals("PRIVATE")) {
			if (areSameTags(ename, label, attrs)) {
				String tag = this.tagging;
				if (tag == null)
					tag = dtd.getAttributeDeclaration(ename, "tagging").getDefaultStringValue();
				if (tag.equals("EXPLICIT")) {
					elem = this.factory.createElement(ename);
				} else if (tag.equals("IMPLICIT")) {
					Element root = this.factory.createElement(ename);
					Hashtable table = new Hashtable();
					findAttributeValues(ename, table);
					String nextlabel = (String) table.get("tagClass");
					Element ipe = null;
					if (nextlabel == null) {
						this.tagClass = contentType;
						this.tagNum = attrs.getValue("tagNum");
						this.tagging = "IMPLICIT";
						ipe = findElement(root, label, attrs);
						this.tagClass = null;
						this.tagNum = null;
						this.tagging = null;
					} else {
						nextlabel = "_" + nextlabel;
						AttributesImpl modifiedAttrs = new AttributesImpl();
						modifiedAttrs.addAttribute(EMPTY, EMPTY, "tagNum", "CDATA", (String) table.get("tagNum"));
						modifiedAttrs.addAttribute(EMPTY, EMPTY, "valueEncoding", "CDATA", attrs.getValue("valueEncoding"));
						String encoding = attrs.getValue("encoding");
						if (encoding != null)
							modifiedAttrs.addAttribute(EMPTY, EMPTY, "encoding", "CDATA", encoding);
						ipe = findElement(root, nextlabel, modifiedAttrs);
					}
					if (ipe != null) {
						if (!(isDummy(ipe))) {
							root.appendChild(ipe);
						}
						elem = root;
					}
				} else {
					throw new SAXException("Unknown tagging: " + tag);
				}
			}
		}
		return elem;
	}

	/**
	 * In normal mode, closes the output elements opened for this input element. In segment mode,
	 * pops one segment label. Once the outer tag's own label is popped, the gathered text is
	 * emitted in one piece, re-encoded if an output encoding is set, and segment mode ends.
	 */
	public void endElement(String nameSpaceURI, String localName, String qname) throws SAXException {
		if (this.subeNames == null) {
			fireEndEvents();
		} else {
			this.subeNames.pop();
			if (this.subeNames.empty()) {
				// The text node that characters built up across all segments.
				Node value = this.elem.getFirstChild();
				String content = value.getNodeValue();
				if ((this.constructedTypeName.equals("BIT STRING") || this.constructedTypeName.equals("OCTET STRING")) && this.encoding != null) {
					this.elem.setAttribute("encoding", this.encoding);
					if (this.constructedTypeName.equals("BIT STRING"))
						this.elem.setAttribute("length", String.valueOf(content.length()));
					content = encodeString(content, this.constructedTypeName, this.encoding);
				}
				fireStartEvent(this.elem);
				char[] ch = content.toCharArray();
				this.handler.characters(ch, 0, ch.length);
				fireEndEvents();
				this.subeNames = null;
				this.constructedTypeName = null;
			}
		}
	}

	/**
	 * Closes, innermost first, every output element this input element opened. Each must be
	 * complete under the DTD. Its children are then dropped while it stays under its parent for
	 * the parent's own check. A top-level element has a null parent, so the next element starts
	 * again from the DTD root.
	 */
	private void fireEndEvents() throws SAXException {
		Stack names = (Stack) this.elemNames.pop();
		while (!names.empty()) {
			if (!(isComplete(this.elem))) {
				throw new SAXException("Incomplete node: " + this.elem.getTagName());
			}
			removeChildren(this.elem);
			Element parent = (Element) this.elem.getParentNode();
			this.elem = parent;
			String name = (String) names.pop();
			this.handler.endElement(EMPTY, EMPTY, name);
		}
	}

	/**
	 * The DTD's *EOC* entry tells whether the content seen so far may end here.
	 */
	private boolean isComplete(Element elem) {
		Hashtable ielems = this.dtd.prepareTable(elem.getTagName());
		this.dtd.getAppendableElements(elem, ielems);
		InsertableElement ie = (InsertableElement) ielems.get(" *EOC* ");
		return ie.status;
	}

	private void removeChildren(Node node) {
		Node child = node.getFirstChild();
		Node ns = null;
		while (child != null) {
			ns = child.getNextSibling();
			node.removeChild(child);
			child = ns;
		}
	}

	/**
	 * Ignores text unless a simple value is armed, and disarms at once, so later chunks and
	 * whitespace between elements are dropped. There are three cases. A plain simple value is
	 * appended to the cursor and opened with its held-back start event. An implicitly tagged
	 * primitive value is rebuilt into a tag-length-value byte array for ASN12SAX. A constructed
	 * segment is appended to the shared text node.
	 */
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (this.isSimple) {
			this.isSimple = false;
			String content = new String(ch, start, length);
			if (this.subeNames == null) {
				if (this.subelem == null) {
					// Only BIT STRING and OCTET STRING are recoded. Base64 input is decoded with
					// the declared bit count; when an output encoding is set, the element gets
					// encoding and, for bit strings, the length of the decoded text, and the
					// content is re-encoded.
					if (this.simpleTypeName.equals("BIT STRING") || this.simpleTypeName.equals("OCTET STRING")) {
						if (this.simpleEncoding != null)
							content = decodeString(content, this.simpleTypeName, this.simpleEncoding, this.length);
						if (this.encoding != null) {
							this.elem.setAttribute("encoding", this.encoding);
							if (this.simpleTypeName.equals("BIT STRING"))
								this.elem.setAttribute("length", String.valueOf(content.length()));
							content = encodeString(content, this.simpleTypeName, this.encoding);
						}
						this.simpleTypeName = null;
						this.simpleEncoding = null;
						this.length = -1;
					}
					Text text = this.factory.createTextNode(content);
					this.elem.appendChild(text);
					fireStartEvent(this.elem);
					char[] chars = content.toCharArray();
					this.handler.characters(chars, 0, chars.length);
				} else {
					// The nested decoder is constructed with this instance and set to partial
					// decoding once; later values reuse it after init.
					if (this.decoder == null) {
						this.decoder = new ASN12SAX(this);
						this.decoder.setPartialDecoding(true);
					} else {
						this.decoder.init();
					}
					if (this.simpleTypeName.equals("OCTET STRING")) {
						if (this.simpleEncoding != null)
							content = decodeString(content, this.simpleTypeName, this.simpleEncoding, -1);
						this.simpleTypeName = null;
						this.simpleEncoding = null;
					}
					// Hex.toByteArray turns the content into bytes, which are framed with
					// typeName's universal tag and a length; for example, three INTEGER content
					// bytes get the prefix 02 03.
					this.decoder.setByteArray(addTagAndLengthFields(Hex.toByteArray(content), this.typeName));
					this.decoder.start();
				}
			} else {
				if (this.simpleTypeName.equals("BIT STRING") || this.simpleTypeName.equals("OCTET STRING")) {
					if (this.simpleEncoding != null)
						content = decodeString(content, this.simpleTypeName, this.simpleEncoding, this.length);
					this.simpleTypeName = null;
					this.simpleEncoding = null;
					this.length = -1;
				}
				// Segments accumulate in one text node under the cursor, which the first segment
				// creates.
				Text text = (Text) this.elem.getFirstChild();
				if (text == null) {
					text = this.factory.createTextNode(content);
					this.elem.appendChild(text);
				} else {
					text.appendData(content);
				}
			}
		}
	}

	/**
	 * Only base64 is supported, and bits is used only for BIT STRING. Any other encoding or type
	 * raises an exception.
	 */
	private String decodeString(String content, String typeName, String encoding, int bits) throws SAXException {
		String result = null;
		if (typeName.equals("BIT STRING")) {
			if (encoding.equals("base64")) {
				result = Base64.decodeBitString(content, bits);
			} else {
				throw new SAXException("Unknown encoding: " + encoding);
			}
		} else if (typeName.equals("OCTET STRING")) {
			if (encoding.equals("base64")) {
				result = Base64.decodeOctetString(content);
			} else {
				throw new SAXException("Unknown encoding: " + encoding);
			}
		} else {
			throw new SAXException("Unknown type name: " + typeName);
		}
		return result;
	}

	/**
	 * Encodes for the output encoding; any encoding but base64, or any type but BIT STRING or
	 * OCTET STRING, raises an exception.
	 */
	private String encodeString(String content, String typeName, String encoding) throws SAXException {
		String result = null;
		if (typeName.equals("BIT STRING")) {
			if (encoding.equals("base64")) {
				result = Base64.encodeBitString(content);
			} else {
				throw new SAXException("Unknown encoding: " + encoding);
			}
		} else if (typeName.equals("OCTET STRING")) {
			if (encoding.equals("base64")) {
				result = Base64.encodeOctetString(content);
			} else {
				throw new SAXException("Unknown encoding: " + encoding);
			}
		} else {
			throw new SAXException("Unknown type name: " + typeName);
		}
		return result;
	}

	/**
	 * Builds a BER tag-length-value whose tag byte holds only the universal tag number. The length
	 * uses the short form below 128; otherwise it is 0x80 plus the count of the big-endian length
	 * bytes that follow. For example, 300 content bytes give BigInteger bytes 01 2C and the length
	 * field 82 01 2C. A type with no universal number gives tag 0 and a null result.
	 */
	private byte[] addTagAndLengthFields(byte[] content, String typeName) {
		byte[] result = null;
		byte[] tag = new byte[1];
		tag[0] = toTag(typeName);
		if (tag[0] == 0x00)
			tag = null;
		byte[] length = null;
		if (content.length < 128) {
			length = new byte[1];
			length[0] = (byte) content.length;
		} else {
			byte[] b1 = new BigInteger(String.valueOf(content.length)).toByteArray();
			length = insertByte((byte) (0x80 | b1.length), b1);
		}
		if (tag != null && length != null) {
			result = concatByteArrays(tag, concatByteArrays(length, content));
		}
		return result;
	}

	// Universal class tag numbers of the ASN.1 types
	private byte toTag(String typeName) {
		int tag = 0;
		if (typeName.equals("BOOLEAN")) tag = 1;
		else if (typeName.equals("INTEGER")) tag = 2;
		else if (typeName.equals("BIT STRING")) tag = 3;
		else if (typeName.equals("OCTET STRING")) tag = 4;
		else if (typeName.equals("NULL")) tag = 5;
		else if (typeName.equals("OBJECT IDENTIFIER")) tag = 6;
		else if (typeName.equals("ObjectDescriptor")) tag = 7;
		else if (typeName.equals("EXTERNAL")) tag = 8;
		else if (typeName.equals("REAL")) tag = 9;
		else if (typeName.equals("ENUMERATED")) tag = 10;
		else if (typeName.equals("SEQUENCE")) tag = 16;
		else if (typeName.equals("SET")) tag = 17;
		else if (typeName.equals("NumericString")) tag = 18;
		else if (typeName.equals("PrintableString")) tag = 19;
		else if (typeName.equals("T61String")) tag = 20;
		else if (typeName.equals("VideotexString")) tag = 21;
		else if (typeName.equals("IA5String")) tag = 22;
		else if (typeName.equals("UTCTime")) tag = 23;
		else if (typeName.equals("GeneralizedTime")) tag = 24;
		else if (typeName.equals("GraphicString")) tag = 25;
		else if (typeName.equals("VisibleString")) tag = 26;
		else if (typeName.equals("GeneralString")) tag = 27;
		// Names not listed, including CHOICE, ANY, TAGGED and DEFINED, stay 0.
		return (byte) tag;
	}

	/**
	 * Returns a new array with b in front of a copy of array.
	 */
	private byte[] insertByte(byte b, byte[] array) {
		byte[] result = new byte[array.length + 1];
		result[0] = b;
		int length = array.length;
		for (int i=0; i<length; i++) {
			result[i+1] = array[i];
		}
		return result;
	}

	/**
	 * Returns a new array holding the bytes of a followed by those of b.
	 */
	private byte[] concatByteArrays(byte[] a, byte[] b) {
		byte[] result = new byte[a.length + b.length];
		int count = 0;
		for (int j=0, jlen=a.length; j<jlen; j++, count++) result[count] = a[j];
		for (int j=0, jlen=b.length; j<jlen; j++, count++) result[count] = b[j];
		return result;
	}
}
