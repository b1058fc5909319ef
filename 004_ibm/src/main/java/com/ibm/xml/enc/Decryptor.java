package com.ibm.xml.enc;

import com.ibm.xml.dsig.XSignatureException;
import com.ibm.xml.enc.type.CipherData;
import com.ibm.xml.enc.type.CipherReference;
import com.ibm.xml.enc.type.EncryptedData;
import com.ibm.xml.enc.type.EncryptedType;
import com.ibm.xml.enc.DOMUtil;

import java.io.IOException;
import java.io.InputStream;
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

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.xerces.impl.XMLErrorReporter;
import org.apache.xerces.impl.XMLNamespaceBinder;
import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XMLDocumentHandler;
import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.parser.XMLComponent;
import org.apache.xerces.xni.parser.XMLComponentManager;
import org.apache.xerces.xni.parser.XMLConfigurationException;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.w3c.dom.Element;

/**
 * A Decryptor.
 *
 * <p>
 * Methods <code>addEncryptedData()</code>, <code>addParameters()</code>,
 * <code>addKey()</code>, <code>setKeyInfoResolver()</code>,
 * <code>setIdResolver()</code>, and <code>getData()</code> are for public.
 * </p>
 *
 * <p>
 * After parsing this parser, method <code>getData()</code> makes available
 * encrypted data the path of which is specified by method <code>addEncryptedData()</code>.
 * </p>
 *
 *
 * @see #addEncryptedData(String)
 * @see #addEncryptedData(String,String,Element,Element)
 * @see #addParameters(String,AlgorithmParameterSpec)
 * @see #addKey(String,Key)
 * @see #setKeyInfoResolver(XNIKeyInfoResolver)
 * @see #setIdResolver(XNIIdResolver)
 * @see #getData(String)
 * @see #getType(String)
 * @see #startElement(QName,XMLAttributes)
 * @see #emptyElement(QName,XMLAttributes)
 * @see #endElement(QName)
 */
public class Decryptor
  extends DocumentHandlerImpl
  implements XMLComponent {

  private static final String ENTITY_MANAGER =
    "http://apache.org/xml/properties/internal/entity-manager";

  private static final String ERROR_REPORTER =
    "http://apache.org/xml/properties/internal/error-reporter";

  /**
   * These are the two properties reset() reads from the component manager.
   */
  private static final String[] RECOGNIZED_PROPERTIES = {
    ENTITY_MANAGER,
    ERROR_REPORTER
  };

  /**
   * Containers of encrypted data: <code>com.ibm.xml.enc.EncryptedTypeContainer</code>
   */
  private Map fEncryptedDataContainers = new HashMap();

  /**
   * Path evaluators of encrypted data, keyed by path: {String}
   */
  private Map fPathEvaluators = new HashMap();

  /**
   * Type of parameters: AlgorithmParameterSpec
   */
  private Map fParameters = new HashMap();

  /**
   * Type of keys: java.security.Key
   */
  private Map fKeys = new HashMap();

  /**
   * {String}
   */
  private Set fReplacedEncryptedData = new HashSet();

  /**
   * <code>AlgorithmFactoryExtn</code>
   */
  private AlgorithmFactoryExtn fAlgorithmFactory;

  /**
   * <code>XNIKeyInfoResolver</code>
   */
  private XNIKeyInfoResolver fKeyInfoResolver;

  /**
   * <code>XNIIdResolver</code>
   */
  private XNIIdResolver fIdResolver;

  /**
   * Decrypted data: InputStream.
   */
  private Map fData = new HashMap();

  /**
   * Decrypted type: String
   */
  private Map fTypes = new HashMap();


  // namespace
  private XMLNamespaceBinder fNamespaceBinder =
    new XMLNamespaceBinder();


  // encrypted data
  private boolean fInScope;
  private String fPath;
  private QName fElement = new QName();
  private int fDepthOfNestOfElements;


  // prefix mapping
  /**
   * String[] {prefix,uri}
   */
  private List fPrefixMappings = new ArrayList();
  private int fDepthOfNestOfPrefixMappings;
  private boolean fInNestOfPrefixMappings;


  /**
   * A document handler to reserve parse results.
   */
  private XMLDocumentHandler fDocumentHandler;


  // <encrypteddata>
  private DecryptorBody fDecryptorBody = new DecryptorBody();


  // entity manager
  private EntityManagerExtn fEntityManager;

  // error reporter
  private XMLErrorReporter fErrorReporter;


  /**
   * Add encrypted data.
   *
   * @param path a path to an encrypted data
   */
  public void addEncryptedData(String path) {
    addEncryptedData(path, null, null, null);
  }

  public void addEncryptedData(String path, String type, Element ref, Element list) {
    // A second call with the same path replaces both the container and the evaluator. A null path
    // stores a container but no evaluator, so it can never be matched while parsing.
    fEncryptedDataContainers.put(path, new EncryptedTypeContainer(null, type, ref, list));
    if (path != null) {
      fPathEvaluators.put(path, new PathEvaluator(path));
    }
  }

  /**
   * Add parameters for algorithm for a path.
   *
   * @param path a path to be added
   * @param parameters parameters for algorithm
   */
  public void addParameters(String path, AlgorithmParameterSpec parameters) {
    // Looked up by the current path in decrypt(); a path with no entry passes null to the
    // decryption context.
    fParameters.put(path, parameters);
  }

  /**
   * Add key for algorithm for a path.
   *
   * @param path a path to be added
   * @param key a key for algorithm
   */
  public void addKey(String path, Key key) {
    // Looked up by the current path in decrypt(); a path with no entry passes a null key to the
    // decryption context.
    fKeys.put(path, key);
  }

  public void addReplacedEncryptedData(String path) {
    // Only paths in this set are parsed back into the document; other paths are only decrypted and
    // exposed through getData().
    fReplacedEncryptedData.add(path);
  }

  /**
   * Set an algorithm factory for decryption.
   */
  public void setAlgorithmFactory(AlgorithmFactoryExtn factory) {
    fAlgorithmFactory = factory;
  }

  /**
   * Set a key resolver.
   */
  public void setKeyInfoResolver(XNIKeyInfoResolver keyInfoResolver) {
    fKeyInfoResolver = keyInfoResolver;
  }

  /**
   * Set an id resolver.
   */
  public void setIdResolver(XNIIdResolver idResolver) {
    fIdResolver = idResolver;
  }

  /**
   * Get decrypted data.
   *
   * @return decrypted data, or null if data is not yet decrypted
   */
  public InputStream getData(String path) {
    // For a replaced path, the stream is removed once it has been handed to the entity manager, so
    // this returns null for it.
    return (InputStream)fData.get(path);
  }

  /**
   * Get type of decrypted data.
   *
   * @return type of decrypted data, or null if data is not yet decrypted
   */
  public String getType(String path) {
    return (String)fTypes.get(path);
  }

  private void decryptAndReplace()
    throws XNIException {

    // This must run before the saved handler is restored: on failure, the buffered events are
    // flushed to the handler saved in fDocumentHandler.
    fDecryptorBody.decryptAndReplace();

    fInScope = false;
    fPath = null;

    // Events go downstream again. A null fDocumentHandler means no handler is saved.
    super.fDocumentHandler = fDocumentHandler;
    fDocumentHandler = null;
  }


  // XMLComponent methods

  /**
   * Reset.
   */
  public void reset(XMLComponentManager componentManager)
    throws XMLConfigurationException {
    // DocumentHandlerImpl
    super.fDocumentHandlers.clear();

    // path evaluator
    Iterator iterator = fPathEvaluators.values().iterator();
    // Evaluators removed after a successful decryption are not restored here, so that path stays
    // inactive for later parses until addEncryptedData() is called again.
    while (iterator.hasNext()) {
      PathEvaluator evaluator = (PathEvaluator)iterator.next();
      evaluator.reset();
    }

    // key info resolver handler
    if (fKeyInfoResolver != null) {
      // The resolvers are added as extra handlers, so they see every event, including those inside
      // an encrypted region. Resolvers set after this reset are only attached at the next reset.
      super.fDocumentHandlers.add(fKeyInfoResolver);
      fKeyInfoResolver.reset();
    }

    // id resolver handler
    if (fIdResolver != null) {
      super.fDocumentHandlers.add(fIdResolver);
      fIdResolver.reset();
    }

    // decrypted data
    fData.clear();

    // decrypted types
    fTypes.clear();

    // namespace
    fNamespaceBinder.reset(componentManager);

    // encrypted data
    fInScope = false;
    fPath = null;
    fElement.clear();
    fDepthOfNestOfElements = 0;

    // prefix mapping
    fPrefixMappings.clear();
    fDepthOfNestOfPrefixMappings = 0;
    fInNestOfPrefixMappings = false;

    // a document handler
    fDocumentHandler = null;

    // entity manager
    Object value = componentManager.getProperty(ENTITY_MANAGER);
    // A different entity manager type is ignored, and the previous value is kept.
    if (value instanceof EntityManagerExtn) {
      fEntityManager = (EntityManagerExtn)value;
    }

    // error reporter
    fErrorReporter = (XMLErrorReporter)componentManager.getProperty(ERROR_REPORTER);
  }

  /**
   * Return recognized features.
   */
  public String[] getRecognizedFeatures() {
    return fNamespaceBinder.getRecognizedFeatures();
  }

  /**
   * Set a feature.
   */
  public void setFeature(String featureId, boolean state)
    throws XMLConfigurationException {
    fNamespaceBinder.setFeature(featureId, state);
  }

  /**
   * Return recognized properties.
   */
  public String[] getRecognizedProperties() {
    return RECOGNIZED_PROPERTIES;
  }

  /**
   * Set a property.
   */
  public void setProperty(String propertyId, Object value)
    throws XMLConfigurationException {
    // Every property is also passed to the internal namespace binder before this class checks for
    // its own two.
    fNamespaceBinder.setProperty(propertyId, value);
    if (propertyId.startsWith("http://apache.org/xml/properties/")) {
      String property = propertyId.substring("http://apache.org/xml/properties/".length());
      if (property.equals("internal/entity-manager")) {
        if (value instanceof EntityManagerExtn) {
          fEntityManager = (EntityManagerExtn)value;
        }
      } else if (property.equals("internal/error-reporter")) {
        fErrorReporter = (XMLErrorReporter)value;
      }
    }
  }


  // XMLDocumentHandler methods

  /**
   * Start prefix mapping.
   *
   * @param prefix prefix
   * @param uri uri
   * @throws XNIException if an error occurs.
   */
  public void startPrefixMapping(String prefix, String uri)
    throws XNIException {
    // Mappings are held until the next startElement. If that element starts decryption, its own
    // namespace declarations go into the buffer with it.
    fPrefixMappings.add(new String[]{prefix,uri});
  }

  /**
   * Start element.
   *
   * @param element element
   * @param attributes attributes
   * @throws XNIException if an error occurs.
   */
  public void startElement(QName element, XMLAttributes attributes)
    throws XNIException {
    // namespace
    fNamespaceBinder.startElement(element, attributes);
    // path evaluator
    Iterator iterator = fPathEvaluators.values().iterator();
    // All evaluators must see the element before matched() is asked.
    while (iterator.hasNext()) {
      PathEvaluator evaluator = (PathEvaluator)iterator.next();
      evaluator.startElement(element, attributes);
    }
    if (!fInScope) {
      // search for encrypted data
      PathEvaluator matched = null;
      iterator = fPathEvaluators.values().iterator();
      // Iteration order is that of a HashMap, so when several paths match, which one is chosen is
      // not defined.
      while (iterator.hasNext()) {
        PathEvaluator evaluator = (PathEvaluator)iterator.next();
        if (evaluator.matched()) {
          // A path match only counts when the element itself is EncryptedData.
          if (EncryptedData.isOfType(element, attributes)) {
            // found!
            matched = evaluator;
            break;
          }
        }
      }
      if (matched != null) {
        // for sibling encrypted data
        iterator = fPathEvaluators.values().iterator();
        while (iterator.hasNext()) {
          PathEvaluator evaluator = (PathEvaluator)iterator.next();
          evaluator.mark();
        }
        // encrypted data
        fInScope = true;
        fPath = matched.getPath();
        fElement.setValues(element);
        // Depth starts at 1. Nested elements with the same name raise it, so only the matching end
        // tag brings it back to 0.
        fDepthOfNestOfElements++;
        // prefix mapping
        fDepthOfNestOfPrefixMappings = fPrefixMappings.size();
        // document handler
        fDocumentHandler = super.fDocumentHandler;
        // decryptor body
        fDecryptorBody.reset();
        super.fDocumentHandler = fDecryptorBody;
      }
    } else {
      if (element.equals(fElement)) {
        // nest of encrypted data
        fDepthOfNestOfElements++;
      }
    }
    // prefix mapping
    iterator = fPrefixMappings.iterator();
    // These are forwarded after the handler switch, so on a match they are buffered rather than
    // passed downstream.
    while (iterator.hasNext()) {
      String[] mapping = (String[])iterator.next();
      super.startPrefixMapping(mapping[0], mapping[1]);
    }
    fPrefixMappings.clear();
    // super
    super.startElement(element, attributes);
  }

  /**
   * Empty element.
   *
   * @param element element
   * @param attributes attributes
   * @throws XNIException if an error occurs.
   */
  public void emptyElement(QName element, XMLAttributes attributes)
    throws XNIException {
    // handled as a start element followed by an end element
    startElement(element, attributes);
    // Empty elements go through startElement and endElement so matching and depth counting stay
    // the same. They are never passed down as emptyElement.
    endElement(element);
  }

  /**
   * End element.
   *
   * @param element element
   * @throws XNIException if an error occurs.
   * @see DecryptorBody#decrypt()
   */
  public void endElement(QName element)
    throws XNIException {
    // namespace
    fNamespaceBinder.endElement(element);
    // path evaluator
    Iterator iterator = fPathEvaluators.values().iterator();
    while (iterator.hasNext()) {
      PathEvaluator evaluator = (PathEvaluator)iterator.next();
      evaluator.endElement(element);
    }
    // super
    super.endElement(element);
    if (fInScope) {
      if (element.equals(fElement)) {
        // nest of encrypted data
        fDepthOfNestOfElements--;
        if (fDepthOfNestOfElements < 1) {
          // decrypt and replace
          if (fDepthOfNestOfPrefixMappings > 0) {
            // wait until the pending prefix mappings have ended
            fInNestOfPrefixMappings = true;
          } else {
            decryptAndReplace();
          }
          // encrypted data
          fElement.clear();
        }
      }
    }
  }

  /**
   * End prefix mapping.
   *
   * @param prefix prefix
   * @throws XNIException if an error occurs.
   * @see DecryptorBody#decrypt()
   */
  public void endPrefixMapping(String prefix)
    throws XNIException {
    // super
    super.endPrefixMapping(prefix);
    if (fInScope) {
      if (fInNestOfPrefixMappings) {
        // nest of prefix mappings
        fDepthOfNestOfPrefixMappings--;
        if (fDepthOfNestOfPrefixMappings < 1) {
          // decrypt and replace
          decryptAndReplace();
          // encrypted data
          fInNestOfPrefixMappings = false;
        }
      }
    }
  }


  // private classes

  /**
   * A decryptorbody.
   *
   * @see Decryptor#startElement(QName,XMLAttributes)
   * @see Decryptor#emptyElement(QName,XMLAttributes)
   */
  class DecryptorBody
    extends XNIBuffer {

    /**
     * XNI to DOM (XNI to Node)
     */
    private XNI2DOM fXNI2DOM = new XNI2DOM();


    void reset() {
      clear();
    }

    /**
     * Any exception is reported, and the buffered events are flushed unchanged, so the encrypted
     * element passes through as it was.
     */
    void decryptAndReplace()
      throws XNIException {
      // a flag to know whether catching an exception
      boolean setFlag = false;
      try {
        // decryption
        decrypt();
        // replacement
        if (fReplacedEncryptedData.contains(fPath)) {
          replace();
        }
        // remove path evaluator
        fPathEvaluators.remove(fPath);
        // reach to here normally
        setFlag = true;
      } catch (Exception e) {
        // wrapped exceptions
        Throwable error = e;
        // The wrapped cause is unwrapped so the report carries the underlying message.
        if (error instanceof XSignatureException) {
          Throwable cause = ((XSignatureException)error).getException();
          if (cause != null) {
            error = cause;
          }
        } else if (error instanceof XNIException) {
          Throwable cause = ((XNIException)error).getException();
          if (cause != null) {
            error = cause;
          }
        }
        // report an error
        error.printStackTrace();
        fErrorReporter.reportError(
          "http://www.w3.org/2001/04/xmlenc#",
          null,
          new Object[]{error.getMessage()},
          XMLErrorReporter.SEVERITY_ERROR);
      }
      // set active all path evaluators for next encrypted data
      Iterator iterator = fPathEvaluators.values().iterator();
      while (iterator.hasNext()) {
        PathEvaluator evaluator = (PathEvaluator)iterator.next();
        evaluator.unmark();
      }
      // Flushing here goes to the saved handler, which is still set because Decryptor restores it
      // afterward.
      if (!setFlag) {
        // decryption or replacement failed: pass the buffered events on
        flush();
      }
    }

    /**
     * Decrypt encrypted data
     *
     * @see XNI2DOM
     */
    private void decrypt()
      throws // decryption
             BadPaddingException,
             IOException,
             IllegalBlockSizeException,
             InvalidAlgorithmParameterException,
             InvalidKeyException,
             KeyInfoResolvingException,
             NoSuchAlgorithmException,
             NoSuchPaddingException,
             NoSuchProviderException,
             StructureException,
             // framework
             XNIException,
             XSignatureException {
      // reset XNI2DOM
      fXNI2DOM.reset();
      // element
      flush(fXNI2DOM);
      Element element =
        DOMUtil.getFirstElement(fXNI2DOM.getNodeList());

      // Type/URI
      EncryptedData encryptedData = new EncryptedData(element);
      String URI = getURI(encryptedData);

      // A null URI (no CipherReference) is allowed. An empty URI or "#xpointer(/)" is rejected,
      // and the catch in decryptAndReplace() reports it.
      if ((URI != null) &&
          (URI.equals("") || URI.equals("#xpointer(/)"))) {
        throw new RuntimeException("Unsupported type of URI: " + URI);
      }

      // set data
      EncryptedTypeContainer container =
        (EncryptedTypeContainer)fEncryptedDataContainers.get(fPath);
      // The container's EncryptedData is replaced on every decryption of this path.
      container.setET(encryptedData);

      DecryptionContext context = new DecryptionContext();
      // container
      context.setEncryptedTypeContainer(container);
      // algorithm parameter
      context.setParameters((AlgorithmParameterSpec)fParameters.get(fPath));
      // key/key info
      context.setKey((Key)fKeys.get(fPath));
      // resolvers
      context.setAlgorithmFactory(fAlgorithmFactory);
      context.setKeyInfoResolver(fKeyInfoResolver);
      // the resolver decrypts EncryptedKeys with this factory unless it was given its own
      if (fKeyInfoResolver instanceof KeyInfoResolverBase &&
          ((KeyInfoResolverBase)fKeyInfoResolver).fAlgorithmFactory == null) {
        ((KeyInfoResolverBase)fKeyInfoResolver).setAlgorithmFactory(fAlgorithmFactory);
      }
      context.setIdResolver(fIdResolver);

      // decrypt
      context.decrypt();

      // result
      fData.put(fPath, context.getData());
      fTypes.put(fPath, context.getType());
    }

    /**
     * Get an URI.
     *
     * @return a URI or a null
     */
    private String getURI(EncryptedType encryptedType) {
      String URI = null;
      CipherData cipherData = encryptedType.getCipherData();
      if (cipherData != null) {
        CipherReference cipherReference = cipherData.getCipherReference();
        if (cipherReference != null) {
          URI = cipherReference.getURI();
        }
      }
      return URI;
    }

    /**
     * Replace an encrypted data by decrypted data.
     */
    private void replace()
      throws IOException,
             StructureException,
             XNIException {
      // Replacement needs a type to be known; without one, the data is left in place and the error
      // path flushes the original element.
      String type = (String)fTypes.get(fPath);
      if (type == null) {
        throw new StructureException("Type not specified");
      }
      // Only the Element and Content types are parsed back in; any other type is an error.
      if (type.equals("http://www.w3.org/2001/04/xmlenc#Element") ||
          type.equals("http://www.w3.org/2001/04/xmlenc#Content")) {
        // decrypted data is read as UTF-8
        XMLInputSource source = new XMLInputSource(null, null, null, (InputStream)fData.get(fPath), "UTF-8");
        if (fEntityManager == null) {
          throw new NullPointerException("Entity manager not specified");
        }
        fEntityManager.addEntity(null, source, false);
        // The stream now belongs to the entity manager, so getData() returns null for this path.
        fData.remove(fPath);
      } else {
        throw new StructureException("Unknown type: " + type);
      }
    }

    /**
     * Flush if no decrypted data available.
     */
    private void flush()
      throws XNIException {
      // DecryptorBody
      flush(Decryptor.this.fDocumentHandler);
    }

  } // class DecryptorBody

}
