/*
 * Tests the Lint checker against schema files that state their own expected outcome. For each
 * file, process runs Lint to collect errors, then parses the same file as a DOM. It reads the
 * validationInfo entries in the schema's top-level annotation into State objects, each pairing a
 * component ID with an expected validity. Errors and states are both sorted with IDComparator,
 * which keys each one by the ID of its top-level component, so each state's errors can be looked
 * up. Mismatches go into the inherited currentFile element as ImplementationError elements; a
 * perfect element is added when every state agrees.
 */
package com.ibm.sketch.util;

import com.ibm.sketch.utilities.Error;
import com.ibm.sketch.utilities.Lint;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaComponent;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.gen.SchemaObjectGen;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.Locator;

public class SchemaLintTester extends SchemaQualityChecker {

    public static final String copyright =
        "Licensed Materials - Property of Example Labs (C) Copyright Example Labs 2000, 2001, 2002 "
        + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or"
        + " disclosure restricted by GSA ADP Schedule Contract with Example Labs.";

    /**
     * A single instance is used for both sorts and for the per-state lookup in process, so errors
     * and states are ordered and matched by exactly the same key.
     */
    private IDComparator anIDComparator = new IDComparator();

    /**
     * Expected result for one top-level component as read from a validationInfo element: the
     * referenced ID and whether the schema says that component should produce no errors.
     */
    protected class State {

        public static final String copyright =
            "Licensed Materials - Property of Example Labs (C) Copyright Example Labs 2000, 2001, 2002 "
            + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or"
            + " disclosure restricted by GSA ADP Schedule Contract with Example Labs.";

        private String ID;
        private boolean valid;

        private State(String ID, boolean valid) {
            this.ID = ID;
            this.valid = valid;
        }

        public boolean isValid() {
            return valid;
        }

        public String getID() {
            return ID;
        }

    }

    /**
     * Compares Error and State objects through a string key, so the two kinds can be compared with
     * each other. Example: an error on a local element inside a component with ID "t1" becomes
     * "1:t1", and so does a State with IDREF "t1", so they compare equal. An error with no schema
     * component becomes "0:", which sorts before every "1:" key and never equals a State.
     */
    private class IDComparator implements Comparator, ComparatorForEquality {

        /**
         * Returns the component itself if it is already a top component. Otherwise it follows
         * getParent upward to the first top component, and returns null if the chain ends without
         * one.
         */
        private TopComponent getTopComponentAncestor(SchemaComponent schemaComponent) {
            SchemaObjectGen currentSO;

            if (!(schemaComponent instanceof TopComponent)) {
                // walk up the parents to the nearest top component
                currentSO = schemaComponent.getParent();
                while (currentSO != null && !(currentSO instanceof TopComponent)) {
                    currentSO = currentSO.getParent();
                }
                return (TopComponent) currentSO;
            } else {
                return (TopComponent) schemaComponent;
            }
        }

        /**
         * Any object that is neither an Error nor a State throws ClassCastException, so this
         * comparator can only be used on these two types.
         */
        private String toString(Object o) {
            StringBuffer aStringBuffer;
            // 0: error not attached to a schema component
            // 1: keyed by the ID of the enclosing top component
            if (o instanceof com.ibm.sketch.utilities.Error) {
                SchemaObject o2 =
                    ((com.ibm.sketch.utilities.Error) o).getInvalidSchemaObject();
                if (o2 instanceof SchemaComponent) {
                    SchemaComponent aSC = (SchemaComponent) o2;
                    TopComponent atc = getTopComponentAncestor(aSC);
                    // An error whose component has no top-level ancestor cannot be tied to a State
                    // ID, so it gets the same "0:" key as errors with no component at all.
                    if (atc == null) {
                        return "0:";
                    }

                    aStringBuffer = new StringBuffer("");
                    aStringBuffer.append("1:");
                    aStringBuffer.append(atc.getID());
                    return aStringBuffer.toString();
                }
                return "0:";
            } else {
                if (o instanceof State) {
                    aStringBuffer = new StringBuffer("");
                    aStringBuffer.append("1:");
                    aStringBuffer.append(((State) o).getID());
                    return aStringBuffer.toString();
                } else {
                    throw new ClassCastException();
                }
            }
        }

        public int compare(Object object1, Object object2) {
            return toString(object1).compareTo(toString(object2));
        }

        public boolean equals(Object object1, Object object2) {
            return compare(object1, object2) == 0;
        }
    }

    /**
     * validationInfo elements are only found when they are in this namespace; see
     * getValidationInfoElements.
     */
    protected String invalidSchemasNS = "http://w3.research.ibm.com/Sketch/InvalidSchemas";
    private static String nsSeparator = "";
    /**
     * The XML Schema namespace. It is compared as a URL against the namespace of each top-level
     * child to locate the schema's annotation.
     */
    private static String schemaNS = "http://www.w3.org/2001/XMLSchema";

    /**
     * rootElementName is a static field of the superclass, so this name takes effect for every
     * checker in the process, not only this instance.
     */
    public SchemaLintTester() {
        SchemaQualityChecker.rootElementName = "schemaLintTester";
    }

    /**
     * Builds one State for each validationInfo element that has a non-empty IDREF; entries without
     * one are skipped. Returns null, never an empty array, when there is no suitable annotation or
     * when no entry produces a State.
     */
    public State[] getStates(Document document) {
        NodeList list = getValidationInfoElements(document);
        System.out.println("list = " + list);
        if (list != null) {
            Vector aVector = new Vector(list.getLength());
            // Attention, this code presupposes that Annotations cannot be nested
            // as specified in the XSD spec Part 1 Schema structures. If later changes in the spec
            // allow it, a check for recursive descent through Elements must be added
            for (int i = 0; i < list.getLength(); i++) {
                Element element = (Element) list.item(i);
                // id ref is required
                String IDREF = element.getAttribute("IDREF");
                String isValidAtt = element.getAttribute("isValid");

                if (IDREF != null && !IDREF.equals("")) {
                    boolean valid = false;

                    // A component is expected valid only when isValid equals "true", ignoring
                    // case. A missing attribute, "false", or any other text gives an
                    // expected-invalid State.
                    if (isValidAtt != null && isValidAtt.equalsIgnoreCase("true")) {
                        valid = true;
                    }
                    aVector.add(new State(IDREF, valid));
                }
            }

            if (aVector.size() > 0) {
                State[] states = new State[aVector.size()];
                aVector.copyInto(states);
                return states;
            }
            return null;
        }
        return null;
    }

    /**
     * Looks only at the direct children of the document element and stops at the first annotation
     * in the XML Schema namespace. It returns every validationInfo element below that annotation
     * at any depth, and ignores any later annotations. Returns null if there is no root element or
     * no such annotation.
     */
    protected NodeList getValidationInfoElements(Document document) {
        Node root = null;
        Node child = null;

        root = document.getDocumentElement();
        if (root != null) {
            child = root.getFirstChild();
        } else {
            return null;
        }

        while (child != null) {
            try {
                if (child instanceof Element) {
                    Element child2 = (Element) child;

                    // Namespaces are compared as URL objects. A child whose namespace cannot be
                    // parsed as a URL throws MalformedURLException, which is swallowed, so the
                    // scan moves on to the next sibling.
                    if ((new URL(child2.getNamespaceURI())).equals(new URL(schemaNS))) {
                        if (child2.getLocalName().equals("annotation")) {
                            return (child2.getElementsByTagNameNS(invalidSchemasNS, "validationInfo"));
                        }
                    }
                }
            } catch (MalformedURLException e) {
            }
            child = child.getNextSibling();
        }

        return null;
    }

    /**
     * Announces startup, prints the start time when debugging is on, then passes the arguments to
     * the inherited processFromCommandLine.
     */
    public static void main(String[] args) {

        SimpleDateFormat formatter =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        System.out.println("Initializing SchemaLintTester. Please wait ...");
        if (Debug.DEBUG) {
            System.err.println(
                "Start time : " + formatter.format(Calendar.getInstance().getTime()));
        }

        (new SchemaLintTester()).processFromCommandLine(args);
    }

    /**
     * Returns the schemas Lint collected, or null when the file is missing, cannot be read, or
     * yields no schema. The verdict of the test is written into the report document, not returned.
     */
    protected Schema[] process(File aFile) {
        try {
            // A SecurityException from exists means the file may not be read. It is reported, and
            // processing of this file ends before Lint opens anything.
            if (!aFile.exists()) {
                System.out.println("File not found : " + aFile.toString());
                return null;
            }
        } catch (SecurityException e) {
            System.out.println("Cannot read file : " + aFile.toString());
            if (Debug.DEBUG) {
                e.printStackTrace(System.err);
            }
            return null;
        }

        // Lint adds the schemas it loads to this vector; it is read after the finally block to
        // build the return value.
        Vector aVector = new Vector();
        try {
            Lint aLint = new Lint();
            aLint.setSqc(this);

            Error[] errors =
                aLint.findErrors(
                    aFile.toURL(),
                    getCost(),
                    "USEnglish",
                    "",
                    aVector,
                    false);

            // The file is parsed a second time as a plain DOM so that getStates can read the
            // validationInfo markup directly.
            DOMParser parser = new DOMParser();
            parser.setProperty(
                "http://apache.org/xml/properties/dom/document-class-name",
                "org.apache.xerces.dom.DocumentImpl");

            // Namespace awareness is needed because getValidationInfoElements relies on
            // getNamespaceURI, getLocalName and getElementsByTagNameNS. Continuing after fatal
            // errors lets a malformed test schema still produce a document.
            parser.setFeature("http://xml.org/sax/features/namespaces", true);
            parser.setFeature(
                "http://apache.org/xml/features/continue-after-fatal-error",
                true);
            parser.parse(aFile.toURL().toString());

            State[] staticState = getStates(parser.getDocument());

            // If the file declares no states, nothing is appended for it, not even perfect.
            if (staticState != null) {
                // Both arrays are sorted with the same comparator, and that comparator is also
                // passed to the lookup below, which finds the errors equal to each state.
                Arrays.sort(staticState, anIDComparator);
                if (errors != null) {
                    Arrays.sort(errors, anIDComparator);
                }

                boolean okay = true;
                for (int k = 0; k < staticState.length; k++) {
                    Object[] errorsOnComponents = null;
                    if (errors != null) {
                        errorsOnComponents =
                            DuplicationFinder.getObjectsEqualToInAnOrderedArray(
                                errors,
                                staticState[k],
                                anIDComparator);

                    }
                    // The state is expected invalid but Lint reported nothing on that component,
                    // so an ImplementationError carrying only the ID is added.
                    if (!staticState[k].isValid()) {
                        if (errorsOnComponents == null
                            || errorsOnComponents.length == 0) {
                            Element aElement =
                                doc.createElement("ImplementationError");
                            currentFile.appendChild(aElement);
                            aElement.setAttribute("ID", staticState[k].getID());
                            okay = false;
                        }
                    } else {
                        // The state is expected valid but errors were found, so the
                        // ImplementationError lists each of those errors as a child error element.
                        if (errorsOnComponents != null
                            && errorsOnComponents.length > 0) {
                            Element anImplementationError =
                                doc.createElement("ImplementationError");
                            currentFile.appendChild(anImplementationError);
                            anImplementationError.setAttribute(
                                "ID",
                                staticState[k].getID());
                            for (int l = 0;
                                l < errorsOnComponents.length;
                                l++) {
                                Element errorElement =
                                    xmlErrorReport((Error) errorsOnComponents[l]);
                                anImplementationError.appendChild(errorElement);
                            }
                            okay = false;
                        }
                    }
                }
                // perfect is appended only when no state produced an ImplementationError.
                if (okay) {
                    currentFile.appendChild(doc.createElement("perfect"));
                }
            }
        } catch (Exception e) {
            // Any exception from Lint, from parsing or from reporting ends the comparison. When
            // XML reporting is on, the exception is also wrapped as an error element. In every
            // case its stack trace is stored as text inside a FatalImplementationError.
            if (reportAsXML) {
                Element anErrorElement =
                    xmlErrorReport(new Error(null, null, 1,2,e));
                currentFile.appendChild(anErrorElement);
            }
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));

            Element anImplementationError =
                doc.createElement("FatalImplementationError");
            anImplementationError.appendChild(
                doc.createTextNode(sw.toString()));
            currentFile.appendChild(anImplementationError);
        } finally {
            // Runs on success and on failure, so the schemas Lint opened for this file are closed
            // before the next file is processed.
            FactoryImpl
                .instance()
                .getOpenCloseManager()
                .closeAllOpenedSchemas();
        }
        if (aVector.size() > 0) {
            Schema[] resultSchemas = new Schema[aVector.size()];
            aVector.copyInto(resultSchemas);
            return resultSchemas;
        }
        return null;
    }

    /**
     * Builds an error element with severity and type attributes. A source child is added only when
     * the error has a locator, followed by a message child holding the error text.
     */
    protected Element xmlErrorReport(Error aTextError) {
        Element result = null;
        Locator locator = aTextError.getLocator();
        result = doc.createElement("error");

        result.setAttribute(
            "severity",
            String.valueOf(aTextError.getSeverity()));
        result.setAttribute(
            "type",
            String.valueOf(aTextError.getErrorType()));

        if (locator != null) {
            Element aSourceElement = doc.createElement("source");
            result.appendChild(aSourceElement);
            aSourceElement.setAttribute(
                "location",
                locator.getSystemId());

            // Keeps only the part after the last slash of the system ID. For example,
            // "file:/tests/a.xsd" becomes "a.xsd", while "file:/tests/" and a value with no slash
            // are kept whole.
            String locationWithoutPath = locator.getSystemId();

            if (locationWithoutPath != null) {
                int separatorIndex =
                    locationWithoutPath.lastIndexOf("/");
                if (separatorIndex >= 0
                    && separatorIndex < locationWithoutPath.length() - 1)
                // if the separator is the last character, location without path is the locationwithpath
                {
                    locationWithoutPath =
                        locationWithoutPath.substring(separatorIndex + 1);
                }
            }
            aSourceElement.setAttribute(
                "locationWithoutPath",
                locationWithoutPath);

            aSourceElement.setAttribute(
                "line",
                String.valueOf(locator.getLineNumber()));
            aSourceElement.setAttribute(
                "column",
                String.valueOf(locator.getColumnNumber()));
        }
        Element aMessageElement = doc.createElement("message");
        result.appendChild(aMessageElement);
        aMessageElement.appendChild(
            doc.createTextNode(aTextError.getMessage()));


        return result;
    }

}
