/*
 * Rewrites a SAX stream of ASN.1 values, described by type, tagClass, tagNum, tagging and encoding
 * attributes, into a stream whose element names carry that information, and forwards it to a
 * wrapped ContentHandler. startElement sorts each input element as already unlabeled, untagged or
 * tagged, and opens output elements named after the universal type (such as _INTEGER) or the tag
 * class (such as _CONTEXT) with tagNum and valueEncoding attributes. For each accepted input
 * element one Stack of output names is pushed on typeNames, and endElement pops it to close those
 * names in reverse order. Simple values are collected by characters and written out only at
 * endElement, where BIT STRING and OCTET STRING content may be decoded and re-encoded, and
 * implicitly tagged values become hex content octets through SAX2ASN1. Implicit tags of TAGGED or
 * DEFINED types wait in elems until a later element shows whether they wrap primitive or
 * constructed content.
 */
package com.ibm.xml.asn1;

import com.ibm.util.Hex;

import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Creates and writes the unlabeled node of the inner XML node.
 */
public class UnlabelSAX extends DefaultHandler {

    /** An empty string ("") */
    private static final String EMPTY = "";

    /** The handler receiving the unlabeled events. */
    private ContentHandler handler;

    /**
     * Created on first use by encodeValue and reset with init() before each later use, so one
     * encoder serves every implicitly tagged value.
     */
    private SAX2ASN1 encoder;

    /**
     * Output encoding set through setEncoding; when non-null, string contents and implicitly
     * tagged values are written encoded with it and get an encoding attribute, and when null they
     * are written as plain strings.
     */
    private String encoding;

    /**
     * One entry per open input element, each a Stack of the output element names that element
     * opened or will open; endElement pops the entry and closes the names from the top down.
     */
    private Stack typeNames;

    /**
     * Universal type of an implicitly tagged simple value, set only by startBooleanGroupWithTag;
     * non-null routes endElement to endElementWithImplicitTag, which is followed by clearing it.
     */
    private String typeName;

    /**
     * Pending implicit tag elements stored as alternating name and AttributesImpl entries, not yet
     * sent because their valueEncoding depends on the next element.
     */
    private Vector elems;

    /**
     * True from the start of a simple-valued element until its endElement; it gates character
     * buffering and the deferred output.
     */
    private boolean isSimple;

    private StringBuffer charBuf;

    /**
     * Universal type name with spaces, such as "BIT STRING", used to decide whether content is
     * decoded and re-encoded.
     */
    private String simpleTypeName;

    /**
     * Encoding of the input content from its encoding attribute; null means the text is used as
     * given.
     */
    private String simpleEncoding;

    /**
     * Value of the input length attribute, passed to the BIT STRING decoder; -1 when none has been
     * read.
     */
    private int length;

    /**
     * Name and attributes of the element whose start is deferred until the simple value is
     * complete, so attributes such as encoding and length can still be added.
     */
    private String elemName;

    private AttributesImpl attList;

    public UnlabelSAX(ContentHandler handler) {
	this.handler = handler;
	this.encoder = null;
	this.encoding = null;
	init();
    }

    /**
     * Resets the per-document parsing state; the handler, encoder and output encoding are kept, so
     * an instance can be reused for another document.
     */
    public void init() {
	this.typeNames = new Stack();
	this.typeName = null;
	this.elems = new Vector();
	this.isSimple = false;
	this.charBuf = null;
	this.simpleTypeName = null;
	this.simpleEncoding = null;
	this.length = -1;
    }

    public void setEncoding(String encoding) {
	this.encoding = encoding;
    }

    ////////////////////////////////////////////////////
    // SAX 2.0 ContentHandler methods
    ////////////////////////////////////////////////////

    public void startDocument() throws SAXException {
	// Document events pass straight through to the wrapped handler.
	this.handler.startDocument();
    }

    public void endDocument() throws SAXException {
	this.handler.endDocument();
    }

    /**
     * With no type attribute the element name already is the unlabeled form; a type without
     * tagClass is an untagged value; type plus tagClass is a tagged value.
     */
    public void startElement(String uri, String lName, String qName,
			     Attributes ats) throws SAXException {
	if (ats.getValue("type") == null)
	    startPlainElement(qName, ats);
	else if (ats.getValue("tagClass") == null)
	    startElementWithNoTag(ats);
	else
	    startElementWithTag(ats);
    }

    private void startPlainElement(String qName, Attributes ats)
	throws SAXException
    {
	// Simple universal types have their text buffered and are written at endElement; _NULL sits
	// with the structured names because it is opened at once with no content handling. An unknown
	// name raises SAXException before anything is pushed.
	if (qName.equals("_BOOLEAN") ||
	    qName.equals("_INTEGER") ||
	    qName.equals("_ENUMERATED") ||
	    qName.equals("_REAL") ||
	    qName.equals("_BIT_STRING") ||
	    qName.equals("_OCTET_STRING") ||
	    qName.equals("_OBJECT_IDENTIFIER") ||
	    qName.equals("_NumericString") ||
	    qName.equals("_PrintableString") ||
	    qName.equals("_TeletexString") ||
	    qName.equals("_T61String") ||
	    qName.equals("_VideotexString") ||
	    qName.equals("_VisibleString") ||
	    qName.equals("_ISO646String") ||
	    qName.equals("_IA5String") ||
	    qName.equals("_GraphicString") ||
	    qName.equals("_GeneralString") ||
	    qName.equals("_GeneralizedTime") ||
	    qName.equals("_UTCTime") ||
	    qName.equals("_ObjectDescriptor"))
	    startBooleanGroup(qName, ats);
	else if (qName.equals("_NULL") ||
		 qName.equals("_SEQUENCE") ||
		 qName.equals("_SEQUENCE_OF") ||
		 qName.equals("_SET") ||
		 qName.equals("_SET_OF") ||
		 qName.equals("_EXTERNAL"))
	    startSequenceGroup(qName, ats);
	else if (qName.equals("_UNIVERSAL") ||
		 qName.equals("_APPLICATION") ||
		 qName.equals("_CONTEXT") ||
		 qName.equals("_PRIVATE"))
	    startUniversalGroup(qName, ats);
	else
	    throw new SAXException("Unknown element name: " + qName);
	// Pushed after the dispatch so that a simple element, which opens nothing yet, is still closed
	// by endElement.
	Stack typeName = new Stack();
	typeName.push(qName);
	this.typeNames.push(typeName);
    }

    /**
     * Derives the type name from the element name, e.g. "_OCTET_STRING" becomes "OCTET STRING".
     * Other input attributes are not carried over. A BIT STRING with an encoding but no numeric
     * length attribute makes Integer.parseInt throw NumberFormatException.
     */
    private void startBooleanGroup(String qName, Attributes ats)
	throws SAXException {
    this.isSimple = true;
    this.charBuf = new StringBuffer();
    this.simpleTypeName = qName.substring(1).replace('_', ' ');
    String encoding = ats.getValue("encoding");
    if (encoding != null) {
        this.simpleEncoding = encoding;
        if (qName.equals("_BIT_STRING"))
            this.length = Integer.parseInt(ats.getValue("length"));
    }
    this.elemName = qName;
    this.attList = new AttributesImpl();
    }

    /**
     * Opens the output element at once with an empty attribute list; the input attributes are
     * dropped.
     */
    private void startSequenceGroup(String qName, Attributes ats)
	throws SAXException {
	AttributesImpl atts = new AttributesImpl();
	this.handler.startElement(EMPTY, EMPTY, qName, atts);
    }

    /**
     * PRIMITIVE content is treated as an OCTET STRING and deferred like other simple values;
     * CONSTRUCTED is opened immediately. Both keep tagNum and valueEncoding. A missing
     * valueEncoding attribute leaves valueEnc null, so equals throws NullPointerException.
     */
    private void startUniversalGroup(String qName, Attributes ats)
	    throws SAXException
    {
	String valueEnc = ats.getValue("valueEncoding");
	if (valueEnc.equals("PRIMITIVE")) {
	    this.isSimple = true;
	    this.charBuf = new StringBuffer();
	    this.simpleTypeName = "OCTET STRING";
	    this.simpleEncoding = ats.getValue("encoding");
	    this.elemName = qName;
	    this.attList = new AttributesImpl();
	    this.attList.addAttribute(EMPTY,
				      EMPTY,
				      "tagNum",
				      "CDATA",
				      ats.getValue("tagNum"));
	    this.attList.addAttribute(EMPTY,
				      EMPTY,
				      "valueEncoding",
				      "CDATA",
				      valueEnc);
	} else if (valueEnc.equals("CONSTRUCTED")) {
	    AttributesImpl atts = new AttributesImpl();
	    atts.addAttribute(EMPTY,
			      EMPTY,
			      "tagNum",
			      "CDATA",
			      ats.getValue("tagNum"));
	    atts.addAttribute(EMPTY,
			      EMPTY,
			      "valueEncoding",
			      "CDATA",
			      valueEnc);
	    this.handler.startElement(EMPTY, EMPTY, qName, atts);
	} else
	    throw new SAXException("Unknown value encoding: " + valueEnc);
    }

    /**
     * Same type list as startPlainElement, keyed on the type attribute with spaces instead of
     * underscores.
     */
    private void startElementWithNoTag(Attributes ats)
	throws SAXException {
	String type = ats.getValue("type");

	if (type.equals("BOOLEAN") ||
	    type.equals("INTEGER") ||
	    type.equals("ENUMERATED") ||
	    type.equals("REAL") ||
	    type.equals("BIT STRING") ||
	    type.equals("OCTET STRING") ||
	    type.equals("OBJECT IDENTIFIER") ||
	    type.equals("NumericString") ||
	    type.equals("PrintableString") ||
	    type.equals("TeletexString") ||
	    type.equals("T61String") ||
	    type.equals("VideotexString") ||
	    type.equals("VisibleString") ||
	    type.equals("ISO646String") ||
	    type.equals("IA5String") ||
	    type.equals("GraphicString") ||
	    type.equals("GeneralString") ||
	    type.equals("GeneralizedTime") ||
	    type.equals("UTCTime") ||
	    type.equals("ObjectDescriptor"))
	    startBooleanGroupWithNoTag(ats);
	else if (type.equals("NULL"))
	    startNullGroupWithNoTag(ats);
	else if (type.equals("SEQUENCE") ||
		 type.equals("SEQUENCE OF") ||
		 type.equals("SET") ||
		 type.equals("SET OF") ||
		 type.equals("EXTERNAL"))
	    startSequenceGroupWithNoTag(ats);
	else if (type.equals("CHOICE") ||
		 type.equals("ANY") ||
		 type.equals("TAGGED") ||
		 type.equals("DEFINED"))
	    startChoiceGroupWithNoTag(ats);
	else
	    throw new SAXException("Unknown type: " + type);
    }

    private void startBooleanGroupWithNoTag(Attributes ats)
	    throws SAXException
    {
	// A simple value follows, so pending implicit tags wrap primitive content.
	if (!this.elems.isEmpty())
	    flushBufferedElements("PRIMITIVE");

	this.isSimple = true;
	this.charBuf = new StringBuffer();
	String type = ats.getValue("type");
	this.simpleTypeName = type;
	String encoding = ats.getValue("encoding");
	if (encoding != null) {
	    this.simpleEncoding = encoding;
	    if (type.equals("BIT STRING"))
		this.length = Integer.parseInt(ats.getValue("length"));
	}

	// e.g. "BIT STRING" gives "_BIT_STRING"; this is both the deferred element and the name closed
	// at endElement.
	String tName = "_" + type.replace(' ', '_');
	this.elemName = tName;
	this.attList = new AttributesImpl();
	Stack typeName = new Stack();
	typeName.push(tName);
	this.typeNames.push(typeName);
    }

    /*
     * Emits the buffered implicitly tagged elements, which are stored
     * as pairs of element name and attributes.
     */
    private void flushBufferedElements(String valueEnc)
	    throws SAXException
    {
	// Entries are read two at a time, name then attributes, so elems must hold complete pairs.
	// Tags open in buffered order, outermost first, all with the same valueEnc; their end tags
	// come from the entries startTaggedGroupWithTag pushed. Clearing afterwards stops a later
	// flush from sending them twice.
	if (!this.elems.isEmpty()) {
	    Enumeration en = this.elems.elements();
	    while (en.hasMoreElements()) {
		String qName = (String)en.nextElement();
		AttributesImpl atts = (AttributesImpl)en.nextElement();
		atts.addAttribute(EMPTY,
				  EMPTY,
				  "valueEncoding",
				  "CDATA",
				  valueEnc);
		this.handler.startElement(EMPTY, EMPTY, qName, atts);
	    }
	    this.elems.removeAllElements();
	}
    }

    /**
     * NULL has no content, so buffered tags are flushed as PRIMITIVE.
     */
    private void startNullGroupWithNoTag(Attributes ats)
	    throws SAXException
    {
	startSequenceGroupWithNoTag(ats, "PRIMITIVE");
    }

    private void startSequenceGroupWithNoTag(Attributes ats)
	    throws SAXException
    {
	startSequenceGroupWithNoTag(ats, "CONSTRUCTED");
    }

    /**
     * Opens the universal-type element at once, e.g. "SEQUENCE OF" gives "_SEQUENCE_OF", and
     * records it for closing.
     */
    private void startSequenceGroupWithNoTag(Attributes ats, String valueEnc)
	throws SAXException {
	if (!this.elems.isEmpty())
	    flushBufferedElements(valueEnc);

	String type = ats.getValue("type");
	String tName = "_" + type.replace(' ', '_');
	Stack typeName = new Stack();
	typeName.push(tName);
	AttributesImpl atts = new AttributesImpl();
	this.handler.startElement(EMPTY, EMPTY, tName, atts);
	this.typeNames.push(typeName);
    }

    /**
     * Emits nothing and does not flush elems, so pending implicit tags carry through to the first
     * element inside; the empty entry only balances the pop in endElement.
     */
    private void startChoiceGroupWithNoTag(Attributes ats) {
	Stack typeName = new Stack();
	this.typeNames.push(typeName);
    }

    /**
     * CHOICE and ANY are split from TAGGED and DEFINED here because only the latter accept
     * IMPLICIT tagging.
     */
    private void startElementWithTag(Attributes ats)
	    throws SAXException
    {
	String type = ats.getValue("type");
	if (type.equals("BOOLEAN") ||
	    type.equals("INTEGER") ||
	    type.equals("ENUMERATED") ||
	    type.equals("REAL") ||
	    type.equals("BIT STRING") ||
	    type.equals("OCTET STRING") ||
	    type.equals("OBJECT IDENTIFIER") ||
	    type.equals("NumericString") ||
	    type.equals("PrintableString") ||
	    type.equals("TeletexString") ||
	    type.equals("T61String") ||
	    type.equals("VideotexString") ||
	    type.equals("VisibleString") ||
	    type.equals("ISO646String") ||
	    type.equals("IA5String") ||
	    type.equals("GraphicString") ||
	    type.equals("GeneralString") ||
	    type.equals("GeneralizedTime") ||
	    type.equals("UTCTime") ||
	    type.equals("ObjectDescriptor"))
	    startBooleanGroupWithTag(ats);
	else if (type.equals("NULL"))
	    startNullGroupWithTag(ats);
	else if (type.equals("SEQUENCE") ||
		 type.equals("SEQUENCE OF") ||
		 type.equals("SET") ||
		 type.equals("SET OF") ||
		 type.equals("EXTERNAL"))
	    startSequenceGroupWithTag(ats);
	else if (type.equals("CHOICE") ||
		 type.equals("ANY"))
	    startChoiceGroupWithTag(ats);
	else if (type.equals("TAGGED") ||
		 type.equals("DEFINED"))
	    startTaggedGroupWithTag(ats);
	else
	    throw new SAXException("Unknown type: " + type);
    }

    private void startBooleanGroupWithTag(Attributes ats)
	    throws SAXException
    {
	this.isSimple = true;
	this.charBuf = new StringBuffer();

	// The tag element is named after the tag class, e.g. "CONTEXT" gives "_CONTEXT".
	String tCls = ats.getValue("tagClass");
	String tName = "_" + tCls;
	Stack typeName = new Stack();
	typeName.push(tName);

	String tagging = ats.getValue("tagging");
	// EXPLICIT: the tag element opens now as CONSTRUCTED around a deferred inner element named
	// after the universal type, so the entry holds both names and endElement closes the inner one
	// first.
	if (tagging.equals("EXPLICIT")) {
	    if (!this.elems.isEmpty())
		flushBufferedElements("CONSTRUCTED");

	    AttributesImpl atts = new AttributesImpl();
	    atts.addAttribute(EMPTY,
			      EMPTY,
			      "tagNum",
			      "CDATA",
			      ats.getValue("tagNum"));
	    atts.addAttribute(EMPTY,
			      EMPTY,
			      "valueEncoding",
			      "CDATA",
			      "CONSTRUCTED");
	    this.handler.startElement(EMPTY, EMPTY, tName, atts);

	    String type = ats.getValue("type");
	    this.simpleTypeName = type;
	    String encoding = ats.getValue("encoding");
	    if (encoding != null) {
		this.simpleEncoding = encoding;
		if (type.equals("BIT STRING"))
		    this.length = Integer.parseInt(ats.getValue("length"));
	    }

	    String tNameFollowing = "_" + type.replace(' ', '_');
	    this.elemName = tNameFollowing;
	    // The attribute object already handed to the handler is cleared and reused as the inner
	    // element's empty attribute list.
	    atts.clear();
	    this.attList = atts;
	    typeName.push(tNameFollowing);
	} else if (tagging.equals("IMPLICIT")) {
	    if (!this.elems.isEmpty())
		flushBufferedElements("PRIMITIVE");

	    String type = ats.getValue("type");
	    this.typeName = type;
	    this.simpleTypeName = type;
	    String encoding = ats.getValue("encoding");
	    if (encoding != null) {
		this.simpleEncoding = encoding;
		if (type.equals("BIT STRING"))
		    this.length = Integer.parseInt(ats.getValue("length"));
	    }

	    this.elemName = tName;
	    AttributesImpl atts = new AttributesImpl();
	    atts.addAttribute(EMPTY,
			      EMPTY,
			      "tagNum",
			      "CDATA",
			      ats.getValue("tagNum"));
	    atts.addAttribute(EMPTY,
			      EMPTY,
			      "valueEncoding",
			      "CDATA",
			      "PRIMITIVE");
	    this.attList = atts;
	} else
	    throw new SAXException("Unknown tagging: " + tagging);
	this.typeNames.push(typeName);
    }

    private void startNullGroupWithTag(Attributes ats)
	    throws SAXException
    {
	// With EXPLICIT tagging the tag element wraps the inner NULL element, so it is CONSTRUCTED.
	startSequenceGroupWithTag(ats,
				  "EXPLICIT".equals(ats.getValue("tagging"))
				  ? "CONSTRUCTED" : "PRIMITIVE");
    }

    private void startSequenceGroupWithTag(Attributes ats)
	    throws SAXException
    {
	startSequenceGroupWithTag(ats, "CONSTRUCTED");
    }

    private void startSequenceGroupWithTag(Attributes ats, String valueEnc)
	    throws SAXException
    {
	// Buffered tags take this tag element's valueEncoding, e.g. CONSTRUCTED for a SEQUENCE.
	if (!this.elems.isEmpty())
	    flushBufferedElements(valueEnc);

	String tCls = ats.getValue("tagClass");
	String tName = "_" + tCls;
	Stack typeName = new Stack();
	typeName.push(tName);

	AttributesImpl atts = new AttributesImpl();
	atts.addAttribute(EMPTY,
			  EMPTY,
			  "tagNum",
			  "CDATA",
			  ats.getValue("tagNum"));
	atts.addAttribute(EMPTY,
			  EMPTY,
			  "valueEncoding",
			  "CDATA",
			  valueEnc);
	this.handler.startElement(EMPTY, EMPTY, tName, atts);

	String tagging = ats.getValue("tagging");
	// EXPLICIT also opens the universal-type element inside the tag element; IMPLICIT writes the
	// tag element alone, so the entry holds one name.
	if (tagging.equals("EXPLICIT")) {
	    String typeNameFollowing = ats.getValue("type");
	    String tNameFollowing = "_" + typeNameFollowing.replace(' ', '_');
	    typeName.push(tNameFollowing);
	    atts.clear();
	    this.handler.startElement(EMPTY, EMPTY, tNameFollowing, atts);
	} else if (!tagging.equals("IMPLICIT"))
	    throw new SAXException("Unknown tagging: " + tagging);
	this.typeNames.push(typeName);
    }

    private void startChoiceGroupWithTag(Attributes ats)
	    throws SAXException {
	Stack typeName = new Stack();

	String tagging = ats.getValue("tagging");
	// Only EXPLICIT is accepted; any other tagging raises SAXException with nothing pushed. The
	// chosen alternative arrives as a child element, so only the tag element is written.
	if (tagging.equals("EXPLICIT")) {
	    if (!this.elems.isEmpty())
		flushBufferedElements("CONSTRUCTED");

	    String tCls = ats.getValue("tagClass");
	    String tName = "_" + tCls;
	    typeName.push(tName);

	    AttributesImpl atts = new AttributesImpl();
	    atts.addAttribute(EMPTY,
			      EMPTY,
			      "tagNum",
			      "CDATA",
			      ats.getValue("tagNum"));
	    atts.addAttribute(EMPTY,
			      EMPTY,
			      "valueEncoding",
			      "CDATA",
			      "CONSTRUCTED");
	    this.handler.startElement(EMPTY, EMPTY, tName, atts);
	    this.typeNames.push(typeName);
	} else
	    throw new SAXException("Unknown tagging: " + tagging);
    }

    private void startTaggedGroupWithTag(Attributes ats)
	    throws SAXException {
	String tCls = ats.getValue("tagClass");
	String tName = "_" + tCls;
	Stack typeName = new Stack();
	typeName.push(tName);

	String tagging = ats.getValue("tagging");
	// An EXPLICIT tag is written at once as CONSTRUCTED; an IMPLICIT one is buffered with tagNum
	// only, and flushBufferedElements adds valueEncoding once the next element decides it. Either
	// way the name is pushed so endElement closes it.
	if (tagging.equals("EXPLICIT")) {
	    if (!this.elems.isEmpty())
		flushBufferedElements("CONSTRUCTED");

	    AttributesImpl atts = new AttributesImpl();
	    atts.addAttribute(EMPTY,
			      EMPTY,
			      "tagNum",
			      "CDATA",
			      ats.getValue("tagNum"));
	    atts.addAttribute(EMPTY,
			      EMPTY,
			      "valueEncoding",
			      "CDATA",
			      "CONSTRUCTED");
	    this.handler.startElement(EMPTY, EMPTY, tName, atts);
	} else if (tagging.equals("IMPLICIT")) {
	    if (this.elems == null)
		this.elems = new Vector();
	    this.elems.addElement(tName);
	    AttributesImpl atts = new AttributesImpl();
	    atts.addAttribute(EMPTY,
			      EMPTY,
			      "tagNum",
			      "CDATA",
			      ats.getValue("tagNum"));
	    this.elems.addElement(atts);
	} else
	    throw new SAXException("Unknown tagging: " + tagging);
	this.typeNames.push(typeName);
    }

    public void endElement(String uri, String lName, String qName)
	    throws SAXException
    {
	// The qName argument is not consulted; the element to close comes from typeNames. The
	// simple-value fields hold one element at a time, so a simple element is expected to contain
	// only text.
	if (this.isSimple) {
	    String str = this.charBuf.toString();
	    if (this.typeName == null) {
		endElementWithNoTagOrExplicitTag(str);
	    } else {
		endElementWithImplicitTag(str);
		this.typeName = null;
	    }
	    // Clearing the buffer and flag stops characters from collecting text that follows.
	    this.charBuf = null;
	    this.isSimple = false;
	}

	// For an explicit tag entry [_CONTEXT, _INTEGER], _INTEGER ends first; an empty entry from an
	// untagged CHOICE ends nothing.
	Stack typeName = (Stack)this.typeNames.pop();
	while (!typeName.empty()) {
	    this.handler.endElement(EMPTY, EMPTY, (String)typeName.pop());
	}
    }

    private void endElementWithNoTagOrExplicitTag(String str)
	    throws SAXException
    {
	// String contents are decoded with the input encoding, then, if an output encoding is set,
	// re-encoded with an encoding attribute and, for BIT STRING, a length attribute equal to the
	// decoded string's character count. Other types are written as received.
	if (this.simpleTypeName.equals("BIT STRING") ||
	    this.simpleTypeName.equals("OCTET STRING")) {
	    if (this.simpleEncoding != null)
		str = decodeString(str,
				   this.simpleTypeName,
				   this.simpleEncoding,
				   this.length);

	    if (this.encoding != null) {
		this.attList.addAttribute(EMPTY,
					  EMPTY,
					  "encoding",
					  "CDATA",
					  this.encoding);
		if (this.simpleTypeName.equals("BIT STRING"))
		    this.attList.addAttribute(EMPTY,
					      EMPTY,
					      "length",
					      "CDATA",
					      String.valueOf(str.length()));
		str = encodeString(str, this.simpleTypeName, this.encoding);
	    }

	    // Resetting keeps a previous string's encoding and length from reaching the next string
	    // value.
	    this.simpleTypeName = null;
	    this.simpleEncoding = null;
	    this.length = -1;
	}

	// The deferred start is written only now, with its attributes complete; its end comes from the
	// pop in endElement.
	this.handler.startElement(EMPTY, EMPTY, this.elemName, this.attList);
	this.elemName = null;
	this.attList = null;
	char[] cbuf = str.toCharArray();
	this.handler.characters(cbuf, 0, cbuf.length);
    }

    private String decodeString(String str,
                                String type,
                                String encoding,
                                int length)
	    throws SAXException
    {
	String decoded = null;

	// Only base64 is understood for either type; any other encoding or type raises SAXException.
	if (type.equals("BIT STRING")) {
	    if (encoding.equals("base64"))
		decoded = Base64.decodeBitString(str, length);
	    else
		throw new SAXException("Unknown encoding: " + encoding);
	} else if (type.equals("OCTET STRING")) {
	    if (encoding.equals("base64"))
		decoded = Base64.decodeOctetString(str);
	    else
		throw new SAXException("Unknown encoding: " + encoding);
	} else
	    throw new SAXException("Unknown type name: " + type);

	return decoded;
    }

    private String encodeString(String str, String type, String encoding)
	    throws SAXException {
	String encoded = null;

	// Accepts the same types and encoding as decodeString; no length is passed because the output
	// length attribute is computed separately.
	if (type.equals("BIT STRING")) {
	    if (encoding.equals("base64"))
	        encoded = Base64.encodeBitString(str);
	    else
		throw new SAXException("Unknown encoding: " + encoding);
	} else if (type.equals("OCTET STRING")) {
	    if (encoding.equals("base64"))
		encoded = Base64.encodeOctetString(str);
	    else
		throw new SAXException("Unknown encoding: " + encoding);
	} else
	    throw new SAXException("Unknown type name: " + type);
	
	return encoded;
    }

    private void endElementWithImplicitTag(String str)
	    throws SAXException
    {
	// The value is decoded if needed, then encodeValue turns it into hex content octets of its
	// universal type.
	if (this.simpleTypeName.equals("BIT STRING") ||
	    this.simpleTypeName.equals("OCTET STRING")) {
	    if (this.simpleEncoding != null)
		str = decodeString(str,
				   this.simpleTypeName,
				   this.simpleEncoding,
				   this.length);
	    this.simpleTypeName = null;
	    this.simpleEncoding = null;
	    this.length = -1;
	}
	str = encodeValue(str, this.typeName);

	// The output element is a PRIMITIVE tag element rather than a typed one, so the hex string
	// goes through the OCTET STRING encoder.
	if (this.encoding != null) {
	    this.attList.addAttribute(EMPTY,
				      EMPTY,
				      "encoding",
				      "CDATA",
				      this.encoding);
	    str = encodeString(str, "OCTET STRING", this.encoding);
	}

	this.handler.startElement(EMPTY, EMPTY, this.elemName, this.attList);
	this.elemName = null;
	this.attList = null;
	char[] cbuf = str.toCharArray();
	this.handler.characters(cbuf, 0, cbuf.length);
    }

    /*
     * Encodes the value with the given type and returns the hex form
     * of its contents without the tag and length octets.
     */
    private String encodeValue(String str, String type)
	    throws SAXException
    {
	// One encoder is kept and reset rather than built again for each value.
	if (this.encoder == null)
	    this.encoder = new SAX2ASN1();
	else
	    this.encoder.init();

	// A single element named after the type, e.g. "INTEGER" gives "_INTEGER", with the text as
	// content yields the value's full encoding; getValue then cuts off tag and length octets.
	String tName = "_" + type.replace(' ', '_');
	AttributesImpl atts = new AttributesImpl();
	this.encoder.startElement(EMPTY, EMPTY, tName, atts);
	char[] cbuf = str.toCharArray();
	this.encoder.characters(cbuf, 0, cbuf.length);
	this.encoder.endElement(EMPTY, EMPTY, tName);

	return Hex.toString(getValue(this.encoder.toByteArray()));
    }

    private byte[] getValue(byte[] bytarr) {
	byte[] value = null;

	// The tag is expected in one octet, so the first length octet is at index 1. Top bit clear
	// means short form and content starts at index 2; otherwise the low 7 bits count the following
	// length octets, e.g. 0x82 gives 2, so content starts at index 4. Everything after the header
	// is returned.
	if ((bytarr[1] & 0x80) == 0)
	    value = getByteArray(bytarr,
				 2,
				 bytarr.length - 2);
	else {
	    int lengthOfLength = bytarr[1] & 0x7f;
	    value = getByteArray(bytarr,
				 2 + lengthOfLength,
				 bytarr.length - 2 - lengthOfLength);
	}

	return value;
    }

    private byte[] getByteArray(byte[] bytarr,
				int offset,
				int length)
    {
	// The range must lie inside bytarr, or an ArrayIndexOutOfBoundsException is thrown.
	byte[] value = new byte[length];
	int i, j;

	for (i = 0, j = offset; i < length; i++, j++)
	    value[i] = bytarr[j];

	return value;
    }

    public void characters(char[] ch, int start, int length)
	    throws SAXException {
	// Text may arrive in several chunks, appended in order; text outside a simple element, such as
	// whitespace between structured elements, is dropped.
	if (this.isSimple)
	    this.charBuf.append(ch, start, length);
    }

}
