/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.parsers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.xerces.impl.XMLDTDValidator;
import org.apache.xerces.impl.XMLDocumentScanner;
import org.apache.xerces.impl.XMLEntityManager;
import org.apache.xerces.impl.XMLErrorReporter;
import org.apache.xerces.impl.XMLNamespaceBinder;
import org.apache.xerces.impl.validation.DatatypeValidatorFactory;
import org.apache.xerces.util.SymbolTable;
import org.apache.xerces.xni.XMLDTDContentModelHandler;
import org.apache.xerces.xni.XMLDTDHandler;
import org.apache.xerces.xni.XMLDocumentHandler;
import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.parser.XMLComponent;
import org.apache.xerces.xni.parser.XMLConfigurationException;
import org.apache.xerces.xni.parser.XMLDTDScanner;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.apache.xerces.xni.parser.XMLParserConfiguration;

/**
 * The standard pipeline: document scanner -> [DTD validator] -> [namespace binder] -> document
 * handler. Subclasses change it through the create* methods and configurePipeline(). The
 * components are reset with this configuration's features and properties before each parse.
 * The stand-in's scanner leaves the DTD to the JDK parser, so by default there is no DTD scanner,
 * DTD validator or datatype validator factory.
 */
public class StandardParserConfiguration implements XMLParserConfiguration {

    protected static final String SYMBOL_TABLE = "http://apache.org/xml/properties/internal/symbol-table";
    protected static final String ERROR_REPORTER = "http://apache.org/xml/properties/internal/error-reporter";
    protected static final String ENTITY_MANAGER = "http://apache.org/xml/properties/internal/entity-manager";
    protected static final String DOCUMENT_SCANNER = "http://apache.org/xml/properties/internal/document-scanner";
    protected static final String NAMESPACE_BINDER = "http://apache.org/xml/properties/internal/namespace-binder";
    protected static final String NAMESPACES = "http://xml.org/sax/features/namespaces";

    protected final Map fFeatures = new HashMap();
    protected final Map fProperties = new HashMap();
    protected final List fComponents = new ArrayList();

    protected SymbolTable fSymbolTable;
    protected XMLEntityManager fEntityManager;
    protected XMLErrorReporter fErrorReporter;
    protected XMLDocumentScanner fScanner;
    protected XMLDTDScanner fDTDScanner;
    protected XMLDTDValidator fDTDValidator;
    protected XMLNamespaceBinder fNamespaceBinder;
    protected DatatypeValidatorFactory fDatatypeValidatorFactory;

    protected XMLDocumentHandler fDocumentHandler;
    protected XMLDTDHandler fDTDHandler;
    protected XMLDTDContentModelHandler fDTDContentModelHandler;

    public StandardParserConfiguration() {
        fFeatures.put(NAMESPACES, Boolean.TRUE);
        fSymbolTable = new SymbolTable();
        fProperties.put(SYMBOL_TABLE, fSymbolTable);
        fEntityManager = createEntityManager();
        fProperties.put(ENTITY_MANAGER, fEntityManager);
        addComponent(fEntityManager);
        fErrorReporter = createErrorReporter();
        fProperties.put(ERROR_REPORTER, fErrorReporter);
        addComponent(fErrorReporter);
        fScanner = createDocumentScanner();
        fProperties.put(DOCUMENT_SCANNER, fScanner);
        addComponent(fScanner);
        fDTDScanner = createDTDScanner();
        if (fDTDScanner instanceof XMLComponent) addComponent((XMLComponent) fDTDScanner);
        fDTDValidator = createDTDValidator();
        if (fDTDValidator != null) addComponent(fDTDValidator);
        fNamespaceBinder = createNamespaceBinder();
        if (fNamespaceBinder != null) {
            fProperties.put(NAMESPACE_BINDER, fNamespaceBinder);
            addComponent(fNamespaceBinder);
        }
        fDatatypeValidatorFactory = createDatatypeValidatorFactory();
    }

    /** Adds a component; it gets this configuration's properties now and is reset before each parse. */
    public void addComponent(XMLComponent component) {
        if (fComponents.contains(component)) return;
        fComponents.add(component);
        for (Iterator i = fProperties.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry e = (Map.Entry) i.next();
            component.setProperty((String) e.getKey(), e.getValue());
        }
    }

    protected XMLEntityManager createEntityManager() {
        return new XMLEntityManager();
    }

    protected XMLErrorReporter createErrorReporter() {
        return new XMLErrorReporter();
    }

    protected XMLDocumentScanner createDocumentScanner() {
        return new XMLDocumentScanner();
    }

    /**
     * Returns null in this stub, unlike the Xerces standard configuration, which creates a DTD
     * scanner; with none, nothing here ever produces DTD events.
     */
    protected XMLDTDScanner createDTDScanner() {
        return null;
    }

    /**
     * Returns null here, unlike Xerces, which creates a DTD validator by default, so this stub's
     * pipeline runs straight from the document scanner to the namespace binder.
     */
    protected XMLDTDValidator createDTDValidator() {
        return null;
    }

    protected XMLNamespaceBinder createNamespaceBinder() {
        return new XMLNamespaceBinder();
    }

    /**
     * Returns null in this stub, whereas Xerces creates a datatype validator factory.
     */
    protected DatatypeValidatorFactory createDatatypeValidatorFactory() {
        return null;
    }

    public void setDocumentHandler(XMLDocumentHandler documentHandler) {
        fDocumentHandler = documentHandler;
    }

    public XMLDocumentHandler getDocumentHandler() {
        return fDocumentHandler;
    }

    /**
     * Only stored: this stub's configurePipeline never wires the DTD handler in, unlike Xerces,
     * which connects DTD events through the validator to it.
     */
    public void setDTDHandler(XMLDTDHandler dtdHandler) {
        fDTDHandler = dtdHandler;
    }

    public void setDTDContentModelHandler(XMLDTDContentModelHandler handler) {
        fDTDContentModelHandler = handler;
    }

    /**
     * Any feature id is stored and passed on here; Xerces first checks the id and throws an
     * XMLConfigurationException for one it does not recognize.
     */
    public void setFeature(String featureId, boolean state) throws XMLConfigurationException {
        fFeatures.put(featureId, Boolean.valueOf(state));
        for (Iterator i = fComponents.iterator(); i.hasNext(); ) ((XMLComponent) i.next()).setFeature(featureId, state);
    }

    public boolean getFeature(String featureId) throws XMLConfigurationException {
        Boolean state = (Boolean) fFeatures.get(featureId);
        if (state == null) throw new XMLConfigurationException(XMLConfigurationException.NOT_RECOGNIZED, featureId);
        return state.booleanValue();
    }

    public void setProperty(String propertyId, Object value) throws XMLConfigurationException {
        fProperties.put(propertyId, value);
        for (Iterator i = fComponents.iterator(); i.hasNext(); ) ((XMLComponent) i.next()).setProperty(propertyId, value);
    }

    /**
     * An unknown id gives null in this stub; Xerces throws an XMLConfigurationException for a
     * property it does not recognize.
     */
    public Object getProperty(String propertyId) throws XMLConfigurationException {
        return fProperties.get(propertyId);
    }

    /** Connects scanner -> [DTD validator] -> [namespace binder] -> document handler. */
    protected void configurePipeline() {
        XMLDocumentHandler last = fDocumentHandler;
        if (fNamespaceBinder != null) {
            fNamespaceBinder.setDocumentHandler(last);
            last = fNamespaceBinder;
        }
        if (fDTDValidator != null) {
            fDTDValidator.setDocumentHandler(last);
            last = fDTDValidator;
        }
        fScanner.setDocumentHandler(last);
    }

    /** Resets the components and connects the pipeline. */
    protected void reset() throws XNIException {
        configurePipeline();
        for (Iterator i = fComponents.iterator(); i.hasNext(); ) ((XMLComponent) i.next()).reset(this);
    }

    public void parse(XMLInputSource source) throws XNIException, IOException {
        reset();
        fScanner.scanDocument(source);
    }
}
