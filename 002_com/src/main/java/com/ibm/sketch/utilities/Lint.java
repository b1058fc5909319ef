package com.ibm.sketch.utilities;

import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import org.xml.sax.Locator;

import com.ibm.sketch.parser.Parser;
import com.ibm.sketch.schemaparser.XSDParserForEmbeddedSchemas;
import com.ibm.sketch.schemaparser.XSDParserImpl;
import com.ibm.sketch.util.SchemaQualityChecker;
import com.ibm.xml.ecm.schema.InvalidStateHandler;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.impl.CheckerManagerImpl;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;
import com.ibm.xml.ecm.schema.impl.OpenCloseManagerImpl;
import com.ibm.xml.ecm.schema.impl.Resources;

/**
 * Runs the schema parser with error collecting handlers on one document and returns the errors
 * found: XML errors, schema parse errors and invalid schema components, in the order of
 * ErrorComparator.
 */
public class Lint {
    private boolean embeddedSchemas = false;
    private boolean wsdl = false;
    private boolean xform = false;
    /** namespace URI value to schema URL, given by setSchemaLocation. */
    private Hashtable schemaLocations = new Hashtable();
    private URL noNamespaceSchemaLocation;
    private SchemaQualityChecker sqc;
    private Map locURI2Graph;
    private Map locURI2XMLSchemaData;

    /**
     * Orders errors by location (system id, line, column), then severity, type and message,
     * so that only errors equal in all of these are seen as the same.
     */
    public static class ErrorComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            IError e1 = (IError) o1;
            IError e2 = (IError) o2;
            Locator l1 = e1.getLocator();
            Locator l2 = e2.getLocator();
            int c;
            if (l1 == null || l2 == null) {
                c = (l1 == null ? 0 : 1) - (l2 == null ? 0 : 1);
            } else {
                c = compareStrings(l1.getSystemId(), l2.getSystemId());
                if (c == 0)
                    c = l1.getLineNumber() - l2.getLineNumber();
                if (c == 0)
                    c = l1.getColumnNumber() - l2.getColumnNumber();
            }
            if (c == 0)
                c = e1.getSeverity() - e2.getSeverity();
            if (c == 0)
                c = e1.getErrorType() - e2.getErrorType();
            if (c == 0)
                c = compareStrings(e1.getMessage(), e2.getMessage());
            return c;
        }

        private static int compareStrings(String s1, String s2) {
            if (s1 == null || s2 == null)
                return (s1 == null ? 0 : 1) - (s2 == null ? 0 : 1);
            return s1.compareTo(s2);
        }
    }

    public Error[] findErrors(URL url, int maxCost, String locale, String level, Vector docSchemas, boolean isDefaultXsdNamespace) {
        return findErrors(url, maxCost, locale, level, docSchemas, isDefaultXsdNamespace, false);
    }

    /**
     * Parses and checks the document at url, with checks up to maxCost. The schemas read are
     * added to docSchemas when it is not null. Messages are given in the locale and level of the
     * message bundles. Returns the errors sorted, or null when there are none.
     */
    public Error[] findErrors(URL url, int maxCost, String locale, String level, Vector docSchemas,
                              boolean isDefaultXsdNamespace, boolean requireEachDocumentValid) {
        // the factory starts the open-close manager and the built-in types, in that order
        OpenCloseManagerImpl ocm = (OpenCloseManagerImpl) FactoryImpl.instance().getOpenCloseManager();
        CheckerManagerImpl.getInstance().setMaxCost(maxCost);

        String external = null;
        if (schemaLocations.size() > 0) {
            StringBuffer buf = new StringBuffer();
            for (Enumeration e = schemaLocations.keys(); e.hasMoreElements();) {
                String ns = (String) e.nextElement();
                if (buf.length() > 0)
                    buf.append(' ');
                buf.append(ns).append(' ').append(schemaLocations.get(ns).toString());
            }
            external = buf.toString();
        }
        String noNamespace = noNamespaceSchemaLocation == null ? null : noNamespaceSchemaLocation.toString();

        XSDParserImpl parser = (embeddedSchemas || wsdl || xform)
            ? new XSDParserForEmbeddedSchemas(external, noNamespace)
            : new XSDParserImpl(external, noNamespace);
        try {
            if (wsdl) {
                cache(parser, Resources.WSDL_SCHEMA_LOCATION);
                cache(parser, Resources.SOAP_BINDING_SCHEMA_LOCATION);
                cache(parser, Resources.HTTP_BINDING_SCHEMA_LOCATION);
                cache(parser, Resources.MIME_BINDING_SCHEMA_LOCATION);
            }
            if (xform)
                cache(parser, Resources.XFORMS_SCHEMA_LOCATION);
        } catch (Exception e) {
            if (Debug.DEBUG)
                e.printStackTrace(System.err);
        }
        parser.setRequireEachDocumentValid(requireEachDocumentValid);
        if (locURI2Graph != null)
            parser.setLocURI2Graph(locURI2Graph);
        if (locURI2XMLSchemaData != null)
            parser.setLocURI2XMLSchemaData(locURI2XMLSchemaData);

        LintSAXErrorHandler saxHandler = new LintSAXErrorHandler();
        saxHandler.setSqc(sqc);
        LintSketchErrorHandler sketchHandler = new LintSketchErrorHandler();
        sketchHandler.setSqc(sqc);
        LintInvalidStateHandler stateHandler = new LintInvalidStateHandler(parser);
        stateHandler.setSqc(sqc);

        InvalidStateHandler oldStateHandler = FactoryImpl.instance().getInvalidStateHandler();
        Parser oldXsdParser = ocm.getParser("xsd");
        Parser oldDefaultParser = ocm.getDefaultParser();

        parser.setErrorHandler(saxHandler);
        parser.setSketchErrorHandler(sketchHandler);
        FactoryImpl.instance().setInvalidStateHandler(stateHandler);
        ocm.registerParser("xsd", parser);
        ocm.setDefaultParser(parser);
        Vector found = new Vector();
        ReferenceResolutionException notRead = null;
        try {
            Schema[] schemas = null;
            try {
                // read through the open-close manager, which keeps the parse state of the location
                // and completes the parsing of each schema read
                URI location = FactoryImpl.instance().createURI();
                location.setValue(url.toString());
                schemas = ocm.getSchemasLocatedAt(location, true);
            } catch (ReferenceResolutionException e) {
                // mostly already reported to the handlers; see below when it is not
                notRead = e;
                if (Debug.DEBUG)
                    e.printStackTrace(System.err);
            }
            // read from the handlers themselves: the manager clears the parser's SAX handler
            found.addAll(saxHandler.getErrors());
            found.addAll(sketchHandler.getErrors());
            found.addAll(stateHandler.getErrors());
            if (docSchemas != null && schemas != null)
                for (int i = 0; i < schemas.length; i++)
                    if (schemas[i] != null) {
                        // a full check resolves every reference, for callers that copy components;
                        // the errors are read before it, as it reports them once more
                        schemas[i].getState(true);
                        docSchemas.add(schemas[i]);
                    }
            // a document that could not be read at all (not found, not parsed) gives one fatal error
            if (found.isEmpty() && notRead != null)
                found.add(new Error(null, Error.createLocator(url.toString(), null, -1, -1), 0, 2, notRead));
        } finally {
            FactoryImpl.instance().setInvalidStateHandler(oldStateHandler);
            if (oldXsdParser != null)
                ocm.registerParser("xsd", oldXsdParser);
            ocm.setDefaultParser(oldDefaultParser);
        }
        Error[] errors = null;
        if (found.size() > 0) {
            errors = new Error[found.size()];
            found.copyInto(errors);
        }
        if (errors != null)
            Arrays.sort(errors, new ErrorComparator());
        return errors;
    }

    private void cache(XSDParserImpl parser, URL location) throws Exception {
        if (location != null)
            parser.cacheSchema(location);
    }

    public ILocationCorrespondance getLocationCorrespondance() {
        return ((OpenCloseManagerImpl) OpenCloseManagerImpl.getInstance()).getLocationCorrespondance();
    }

    public void setEmbedddedSchemas(boolean embedded) {
        embeddedSchemas = embedded;
    }

    public void setWSDL(boolean wsdl) {
        this.wsdl = wsdl;
    }

    public void setXFORM(boolean xform) {
        this.xform = xform;
    }

    public boolean getWSDL() {
        return wsdl;
    }

    public boolean getXForm() {
        return xform;
    }

    /** A null namespace (or one with no value) sets the location of the no-namespace schema. */
    public void setSchemaLocation(URI namespace, URL location) {
        if (namespace == null || namespace.getValue() == null)
            noNamespaceSchemaLocation = location;
        else
            schemaLocations.put(namespace.getValue(), location);
    }

    public void setSqc(SchemaQualityChecker sqc) {
        this.sqc = sqc;
    }

    public void setLocURI2Graph(Map locURI2Graph) {
        this.locURI2Graph = locURI2Graph;
    }

    public void setLocURI2XMLSchemaData(Map locURI2XMLSchemaData) {
        this.locURI2XMLSchemaData = locURI2XMLSchemaData;
    }
}
