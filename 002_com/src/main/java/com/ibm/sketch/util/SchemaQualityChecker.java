/*
 * Checks each schema file named on the command line and reports every error found, either as plain
 * text on standard output or as an XML report written to a file. parseCommandLine and parseOption
 * store the options in fields and in shared singletons: the checker manager, the factory's checker
 * controller, the lint settings and the static debug flags. process then walks the files, and for
 * each one process(File) checks that the file can be read, resets the checker manager, runs
 * lint.findErrors, sends the result to textErrorReport or xmlErrorReport, and closes every opened
 * schema. xmlErrorReport appends to the doc and currentFile fields that process creates, so it can
 * only run inside that loop with reportAsXML set. After the last file, the report gets a
 * stylesheet instruction, an optional DOCTYPE and schema location, and save writes it using the
 * encoding of the first schema read.
 */
package com.ibm.sketch.util;

import com.ibm.sketch.graph.GraphImpl;
import com.ibm.sketch.schemaparser.XSDParserImpl;
import com.ibm.sketch.util.urlRedirection.LocationCorrespondance;
import com.ibm.sketch.utilities.Lint;
import com.ibm.xml.ecm.schema.Factory;
import com.ibm.xml.ecm.schema.ProgressMonitor;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.URIGen;
import com.ibm.xml.ecm.schema.impl.CheckerManagerImpl;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;
import com.ibm.xml.ecm.schema.impl.OpenCloseManagerImpl;
import com.ibm.xml.ecm.schema.impl.PercentageOfWorkDoneIndicator;
import com.ibm.xml.ecm.schema.impl.SchemaImpl;
import com.ibm.xml.ecm.schema.impl.SchemaObjectImpl;
import com.ibm.xml.ecm.schema.impl.TopComponentImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * SchemaQualityChecker is the command line driver for Sketch, a framework for XML schema
 * analysis. It processes each schema file given on the command line and reports the
 * errors and warnings found, either as text on the standard output or as an XML document.
 * <br>
 * <br>
 * <b>Running the SchemaQualityChecker</b>
 * <br>
 * <br>java com.ibm.sketch.util.SchemaQualityChecker schemaFile > message.log
 * <br>
 * <br>
 * <b>Different kinds of messages</b>
 * <br>
 * <br>Each reported problem comes with its severity, its error type and a text message.
 * <br>
 * <br>The following options can affect the operation of the tool.
 * <ul>
 * <br>
 * <li>-debugInfo print on the standard error output messages useful for debugging.
 * </li><br>
 * <li>-cost maxCost where maxCost is the maximum cost of an allowed check operation.
 * The default maxCost is 10.
 * </li><br>
 * <li>-reportAsXML outputFile where outputFile is the file where the output messages will
 * be saved as an XML document. A file name ending with ".xsd" is rejected. If the argument
 * starts with '.', it is used as an extension appended to the name of the schema file to
 * build the name of the output file; only one schema file may then be given.
 * </li><br>
 * <li>-styleSheet URI where URI is the location of the stylesheet used for the error report.
 * By default the ErrorReport.xsl resource is used.
 * </li><br>
 * <li>-debugMemory turns on memory debugging of the schema objects.
 * </li><br>
 * <li>-version, print out version number and Schema Language version information.
 * </li><br>
 * <li>-indicateProgress, print out percentage of tasks alreading performed.
 * </li><br>
 * <li>-haltAtFirstError, stops processing when first error or warning encountered.
 * </li><br>
 * <li>-locationCorrespondence file, where file is the location correspondence file. It lets
 * the tool find files referred to by one location at another location, for instance a
 * schema referred to as "/tmp/foo.xsd" while it is actually stored elsewhere.
 * </li><br>
 * <li>-errorReportDTD dtdURL, indicate that SQC should include into the reportAsXML document
 * a DOCTYPE declaration with the specified URL location of the dtd for SQC output.
 * </li><br>
 * <li>-errorReportSchema schemaURL, indicate that SQC should set the 'xsi:noNamespaceSchemaLocation'
 * attribute of the root element of the output document to the URL location of the schema
 * for SQC output.
 * </li><br>
 * <li>-requireEachDocumentValid, indicate that each schema file used by the main schema file
 * must be valid by itself.
 * </li><br>
 * <li>-entireSchemaValid, indicate that SQC should not try to validate schemas used by the main
 * schema by themselves.
 * </li><br>
 * <li>-noWarning encoding, indicate that SQC should not issue a warning message if the
 * schema file to read does not specify an encoding.
 * </li><br>
 * <li>-noWarning URIomitsScheme, indicate that SQC should not issue a warning message if
 * relative URIs are used where absolute URIs are recommended.
 * </li><br>
 * <li>-outputExceptionName, indicate that the schemaAnalysis report should provide the fully qualified
 * name of exceptions and errors which were detected.
 * </li><br>
 * <li>-emb, indicate that SQC should also validate embedded schemas.
 * </li><br>
 * <li>-wsdl, indicate that SQC should validate embedded schemas in WSDL documents.
 * </li><br>
 * <li>-xform, indicate that SQC should validate embedded schemas in XForms.
 * </li><br>
 * <li>-schemaLocation namespace locationURL, indicate the location of the schema definition to use to
 * validate an element whose namespace is 'namespace'. 'locationURL' must be a valid
 * absolute URL. This option is particularly important when option '-emb' is specified.
 * </li><br>
 * <li>-noNSSchemaLocation locationURL, indicate the location of the schema definition to use to
 * validate unqualified elements. 'locationURL' must be a valid absolute URL.
 * This option is particularly important when option '-emb' is specified.
 * </li><br>
 * <li>-fullProcessingDescAxis, indicate that SQC should also detect warnings for identity
 * constraints which have a field xpath containing a descendant axis.
 * </li><br>
 * <li>-reportLocWithoutPath, print locations of errors in the message section of an error
 * without full path information.
 * </li>
 * </ul>
 */



public class SchemaQualityChecker extends CommandLineApplication
{
    public static final String copyright =
        "Licensed Materials - Property of IBM " +
        "(C) Copyright IBM Corp. 2000, 2001, 2002    All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Namespace of the schema-instance attributes; process uses it both as the value bound to the
     * xsi prefix and as the namespace of the noNamespaceSchemaLocation attribute it puts on the
     * report root.
     */
    public static final String SCHEMA_INSTANCE_NS =
        "http://www.w3.org/2001/XMLSchema-instance";

    /**
     * Namespace that DOM requires for attributes named xmlns:..., used when process declares the
     * xsi prefix on the report root element.
     */
    public static final String XMLNS_NAMESPACE_URI =
        "http://www.w3.org/2000/xmlns/";

    /**
     * setCost keeps this copy and the factory's checker controller in step; process passes it to
     * findErrors for each file and writes it as the cost attribute of the report root.
     */
    private int maxCost = 10;     //the default maximum controller cost.
    /**
     * Local debug switch; setDebug writes it together with four static DEBUG flags in other
     * packages, so it always matches them after a setDebug call.
     */
    private boolean debug = false;
    /**
     * Set by -reportAsXML; selects the XML path in process and process(File), and only then are
     * doc, output and currentFile created.
     */
    protected boolean reportAsXML = false;
    /**
     * Target of the XML report: either the name given after -reportAsXML, or the schema file name
     * plus the extension when the option value began with '.'.
     */
    protected File  xmlOutput;
    /**
     * Root element of the report; process creates a new one on each run and appends one file
     * element to it per schema file.
     */
    private Element output;
    /**
     * The file element for the schema now being processed; xmlErrorReport appends its error or
     * noErrorFound children here, so it must be set before process(File) runs.
     */
    protected Element currentFile;
    /**
     * Report document, rebuilt by process on each run when reportAsXML is set and left null
     * otherwise.
     */
    protected Document doc;

    /**
     * Public and mutable; written into the version attribute of the report root and into the
     * -version output line.
     */
    public static String appVersion = "2.2";
    public static String schemaLanguageVersion = "2001-05-02";
    /**
     * Tag name of the report's root element; changing it changes the root of every report written
     * afterwards.
     */
    public static String rootElementName = "schemaAnalysis";

    /**
     * Stylesheet href for the report; when still null at the end of process, it is filled with the
     * location of the ErrorReport.xsl resource.
     */
    protected String styleSheet;
    /**
     * Empty means no DOCTYPE is added to the report; any other value becomes the system identifier
     * of the DOCTYPE.
     */
    private String errorReportDTD = "";
    /**
     * Empty means the report root gets no xsi attributes; any other value becomes its
     * noNamespaceSchemaLocation.
     */
    private String errorReportSchema = "";
    /**
     * Set by -haltAtFirstError; process records it on the report root as true or false and
     * isHaltAtFirstError exposes it.
     */
    private boolean haltAtFirstError = false;
    private File locationCorrespondanceFile;
    /**
     * Turns on the finalization, garbage collection and memory printouts before and after each
     * file in process.
     */
    private boolean debugMemory = false;

    /**
     * Extension taken from a -reportAsXML value that starts with '.', stored without the dot;
     * while it is set, parseCommandLine accepts only one schema file.
     */
    private String reportAsErrorExt;
    /**
     * Passed to findErrors for each file and recorded on the report root; false unless
     * -requireEachDocumentValid is given.
     */
    private boolean requireEachDocumentValid = false;
    /**
     * Recorded apart from the value because -entireSchemaValid only writes the default false, so
     * the value alone cannot show which of the two options was already seen.
     */
    private boolean requireEachDocumentValidOptionSpecified = false; // to ensure that the user
    // does not specify both '-requireEachDocumentValid' and
    // '-entireSchemaValid'
    private boolean entireSchemaValidOptionSpecified = false;
    /**
     * Set by -noWarning encoding; process(File) applies it to the checker manager again after each
     * reset, and process folds it with the next flag into the anyWarningsRequestedToBeSuppressed
     * attribute.
     */
    private boolean noWarningEncoding = false;
    private boolean noWarningURIOmitsScheme = false;
    /**
     * When set, both report forms list the sorted class names of the exceptions behind each error.
     */
    private boolean outputExceptionName = false;
    /**
     * Runs the actual checks; parseOption configures it for embedded schemas and schema locations,
     * and process hands it the pre-parsed maps when progress is shown.
     */
    protected Lint lint = new Lint();
    /**
     * Encoding of the first schema read in a run; process resets it to null at the start of the
     * run, and save uses it for the report writer and the serializer.
     */
    private String outputEncoding = null;
    /**
     * Set by -indicateProgress; makes process attach a progress monitor to the open-close manager
     * and size the work up front.
     */
    protected boolean indicateProgress;

    /**
     * Either supplied through setProgressMonitor before process runs, or created by process itself
     * when progress is requested and none was supplied.
     */
    protected ProgressMonitor progressMonitor = null;

    public SchemaQualityChecker()
    {
        // Writes false into the shared static debug flags too, so constructing a checker switches
        // those package-wide flags off for everything running in the JVM.
        setDebug(false);
    }

    /**
     * Inherited from the CommandLineApplication
     */
    public String getApplicationName()
    {
        // The name also forms the version attribute name on the report root, giving
        // SchemaQualityCheckerVersion, and starts the initialization message.
        return "SchemaQualityChecker";
    }

    public String getOutputEncoding()
    {
        // Null until process reads a file that yields schemas; process clears it at the start of
        // each run.
        return outputEncoding;
    }

    /**
     * Accessor method for 'maxCost'.
     *
     * @return int cost
     *
     * @see setCost(int)
     */
    public int getCost()
    {
        return maxCost;
    }

    /**
     * Accessor method for 'currentFile'.
     *
     * @return Element currentFile
     *
     */
    public Element getCurrentFile()
    {
        // Null until process handles a file with reportAsXML set; after the run it still holds the
        // element of the last file.
        return currentFile;
    }

    /**
     * Accessor method for 'doc'.
     *
     * @return Document doc
     *
     */
    public Document getDoc()
    {
        return doc;
    }

    /**
     * Accessor method for 'errorReportDTD'.
     *
     * @return String errorReportDTD
     *
     */
    public String getErrorReportDTD()
    {
        return errorReportDTD;
    }

    /**
     * Accessor method for 'errorReportSchema'.
     *
     * @return String errorReportSchema
     *
     */
    public String getErrorReportSchema()
    {
        return errorReportSchema;
    }

    public String[] getFileExtensions()
    {
       return new String[] {"xsd"};
    }

     public Document getErrorReport()
     {
        // Same document as getDoc; null unless an XML report has been built by process.
        return doc;
     }

     /**
      * Accessor method for 'stylesheet'.
      *
      * @return String stylesheet
      *
      */
     public String getStyleSheet()
     {
        // Null when -styleSheet was not given and no XML report has been built yet; after an XML
        // report it holds the default resource location.
        return styleSheet;
     }

     /**
      * Accessor method for 'xmlOutput'.
      *
      * @return File xmlOutput
      *
      */
     public File getXmlOutput()
     {
        return xmlOutput;
     }

    /**
     * Prints the help text for this application, including the
     * options of the parent application.
     *
     */
    protected void help(PrintStream out)
    {
        // The parent's help text is printed first, so the options of this tool follow the
        // inherited ones.
        super.help(out);
        out.println("-debugInfo print on the standard error output messages "
                    + "useful for debugging");
        out.println("-cost maxCost , where maxCost is the maximum cost of "
                    + "an allowed check operation. The default maxCost is 10");
        out.println("-reportAsXML outputFile, where outputFile is the file "
                    + "where the output messages will be saved as an XML "
                    + "document");
        out.println("-styleSheet URI, where URI is the location of the "
                    + "stylesheet used for the error report");
        out.println("-version, print out version number information");
        out.println("-indicateProgress, print out percentage of tasks "
                    + "alreading performed");
        out.println("-haltAtFirstError, stops processing when first error or "
                    + "warning encountered");
        out.println("-locationCorrespondence  file, where file is the "
                    + "location correspondance file");
        out.println("-errorReportDTD dtdURL, indicate that SQC should "
                    + "include into the reportAsXML document a DOCTYPE "
                    + "declaration with the specified URL location of the "
                    + "dtd for SQC output.");
        out.println("-errorReportSchema schemaURL, indicate that SQC should "
                    + "set the 'xsi:noNamespaceSchemaLocation' attribute of "
                    + "the root element of the output document to the URL "
                    + "location of the schema for SQC output.");
        out.println("-requireEachDocumentValid, indicate that each schema "
                    + "file used by the main schema file must be valid by "
                    + "itself");
        out.println("-entireSchemaValid, indicate that SQC should not try to "
                    + "validate schemas used by the main schema by "
                    + "themselves");
        out.println("-noWarning encoding, indicate that SQC should not issue "
                    + "a warning message if the schema file to read does not "
                    + "specify an encoding");
        out.println("-noWarning URIomitsScheme, indicate that SQC should not "
                    + "issue a warning message if relative URIs are used where "
                    + "absolute URIs are recommended.");
        out.println("-outputExceptionName, indicate that the schemaAnalysis "
                    + "report should provide the fully qualified name of "
                    + "exceptions and errors which were detected.");
        out.println("-emb, indicate that SQC should also validate embedded "
                    + "schemas");
        out.println("-wsdl, indicate that SQC should validate embedded schemas "
                    + "in WSDL documents.");
        out.println("-xform, indicate that SQC should validate embedded schemas "
                    + "in XForms.");
        out.println("-schemaLocation namespace locationURL, indicate the location of the "
                    + "schema definition to use to validate an element whose namespace is "
                    + "'namespace'. 'locationURL' must be a valid absolute URL. "
                    + "This option is particularly important when option "
            			+ "'-emb' is specified.");
        out.println("-noNSSchemaLocation locationURL, indicate the location of the "
                    + "schema definition to use to validate unqualified elements. 'locationURL' "
                    + "must be a valid absolute URL. "
                    + "This option is particularly important when option "
        			+ "'-emb' is specified.");
        out.println("-fullProcessingDescAxis indicate that SQC should detect warnings "
                    + "due to possible inconsistencies in identity constraints which "
                    + "have at least one field xpath containing a descendant axis "
        			+ "('.//'). If this option is not set, SQC will not issue the following "
                    + "warnings for previously described identity constraints : \n"
                    + " 1. a field evaluates to an element whose type is a complex type.\n"
                    + " 2. a field evaluates to a node set containing nodes that may "
                    + "appear at the same time.");
        out.println("-reportLocWithoutPath, print locations of errors in the message "
                    + "section of an error without full path information.");
    }

    public boolean isHaltAtFirstError()
    {
        return haltAtFirstError;
    }

    public boolean isReportAsXML()
    {
        return reportAsXML;
    }

    public static void main(String[] args)
    {
        DateFormat   formatter ;
        // Pattern for the start time printed in debug mode; process builds its own formatter with
        // the same pattern.
        formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        System.out.println("Initializing Schema Quality Checker. Please wait ...");

        if (Debug.DEBUG)
            System.err.println("Start time : " + formatter.format(Calendar.getInstance().getTime()));

        // Creates the factory singleton before the checker exists; setCost, called while options
        // are parsed, reaches the checker controller through it.
        FactoryImpl.instance();

        SchemaQualityChecker tool = new SchemaQualityChecker();

        // Everything after initialization happens through the inherited processFromCommandLine.
        tool.processFromCommandLine(args);
    }

    /**
     * Parse the command line argument for this application.
     *
     */
    protected void parseCommandLine(String[] args)
    {
        // With no arguments at all the help text goes to standard error and the program exits with
        // status 0.
        if (args.length == 0)
        {
            help(System.err);
            System.exit(0);
        }

        // i is the position in args; each parseOption result says how many values after the option
        // it consumed, and the loop adds that before its own step.
        int i = 0;
        int argCtr = 0;  // counts the total number of non-option (i.e. no
                        // leading dash) arguments
        boolean fileDone = false;

        while (i < args.length)
        {
            // Once the first file name has been taken, every later argument counts as a file, even
            // one starting with '-', so options must come before the file names.
            if (args[i].substring(0, 1).equals("-") && !fileDone)
            {
                // Example: for -cost 20 a.xsd, parseOption at i=0 returns 1, i becomes 1, then the
                // i++ below moves to a.xsd at position 2.
                i += parseOption(args, i);
            }
            else
            {
                argCtr++;

                // With an extension from -reportAsXML only one file name is accepted; a second one
                // prints the help and exits.
                if (reportAsErrorExt != null)
                {
                    if (argCtr > 1)
                    {
                        help(System.err);
                        System.exit(0);
                    }
                }

                if (reportAsErrorExt != null)
                {
                    // Example: -reportAsXML .log a.xsd gives a report file named a.xsd.log next to
                    // the schema.
                    xmlOutput = new File(args[i] + "." + reportAsErrorExt);
                }

                // parseFile comes from the parent class and receives the whole array and this
                // index.
                parseFile(args, i);
                fileDone = true;
            }

            i++;
        }

        // Options alone, with no file name after them, print the help and exit.
        if (!fileDone)
        {
            help(System.err);
            System.exit(0);
        }
    }

    /**
     * Reads the option at args[i] and returns how many following arguments it consumed; the
     * options handled here return 0, 1 or 2, and parseCommandLine skips that many. Unknown options
     * are passed to the parent's parseOption. Options missing a value either print help and exit
     * or, when the inherited throwArgumentException switch is set, throw an ArgumentException.
     */
    protected int parseOption(String[] args, int i)
    {
        try
        {
            // The leading dash is dropped, so -cost is compared as cost.
            String param = args[i].substring(1);

            if (param.equals("debugInfo"))
            {
                setDebug(true);
                return 0;
            }
            else if (param.equals("cost"))
            {
                if (i + 1 < args.length)
                {
                    // A value that is not a number throws NumberFormatException before return 1,
                    // so the catch below returns 0 and parseCommandLine then reads that value as a
                    // file name.
                    setCost(Integer.parseInt(args[i + 1]));
                    return 1;
                }
                else
                {
                    // A trailing -cost with nothing after it is ignored and the current cost
                    // stays.
                    return 0;
                }
            }
            else if (param.equals("reportAsXML"))
            {
                if (i + 1 < args.length)
                {
                    // Rejects a name whose last four characters are .xsd, so a schema file is not
                    // overwritten by the report. Example: out.xsd has length 7 and .xsd at index
                    // 3, and 7 - 4 equals 3.
                    if (  (args[i + 1] == null) ||
                          ( (args[i + 1].indexOf(".xsd") != -1) &&
                            (args[i+1].length()-4 == args[i+1].indexOf(".xsd")) ) )
                    {
                        String errMsg =
                            "\n" + args[i + 1] +
                            " is not permitted to be where the SchemaQualityChecker report is written.\n" +
                            "Please use another filename that does not end with \".xsd\".  Or check if you inadvertently\n"+
                            "omitted the filename you wanted SchemaQualityChecker to use for its report.\n\n";

                        // throwArgumentException is an inherited switch: when set, the message and
                        // help text go to the caller as an ArgumentException and the exit below is
                        // not reached.
                        if (throwArgumentException)
                        {
                            throw new ArgumentException(errMsg + help());
                        }
                        else
                        {
                            System.out.println(errMsg);
                            help(System.out);
                        }
                        // System.exit does not return, so the value returned after it is never
                        // used.
                        System.exit(0);
                        return 0;
                    }
                    else if (args[i + 1].charAt(0) == '.')
                    {
                        // Example: .log becomes log; the report file name is built later in
                        // parseCommandLine once the schema file is known.
                        reportAsErrorExt = args[i + 1].substring(1, args[i + 1].length());
                        reportAsXML      = true;
                        return 1;
                    }
                    else
                    {
                        // Any other value is taken as the report path itself, relative to the
                        // working directory when not absolute.
                        xmlOutput = new File(args[i + 1]);
                        reportAsXML  = true;
                        return  1;
                    }
                }
                else
                {
                    // -reportAsXML as the last argument has no file to write to, so the help is
                    // shown and the program exits.
                    if (throwArgumentException)
                    {
                        throw new ArgumentException(help());
                    }
                    else
                    {
                        help(System.out);
                    }
                    System.exit(0);
                    return  0;
                }
            }
            else if (param.equals("styleSheet"))
            {
                if (i + 1 < args.length)
                {
                    // Used verbatim as the href of the stylesheet processing instruction that
                    // process adds to the report.
                    styleSheet = args[i + 1];
                    return  1;
                }
                else
                {
                    if (throwArgumentException)
                    {
                        throw new ArgumentException(help());
                    }
                    else
                    {
                        help(System.out);
                    }
                    System.exit(0);
                    return 0;
                }
            }
            else if ( param.equals("indicateProgress"))
            {
                indicateProgress = true;
                return 0;
            }
            else if (param.equals("debugMemory"))
            {
                // Turns memory debugging on for all schema objects through a static flag, besides
                // the local flag that drives the memory printouts in process.
                SchemaObjectImpl.DEBUG_MEMORY = true;
                debugMemory = true;
                return 0;
            }
            else if (param.equals("haltAtFirstError"))
            {
                haltAtFirstError = true;
                return 0;
            }
            else if (param.equals("errorReportDTD"))
            {
                if (i + 1 < args.length)
                {
                    // Stored as given; process only tests it against the empty string before
                    // adding the DOCTYPE.
                    errorReportDTD = args[i + 1];
                    return  1;
                }
                else
                {
                    if (throwArgumentException)
                    {
                        throw new ArgumentException(help());
                    }
                    else
                    {
                        help(System.out);
                    }
                    System.exit(0);
                    return 0;
                }
            }
            else if (param.equals("errorReportSchema"))
            {
                if (i + 1 < args.length)
                {
                    // Becomes the noNamespaceSchemaLocation value on the report root when the
                    // report is saved.
                    errorReportSchema = args[i + 1];
                    return  1;
                }
                else
                {
                    if (throwArgumentException)
                    {
                        throw new ArgumentException(help());
                    }
                    else
                    {
                        help(System.out);
                    }
                    System.exit(0);
                    return 0;
                }
            }
            else if (param.equals("version"))
            {
                // Prints the version line and returns 0, so processing continues with the
                // remaining arguments.
                System.out.println("IBM SchemaQualityChecker version " + appVersion +
                           ", W3C Schema language version " + schemaLanguageVersion + "\n");
                return 0;
            }
            else if (param.equals("locationCorrespondence"))
            {
                if (i + 1 < args.length)
                {
                    // The correspondence file is read right away, while the options are parsed,
                    // into the location correspondence shared through the open-close manager.
                    processLocationCorrespondanceFile(args[i+1]);
                    return  1;
                }
                else
                {
                    if (throwArgumentException)
                    {
                        throw new ArgumentException(help());
                    }
                    else
                    {
                        help(System.out);
                    }
                    System.exit(0);
                    return 0;
                }
            }
            else if (param.equals("requireEachDocumentValid"))
            {
                // Whichever of the two options comes second triggers the error, since each checks
                // the flag the other one set.
                if (entireSchemaValidOptionSpecified)
                {
                    String errMsg = "options '-requireEachDocumentValid' " +
                                    "and '-entireSchemaValid' are mutually " +
                                    "exclusive\n";

                    if (throwArgumentException)
                    {
                        throw new ArgumentException(errMsg);
                    }
                    else
                    {
                        System.out.println(errMsg);
                    }
                    System.exit(0);
                }
                requireEachDocumentValidOptionSpecified = true;
                requireEachDocumentValid = true;
                return 0;
            }
            else if (param.equals("entireSchemaValid"))
            {
                if (requireEachDocumentValidOptionSpecified)
                {
                    String errMsg =
                                "options '-requireEachDocumentValid' " +
                                "and '-entireSchemaValid' are mutually " +
                                "exclusive\n";

                    if (throwArgumentException)
                    {
                        throw new ArgumentException(errMsg);
                    }
                    else
                    {
                        System.out.println(errMsg);
                    }
                    System.exit(0);
                }
                entireSchemaValidOptionSpecified = true;
                // Writes the default value explicitly; only the Specified flag records that the
                // option was seen.
                requireEachDocumentValid = false;
                return 0;
            }
            else if (param.equals("noWarning"))
            {
                if (i + 1 < args.length)
                {
                    // Applied both to a local flag, which process(File) reapplies after each
                    // checker reset, and to the checker manager right away.
                    if (args[i + 1].equals("encoding"))
                    {
                        noWarningEncoding = true;
                        CheckerManagerImpl.getInstance().setNoWarning
                            (CheckerManagerImpl.NO_WARNING_ENCODING, true);
                    }
                    else if (args[i + 1].equals("URIomitsScheme"))
                    {
                        noWarningURIOmitsScheme = true;
                        CheckerManagerImpl.getInstance().setNoWarning
                            (CheckerManagerImpl.NO_WARNING_URI_OMITS_SCHEME, true);
                    }
                    else
                    {
                        // Any word after -noWarning other than encoding or URIomitsScheme is an
                        // error and ends the program.
                        String errMsg = "'-noWarning' must be followed " +
                                            "by 'encoding' or 'URIomitsScheme'\n";

                        if (throwArgumentException)
                        {
                            throw new ArgumentException(errMsg);
                        }
                        else
                        {
                            System.out.println(errMsg);
                        }
                        System.exit(0);
                        return 0;
                    }
                    // Both accepted words consume exactly one argument.
                    return  1;
                }
                else
                {
                    if (throwArgumentException)
                    {
                        throw new ArgumentException(help());
                    }
                    else
                    {
                        help(System.out);
                    }
                    System.exit(0);
                    return 0;
                }
            }
            else if (param.equals("outputExceptionName"))
            {
                outputExceptionName = true;
                return  0;
            }
            else if (param.equals("emb"))
            {
                // The embedded-schema, WSDL and XForms settings are stored on the lint object that
                // findErrors runs on for every file.
                lint.setEmbedddedSchemas(true);
                return 0;
            }
            else if (param.equals("wsdl"))
            {
                lint.setWSDL(true);
                return 0;
            }
            else if (param.equals("xform"))
            {
                lint.setXFORM(true);
                return 0;
            }
            else if (param.equals("schemaLocation"))
            {
                // Needs two more arguments: the namespace at i+1 and the URL at i+2; fewer prints
                // the message below and exits.
                if (i + 2 < args.length)
                {
                    URL url = null;

                    try
                    {
                        // A malformed URL throws MalformedURLException, a kind of IOException,
                        // before url is assigned, so the message below then names null as the
                        // location.
                        url = new URL(args[i + 2]);
                        url.openConnection();
                        URI uri = FactoryImpl.instance().createURI();
                        // The namespace string becomes a schema URI object that keys the location
                        // in lint.
                        uri.setValue(args[i + 1]);
                        lint.setSchemaLocation(uri, url);
                    }
                    catch (IOException ioException)
                    {
                        String errMsg = "XML Schema Quality Checker  fails " +
                                        "to access the resource located at " +
                                        url + " due to the following error:\n" +
                                        ioException.getMessage() + "\n" +
                                        "Please make sure that you use an abslolute URL that " +
                                        "points to your resource.\n";

                        if (throwArgumentException)
                        {
                            throw new ArgumentException(errMsg);
                        }
                        else
                        {
                            System.out.println(errMsg);
                        }
                        System.exit(0);
                        return 0;
                    }
                }
                else
                {
                    String errMsg = "Option '-schemaLocation' must be followed "
                     + "by two parameters : "
                     + "the first for the namespace URI and the second for the "
                     + "absolute URL pointing to the schema\n";

                    if (throwArgumentException)
                    {
                        throw new ArgumentException(errMsg);
                    }
                    else
                    {
                        System.out.println(errMsg);
                    }
                    System.exit(0);
                    return 0;
                }
                // The namespace and the URL are both consumed, so parseCommandLine skips two
                // arguments.
                return 2;
            }
            else if (param.equals("noNSSchemaLocation"))
            {
                if (i + 1 < args.length)
                {
                    URL url = null;

                    try
                    {
                        url = new URL(args[i + 1]);
                        url.openConnection();
                        // A null namespace key stands for the location used with unqualified
                        // elements.
                        lint.setSchemaLocation(null, url);
                    }
                    catch (IOException ioException)
                    {
                        String errMsg = "XML Schema Quality Checker  fails " +
                                        "to access the resource located at " +
                                        url + " due to the following error:\n" +
                                        ioException.getMessage() + "\n" +
                                        "Please make sure that you use an abslolute URL that " +
                                        "points to your resource.\n";
                        if (throwArgumentException)
                        {
                            throw new ArgumentException(errMsg);
                        }
                        else
                        {
                            System.out.println(errMsg);
                        }
                        System.exit(0);
                        return 0;
                    }
                }
                else
                {
                    String errMsg = "Option '-noNSSchemaLocation' must be followed "
                     + "by a valid absolute URL\n";

                    if (throwArgumentException)
                    {
                        throw new ArgumentException(errMsg);
                    }
                    else
                    {
                        System.out.println(errMsg);
                    }
                    System.exit(0);
                    return 0;
                }
                return 1;
            }
            else if (param.equals("fullProcessingDescAxis"))
            {
                // Static setting on the shared checker manager; it stays on for every file of the
                // run.
                CheckerManagerImpl.getInstance().setUnrestrictedWarningDetectionForDescendantAxis(true);
                return 0;
            }
            else if (param.equals("reportLocWithoutPath"))
            {
                // Static switch on TopComponentImpl; turning it off shortens the locations printed
                // in messages for the rest of the process.
                TopComponentImpl.printWithFullLocationPath = false;
                return 0;
            }

            // Options not matched here fall through to the parent class, which decides how many
            // arguments they take.
            return super.parseOption(args, i);

        }
        catch (IndexOutOfBoundsException err)
        {
            // An index error, such as charAt(0) on an empty value after -reportAsXML, makes the
            // option count as taking no value.
            return  0;
        }
        catch (NumberFormatException nferr)
        {
            // Only -cost parses a number, so only it reaches here; the message is printed and the
            // option consumes nothing.
            System.out.println(nferr.getMessage());
            return  0;
        }
    }

    /**
     * Parse each file specified on the command line.
     *
     */
    protected void process()
    {

        // Shared timestamp format for the console times and for the startdatetime and enddatetime
        // elements of the report.
        DateFormat   formatter ;

        formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        // Obtaining the factory singleton here also gives access to the open-close manager used
        // below.
        Factory factory = FactoryImpl.instance();  //initializing schema Parser structures

        // getFiles comes from the parent class; a null array skips all processing and prints the
        // message at the end.
        File files[] = getFiles();

        // Stays true unless this method creates its own monitor; only a monitor created here is
        // ended with done() at the end, so a monitor supplied through setProgressMonitor is left
        // to its owner.
        boolean progressMonitorAlreadySet = true;

        if (files != null)
        {
            System.out.println(getApplicationName() + " has been initialized");

            if (Debug.DEBUG)
                System.err.println("end time = " + formatter.format(Calendar.getInstance().getTime()));

            if (reportAsXML)
            {
                // A new document on each run, so a second call to process does not append to the
                // previous report.
                doc = new DocumentImpl();

                output = doc.createElement(rootElementName);
                doc.appendChild(output);

                // The attribute name is built from the application name, giving
                // SchemaQualityCheckerVersion.
                output.setAttribute(getApplicationName()+"Version", appVersion);
                output.setAttribute("schemaLanguageVersion", schemaLanguageVersion);
                output.setAttribute("cost", Integer.toString(maxCost));
                output.setAttribute("haltAtFirstError", haltAtFirstError ? "true" : "false");
                output.setAttribute
                    ("requireEachDocumentValid", requireEachDocumentValid ? "true" : "false");
                // True when either form of -noWarning was given.
                output.setAttribute
                    ("anyWarningsRequestedToBeSuppressed",
                     ( (noWarningEncoding || noWarningURIOmitsScheme) ? "true" : "false") );
            }
            // Cleared so that the encoding of this run comes from its own first schema.
            outputEncoding = null;

            OpenCloseManagerImpl openCloseManagerImpl =
                (OpenCloseManagerImpl) factory.getOpenCloseManager();

            try
            {
                if (indicateProgress == true)
                {
                    // A monitor supplied through setProgressMonitor is used as it is: no total
                    // work is computed and beginTask is not called here.
                    if (progressMonitor == null)
                    {
                        // a simple progress monitor that reports the current percentage
                        // of the work that has been done
                        progressMonitor = new PercentageOfWorkDoneIndicator(false);

                        progressMonitorAlreadySet = false;
                        // calculate the total work in terms of total number of top components
                        // to be parsed
                        HashMap locURI2Graph = new HashMap();
                        HashMap locURI2XMLSchemaData = new HashMap();
                        // Parses every file once up front to count the top-level components; a
                        // file that cannot be parsed throws, which lands in the catch below.
                        int totalWork = getTotalWork(files, locURI2Graph, locURI2XMLSchemaData);

                        // The graphs and schema data gathered while counting are passed on to
                        // lint.
                        lint.setLocURI2XMLSchemaData(locURI2XMLSchemaData);
                        lint.setLocURI2Graph(locURI2Graph);

                        // beginTask receives the summed total as the amount of work for the whole
                        // run.
                        progressMonitor.beginTask
                            ("Validating" + files.length + " schema(s)", totalWork);
                    }
                    // Attaches the monitor to the open-close manager, whether it was supplied or
                    // created here.
                    openCloseManagerImpl.setProgressMonitor(progressMonitor);
                }
                else
                {
                    // Without -indicateProgress any monitor left on the shared manager is removed.
                    openCloseManagerImpl.setProgressMonitor(null);
                }
            }
            catch(Exception e)
            {
                // On a failure while counting, progress is turned off both on the manager and
                // statically, the stack trace is printed, and the files are still checked.
                openCloseManagerImpl.setProgressMonitor(null);
                OpenCloseManagerImpl.setIndicateProgress(false);
                e.printStackTrace();
            }

           for (int i = 0; i < files.length; i++)
           {
               // A cancelled monitor stops the loop before the next file; the report collected so
               // far is still saved below.
               if ((progressMonitor != null) && (progressMonitor.isCanceled() == true))
                   break;

                // The start time of each file goes to standard error in both report modes.
                System.err.println("PROCESSING " + files[i] + " time : " +
                                   formatter.format(Calendar.getInstance().getTime()) +
                                   " ...");
                if (reportAsXML)
                {
                    // currentFile must be set before process(file) runs, since xmlErrorReport
                    // appends the errors of this file to it.
                    currentFile = doc.createElement("file");
                    output.appendChild(currentFile);
                    currentFile.setAttribute("filename", files[i].toString());
                    // The platform separator is taken as the separator: 'C:\s\a.xsd' gives 'a.xsd'
                    // on Windows. A path ending with the separator is kept whole.
                    int idx = files[i].toString().lastIndexOf(File.separator);
                    if ((idx >= 0) && (idx < (files[i].toString().length() -1)))
                    {
                        currentFile.setAttribute("fileNameWithoutPath", files[i].toString().substring(idx+1));
                    }
                    else
                    {
                        currentFile.setAttribute("fileNameWithoutPath", files[i].toString());
                    }
                    Node startDateTime = doc.createElement("startdatetime");
                    currentFile.appendChild(startDateTime);

                    startDateTime.appendChild
                        (doc.createTextNode(formatter.format(Calendar.getInstance().getTime())));
                }
                else
                {
                  // Example: the second of three files prints (file 2 of 3) after its name.
                  System.out.println(files[i]+" (file "+(i+1)+" of "+files.length+") now being read ...");
               }

              if (debugMemory)
              {
                  // Finalization and collection run first so the free memory figure leaves out
                  // garbage as far as the JVM honors the request; the figures are approximate.
                  Runtime.getRuntime().runFinalization();
                  Runtime.getRuntime().gc();
                  long free = Runtime.getRuntime().freeMemory();
                  long total = Runtime.getRuntime().totalMemory();
                  System.out.println("free memory= " + free);
                  System.out.println("total memory= " + total);
              }

              // Null when the file cannot be read or yields no schemas; the errors themselves are
              // already reported inside that call.
              Schema schemas[] = process(files[i]);
              // Only the first file that yields schemas sets the encoding; later files cannot
              // change it. The cast relies on the factory producing SchemaImpl objects.
              if (outputEncoding == null &&  schemas != null && schemas.length > 0)
              {
                  outputEncoding = ((SchemaImpl) schemas[0]).getEncoding();
              }

              // Drops the reference so the schemas can be collected before the second memory
              // reading.
              schemas = null;

              if (debugMemory)
              {
                  Runtime.getRuntime().gc();
                  long free = Runtime.getRuntime().freeMemory();
                  long total = Runtime.getRuntime().totalMemory();
                  System.out.println("free memory= " + free);
                  System.out.println("total memory= " + total);
              }

              System.err.println("end time = " +
                     formatter.format(Calendar.getInstance().getTime()));

              if (reportAsXML)
              {
                  Node enddatetime = doc.createElement("enddatetime");
                  currentFile.appendChild(enddatetime);
                  enddatetime.appendChild
                    (doc.createTextNode(formatter.format(Calendar.getInstance().getTime())));
              }
           } // for

           if (reportAsXML)
           {
              try
              {
                  try
                  {
                      // Without -styleSheet the ErrorReport.xsl resource at the root of the class
                      // path supplies the href.
                      if (styleSheet == null)
                      {
                          URL url = getClass().getResource("/ErrorReport.xsl");
                          styleSheet = url.toString();
                      }

                      // The instruction declares type text/xsl with the stylesheet as href and is
                      // placed before the root element.
                      ProcessingInstruction pi = doc.createProcessingInstruction
                        ("xml-stylesheet",
                         "type=\"text/xsl\" href=\""+styleSheet+"\"");

                      Element docElement = doc.getDocumentElement();

                      doc.insertBefore(pi, docElement);

                      // Inserted before the root after the stylesheet instruction, so the prolog
                      // order is instruction, DOCTYPE, root.
                      if (!errorReportDTD.equals(""))
                      {
                          // The DOCTYPE is named errorReportDocType with no public identifier; the
                          // DTD location becomes its system identifier.
                          DocumentType docType =
                            ((DocumentImpl)doc).createDocumentType
                                ("errorReportDocType", null, errorReportDTD);

                          doc.insertBefore(docType, docElement);
                      }

                      if (!(errorReportSchema.equals("")))
                      {
                          // Set the namespace
                          if (docElement != null)
                          {
                              // The xsi prefix is declared first so the prefixed attribute below
                              // is written with a bound namespace.
                              docElement.setAttributeNS
                                (XMLNS_NAMESPACE_URI, "xmlns:xsi", SCHEMA_INSTANCE_NS);

                              docElement.setAttributeNS
                                (SCHEMA_INSTANCE_NS, "xsi:noNamespaceSchemaLocation", errorReportSchema);
                          }
                      }
                 }
                 catch (Exception ex_09)
                 {
                     // Any exception while adding the stylesheet instruction, DOCTYPE or schema
                     // attributes skips what remains of them; the report is still saved below.
                     if (debug) ex_09.printStackTrace(System.err);
                 }
                 // Written with the encoding of the first schema read, or the platform default
                 // when no schema gave one.
                 save(doc, xmlOutput, outputEncoding);
             }
             catch (IOException ioErr)
             {
                 if (debug)
                 {
                     ioErr.printStackTrace();
                 }
                 else
                 {
                     // Without debug the failure is reduced to one line naming the target file and
                     // the error message.
                     System.out.println("IOError: cannot save data to " +
                                        xmlOutput + "\n" + ioErr.getMessage());
                 }
             }
        }

        }
        else
        {
            System.err.println("no valid files specified");
        }

        if (progressMonitor != null)
        {
            // Only the monitor created in this call is finished here; a supplied one is left open
            // for its owner.
            if (progressMonitorAlreadySet == false)
                progressMonitor.done();
        }
    }

    protected Schema[] process(File file)
    {
        // Both managers used here are process-wide singletons, so their state carries over from
        // file to file unless it is reset or cleared below.
        OpenCloseManagerImpl openCloseManager =
            (OpenCloseManagerImpl) OpenCloseManagerImpl.getInstance();
        LocationCorrespondance locationCorrespondance =
            openCloseManager.getLocationCorrespondance();

        // Verify that some main schema can be retrieved (that is the main
        // schema file specified as a parameter to SQC may just fail to be
        // retrieved)

        try
        {
            // The location correspondence maps the file's URL to the place where it is actually
            // stored; that mapped URL must open, or the file is skipped with a message and null is
            // returned.
            URL url = locationCorrespondance.getUse(file.toURL());
            // Opening the stream is what fails for a missing file; openConnection alone never does.
            url.openStream().close();
        }
        catch (IOException ioException)
        {
            System.out.println("Cannot read file : " + file.toString());
            if (Debug.DEBUG)
                ioException.printStackTrace(System.err);
            return null;
        }

        // Collects the schemas read from the file; it is handed to findErrors and read afterwards,
        // and nothing else here adds to it.
        Vector docSchemas = new Vector();

        try
        {
            CheckerManagerImpl checkerManager = CheckerManagerImpl.getInstance();

            checkerManager.reset(); // clear the state left by a previous run
            // The -noWarning settings are set again right after the reset so that they hold for
            // each file.
            if (noWarningEncoding)
            {
                checkerManager.setNoWarning
                    (CheckerManagerImpl.NO_WARNING_ENCODING, true);
            }
            if (noWarningURIOmitsScheme)
            {
                checkerManager.setNoWarning
                    (CheckerManagerImpl.NO_WARNING_URI_OMITS_SCHEME, true);
            }

            // Gives lint a reference back to this checker before the check runs.
            lint.setSqc(this);

            // Besides the file URL and the cost limit, the call passes fixed values (USEnglish, an
            // empty string, false), the vector that collects the schemas and the per-document
            // validity flag.
            com.ibm.sketch.utilities.Error[] errors = lint.findErrors(file.toURL(),
                                                       maxCost, "USEnglish",
                                                       "",
                                                       docSchemas,
                                                       false,
                                                       requireEachDocumentValid);
            // The same errors go to exactly one report form, chosen by -reportAsXML.
            if (reportAsXML)
            {
                xmlErrorReport(errors);
            }
            else
            {
                textErrorReport(errors);
            }
            if (debug)
            {
               // Debug output dumps each schema read as XML, or notes on standard error that none
               // was found.
               if (docSchemas.size() > 0)
               {
                    for (int i=0; i<docSchemas.size(); i++)
                    {
                        System.out.print("SCHEMA = " + ((Schema)docSchemas.get(i)).toXMLString());
                    }
               }
               else
               {
                    System.err.println(" No schema at : " + file.toURL().toString());
               }
            }
        }
        catch (IOException ioerr)
        {
            // An IOException from the check prints just its message unless debugging is on; any
            // other exception always prints a stack trace.
            if (Debug.DEBUG)
                   ioerr.printStackTrace(System.err);
            else
                System.out.println(ioerr.getMessage());
        }
        catch (Exception ex)
        {
            ex.printStackTrace(System.err);
        }
        finally
        {
           // Runs even after an exception, so each file starts with no schema left open by the
           // previous one.
           openCloseManager.closeAllOpenedSchemas();
        }

        // An empty vector yields null rather than an empty array; process tests for both before
        // reading the encoding.
        if (docSchemas.size() > 0)
        {
             Schema[] result = new Schema[docSchemas.size()];
             docSchemas.copyInto(result);
             return result;
        }
        else
        {
             return null;
        }
    }


    /**
     * Reads the location correspondence XML file and passes its root element to the shared
     * location correspondence of the open-close manager, which process(File) consults for every
     * schema. A missing file or a parse failure is reported on standard output and nothing is
     * added.
     */
    protected void processLocationCorrespondanceFile(String fileName)
    {
        File file = new File(fileName);

        if (file.exists() == false)
        {
            System.out.println("location correspondance file was not found at : " +
             file.toString());
        }
        else
        {
            try
            {
                Element rootElement = null;

                DOMParser parser = new DOMParser();
                // Has Xerces build its DocumentImpl class for the parsed document.
                parser.setProperty
                    ("http://apache.org/xml/properties/dom/document-class-name",
                      "org.apache.xerces.dom.DocumentImpl");
                parser.setFeature("http://xml.org/sax/features/namespaces", true);
                // Parsing goes on after a fatal error, so a damaged file may still yield a root
                // element to add.
                parser.setFeature
                    ("http://apache.org/xml/features/continue-after-fatal-error", true);
                try
                {
                    // External general and parameter entities are not loaded; a parser that
                    // rejects these features throws SAXException, and parsing then goes on with
                    // its defaults.
                    parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                }
                catch (SAXException unsupported)
                {
                    // the parser cannot turn off external entities; parse as before
                }
                parser.parse(file.toURL().toString());
                Document document = parser.getDocument();
                rootElement = document.getDocumentElement();

                // A document with no root element adds nothing to the correspondence.
                if (rootElement != null)
                {
                    ((OpenCloseManagerImpl) OpenCloseManagerImpl.getInstance()).
                    getLocationCorrespondance().add(rootElement);
                }
            }
            catch (Exception ex)
            {
                if (Debug.DEBUG)
                {
                    ex.printStackTrace(System.err);
                }
                else
                {
                    System.out.println(
                     "The following error occured while reading the location correspondance file at" +
                       file.toString());
                    System.out.println(ex.getMessage());
                }
            }
        }
    }

    /**
     * Opens the file and wraps it in a writer for the given encoding, using the platform default
     * encoding when the name is null or not supported, then serializes through the Writer
     * overload, which closes the writer and with it the file. A file that cannot be opened throws
     * IOException to the caller.
     */
    public static void save(Document doc, File file, String encoding) throws IOException
    {
        OutputStreamWriter out;
        FileOutputStream fos = new FileOutputStream(file);


        try
        {
           if (encoding != null)
           {
             out = new OutputStreamWriter(fos, encoding);
           }
           else
           {
             out = new OutputStreamWriter(fos);
           }
        }
        catch (UnsupportedEncodingException ex)
        {
           // An unknown encoding name falls back to a writer with the platform default encoding.
           out = new OutputStreamWriter(fos);
           if (Debug.DEBUG)
           {
               ex.printStackTrace(System.err);
           }
        }

        save(doc, out, encoding);
    }

    /**
     * Serializes doc with indentation; a non-null encoding is also set on the output format. The
     * writer is flushed and then closed in the finally, so it is closed even when serialization
     * fails.
     */
    protected static void save(Document doc, Writer writer, String encoding) throws IOException
    {
        OutputFormat of = new OutputFormat(doc);
        of.setIndenting(true);

        if (encoding != null)
        {
           of.setEncoding(encoding);
        }

        try
        {
            XMLSerializer seri = new XMLSerializer(writer,of);
            seri.serialize(doc);
            writer.flush();
        }
        finally
        {
            writer.close();
        }
    }


    /**
     *  Prescribes the cost allowed for processing the current object.
     *
     * @param cost to prescribe allowed resource consumption.
     *
     * @see getCost()
     */
    public void setCost(int cost)
    {
        // Kept here for the report attribute and passed on to the shared checker controller of the
        // factory.
        maxCost = cost;
        ((FactoryImpl) FactoryImpl.instance()).getCheckerController().
                                                            setMaxCost(maxCost);
    }

    /**
     *  Specifies whether debugging information is to be displayed.
     *
     * @param debug true to print debud information.
     */
    protected void setDebug(boolean debug)
    {
        // Sets the local flag and the static DEBUG flags of four packages, so the setting is
        // global to the JVM and the last call wins.
        this.debug = debug;
        Debug.DEBUG = debug;
        com.ibm.sketch.parser.Debug.DEBUG = debug;
        com.ibm.sketch.schemaparser.Debug.DEBUG = debug;
        com.ibm.xml.ecm.schema.impl.Debug.DEBUG = debug;
    }

    /**
     *  Specify the dtd location to use when processing the document.
     *
     * @param dtdURL  the URL of the dtd. The dtd is to be used when creating
     * the document which results from processing a schema document.
     */
    public void setErrorReportDTD(String dtdURL)
    {
        // An empty string turns the DOCTYPE of the report off again.
        errorReportDTD = dtdURL;
    }

    /**
     *  Specifies whether warnings and errors should stop processing.
     *
     * @param halt true to stop processing on first warning or error.
     */
    public void setHaltAtFirstError (boolean halt)
    {
        haltAtFirstError = halt;
    }

    /**
     * Prints each error as a block on standard output: its location when known, severity, type,
     * optional exception class names, and the message with its speclink tags removed but the link
     * text kept. Null or empty input prints NO ERROR instead.
     */
    public void textErrorReport(com.ibm.sketch.utilities.Error[] errors)
    {
      if (errors == null || errors.length == 0)
      {
         System.out.println(" NO ERROR ");
      }
      else
      {
        for (int i=0; i<errors.length; i++)
        {
            // A missing locator leaves out the line with file, line and column.
            Locator locator = errors[i].getLocator();
            // Every entry is headed ERROR whatever its severity.
            System.out.println("ERROR");
            if (locator != null)
            {
                System.out.println(" file = "   +
                locator.getSystemId() +
                 " line "   +
                 locator.getLineNumber()+
                 " column " +
                 locator.getColumnNumber());
            }

            System.out.println("SEVERITY: "    + errors[i].getSeverity());
            System.out.println("ERROR TYPE: "    + errors[i].getErrorType());

            // strip the speclink tags from the message
            String errMessage = "";
            int nrOfErrorMessageCharacters = 0;
            // Walks the message one character at a time: opening speclink tags are skipped up to
            // and including their closing '>', closing tags are skipped whole, and every other
            // character is copied. Example: see <speclink ref="r">rule</speclink> now becomes see
            // rule now.
            while (nrOfErrorMessageCharacters < errors[i].getMessage().length())
            {
                // The length test keeps substring inside the message when a '<' comes near its
                // end.
                if ((errors[i].getMessage().charAt(nrOfErrorMessageCharacters) == '<') &&
                    (nrOfErrorMessageCharacters + "<speclink".length()) <= errors[i].getMessage().length() &&
                    (errors[i].getMessage().substring(nrOfErrorMessageCharacters, nrOfErrorMessageCharacters + "<speclink".length())
                     .equals("<speclink")))
                {
                    // Skips the tag name, then its attributes up to '>'; if no '>' follows, the
                    // rest of the message is dropped.
                    nrOfErrorMessageCharacters += "<speclink".length();

                    while ((nrOfErrorMessageCharacters < errors[i].getMessage().length()) &&
                           (errors[i].getMessage().charAt(nrOfErrorMessageCharacters) != '>'))
                    {
                        nrOfErrorMessageCharacters++;
                    }
                    // Steps past the '>' itself.
                    nrOfErrorMessageCharacters++;
                }
                else if ((errors[i].getMessage().charAt(nrOfErrorMessageCharacters) == '<') &&
                    (nrOfErrorMessageCharacters + "</speclink>".length()) <= errors[i].getMessage().length() &&
                    (errors[i].getMessage().substring(nrOfErrorMessageCharacters, nrOfErrorMessageCharacters + "</speclink>".length())
                     .equals("</speclink>")))
                {
                    // The closing tag is eleven characters long and is dropped whole.
                    nrOfErrorMessageCharacters += "</speclink>".length();
                }
                else
                {
                    errMessage += errors[i].getMessage().charAt(nrOfErrorMessageCharacters);
                    nrOfErrorMessageCharacters++;
                }
            }
            if (outputExceptionName)
            {
                Exception[] exceptions = errors[i].getExceptions();
                if (exceptions != null)
                {
                    // sort the list of execption first
                    TreeSet t = new TreeSet();
                    // The TreeSet sorts the class names and keeps each only once. Example: two
                    // IOException and one SAXException give java.io.IOException,
                    // org.xml.sax.SAXException.
                    for (int nrOfExceptionsStored = 0;
                         nrOfExceptionsStored < exceptions.length;
                         nrOfExceptionsStored++)
                    {
                        t.add(exceptions[nrOfExceptionsStored].getClass().getName());
                    }
                    StringBuffer exceptionsClassNames = new StringBuffer();
                    Iterator iterator = t.iterator();
                    // The flag leaves out the separator before the first name.
                    boolean firstName = true;

                    while (iterator.hasNext())
                    {
                        if (firstName)
                        {
                            firstName = false;
                            exceptionsClassNames.append((String) (iterator.next()));
                        }
                        else
                        {
                            exceptionsClassNames.append(", " + (String) (iterator.next()));
                        }
                    }
                    System.out.print("EXCEPTIONS : ");
                    System.out.println(exceptionsClassNames.toString());
                }
            }

            System.out.println("MESSAGE ");
            System.out.println(errMessage);
            // Debug mode prints each exception's stack trace after the message; the character
            // counter is reused as the index because the message is already built.
            if (debug)
            {
                System.out.println("EXCEPTIONS");
                Exception exceptionArray[] = errors[i].getExceptions();
                if (exceptionArray != null)
                {
                    for (nrOfErrorMessageCharacters=0; nrOfErrorMessageCharacters<exceptionArray.length;
                         nrOfErrorMessageCharacters++)
                        exceptionArray[nrOfErrorMessageCharacters].printStackTrace();
                }
            }
            System.out.println("   ------------------------------------------------------------------------ ");
         }
      }
   }

    /**
     * Appends one error element per error, or a single noErrorFound element, to currentFile. doc
     * and currentFile must already exist, which process only ensures for files handled with
     * reportAsXML set.
     */
    public void xmlErrorReport(com.ibm.sketch.utilities.Error[] errors)
    {
        if (errors == null || errors.length == 0)
        {
           Element noError = doc.createElement("noErrorFound");
           currentFile.appendChild(noError);
        }
        else
        {
            for (int i=0; i<errors.length; i++)
            {
                currentFile.appendChild(xmlErrorReport(errors[i]));
            }
        }
    }

    /**
     * Builds an error element with severity and type attributes, an optional source child, a
     * message child and, in debug mode, one exception child per exception holding its stack trace.
     * The element is created in doc but not attached; the caller appends it.
     */
    protected Element xmlErrorReport(com.ibm.sketch.utilities.Error err)
    {
        Locator locator = err.getLocator();
        Element error = doc.createElement("error");

        error.setAttribute("severity", String.valueOf(err.getSeverity()));
        error.setAttribute("type", String.valueOf(err.getErrorType()));

        // Without a locator the error has no source element at all.
        if (locator != null)
        {
            Element source = doc.createElement("source");
            error.appendChild(source);
            source.setAttribute("location", locator.getSystemId());
            // System ids are URIs, so the last '/' is used rather than the platform separator.
            // Example: an id ending in /s/a.xsd gives a.xsd; a null id gives -1, and an id ending
            // in '/' is kept whole.
            int idx = (locator.getSystemId() != null) ?
                locator.getSystemId().lastIndexOf("/") : -1;
            String locWithoutPath = locator.getSystemId();
            if ((idx >= 0) && (idx < (locWithoutPath.length()-1)))
                locWithoutPath = locWithoutPath.substring(idx+1);
            source.setAttribute("locationWithoutPath", locWithoutPath);
            source.setAttribute("line", String.valueOf(locator.getLineNumber()));
            source.setAttribute("column", String.valueOf(locator.getColumnNumber()));

        }

        Element errorMessage = doc.createElement("message");
        error.appendChild(errorMessage);

        // Same sorted, duplicate-free list of exception class names as in the text report, stored
        // in the exceptions attribute of the message element.
        if (outputExceptionName)
        {
            Exception[] exceptions = err.getExceptions();
            if (exceptions != null)
            {
                // sort the list of execption first
                TreeSet t = new TreeSet();
                for (int nrOfExceptionsStored = 0;
                     nrOfExceptionsStored < exceptions.length;
                     nrOfExceptionsStored++)
                {
                    t.add(exceptions[nrOfExceptionsStored].getClass().getName());
                }
                StringBuffer exceptionsClassNames = new StringBuffer();
                Iterator iterator = t.iterator();
                boolean firstName = true;

                while (iterator.hasNext())
                {
                    if (firstName)
                    {
                        firstName = false;
                        exceptionsClassNames.append((String) (iterator.next()));
                    }
                    else
                    {
                        exceptionsClassNames.append(", " + (String) (iterator.next()));
                    }
                }
                errorMessage.setAttribute
                    ("exceptions", exceptionsClassNames.toString());
            }
        }

        // split the message into text nodes and imported speclink elements
        String errMessage = "";
        String tagSpeclink = "";
        int nrOfErrorMessageCharacters = 0;
        boolean tagSpeclinkOpen = false;
        // The message is cut into plain text nodes and speclink elements, in order. Text before an
        // opening tag is flushed as a text node, and from there on characters go to tagSpeclink
        // until the closing tag. Example: see <speclink ref="r">rule</speclink> now gives the text
        // see, a speclink element with ref r and text rule, then the text now.
        while (nrOfErrorMessageCharacters < err.getMessage().length())
        {

            if ((err.getMessage().charAt(nrOfErrorMessageCharacters) == '<') &&
                (nrOfErrorMessageCharacters + "<speclink".length()) <= err.getMessage().length() &&
                (err.getMessage().substring(nrOfErrorMessageCharacters, nrOfErrorMessageCharacters + "<speclink".length())
                 .equals("<speclink")))
            {
                nrOfErrorMessageCharacters += "<speclink".length();
                // The rest of the opening tag, its attributes and '>', and the link text are
                // gathered after this prefix.
                tagSpeclink = "<speclink";
                tagSpeclinkOpen = true;
                if (!errMessage.equals(""))
                {
                    errorMessage.appendChild(doc.createTextNode(errMessage));
                    errMessage = "";
                }
            }
            else if ((err.getMessage().charAt(nrOfErrorMessageCharacters) == '<') &&
                (nrOfErrorMessageCharacters + "</speclink>".length()) <= err.getMessage().length() &&
                (err.getMessage().substring(nrOfErrorMessageCharacters, nrOfErrorMessageCharacters + "</speclink>".length())
                 .equals("</speclink>")))
            {
                nrOfErrorMessageCharacters += "</speclink>".length();
                // The gathered tag is a complete small XML document on its own, so it is parsed
                // separately and its element imported into doc.
                String t = tagSpeclink + "</speclink>";
                DOMParser domParser = new DOMParser();
                // Any exception from parsing or importing is ignored by the empty catch, which
                // drops this link and its text from the message.
                try
                {
                    domParser.parse(new InputSource(new StringReader(t)));
                    Document domDoc = domParser.getDocument();
                    NodeList nodeList = domDoc.getElementsByTagName("speclink");
                    // importNode copies the element deeply across documents, since a node cannot
                    // be appended to a document that did not create it.
                    Node newNode = doc.importNode(nodeList.item(0), true);
                    NamedNodeMap nameNodeMap = nodeList.item(0).getAttributes();
                    // The first attribute is imported again, its value copied, and set on the new
                    // element, replacing the copy of that attribute.
                    Node newAttr = doc.importNode(nameNodeMap.item(0), true);
                    newAttr.setNodeValue(nameNodeMap.item(0).getNodeValue());
                    ((Element) newNode).setAttributeNode((Attr) newAttr);
                    errorMessage.appendChild(newNode);
                }
                catch (Exception ex)
                {}
                tagSpeclink = "";
                // Resetting both lets the next opening tag start from empty.
                tagSpeclinkOpen = false;
            }
            else if (tagSpeclinkOpen == true)
            {
                // Inside a link every character, including the '>' that ends the opening tag, goes
                // into the tag text.
                tagSpeclink += err.getMessage().charAt(nrOfErrorMessageCharacters);
                nrOfErrorMessageCharacters++;
            }
            else
            {
                errMessage += err.getMessage().charAt(nrOfErrorMessageCharacters);
                nrOfErrorMessageCharacters++;
            }
        }

        // Flushes the text after the last link; if an opening tag is never closed, the gathered
        // tag text is not emitted.
        if (!errMessage.equals(""))
           errorMessage.appendChild(doc.createTextNode(errMessage));

        // Stack traces are captured as strings through a PrintWriter, and each becomes an
        // exception element placed after the message.
        if (debug)
        {
           Exception exceptionArray[] = err.getExceptions();

           if (exceptionArray != null)
           {
               for (nrOfErrorMessageCharacters=0; nrOfErrorMessageCharacters<exceptionArray.length;
                    nrOfErrorMessageCharacters++)
               {
                        Node exception = doc.createElement("exception");
                        error.appendChild(exception);
                        StringWriter stringWriter = new StringWriter();
                        PrintWriter pw = new PrintWriter(stringWriter,true);
                        exceptionArray[nrOfErrorMessageCharacters].printStackTrace(pw);
                        exception.appendChild(doc.createTextNode(stringWriter.getBuffer().toString()));
               }
           }
        }

        return error;
     }

    /**
     * Allows to specify a progress monitor
     */
    public void setProgressMonitor( ProgressMonitor progressMonitor )
    {
        // Must be called before process to take effect; process then uses this monitor without
        // sizing the work or calling beginTask and done, leaving those to the caller. It is
        // attached to the manager only when -indicateProgress is set, but its cancellation is
        // checked before each file in any case.
        this.progressMonitor = progressMonitor;
    }

    /**
     * Estimate total number of top level components data that will be
     * parsed assuming regular schemas (top level components).
     */
    public static int getTotalWork(File[] files, Map locURI2Graph, Map locURI2XMLSchemaData)
        throws Exception
    {
        // Sums estimateTotalWork over the graph built for each file with one shared parser.
        // Example: two files estimated at 12 and 30 give 42. Any failure to build a graph throws
        // to the caller.
        int totalWork = 0;
        XSDParserImpl parser = new XSDParserImpl() ;
        for(int i=0; i<files.length; i++)
        {
                    URL url = files[i].toURL();
                    // The key is a schema URI holding the file URL as a string.
                    URIGen uri = FactoryImpl.instance().createURI();
                    uri.setValue(url.toString());

                    GraphImpl graph = parser.buildGraph(url);
                    totalWork += parser.estimateTotalWork(graph);
                    // Either map may be null when the caller only wants the total.
                    if (locURI2Graph != null)
                    {
                        locURI2Graph.put(uri, graph);
                    }
        }
        if (locURI2XMLSchemaData != null)
        {
            // One parser serves all files, and its schema data map is copied once after the loop.
            locURI2XMLSchemaData.putAll(parser.getLocURI2XMLSchemaData());
        }
        return totalWork;
    }

    public Lint getLint()
    {
        // The same Lint instance serves every file of the run, carrying the settings from the
        // options.
        return lint;
    }
}
