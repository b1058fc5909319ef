/*
 * Turns SAX parser callbacks into Error records kept in a set ordered by Lint.ErrorComparator, and
 * can end the program at the first one. warning, error and fatalError each take the underlying
 * exception and the position out of the SAXParseException, build an Error and pass it to addError.
 * addError stores the Error and, when the SchemaQualityChecker set through setSqc asks to halt at
 * the first error, writes a one-error report as XML or text and exits. getErrors returns a copy of
 * what has been gathered so far.
 */
package com.ibm.sketch.utilities;

import com.ibm.sketch.util.SchemaQualityChecker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TreeSet;
import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.ErrorHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Collects the SAX parse problems as errors
 */
public class LintSAXErrorHandler implements ErrorHandler {
    public static final String copyright =
        "Licensed Materials - Property of Example Vendor " +
        "(C) Copyright Example Vendor Inc. 2000, 2001, 2002  " +
        "  All Rights Reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Example Vendor Inc.";


    /**
     * The errors that have been found
     */
    private TreeSet errors =
        new TreeSet(
            new Lint.ErrorComparator());
    /** The SQC that is using this handler.  This is used for the haltAtFirstError feature
     */
    private SchemaQualityChecker sqc;

    /**
     * Adds an error to the handler
     */
    public void addError(Error error) {
        // A null error is ignored. Otherwise the TreeSet keeps the error only if
        // Lint.ErrorComparator finds no equal entry already stored, so entries that the ordering
        // treats as equal are kept once.
        if (error != null) {
            errors.add(error);
            
            // haltAtFirstError check
            if (getSqc() != null && getSqc().isHaltAtFirstError())
            {
                // The halt path reports only this single error, not the set collected so far,
                // because the run ends straight after the report.
                Error errorArray[] = new Error[1];
                errorArray[0] = error;
                DateFormat formatter;
                formatter = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss");
                if (getSqc().isReportAsXML()) {
                    // The end time element goes onto the current file's node before xmlErrorReport
                    // runs, so it is already in the document when the report is built. It is
                    // skipped when either the document or the current file node is null.
                    if (getSqc().getDoc() != null && getSqc().getCurrentFile() != null) {
                        Node node = getSqc().getDoc().createElement("enddatetime");
                        getSqc().getCurrentFile().appendChild(node);
                        node.appendChild(getSqc().getDoc().createTextNode(
                                formatter.format(Calendar.getInstance().getTime())));
                    }
                    getSqc().xmlErrorReport(errorArray);
                    if (getSqc().getDoc() != null) {
                        Document doc = getSqc().getDoc();
                        String theStyleSheetLocation;
                        try {
                            // A configured stylesheet location is used first; when none is set,
                            // the ErrorReport.xsl resource on the classpath is used instead.
                            theStyleSheetLocation = getSqc().getStyleSheet();
                            if (theStyleSheetLocation == null) {
                                theStyleSheetLocation = this.getClass()
                                        .getResource("/ErrorReport.xsl").toString();
                            }
                            ProcessingInstruction pi = doc.createProcessingInstruction(
                                    "xml-stylesheet", "type=\"text/xsl\" href=\""
                                    + theStyleSheetLocation + "\"");
                            Element root = doc.getDocumentElement();
                            // The processing instruction, and the doctype if there is one, are
                            // inserted before the root element so they precede it in the saved
                            // document. The doctype is added only when the DTD setting is non-null
                            // and non-empty.
                            doc.insertBefore(pi, root);
                            if (getSqc().getErrorReportDTD() != null
                                    && !getSqc().getErrorReportDTD().equals("")) {
                                DocumentType dt = ((DocumentImpl)doc).createDocumentType(
                                        "errorReportDocType", null, getSqc()
                                        .getErrorReportDTD());
                                doc.insertBefore(dt, root);
                            }
                            if (getSqc().getXmlOutput() != null)
                            {
                                // The document is written only when an output target is set, and
                                // it uses the encoding carried by the error that triggered the
                                // halt.
                                SchemaQualityChecker.save(doc, getSqc().getXmlOutput(), error.getEncoding());
                            }
                        } catch (Exception error1) {
                            // Failures while building or saving the report are written to stderr,
                            // with a trace only under Debug.DEBUG.
                            System.err.println("XML error report could not be written: " + error1);
                            if (Debug.DEBUG)
                                error1.printStackTrace(System.err);
                        }
                    }
                }
                else
                    getSqc().textErrorReport(errorArray);
                System.err.println("end time = " + formatter.format(Calendar.getInstance().getTime()));
                // The exit status is 0 even though an error was found. Nothing after this call
                // runs, so getErrors is never reached on this path.
                System.exit (0);
            }
        }
    }

    /**
     * From ErrorHandler
     */
    public void error(SAXParseException e)
        throws SAXException {
        // getException gives the wrapped cause or null; falling back to the parse exception itself
        // means the Error is always given a non-null exception.
        Exception ex = e.getException();
        if (ex == null)
            ex = e;
        // The position is rebuilt from the four values the exception carries: system id, public
        // id, line and column.
        Locator locator =
            Error.createLocator(
                e.getSystemId(),
                e.getPublicId(),
                e.getLineNumber(),
                e.getColumnNumber());
        // The three callbacks build the same kind of Error and differ only in the two int codes:
        // warning passes 1,0, error passes 1,1 and fatalError passes 0,2.
        Error error =
            new Error(
                null,
                locator,
                1,
                1,
                ex);
        addError(error);
    }

    /**
     * From ErrorHandler
     */
    public void fatalError(SAXParseException e)
        throws SAXException {
        Exception ex = e.getException();
        if (ex == null)
            ex = e;
        Locator locator =
            Error.createLocator(
                e.getSystemId(),
                e.getPublicId(),
                e.getLineNumber(),
                e.getColumnNumber());
        Error error =
            new Error(
                null,
                locator,
                0,
                2,
                ex);
        addError(error);
    }

    /**
     * Returns the errors that were found
     */
    public Vector getErrors() {
        // Each call returns a new Vector in comparator order, so callers can change it without
        // affecting the stored set.
        return new Vector(errors);
    }

    /**
     * From ErrorHandler
     */
    public void warning(SAXParseException e)
        throws SAXException {
        Exception ex = e.getException();
        if (ex == null)
            ex = e;
        Locator locator =
            Error.createLocator(
                e.getSystemId(),
                e.getPublicId(),
                e.getLineNumber(),
                e.getColumnNumber());
        Error error =
            new Error(
                null,
                locator,
                1,
                0,
                ex);
        addError(error);
    }

    /** Accessor for the SQC that is using this handler
     */
    public com.ibm.sketch.util.SchemaQualityChecker getSqc() {
        return sqc;
    }    

    /** Setter for property sqc.
     * @param sqc New value of property sqc.
     */
    public void setSqc(com.ibm.sketch.util.SchemaQualityChecker sqc) {
        this.sqc = sqc;
    }
}
