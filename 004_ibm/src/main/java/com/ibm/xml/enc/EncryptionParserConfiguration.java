package com.ibm.xml.enc;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import org.apache.xerces.impl.XMLNamespaceBinder;
import org.apache.xerces.impl.validation.DatatypeValidatorFactory;
import org.apache.xerces.parsers.StandardParserConfiguration;
import org.apache.xerces.xni.parser.XMLDTDContentModelSource;
import org.apache.xerces.xni.parser.XMLDTDSource;
import org.apache.xerces.xni.parser.XMLDocumentSource;
import org.w3c.dom.Element;

/**
 * Parser configuration to encrypt data.
 */
public class EncryptionParserConfiguration
    extends StandardParserConfiguration {

    // fields

    // encryptor
    protected Encryptor fEncryptor = new Encryptor();

    public EncryptionParserConfiguration() {
        
        // The encryptor is registered as a component, so the manager resets it and hands it the
        // symbol table and error reporter. The formatter is keyed by the same domain URI the
        // encryptor reports its errors under.
        super();

        // add encryptor
        addComponent(fEncryptor);

        // set message formatter
        super.fErrorReporter.putMessageFormatter(
            "http://www.w3.org/2001/04/xmlenc#",new MessageFormatterImpl());
    } // <init>

    /**
     * Adds datum. 
     * @param path Path.  XPath-like notation is used.
     *             For example, /doc/para[1]/em.
     * @param contentOnly Content only
     */
    public void addData(String path,
                        boolean contentOnly) {
        // Registrations made through these methods are not cleared by the encryptor's reset, so
        // they apply to every later parse with this configuration.
        fEncryptor.addData(path,contentOnly);
    } // addData(String,boolean)

    /**
     * Adds encrypted datum. 
     * @param path Path.  XPath-like notation is used.
     *             For example, /doc/para[1]/em.
     * @param target Target
     */
    public void addEncryptedData(String path,
                                 Element target) {
        // A container without a type makes encryption of this path fail and be reported, since the
        // type chooses the serialization engine.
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
        fEncryptor.addEncryptedData(path,target,type,keyInfo);
    } // addEncryptedData(String,Element,String,Element)

    /**
     * Adds parameters by path.
     * Use this method to override parameters in encrypted type.
     */
    public void addParameters(String path,
                              AlgorithmParameterSpec params) {
        fEncryptor.addParameters(path,params);
    } // addParameters(String,AlgorithmParameterSpec)

    /**
     * Adds key by path.
     * Use this method to override key in encrypted type.
     */
    public void addKey(String path,
                       Key key) {
        fEncryptor.addKey(path,key);
    } // addKey(String,Key)

    /**
     * Adds output stream by path.
     * Use this method to override output stream in encrypted type.
     */
    public void addOutputStream(String path,
                                OutputStream out) {
        fEncryptor.addOutputStream(path,out);
    } // addOutputStream(String,OutputStream)

    /**
     * Adds path of the data to be replaced with encrypted data.
     * @param path Path
     */
    public void addReplacedData(String path) {
        fEncryptor.addReplacedData(path);
    } // addReplacedData(String)

    /**
     * Sets algorithm factory.
     * @param af Algorithm factory
     */
    public void setAlgorithmFactory(AlgorithmFactoryExtn af) {
        fEncryptor.setAlgorithmFactory(af);
    } // setAlgorithmFactory(AlgorithmFactoryExtn)

    /**
     * Returns encrypted data as an input stream.
     * @param path Path of the data
     * @return Encrypted data
     */
    public InputStream getEncryptedData(String path) {
        // Returns null when nothing was encrypted for the path, or when the path was also
        // registered with addReplacedData, because replacing removes the stored result.
        return fEncryptor.getEncryptedData(path);
    } // getEncryptedData(String):InputStream

    /**
     * Returns encrypted data as a DOM element.
     * @param path Path of the data
     * @return Encrypted data
     */
    public Element getEncryptedDataAsElement(String path) {
        return fEncryptor.getEncryptedDataAsElement(path);
    } // getEncryptedDataAsElement(String):Element

    /**
     * Configures pipeline.
     * @see org.apache.xerces.parsers.StandardParserConfiguration#configurePipeline()
     */
    protected void configurePipeline() {

        // The encryptor sits right after the scanner or DTD validator and passes on to the
        // document handler, so it sees every document event before the application. No namespace
        // binder is placed in this pipeline.
        if (fDTDValidator != null) {
            // scanner -> dtd validator
            ((XMLDocumentSource)fScanner).setDocumentHandler(fDTDValidator);
            // dtd validator -> encryptor
            fDTDValidator.setDocumentHandler(fEncryptor);
        }
        else {
            // scanner -> encryptor
            ((XMLDocumentSource)fScanner).setDocumentHandler(fEncryptor);
        }

        // encryptor -> ... 
        ((DocumentHandlerImpl)fEncryptor).setDocumentHandler(fDocumentHandler);

        // DTD events bypass the encryptor entirely; only document content can be encrypted.
        if (fDTDScanner != null) {
            
            if (fDTDValidator != null) {
                
                // set elements explicitly
                
                // dtd scanner -> dtd validator
                ((XMLDTDSource)fDTDScanner).setDTDHandler(fDTDValidator);
                
                // dtd validator -> ... 
                fDTDValidator.setDTDHandler(fDTDHandler);
                
                // dtd scanner -> dtd validator
                ((XMLDTDContentModelSource)fDTDScanner).setDTDContentModelHandler(fDTDValidator);
                
                // dtd validator -> ... 
                fDTDValidator.setDTDContentModelHandler(fDTDContentModelHandler);
            }
            else {

                // set elements explicitly
                
                // dtd scanner -> ... 
                ((XMLDTDSource)fDTDScanner).setDTDHandler(fDTDHandler);
                
                // dtd scanner -> ... 
                ((XMLDTDContentModelSource)fDTDScanner).setDTDContentModelHandler(fDTDContentModelHandler);
            }
            
        }
        
    } // configurePipeline()

    /**
     * Creates no namespace binder.
     */
    protected XMLNamespaceBinder		createNamespaceBinder() {
    	// Returning null keeps a namespace binder out of the pipeline; the encryptor tracks
    	// namespaces with its own binder.
    	return null;
    }

    /**
     * Creates no datatype validator factory.
     */
    protected DatatypeValidatorFactory	createDatatypeValidatorFactory() {
    	// The pipeline built above never uses a datatype validator factory.
    	return null;
    }

} // class EncryptionParserConfiguration
