package com.ibm.sketch.utilities;

import com.ibm.sketch.schemaparser.XSDParserImpl;
import com.ibm.sketch.util.SchemaQualityChecker;
import com.ibm.xml.ecm.schema.InvalidStateHandler;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;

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
import org.xml.sax.Locator;
import org.xml.sax.helpers.LocatorImpl;

/**
 * Collects the invalid states reported by the schema model as errors
 */
public class LintInvalidStateHandler implements InvalidStateHandler {
    /**
     * Unused by the code shown; it only carries a notice string.
     */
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

    /**
     * Our parser implementation
     */
    private XSDParserImpl parser;

    /** The SQC that is using this handler.  This is used for the haltAtFirstError
     * feature
     */
    private SchemaQualityChecker sqc;

    /**
     * Creates a new handler and sets the parser to the argument
     *
     * @param impl the parser instance
     */
    public LintInvalidStateHandler(XSDParserImpl impl) {
        parser = impl;
    }

    /**
     * Handles an invalid state
     *
     * @param schemaObject the object which created the state
     * @param exArray an array of exceptions
     */
    public void action(SchemaObject schemaObject, SchemaException[] exArray) {
        // The parser's locator moves on as parsing continues, so a LocatorImpl copy is taken to
        // keep the position as it was when the invalid state was reported.
        Locator loc = parser.getLocator();

        if (loc != null)
            loc = new LocatorImpl(loc);

        boolean thrown = false;

        // A null exArray runs this loop zero times, so thrown stays false.
        for (int q = 0; exArray != null && q < exArray.length; q++)
            if (exArray[q].getSchemaExceptionType() == SchemaException.ERROR)
                thrown = true;

        Error error;

        // The two constructions differ only in the fourth argument: 1 when any exception has type
        // 0, otherwise 0.
        if (thrown == true)
            error = new Error(
                schemaObject,
                loc,
                2,
                1,
                exArray);

        else
            error = new Error(
                schemaObject,
                loc,
                2,
                0,
                exArray);

        addError(error);
    }

    /**
     * Adds an error to the handler
     */
    public void addError(Error error) {
        // A null error is ignored.
        if (error != null) {
            errors.add(error);
            
            // haltAtFirstError check
            if (getSqc() != null && getSqc().isHaltAtFirstError())
            {
                // Halt at first error: report only this error, write the report, then end the JVM,
                // so no later error is collected.
                Error errorArray[] = new Error[1];
                errorArray[0] = error;
                DateFormat formatter;
                // One formatter serves both the enddatetime element and the stderr end time: local
                // time in 24-hour form with no zone.
                formatter = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss");
                if (getSqc().isReportAsXML()) {
                    // The enddatetime element is added under the current file element before
                    // xmlErrorReport runs.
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
                            theStyleSheetLocation = getSqc().getStyleSheet();
                            if (theStyleSheetLocation == null) {
                                // If ErrorReport.xsl is not at the class path root, getResource
                                // returns null and toString throws; the catch below then skips the
                                // rest of this block, so nothing is saved.
                                theStyleSheetLocation = this.getClass()
                                        .getResource("/ErrorReport.xsl").toString();
                            }
                            ProcessingInstruction pi = doc.createProcessingInstruction(
                                    "xml-stylesheet", "type=\"text/xsl\" href=\""
                                    + theStyleSheetLocation + "\"");
                            Element root = doc.getDocumentElement();
                            // Inserting before the document element keeps the stylesheet
                            // instruction ahead of the root.
                            doc.insertBefore(pi, root);
                            if (getSqc().getErrorReportDTD() != null
                                    && !getSqc().getErrorReportDTD().equals("")) {
                                // The cast needs getDoc to return a Xerces DocumentImpl. The DTD
                                // value becomes the system id, with no public id. Inserted before
                                // the root after the instruction, so the order is instruction,
                                // doctype, root.
                                DocumentType dt = ((DocumentImpl)doc).createDocumentType(
                                        "errorReportDocType", null, getSqc()
                                        .getErrorReportDTD());
                                doc.insertBefore(dt, root);
                            }
                            if (getSqc().getXmlOutput() != null)
                            {
                                // The file is written only when an output location is set, using
                                // the error's own encoding.
                                SchemaQualityChecker.save(doc, getSqc().getXmlOutput(), error.getEncoding());
                            }
                        } catch (Exception error1) {
                            // Any exception from building or saving the report is written to
                            // stderr, and its trace is printed only when Debug.DEBUG is set.
                            System.err.println("XML error report could not be written: " + error1);
                            if (Debug.DEBUG)
                                error1.printStackTrace(System.err);
                        }
                    }
                }
                else
                    getSqc().textErrorReport(errorArray);
                System.err.println("end time = " + formatter.format(Calendar.getInstance().getTime()));
                // The process ends with status 0 even though it stopped on an error.
                System.exit (0);
            }
        }
    }

    /**
     * Returns the errors that were found
     */
    public Vector getErrors() {
        // A copy in comparator order, so changes to the vector do not reach this handler.
        return new Vector(errors);
    }

    /**
     * Returns the parser
     */
    public XSDParserImpl getParser() {
        return parser;
    }

    /** Getter for property sqc.
     * @return Value of property sqc.
     */
    public com.ibm.sketch.util.SchemaQualityChecker getSqc() {
        return sqc;
    }    

    /** Setter for property sqc.
     * @param sqc New value of property sqc.
     */
    public void setSqc(com.ibm.sketch.util.SchemaQualityChecker sqc) {
        // With a null sqc, halting never applies and errors are only collected.
        this.sqc = sqc;
    }
}
