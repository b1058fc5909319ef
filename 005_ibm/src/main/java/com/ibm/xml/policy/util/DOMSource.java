package com.ibm.xml.policy.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xerces.utils.QName;
import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;

/**
 * This class parses an XML document from a file.
 */
public
class DOMSource
    implements org.xml.sax.ErrorHandler {

    //
    // Data
    //

    /** The document. */
    private Document document = null;

    /**	The error handler. */
    private ErrorHandler eh = null;

    /** The number of errors. */
    private int ERRORS = 0;

    /** The number of warnings. */
    private int WARNINGS = 0;

    /** The encoding of the document. */
    private String encoding = null;

    /** The Public ID of the DTD. */
    private String publicIdStr = null;

    /** The System ID of the DTD. */
    private String systemIdStr = null;
    
    //
    // Constants
    //

    /** Default pushback size. */
    private static int PUSHBACK_SIZE = 1024 / 2;
    
    //
    // Constructors
    //

    public DOMSource(ErrorHandler eh) {
        // eh must be non-null: each callback forwards to it first, and the counter is not raised
        // if it throws.
        this.eh = eh;
    } 
    
    //
    // ErrorHandler methods
    //

    public void warning(SAXParseException e) throws SAXException {
        eh.warning(e);
        WARNINGS++;
    } 

    public void error(SAXParseException e) throws SAXException {
        eh.error(e);
        ERRORS++;
    } 

    public void fatalError(SAXParseException e) throws SAXException {
        // Fatal errors are counted in ERRORS together with ordinary errors.
        eh.fatalError(e);
        ERRORS++;
    } 
    
    // the system/public id is recorded by the parser while parsing
    public String getSystemId() {           
        return systemIdStr;
    } 

    public String getPublicId() {           
        return publicIdStr;
    } 
    
    // the encoding is recorded by the parser while parsing
    public String getEncoding() {           
        return encoding;
    }
    
    //
    // Public methods
    //

    public int getNumOfErrors() {           
        return ERRORS;
    }
    
    public int getNumOfWarnings() {         
        return WARNINGS;
    }

	/** Parses a document. */
	public Document parse(File file, boolean validateScheme)
			throws FileNotFoundException, SAXException, IOException {

		// The stream is opened before the parser is built. The finally block closes it on every
		// path, including the early null return.
		FileInputStream fileInputStream = new FileInputStream(file);
		try {

		// parse
		MyParser parser;
        try {
            parser = new MyParser(this);
        } 
        catch (Exception exception) {
            // If building the parser fails, the method returns null, and the counters and the
            // document keep their earlier values.
            return null;
        }
        parser.setup(validateScheme);
        parser.setErrorHandler(this);

        // Counters are reset on every parse, so getNumOfErrors and getNumOfWarnings always
        // describe the latest parse.
        WARNINGS = 0;
        ERRORS = 0;

        // SAXException and IOException from parsing propagate after the stream is closed. The
        // document field is then left unchanged.
        parser.parse(new InputSource(fileInputStream));

        // get document
        document = parser.getDocument();

		} finally {
			fileInputStream.close();
		}

		// return document
		return document;

    } // parse(File,boolean):Document



    //
    // Private inner classes
    //
        
    // MyParser used only to extract the encoding and Doctype SystemID and publicID 
    /**
     * This class ovcerrides standard DOMParser method, and extracts
     * the encoding information.
     * <p>
     */
    private static class MyParser
        extends DOMParser {

        //
        // Data
        //

        /** The DOMSource that receives the extracted information. */
        private final DOMSource owner;

        //
        // Constructors
        //         
        
        /** Constructs a parser reporting to the given DOMSource. */
        private MyParser(DOMSource owner) {
            this.owner = owner;
        } 
        
        //
        // Public methods
        //
        
        // sets the validation and namespace features
        void setup(boolean validateScheme) {
            try{
                // Validation follows the argument and namespaces are always on. A feature the
                // parser does not recognise or support is ignored silently.
                setFeature("http://xml.org/sax/features/validation", validateScheme);
                setFeature("http://xml.org/sax/features/namespaces", true);
            }
            catch (SAXNotRecognizedException e){}
            catch (SAXNotSupportedException e){}
        }

        //
        // Overrides built-in Parser/Scanner methods
        //
        
        // override
        public void startDTD(QName root, int pubidIdx, int sysidIdx) 
            throws Exception {
            try{
               // These fields are not cleared between parses. A document without a DOCTYPE, or a
               // lookup that fails, leaves the values from an earlier parse.
               owner.systemIdStr = fStringPool.toString(sysidIdx);
               owner.publicIdStr = fStringPool.toString(pubidIdx);
            }
            catch (Exception e) {
            }
	    
            // The super call is still made so the standard DTD handling and DOM building go on.
            super.startDTD(root, pubidIdx, sysidIdx);
        } 
        
        // override   
        public void xmlDecl(int version, int encoding, int standalone)  throws Exception {          
            try{
                // As with the DTD ids, a document without an XML declaration keeps the encoding
                // from an earlier parse.
                owner.encoding = fStringPool.toString(encoding);
            }
            catch (Exception e) {
            }
            super.xmlDecl(version, encoding, standalone);
        } 
        
  
    } // class MyParser
    
} // class DOMSource
