package com.ibm.xml.enc;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import javax.crypto.NoSuchPaddingException;

import org.apache.xerces.impl.XMLErrorReporter;
import org.apache.xerces.impl.XMLNamespaceBinder;
import org.apache.xerces.util.SymbolTable;
import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XMLDocumentHandler;
import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.parser.XMLComponent;
import org.apache.xerces.xni.parser.XMLComponentManager;
import org.apache.xerces.xni.parser.XMLConfigurationException;
import org.w3c.dom.Element;

/**
 * Encryptor
 */
public class Encryptor
    extends DocumentHandlerImpl
    implements XMLComponent {

    // constants and variables

    // recognized features and properties

    // symbol table
    private static final String SYMBOL_TABLE =
        "http://apache.org/xml/properties/internal/symbol-table";

    // error reporter
    private static final String ERROR_REPORTER =
        "http://apache.org/xml/properties/internal/error-reporter";

    /**
     * Only these two are read from the manager; setProperty also forwards every property to the
     * namespace binder.
     */
    private static final String[] RECOGNIZED_PROPERTIES = {
        SYMBOL_TABLE,
        ERROR_REPORTER,
    };

    // fields

    // datum:key -   path
    //        value - content-only flag
    private Map fData = new HashMap();

    // path evaluators:key -   path
    //                 value - path evaluator
    private Map fPathEvaluators = new HashMap();

    // encrypted data containers:
    //   key -   path
    //   value - encrypted data container
    private Map fEncryptedDataContainers = new HashMap();

    // parameters:
    //   key -   path
    //   value - parameters
    private Map fParameters = new HashMap();

    // keys:
    //   key -   path
    //   value - key
    private Map fKeys = new HashMap();

    // output streams:
    //   key -   path
    //   value - output stream
    private Map fOuts = new HashMap();

    // paths of the data to be replaced with the encrypted data
    private Set fReplacedData = new HashSet();

    // algorithm factory
    private AlgorithmFactoryExtn fAlgorithmFactory;

    // encrypted data (path - element)
    private Map fEncryptedData = new HashMap();

    // namespace binder
    private XMLNamespaceBinder fNamespaceBinder = new XMLNamespaceBinder();

    // is it data element in scope?
    private boolean fInScope;

    // path of element
    private String fPath;

    // name of element
    private QName fElement = new QName();

    // depth of nest of elements
    private int fDepthOfNestOfElements;

    // all prefix mappings
    private List fPrefixMappings = new ArrayList();

    // depth of nest of prefix mappings
    private int fDepthOfNestOfPrefixMappings;

    // is it in nest of prefix mappings?
    private boolean fInNestOfPrefixMappings;

    /*
     * Document handlers.
     * When a data element starts, the current document handler is pushed
     * to the stack and an EncryptorBody becomes the current document handler.
     * When the data element has been encrypted, the document handler is
     * taken out of the stack and made the current document handler again.
     */
    private Stack fDocumentHandlers = new Stack();

    // states:
    //   path - path
    //   element - name
    //   depth of nest of elements - depth
    //   depth of nest of prefix mappings - depth
    private Stack fStates = new Stack();

    // symbol table
    private SymbolTable fSymbolTable;

    // error reporter
    private XMLErrorReporter fErrorReporter;

    // public methods

    /**
     * Adds datum. 
     * @param path Path.  XPath-like notation is used.
     *             For example, /doc/para[1]/em.
     * @param contentOnly Content only
     */
    public void addData(String path,
                        boolean contentOnly) {
        // A null path is recorded but gets no evaluator, so it can never match. Adding the same
        // path again replaces its evaluator with a fresh one.
        fData.put(path,(contentOnly?Boolean.TRUE:Boolean.FALSE));
        if (path != null)
            fPathEvaluators.put(path,new PathEvaluator(path));
    } // addData(String,boolean)

    /**
     * Adds encrypted datum. 
     * @param path Path.  XPath-like notation is used.
     *             For example, /doc/para[1]/em.
     * @param target Target
     */
    public void addEncryptedData(String path,
                                 Element target) {
        addEncryptedData(path,target,null,null);
    } // addEncryptedData(String,Element)

    /**
     * Adds encrypted datum. 
     * @param path Path.  XPath-like notation is used.
     *             For example, /doc/para[1]/em.
     * @param target Target
     * @param type Type
     * @param keyInfo <code>KeyInfo</code>
     */
    public void addEncryptedData(String path,
                                 Element target,
                                 String type,
                                 Element keyInfo) {
        EncryptedTypeContainer etc =
            new EncryptedTypeContainer(target,type,keyInfo,null);
        fEncryptedDataContainers.put(path,etc);
    } // addEncryptedData(String,Element,String,Element)

    /**
     * Adds parameters by path.
     * Use this method to override parameters in encrypted type.
     */
    public void addParameters(String path,
                              AlgorithmParameterSpec params) {
        fParameters.put(path,params);
    } // addParameters(String,AlgorithmParameterSpec)

    /**
     * Adds key by path.
     * Use this method to override key in encrypted type.
     */
    public void addKey(String path,
                       Key key) {
        fKeys.put(path,key);
    } // addKey(String,Key)

    /**
     * Adds output stream by path.
     * Use this method to override output stream in encrypted type.
     */
    public void addOutputStream(String path,
                                OutputStream out) {
        fOuts.put(path,out);
    } // addOutputStream(String,OutputStream)

    /**
     * Adds path of the data to be replaced with encrypted data.
     * @param path Path
     */
    public void addReplacedData(String path) {
        fReplacedData.add(path);
    } // addReplacedData(String)

    /**
     * Sets algorithm factory.
     * @param af Algorithm factory
     */
    public void setAlgorithmFactory(AlgorithmFactoryExtn af) {
        fAlgorithmFactory = af;
    } // setAlgorithmFactory(AlgorithmFactoryExtn)

    /**
     * Returns encrypted data as an input stream.
     * @param path Path of the data
     * @return Encrypted data
     */
    public InputStream getEncryptedData(String path) {
        // Each call serializes the stored element anew, so every returned stream starts at the
        // beginning.
        InputStream in = null;
        Element etEl = (Element)fEncryptedData.get(path);
        if (etEl != null) {
            byte[] ed = EncryptionContext.serialize(etEl);
            in = new ByteArrayInputStream(ed);
        }
        return in;
    } // getEncryptedData(String):InputStream

    /**
     * Returns encrypted data as a DOM element.
     * @param path Path of the data
     * @return Encrypted data
     */
    public Element getEncryptedDataAsElement(String path) {
        return (Element)fEncryptedData.get(path);
    } // getEncryptedDataAsElement(String):Element

    // private methods

    /**
     * Starts prefix mappings.
     */
    private void startPrefixMappings() {
        // startPrefixMapping only saves mappings; they are sent on here, just before the element
        // that declares them, so they land in whichever handler receives that element. Clearing
        // ensures each mapping is sent once.
        Iterator iter = fPrefixMappings.iterator();
        while (iter.hasNext()) {
            String[] prefixUri = (String[])iter.next();
            super.startPrefixMapping(prefixUri[0],prefixUri[1]);
        }
        fPrefixMappings.clear();
    } // startPrefixMappings()

    /**
     * Encrypts the data and replace the data with the encrypted data.
     */
    private void encryptAndReplace() 
        throws XNIException {
        ((EncryptorBody)fDocumentHandler).encryptAndReplace();
        // The body must finish first: replace and flush send to the top of the stack, which must
        // still be the parent handler. After the pop, a parent that is itself a body means this
        // match was nested inside another, so the outer match's state comes back.
        XMLDocumentHandler oldDH =
            (XMLDocumentHandler)fDocumentHandlers.pop();
        fDocumentHandler = oldDH;
        if (oldDH instanceof EncryptorBody) {
            // if there are parent document handlers,
            // return
            State state = (State)fStates.pop();
            fPath = state.fPath;
            fElement.setValues(state.fElement);
            fDepthOfNestOfElements = state.fDepthOfNestOfElements;
            fDepthOfNestOfPrefixMappings = state.fDepthOfNestOfPrefixMappings;
        }
        else {
            // if there are no parent document handlers,
            // finish
            fInScope = false;
            // Reached only when the element depth has already dropped below 1, so that counter
            // needs no reset here.
            fPath = null;
            fElement.clear();
            fDepthOfNestOfPrefixMappings = 0;
        }
    } // encryptAndReplace()

    //
    // XMLComponent methods
    //

    /**
     * Resets the component. The component can query the component manager
     * about any features and properties that affect the operation of the
     * component.
     * 
     * @param manager The component manager.
     * 
     * @exception XMLConfigurationException Thrown by component on
     *                                      initialization error.
     */
    public void reset(XMLComponentManager manager)
        throws XMLConfigurationException {
        // cleanup document handlers
        fDocumentHandlers.clear();
        // path evaluator
        for (Iterator iter = fPathEvaluators.values().iterator();
             iter.hasNext();) {
            // Evaluators are rewound, but registered paths, keys, streams and stored results
            // survive a reset.
            PathEvaluator pe = (PathEvaluator)iter.next();
            pe.reset();
        }
        // reset namespace binder
        fNamespaceBinder.reset(manager);
        fInScope = false;
        fPath = null;
        // name of the element in scope
        fElement.clear();
        fDepthOfNestOfElements = 0;
        fPrefixMappings.clear();
        fDepthOfNestOfPrefixMappings = 0;
        fInNestOfPrefixMappings = false;
        // document handlers stack
        fDocumentHandlers.clear();
        // states
        fStates.clear();
        // symbol table
        fSymbolTable =
            (SymbolTable)manager.getProperty(SYMBOL_TABLE);
        // error reporter
        fErrorReporter =
            (XMLErrorReporter)manager.getProperty(ERROR_REPORTER);
    } // reset(XMLComponentManager)

    /**
     * Returns a list of feature identifiers that are recognized by
     * this XMLComponent.
     */
    public String[] getRecognizedFeatures() {
        // The encryptor has no features of its own; it exposes the namespace binder's.
        return fNamespaceBinder.getRecognizedFeatures();
    } // getRecognizedFeatures():String[]

    /**
     * Sets the state of a feature. This method is called by the component
     * manager any time after reset when a feature changes state.
     * 
     * @param featureId The feature identifier.
     * @param state The state of the feature.
     */
    public void setFeature(String featureId, boolean state)
        throws XMLConfigurationException {
        fNamespaceBinder.setFeature(featureId,state);
    } // setFeature(String,boolean)

    /**
     * Returns a list of property identifiers that are recognized by
     * this XMLComponent.
     */
    public String[] getRecognizedProperties() {
        return RECOGNIZED_PROPERTIES;
    } // getRecognizedProperties():String[]

    /**
     * Sets the value of a property. This method is called by the component
     * manager any time after reset when a property changes value.
     * 
     * @param propertyId The property identifier.
     * @param value The value of the property.
     */
    public void setProperty(String propertyId, Object value)
        throws XMLConfigurationException {
        // The local constants shadow the static ones, so the check compares only the part after
        // the shared prefix.
        fNamespaceBinder.setProperty(propertyId,value);
        // variables
        final String PREFIX =
            "http://apache.org/xml/properties/";
        final String SYMBOL_TABLE = "internal/symbol-table";
        final String ERROR_REPORTER = "internal/error-reporter";
        if (propertyId.startsWith(PREFIX)) {
            String property = propertyId.substring(PREFIX.length());
            if (property.equals(SYMBOL_TABLE))
                fSymbolTable = (SymbolTable)value;
            else if (property.equals(ERROR_REPORTER))
                fErrorReporter = (XMLErrorReporter)value;
        }
    } // setProperty(String,Object)

    // XMLDocumentHandler methods

    /**
     * Callback indicating the start of a new namespace mapping.
     * The mapping is saved and passed on just before the next element.
     * 
     * @param prefix The namespace prefix being declared. An empty String is
     *               used for the default namespace.
     * @param uri    The URI bound to the prefix or empty string if the
     *               prefix is being unbound.
     * 
     * @throws XNIException  Thrown by handler to signal an error.
     */
    public void startPrefixMapping(String prefix, String uri) 
        throws XNIException {
        // save prefix mapping
        // prefix mappings are just before element
        fPrefixMappings.add(new String[] {prefix,uri});
    } // startPrefixMapping(String,String)

    /**
     * The start of an element.
     * 
     * @param element  The name of the element.
     * @param attributes The element attributes.
     * 
     * @throws XNIException Throws exception if applicaion detects a problem.
     */
    public void startElement(QName element, XMLAttributes attributes) 
        throws XNIException {

        // always call startElement of namespace binder
        fNamespaceBinder.startElement(element,attributes);

        // set values of the element to path evaluators
        for (Iterator iter = fPathEvaluators.values().iterator();
             iter.hasNext();) {
            // Every evaluator sees every element, even inside a matched element, so nested matches
            // are found.
            PathEvaluator pe = (PathEvaluator)iter.next();
            pe.startElement(element,attributes);
        }

        // find whether the element is to be encrypted
        PathEvaluator foundPe = null;
        // With several matches, the first in HashMap order wins, and that order is unspecified.
        for (Iterator iter = fPathEvaluators.values().iterator();
             iter.hasNext();) {
            PathEvaluator pe = (PathEvaluator)iter.next();
            if (pe.matched()) {
                foundPe = pe;
                break;
            }
        }

        // A match inside a match saves the outer element's state; encryptAndReplace restores it
        // when the inner one ends.
        if (foundPe != null) {

            // if it is in scope, push the current state to stack
            if (fInScope) {
                //         path element depth-elements depth-prefixes
                fStates.push(new State(fPath,fElement,
                                       fDepthOfNestOfElements,
                                       fDepthOfNestOfPrefixMappings
                                       ));
                fDepthOfNestOfElements = 0;
            }
            else {
                fInScope = true;
            }

            // save the path
            fPath = foundPe.getPath();
            fElement.setValues(element);
            // Depth starts at 1 for the matched element itself; its end tag brings it back to 0.
            fDepthOfNestOfElements++;
            // keep the depth of prefix mappings
            // for later processing
            fDepthOfNestOfPrefixMappings = fPrefixMappings.size();

            // An evaluator exists only for paths in fData, so the lookup is not null.
            boolean contentOnly = ((Boolean)fData.get(fPath)).booleanValue();
            // With contentOnly, the start tag and its mappings go to the parent before the body takes
            // over, so only the content is buffered and encrypted. Without it they go into the
            // body, so the whole element is encrypted.
            if (contentOnly) {
                // output prefix mappings and start element
                startPrefixMappings();
                super.startElement(element,attributes);
            }

            //
            // make the body-document handler current and push its parent
            //
            fDocumentHandlers.push(fDocumentHandler);
            fDocumentHandler = new EncryptorBody();
            //
            // output the element to the body-document handler
            // (so that XNI events can be buffered)
            //
            if (! contentOnly) {
                // output prefix mappings and start element
                startPrefixMappings();
                super.startElement(element,attributes);
            }
        }
        else {

            // count depth of the elements in scope
            if (fInScope && element.equals(fElement))
                fDepthOfNestOfElements++;

            //
            // output prefix mappings and start element
            //
            startPrefixMappings();
            super.startElement(element,attributes);
        }

    } // startElement(QName,XMLAttributes)

    /**
     * An empty element.
     * 
     * @param element    The name of the element.
     * @param attributes The element attributes.
     * 
     * @throws XNIException Throws exception if applicaion detects a problem.
     */
    public void emptyElement(QName element, XMLAttributes attributes) 
        throws XNIException {
        // Split into start and end so an empty element can be matched and encrypted like any
        // other.
        startElement(element,attributes);
        endElement(element);
    } // emptyElement(QName,XMLAttributes) 

    /**
     * The end of an element.
     * 
     * @param element The name of the element.
     * 
     * @throws XNIException Throws exception if applicaion detects a problem.
     */
    public void endElement(QName element) 
        throws XNIException {

        // call method of namespace binder to sync context
        fNamespaceBinder.endElement(element);

        // end element event for path evaluators
        for (Iterator iter = fPathEvaluators.values().iterator();
             iter.hasNext();) {
            PathEvaluator pe = (PathEvaluator)iter.next();
            pe.endElement(element);
        }

        // if in scope
        if (fInScope) {

            // if ending element is element in scope
            if (element.equals(fElement)) {

                fDepthOfNestOfElements--;
                // At 0 the matched element is complete. Without contentOnly, declared mappings end
                // only after the end tag, and those events belong to the encrypted element, so
                // encryption waits for endPrefixMapping. With contentOnly, the end tag is sent after
                // encryptAndReplace so it reaches the parent after the encrypted content.
                if (fDepthOfNestOfElements < 1) {

                    // variables
                    boolean contentOnly = ((Boolean)fData.get(fPath)).booleanValue();

                    // 
                    // if prefix mappings exist and not contentOnly
                    // 
                    if (! contentOnly && fDepthOfNestOfPrefixMappings > 0) {
                        // 
                        // end element (for processing prefix mappings)
                        // 
                        super.endElement(element);
                        // 
                        // in nest of end prefix mappings
                        // 
                        fInNestOfPrefixMappings = true;
                    }
                    // 
                    // if not prefix mappings or contentOnly
                    // 
                    else {
                        // if not contentOnly, end element
                        if (! contentOnly)
                            super.endElement(element);
                        // encrypt data
                        encryptAndReplace();
                        // if contentOnly, end element
                        if (contentOnly)
                            super.endElement(element);
                    }
                }
                else {
                    // end of a nested element with the same name
                    super.endElement(element);
                }
            }
            else {
                // end element
                super.endElement(element);
            }
        }
        else {
            // end element
            super.endElement(element);
        }

    } // endElement(QName)

    /**
     * Callback indicating the end of a namespace mapping.
     * When the last prefix mapping of the data element ends,
     * the data is encrypted.
     * 
     * @param prefix The namespace prefix being declared.
     * 
     * @throws XNIException  Thrown by handler to signal an error.
     */
    public void endPrefixMapping(String prefix) 
        throws XNIException {
        // output handlers
        super.endPrefixMapping(prefix);
        //
        // in scope
        if (fInScope) {
            //
            // if fInNestOfPrefixMappings
            if (fInNestOfPrefixMappings) {
                //
                // count depth of nest of prefix mappings
                fDepthOfNestOfPrefixMappings--;
                //
                // end of prefix mappings
                if (fDepthOfNestOfPrefixMappings < 1) {
                    // encrypt data
                    encryptAndReplace();
                    // The mapping end was passed to the body before this point, so it is part of
                    // what gets encrypted; only after the last one is the element encrypted.
                    fInNestOfPrefixMappings = false;
                }
            }
        }
    } // endPrefixMapping(String)

    //
    // Classes
    //

    /**
     * Class to handle body of an element.
     * The path is matched.
     * This class buffers XNI events until the end of the element
     * is reached; then the buffered events are encrypted and either
     * replaced with the encrypted data or sent on unchanged.
     */
    class EncryptorBody
        extends XNIBuffer {

        //  
        // Fields
        //  

        // DOM to XNI converter
        private DOM2XNI fDOM2XNI;

        // constructors

        /**
         * Constructor.
         */
        EncryptorBody() {
            // Uses the symbol table current when the element matched; each match gets its own body
            // and converter.
            fDOM2XNI = new DOM2XNI(fSymbolTable);
        } // <init>()

        // methods

        void reset() {
            super.clear();
        } // reset()

        /**
         * Encrypts the data and replaces the buffered events with the
         * encrypted data, or flushes the buffered events.
         */
        void encryptAndReplace() 
            throws XNIException {
            // Any failure is reported, and the buffered events are then flushed unchanged, so
            // parsing continues with the plain content. The evaluator is removed only on success,
            // so a failed path can match again later.
            boolean encrypted = false;
            try {
                encrypt();
                // remove evaluator
                fPathEvaluators.remove(fPath);
                // encrypted
                encrypted = true;
            } catch (Exception exc) {
                Throwable thrw = exc;
                // The wrapped cause carries the meaningful message.
                if (thrw instanceof XNIException &&
                    ((XNIException)thrw).getException() != null) {
                    thrw = ((XNIException)thrw).getException();
                }
                thrw.printStackTrace();
                fErrorReporter.reportError(
                    "http://www.w3.org/2001/04/xmlenc#",
                    null,
                    new Object[] {
                        thrw.getMessage(),
                    },
                    (short) 1
                );
            }
            // replaced data?
            if (encrypted && fReplacedData.contains(fPath))
                replace();
            else
                flush();
        } // encryptAndReplace()

        private void encrypt()
            throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, NoSuchProviderException,
            StructureException, XNIException {
            // Without a container from addEncryptedData, etc is null and getType fails; that
            // exception is caught and reported by the caller.
            EncryptedTypeContainer etc =
                (EncryptedTypeContainer)fEncryptedDataContainers.get(fPath);
            EncryptionContext ec = new EncryptionContext();
            ec.setEncryptedTypeContainer(etc);
            ec.setParameters((AlgorithmParameterSpec)fParameters.get(fPath));
            ec.setKey((Key)fKeys.get(fPath));
            ec.setOutputStream((OutputStream)fOuts.get(fPath));
            ec.setAlgorithmFactory(fAlgorithmFactory);
            EncryptionOutputStream eout = ec.getEncryptionOutputStream();

            // get serialization engine
            String type = etc.getType();
            // The type selects the serialization engine, so it is required.
            if (type == null)
                throw new StructureException("Type not specified");
            XNISerializationEngine sEngine =
                fAlgorithmFactory.getXNISerializationEngine(type);

            // flush
            sEngine.setOutputStream(eout);
            // Buffered events are serialized into the encrypting stream; endDocument makes the
            // serializer write the text it still holds, and doFinal must come after them.
            super.flush(sEngine);
            sEngine.endDocument();
            ec.doFinal(eout);

            // A later encryption of the same path overwrites this result.
            fEncryptedData.put(fPath,ec.getEncryptedTypeAsElement());
        } // encrypt()

        /**
         * The parent handler is still on the stack top, because Encryptor.encryptAndReplace pops
         * only after this returns. The stored result is removed once emitted, so getEncryptedData
         * returns null for replaced paths.
         */
        private void replace() 
            throws XNIException {
            // send the encrypted data to the parent document handler
            fDOM2XNI.setDocumentHandler((XMLDocumentHandler)
                                        fDocumentHandlers.peek());
            // traverse
            Element et = (Element)fEncryptedData.get(fPath);
            fDOM2XNI.traverse(et);
            fEncryptedData.remove(fPath);
        } // replace()

        private void flush() 
            throws XNIException {
            super.flush((XMLDocumentHandler)fDocumentHandlers.peek());
        } // flush()

    } // class EncryptorBody

    /**
     * State of a matched element.
     */
    class State {
        // fields
        String fPath;
        QName fElement;
        int fDepthOfNestOfElements;
        int fDepthOfNestOfPrefixMappings;
        // constructors
        State(String path,
              QName element,
              int depthOfNestOfElements,
              int depthOfNestOfPrefixMappings) {
            fPath = path;
            // Copied because the encryptor reuses its own QName through setValues.
            fElement = new QName(element);
            fDepthOfNestOfElements = depthOfNestOfElements;
            fDepthOfNestOfPrefixMappings = depthOfNestOfPrefixMappings;
        } // <init>
    } // class State

} // class Encryptor
