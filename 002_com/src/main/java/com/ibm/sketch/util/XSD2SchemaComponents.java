/*
 * Converts one XSD file into an XML description of its schema components. main creates the factory
 * singleton and passes the arguments to the inherited command-line handling. process() requires
 * exactly one input file and then calls process(File). That method runs Lint to load and check the
 * schema, prints any errors, walks the first loaded schema with a PSV infoset visitor into a new
 * DOM document, and saves that document beside the input.
 */
package com.ibm.sketch.util;

import com.ibm.sketch.util.urlRedirection.LocationCorrespondance;
import com.ibm.sketch.utilities.Lint;
import com.ibm.sketch.viewandvisitor.PSVInfosetXmlDocumentVisitorImpl;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.impl.CheckerManagerImpl;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;
import com.ibm.xml.ecm.schema.impl.OpenCloseManagerImpl;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;

/**
 * Command-line tool that checks a schema and saves its PSV infoset
 * as an XML document next to the input file.
 */
public class XSD2SchemaComponents extends CommandLineApplication {

    public static final String copyright =
        "Licensed Materials - Property of Example Labs (C) Copyright Example Labs 2000, 2001, 2002 "
        + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or"
        + " disclosure restricted by GSA ADP Schedule Contract with Example Labs.";

    private static final boolean DEBUG = false;

    public static final String version = "Alpha 1.0.1";

    /**
     * This name appears in the startup message, the help text, the version output and the comment
     * at the top of each generated document.
     */
    public String getApplicationName() {
        return "XSD2SchemaComponents";
    }

    public String[] getFileExtensions() {
        return new String[]{"xsd"};
    }

    public static String getVersion() {
        return version;
    }

    /**
     * Adds the -version option to the inherited help listing.
     */
    protected void help(PrintStream output) {
        super.help(output);

        output.println("-version, to get the version of number of "
            + getApplicationName());
    }

    public static void main(String[] args) {

        SimpleDateFormat formatter =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        XSD2SchemaComponents instance = new XSD2SchemaComponents();
        System.out.println("Initializing " + instance.getApplicationName()
            + ". Please wait ...");
        if (Debug.DEBUG) {
            System.err.println(
                "Start time : " + formatter.format(Calendar.getInstance().getTime()));
        }
        // Forces the factory singleton to be created before any argument is handled; the returned
        // instance is not kept.
        FactoryImpl.instance();
        instance.processFromCommandLine(args);
    }

    /**
     * Strips the first character of the argument, so args[current] must be a non-empty option such
     * as "-version"; an empty string would throw StringIndexOutOfBoundsException. Any option other
     * than version is passed unchanged to the superclass.
     */
    protected int parseOption(String[] args, int current) {
        String option = args[current].substring(1);
        String exclusiveOptionsMessage = "options '-alltypes','-allgroups', '-allattributegroups', '-allelements', '-allattributes',  ' -t typeName', '-element name', 'attribute name', '-attributeGroup name', '-group name'  are mutually exclusive";

        if (option.equals("version")) {
            System.out.println(
                getApplicationName() + " version " + getVersion());
            // no argument, return the next current
            return 0;
        }

        return super.parseOption(args, current);
    }

    /**
     * No files and more than one file are both treated as usage errors: help is written to
     * standard error and the JVM exits with status 0. Only aFiles[0] is processed, and its start
     * and end times are printed to standard error.
     */
    protected void process() {
        File aFiles[] = getFiles();
        if (aFiles == null || aFiles.length == 0) {
            help(System.err);
            System.exit(0);
        } else
            if (aFiles.length > 1) {
                help(System.err);
                System.exit(0);
            }

        SimpleDateFormat formatter =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        System.out.println(getApplicationName() + " has been initialized");
        System.err.println(
            "PROCESSING " + aFiles[0] + " time : " + formatter.format(Calendar.getInstance().getTime())
                + " ...");

        process(aFiles[0]);

        System.err.println(
            "end time = " + formatter.format(Calendar.getInstance().getTime()));
    }

    /**
     * Returns null on every path, including success; the result is the ".psv" file written to
     * disk.
     */
    protected Schema[] process(File aFile) {

        OpenCloseManagerImpl open =
            (OpenCloseManagerImpl) OpenCloseManagerImpl
                .getInstance();
        LocationCorrespondance locationCorrespondance = open.getLocationCorrespondance();
        java.net.URL location = null;
        try {
            // The file URL is first mapped through the open-close manager's location
            // correspondence, and the readability probe opens that mapped location. Lint below is
            // still given the original file URL.
            location = locationCorrespondance.getUse(aFile.toURL());
            // Opening the stream is what fails for a missing file; openConnection alone never does.
            location.openStream().close();
        } catch (IOException e) {
            System.out.println("Cannot read file : " + aFile.toString());
            if (Debug.DEBUG) {
                e.printStackTrace(System.err);
            }
            return null;
        }
        Vector aVector = new Vector();
        try {
            CheckerManagerImpl.getInstance().reset();
            Lint aLint = new Lint();

            System.out.println(
                "Checking the validity of schema located at " + aFile);
            com.ibm.sketch.utilities.Error[] errors =
                aLint.findErrors(
                    aFile.toURL(),
                    10,
                    "USEnglish",
                    "",
                    aVector,
                    false,false);
                    
            // Set to 10, the same cost passed to findErrors, after that call returns and before
            // the visitor walk.
            CheckerManagerImpl.getInstance().setMaxCost(10);
            // Errors do not stop the conversion. They are printed as a text report together with a
            // count and a warning, and the conversion is still attempted.
            if (errors != null && errors.length > 0) {
                SchemaQualityChecker checker = new SchemaQualityChecker();
                checker.textErrorReport(errors);

                System.out.println(
                    "\n"
                        + errors.length
                        + " errors and warnings were found. Conversion might fail.");
            } else {
                System.out.println("No error found.");
            }

            SchemaObject currentSchema = null;
            // Only the first schema Lint collected is converted. If Lint collected none, nothing
            // is written and "Conversion was not performed" is printed.
            if (aVector.size() > 0) {
                currentSchema = (Schema) (aVector.get(0));
            }

            if (currentSchema != null)
            {
                SimpleDateFormat formatter =
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                DocumentImpl doc = new DocumentImpl();
                doc.appendChild(
                    doc.createComment(
                        "Generated by " + getApplicationName() + " version " + getVersion() + " on "
                            + formatter.format(
                            Calendar.getInstance().getTime())));
                PSVInfosetXmlDocumentVisitorImpl visitor = new PSVInfosetXmlDocumentVisitorImpl(doc);
                currentSchema.accept(visitor);
                // The output path is the input path with ".psv" appended, so "po.xsd" is saved as
                // "po.xsd.psv".
                SchemaQualityChecker.save(
                    doc,
                    new File(aFile.toString() + ".psv"),
                    null);
            } else {
                System.out.println("Conversion was not performed");
            }
        }
        catch (IOException e) {
            // In debug mode the stack trace is printed, otherwise only the message. Either way the
            // method returns null once the finally block has closed the opened schemas.
            if (Debug.DEBUG) {
                e.printStackTrace(System.err);
                return null;
            }
            System.out.println(e.getMessage());
            return null;
        }
        finally {
            // Uses the manager instance fetched at the start of the method. The early return for
            // an unreadable file happens before this try block, so before Lint has run.
            open.closeAllOpenedSchemas();
        }
        return null;
    }

}
