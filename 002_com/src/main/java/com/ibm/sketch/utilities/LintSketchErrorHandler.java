/*
 * Collects the problems reported through SketchErrorHandler as Error records in a set ordered by
 * Lint.ErrorComparator, and can stop the program at the first one. warning, error and fatalError
 * each copy the exception's locator, wrap the exception in an Error and pass it to addError.
 * addError stores the Error and, when the SchemaQualityChecker set with setSqc asks to halt at the
 * first error, writes a report containing only that error as XML or text and exits. getErrors
 * returns a fresh copy of the collected errors.
 */
package com.ibm.sketch.utilities;

import com.ibm.sketch.parser.SketchErrorHandler;
import com.ibm.sketch.parser.SketchSAXParseException;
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
import org.xml.sax.helpers.LocatorImpl;

/**
 * Collects the problems reported through SketchErrorHandler as errors
 */
public class LintSketchErrorHandler implements SketchErrorHandler {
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
    /** The SQC that is using this handler.  This is used for the haltAtFirstError
     * feature
     */
    private SchemaQualityChecker sqc;

    /**
     * Adds an error to the handler
     */
    public void addError(Error error) {
        if (error != null) {
            // Null input is ignored. The TreeSet drops an error that Lint.ErrorComparator ranks
            // equal to one already stored.
            errors.add(error);
            
            // haltAtFirstError check
            if (getSqc() != null && getSqc().isHaltAtFirstError())
            {
                Error errorArray[] = new Error[1];
                // Only the triggering error goes into the report, since the process exits once the
                // report is written.
                errorArray[0] = error;
                DateFormat formatter;
                formatter = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss");
                if (getSqc().isReportAsXML()) {
                    // The enddatetime element is added before xmlErrorReport builds the report,
                    // and only when both the document and the current file node are present.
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
                            // An explicitly set stylesheet is used first; otherwise the classpath
                            // resource ErrorReport.xsl is used.
                            theStyleSheetLocation = getSqc().getStyleSheet();
                            if (theStyleSheetLocation == null) {
                                theStyleSheetLocation = this.getClass()
                                        .getResource("/ErrorReport.xsl").toString();
                            }
                            ProcessingInstruction pi = doc.createProcessingInstruction(
                                    "xml-stylesheet", "type=\"text/xsl\" href=\""
                                    + theStyleSheetLocation + "\"");
                            Element root = doc.getDocumentElement();
                            // Inserting before the root element places the stylesheet instruction,
                            // and then any doctype from a non-empty DTD setting, ahead of the
                            // report content.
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
                                // Saving happens only when an output target is configured, using
                                // the encoding of the error that caused the halt.
                                SchemaQualityChecker.save(doc, getSqc().getXmlOutput(), error.getEncoding());
                            }
                        } catch (Exception error1) {
                            // Report failures are written to stderr, with a trace only under Debug.DEBUG.
                            System.err.println("XML error report could not be written: " + error1);
                            if (Debug.DEBUG)
                                error1.printStackTrace(System.err);
                        }
                    }
                }
                else
                    getSqc().textErrorReport(errorArray);
                System.err.println("end time = " + formatter.format(Calendar.getInstance().getTime()));
                // The process ends here with status 0, so the caller never regains control after
                // the first error in this mode.
                System.exit (0);
            }
        }
    }

    /**
     * From SketchErrorHandler
     */
    public void error(SketchSAXParseException e) {
        // When the exception wraps no cause, the exception itself is stored, so the Error never
        // gets a null exception.
        Exception ex = e.getException();
        if (ex == null)
            ex = e;
        // new LocatorImpl copies the position values from the exception's locator, so the stored
        // Error keeps them even if that locator changes later.
        Error error =
            new Error(
                null,
                new LocatorImpl(e.getLocator()),
                1,
                1,
                ex);
        addError(error);
    }

    /**
     * From SketchErrorHandler
     */
    public void fatalError(SketchSAXParseException e) {
        Exception ex = e.getException();
        if (ex == null)
            ex = e;
        // The first int code is 1 in all three callbacks. The second code is 0 for warning, 1 for
        // error and 2 for fatalError.
        Error error =
            new Error(
                null,
                new LocatorImpl(e.getLocator()),
                1,
                2,
                ex);
        addError(error);
    }

    /**
     * Returns the errors that were found
     */
    public Vector getErrors() {
        // A new Vector is built in comparator order on every call, so changing it does not alter
        // the stored set.
        return new Vector(errors);
    }

    /**
     * From SketchErrorHandler
     */
    public void warning(SketchSAXParseException e) {
        Exception ex = e.getException();
        if (ex == null)
            ex = e;
        Error error =
            new Error(
                null,
                new LocatorImpl(e.getLocator()),
                1,
                0,
                ex);
        addError(error);
    }

    /**
     * Accessor for the SQC that is using this handler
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
