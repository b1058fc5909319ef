/*
 * Decryption is placed inside a Xerces parse: this configuration puts a Decryptor directly after
 * the scanner, so EncryptedData elements at registered paths are decrypted while the document
 * streams through. The add/set methods only forward paths, keys, parameters, the algorithm factory
 * and the resolvers to that one Decryptor, so they must be called before parsing. getData and
 * getType read its results for a path afterwards.
 */
package com.ibm.xml.enc;

import java.io.InputStream;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import org.apache.xerces.impl.XMLEntityManager;
import org.apache.xerces.impl.XMLNamespaceBinder;
import org.apache.xerces.impl.validation.DatatypeValidatorFactory;
import org.apache.xerces.parsers.StandardParserConfiguration;
import org.w3c.dom.Element;

/**
 * A parser configuration for decryption.
 *
 *
 * @see Decryptor
 */
public class DecryptionParserConfiguration
  extends StandardParserConfiguration {

  /**
   * Only one instance exists per configuration, and every forwarding method writes into it; its
   * reset clears decrypted results but keeps registered paths, keys and parameters.
   */
  protected Decryptor fDecryptor = new Decryptor();

  public DecryptionParserConfiguration() {
    // Registering it as a component makes the configuration call its reset before parsing, which
    // is where it picks up the entity-manager and error-reporter properties.
    addComponent(fDecryptor);
    // DecryptorBody reports decryption failures under this xmlenc domain, so a formatter for it
    // must be in place before parsing.
    fErrorReporter.putMessageFormatter(
      "http://www.w3.org/2001/04/xmlenc#",
      new MessageFormatterImpl());
  }

  public void addEncryptedData(String path) {
    addEncryptedData(path, null, null, null);
  }

  public void addEncryptedData(String path, String type, Element ref, Element refList) {
    fDecryptor.addEncryptedData(path, type, ref, refList);
  }

  public void addParameters(String path, AlgorithmParameterSpec parameters) {
    fDecryptor.addParameters(path, parameters);
  }

  public void addKey(String path, Key key) {
    fDecryptor.addKey(path, key);
  }

  public void addReplacedEncryptedData(String path) {
    fDecryptor.addReplacedEncryptedData(path);
  }

  public void setAlgorithmFactory(AlgorithmFactoryExtn factory) {
    fDecryptor.setAlgorithmFactory(factory);
  }

  public void setKeyInfoResolver(XNIKeyInfoResolver keyInfoResolver) {
    fDecryptor.setKeyInfoResolver(keyInfoResolver);
  }

  public void setIdResolver(XNIIdResolver idResolver) {
    fDecryptor.setIdResolver(idResolver);
  }

  /**
   * @return decrypted data, or null if data is not decrypted
   */
  public InputStream getData(String path) {
    return fDecryptor.getData(path);
  }

  /**
   * @return type of decrypted data, or null if data is not decrypted
   */
  public String getType(String path) {
    return fDecryptor.getType(path);
  }

  protected void configurePipeline() {
    // The decryptor sits before the DTD validator so that, while inside EncryptedData, it can
    // buffer events instead of passing them on.
    fScanner.setDocumentHandler(fDecryptor);
    if (fDTDValidator != null) {
      fDecryptor.setDocumentHandler(fDTDValidator);
      fDTDValidator.setDocumentHandler(fDocumentHandler);
    } else {
      fDecryptor.setDocumentHandler(fDocumentHandler);
    }
    // If there is a DTD Scanner, hook up it's DTD Handlers.
    if (fDTDScanner != null) {
      if (fDTDValidator != null) {
        fDTDScanner.setDTDHandler(fDTDValidator);
        fDTDValidator.setDTDHandler(fDTDHandler);
        fDTDScanner.setDTDContentModelHandler(fDTDValidator);
        fDTDValidator.setDTDContentModelHandler(fDTDContentModelHandler);
      } else {
        fDTDScanner.setDTDHandler(fDTDHandler);
        fDTDScanner.setDTDContentModelHandler(fDTDContentModelHandler);
      }
    }
  }
  
  protected XMLEntityManager createEntityManager() {
    // Decryptor keeps the entity manager only if it is an EntityManagerExtn; without one,
    // replacing decrypted Element or Content data throws NullPointerException.
    return new EntityManagerExtn();
  }

  protected XMLNamespaceBinder createNamespaceBinder() {
    // no namespace binder in the pipeline; the decryptor keeps its own
    return null;
  }

  protected DatatypeValidatorFactory createDatatypeValidatorFactory() {
    // no datatype validator factory
    return null;
  }

}
