/*
 * Finds decryption keys from a KeyInfo by trying each of its key identifiers in turn. An inline
 * EncryptedKey is decrypted, a KeyName looks up an EncryptedKey captured earlier, a
 * RetrievalMethod fetches an EncryptedKey through a signature context, and other elements go to an
 * overridable hook. The KeyName map is filled while an XNI parse passes through this handler. An
 * EncryptedKey element with a CarriedKeyName attribute is forwarded, with its contents, to an
 * XNI2DOM builder and stored under that name when it closes. reset clears the map and creates the
 * builder's document, so it belongs before each parse; the two setters supply the objects used for
 * decryption and retrieval.
 */
package com.ibm.xml.enc;

import com.ibm.xml.dsig.IDResolver;
import com.ibm.xml.dsig.SignatureContext;
import com.ibm.xml.dsig.XSignatureException;
import com.ibm.xml.enc.type.EncryptedKey;
import com.ibm.xml.enc.type.EncryptionMethod;
import com.ibm.xml.enc.type.KeyInfo;
import com.ibm.xml.enc.type.KeyName;
import com.ibm.xml.enc.type.RetrievalMethod;

import java.security.Key;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XMLLocator;
import org.apache.xerces.xni.XMLString;
import org.apache.xerces.xni.XNIException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * KeyInfoResolver.
 * <p>
 * While parsing, EncryptedKey elements carrying a key name are collected
 * so that KeyName references can be resolved later.
 */
public class KeyInfoResolverBase extends XNIKeyInfoResolver
{
  /**
   * Maps each carried key name to its captured EncryptedKey node; a repeated name replaces the
   * earlier element.
   */
  private Map fEncryptedKeys;
  protected AlgorithmFactoryExtn fAlgorithmFactory;
  protected IDResolver fIdResolver;
  private XNI2DOM fXNI2DOM;
  private Document fDocument;
  /**
   * Counts open elements in the current capture; the capture ends when the count drops below one.
   */
  private int fDepthOfNest;
  private boolean fInScope;
  private String fKeyName;
  
  public KeyInfoResolverBase()
  {
    super();
    fEncryptedKeys=new HashMap();
    fXNI2DOM=new XNI2DOM();
  }
  
  public void setAlgorithmFactory(AlgorithmFactoryExtn afe)
  {
    fAlgorithmFactory=afe;
  }

  public void setIdResolver(IDResolver resolver)
  {
    fIdResolver=resolver;
  }

  /**
   * Decrypts the EncryptedKey with a fresh DecryptionContext that uses the caller's encryption
   * method and this resolver, so a KeyInfo inside the EncryptedKey is resolved recursively through
   * the same lookups. The decrypted data is returned cast to Key. KeyInfoResolvingException and
   * runtime exceptions pass through unchanged. An XSignatureException is reported through its
   * wrapped cause when it has one, and any other checked exception becomes a RuntimeException with
   * the same message.
   */
  protected Key resolveEncryptedKey(EncryptedKey encryptedKey, EncryptionMethod encryptionMethod) throws KeyInfoResolvingException
  {
    DecryptionContext dc=new DecryptionContext();
    dc.setEncryptedType(encryptedKey.getBase(),null,null,null);
    dc.setEncryptionMethod(encryptionMethod.getBase());
    dc.setAlgorithmFactory(fAlgorithmFactory);
    dc.setKeyInfoResolver(this);
    // decrypt
    try
    {
      dc.decrypt();
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (KeyInfoResolvingException e)
    {
      throw e;
    }
    catch (XSignatureException e)
    {
      Throwable t;
      if ((t=e.getException())==null)
        t=e;
      t.printStackTrace();
      throw new RuntimeException(t.getMessage());
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw new RuntimeException(e.getMessage());
    }
    return (Key)dc.getData();
  }

  /**
   * Returns null for a null name or one not captured during parsing; only names seen before this
   * call can resolve.
   */
  protected Key resolveKeyName(KeyName keyName, EncryptionMethod encryptionMethod) throws KeyInfoResolvingException
  {
    String name=keyName.getName();
    Key key=null;
    if (name!=null&&fEncryptedKeys.containsKey(name))
      key=resolveEncryptedKey(new EncryptedKey((Element)fEncryptedKeys.get(name)),encryptionMethod);
    return key;
  }

  protected Key resolveRetrievalMethod(RetrievalMethod retrievalMethod, EncryptionMethod encryptionMethod) throws KeyInfoResolvingException
  {
    // A missing URI, an empty one and "#xpointer(/)" all end in a RuntimeException, which resolve
    // prints and skips.
    String uri=retrievalMethod.getURI();
    if (uri==null)
    {
      try
      {
        throw new StructureException("URI attribute not specified");
      }
      catch (StructureException e)
      {
        e.printStackTrace();
        throw new RuntimeException(e.getMessage());
      }
    }

    // Any other URI is dereferenced by a SignatureContextExtn configured with the current
    // algorithm factory and ID resolver, and the result must be an EncryptedKey for the cast to
    // succeed.
    if (!uri.equals("")&&!uri.equals("#xpointer(/)"))
    {
      // retrieve the referenced EncryptedKey through a signature context
      SignatureContext signatureContext=new SignatureContextExtn();
      signatureContext.setAlgorithmFactory(fAlgorithmFactory);
      signatureContext.setIDResolver(fIdResolver);
      EncryptedKey encryptedKey=null;
      try
      {
        encryptedKey=(EncryptedKey)signatureContext.retrieve(retrievalMethod.getBase());
      }
      catch (XSignatureException e)
      {
        Throwable t;
        if ((t=e.getException())==null)
          t=e;
        t.printStackTrace();
        throw new RuntimeException(t.getMessage());
      }
      return resolveEncryptedKey(encryptedKey,encryptionMethod);
    }
    throw new RuntimeException("Unsupported type of URI: "+uri);
  }

  // no key ids are resolved here; subclasses may override
  protected Key resolveKeyId(Element entity, EncryptionMethod encryptionMethod) throws KeyInfoResolvingException
  {
    return null;
  }
  
  /**
   * Looks the attribute up by its unprefixed name and gets null when the element lacks it, in
   * which case startElement starts no capture.
   */
  protected String getCarriedKeyName(QName element, XMLAttributes attributes)
  {
    return attributes.getValue("CarriedKeyName");
  }
  
  /**
   * Identifiers are tried in the order getKeyIds returns them, and the loop stops at the first
   * non-null key. A KeyInfoResolvingException ends the search at once. Any other exception,
   * including the RuntimeExceptions raised by the helpers above, is printed and the next
   * identifier is tried. A null keyInfo, or one where nothing resolves, yields null.
   */
  public Key resolve(KeyInfo keyInfo, EncryptionMethod encryptionMethod) throws KeyInfoResolvingException
  {
    Key key=null;
    if (keyInfo!=null)
    {
      for (Iterator iterator=keyInfo.getKeyIds().iterator();key==null&&iterator.hasNext();)
      {
        Object resolver=iterator.next();
        try
        {
          if (resolver instanceof EncryptedKey)
            key=resolveEncryptedKey((EncryptedKey)resolver,encryptionMethod);
          else if (resolver instanceof KeyName)
            key=resolveKeyName((KeyName)resolver,encryptionMethod);
          else if (resolver instanceof RetrievalMethod)
            key=resolveRetrievalMethod((RetrievalMethod)resolver,encryptionMethod);
          else if (resolver instanceof Element)
            key=resolveKeyId((Element)resolver,encryptionMethod);
        }
        catch (KeyInfoResolvingException e)
        {
          // first propagate these
          throw e;
        }
        catch (Exception e)
        {
          // otherwise, ignore
          e.printStackTrace();
        }
      }
    }
    return key;
  }
  
  
  // XNI Handlers

  public void reset()
  {
    fEncryptedKeys.clear();
    fDocument=new DocumentImpl();
    fInScope=false;
  }
  public void startDocument(XMLLocator locator, String s) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.startDocument(locator,s);
  }
  public void xmlDecl(String version, String encoding, String standalone) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.xmlDecl(version,encoding,standalone);
  }
  public void doctypeDecl(String rootElement, String publicId, String systemId) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.doctypeDecl(rootElement,publicId,systemId);
  }
  public void comment(XMLString text) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.comment(text);
  }
  public void processingInstruction(String target, XMLString data) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.processingInstruction(target,data);
  }
  public void startPrefixMapping(String prefix, String uri) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.startPrefixMapping(prefix,uri);
  }
  public void startElement(QName element, XMLAttributes attributes) throws XNIException
  {
    if (fInScope)
    {
      fXNI2DOM.startElement(element,attributes);
      ++fDepthOfNest;
    }
    else
    {
      // look for EncryptedKey elements with a CarriedKeyName attribute
      String name;
      // Only an EncryptedKey with a CarriedKeyName starts a capture; EncryptedKeys nested inside
      // one already being captured are not stored on their own.
      if (EncryptedKey.isOfType(element,attributes)&&(name=getCarriedKeyName(element,attributes))!=null)
      {
        fInScope=true;
        fKeyName=name;
        fXNI2DOM.reset(fDocument);
        fDepthOfNest=0;
        // The recursive call now sees fInScope set, so it forwards the element and raises the
        // depth to 1.
        startElement(element,attributes);
      }
    }
  }
  /**
   * Splitting into start and end means an empty named EncryptedKey is captured and stored
   * immediately, as the depth goes to 1 and then 0.
   */
  public void emptyElement(QName element, XMLAttributes attributes) throws XNIException
  {
    startElement(element,attributes);
    endElement(element);
  }
  public void startEntity(String name, String publicId, String systemId, String baseURI, String encoding) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.startEntity(name,publicId,systemId,baseURI,encoding);
  }
  public void textDecl(String version, String encoding) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.textDecl(version,encoding);
  }
  public void endEntity(String name) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.endEntity(name);
  }
  public void characters(XMLString text) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.characters(text);
  }
  public void ignorableWhitespace(XMLString text) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.ignorableWhitespace(text);
  }
  public void endElement(QName element) throws XNIException
  {
    if (fInScope)
    {
      fXNI2DOM.endElement(element);
      --fDepthOfNest;
      // For <EncryptedKey CarriedKeyName="k"><CipherData/></EncryptedKey> the depth runs 1, 2, 1,
      // 0, so the element is stored under "k" when its own end tag arrives.
      if (fDepthOfNest<1)
      {
        fEncryptedKeys.put(fKeyName,fXNI2DOM.getNodeList().item(0));
        fInScope=false;
      }
    }
  }
  public void endPrefixMapping(String prefix) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.endPrefixMapping(prefix);
  }
  public void startCDATA() throws XNIException
  {
    if (fInScope)
      fXNI2DOM.startCDATA();
  }
  public void endCDATA() throws XNIException
  {
    if (fInScope)
      fXNI2DOM.endCDATA();
  }
  public void endDocument() throws XNIException
  {
    if (fInScope)
      fXNI2DOM.endDocument();
  }
}
