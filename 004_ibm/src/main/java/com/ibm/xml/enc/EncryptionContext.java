package com.ibm.xml.enc;

import com.ibm.xml.enc.type.CipherData;
import com.ibm.xml.enc.type.CipherValue;
import com.ibm.xml.enc.type.EncryptedType;
import com.ibm.xml.enc.type.EncryptionMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.NoSuchPaddingException;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The encryption counterpart of DecryptionContext. The octets written to the stream from
 * getEncryptionOutputStream() are encrypted with the container's EncryptionMethod and key; after
 * doFinal the cipher text is the CipherValue of the encrypted type, or, when an output stream was
 * set, went to that stream (the encrypted type then keeps the CipherData it has, e.g. a
 * CipherReference).
 */
public class EncryptionContext {

    private EncryptedTypeContainer fEncryptedTypeContainer;
    private AlgorithmParameterSpec fParameters;
    private Key fKey;
    private OutputStream fOut;
    private AlgorithmFactoryExtn fAlgorithmFactory;
    private ByteArrayOutputStream fBuffer;

    public EncryptionContext() {
    }

    /** Sets the template: an EncryptedData or EncryptedKey element, the type, and EncryptionMethod/KeyInfo elements. */
    public void setEncryptedType(Element encryptedType, String type, Element encryptionMethod, Element keyInfo) {
        setEncryptedTypeContainer(new EncryptedTypeContainer(encryptedType, type, encryptionMethod, keyInfo));
    }

    void setEncryptedTypeContainer(EncryptedTypeContainer encryptedTypeContainer) {
        fEncryptedTypeContainer = encryptedTypeContainer;
    }

    public void setParameters(AlgorithmParameterSpec parameters) {
        fParameters = parameters;
    }

    public void setKey(Key key) {
        fKey = key;
    }

    public void setOutputStream(OutputStream out) {
        fOut = out;
    }

    public void setAlgorithmFactory(AlgorithmFactoryExtn algorithmFactory) {
        fAlgorithmFactory = algorithmFactory;
    }

    /** Returns a stream that encrypts what is written to it. */
    public EncryptionOutputStream getEncryptionOutputStream()
        throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
               NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException,
               StructureException {
        if (fEncryptedTypeContainer == null)
            throw new NullPointerException("Encrypted data or key not specified");
        if (fEncryptedTypeContainer.getET() == null)
            throw new NullPointerException("EncryptedData or EncryptedKey element not specified");
        EncryptionMethod encryptionMethod = fEncryptedTypeContainer.getEM();
        if (encryptionMethod == null)
            throw new StructureException("EncryptionMethod element not specified");
        if (fAlgorithmFactory == null)
            throw new NullPointerException("Algorithm factory not specified");
        if (fKey == null)
            throw new NullPointerException("Key not specified");
        EncryptionEngine engine = fAlgorithmFactory.getEncryptionEngine(encryptionMethod);
        engine.init(EncryptionEngine.ENCRYPT_MODE, fKey, fParameters);
        OutputStream target = fOut;
        if (target == null) {
            fBuffer = new ByteArrayOutputStream();
            target = fBuffer;
        }
        EncryptionOutputStream eout = new EncryptionOutputStream(target, engine);
        // the nonce goes before the data; DecryptionContext skips it after decryption
        CipherData cipherData = fEncryptedTypeContainer.getET().getCipherData();
        if (cipherData != null && cipherData.getNonce() != null)
            eout.write(cipherData.getNonce());
        return eout;
    }

    /** Finishes the encryption and puts the cipher text into the encrypted type. */
    public void doFinal(EncryptionOutputStream eout) throws IOException {
        eout.close();
        EncryptedType et = fEncryptedTypeContainer.getET();
        if (fBuffer != null) {
            CipherData cipherData = et.getCipherData();
            if (cipherData == null) {
                cipherData = new CipherData();
                et.setCipherData(cipherData);
            }
            CipherValue cipherValue = new CipherValue();
            cipherValue.setValue(fBuffer.toByteArray());
            cipherData.setCipherValue(cipherValue);
            fBuffer = null;
        }
        String type = fEncryptedTypeContainer.getType();
        if (type != null)
            et.setType(type);
        if (fEncryptedTypeContainer.getEM() != null)
            et.setEncryptionMethod(fEncryptedTypeContainer.getEM());
        if (fEncryptedTypeContainer.getKI() != null)
            et.setKeyInfo(fEncryptedTypeContainer.getKI());
    }

    /** Returns the encrypted type as a new element, in the template's document when it has one. */
    public Element getEncryptedTypeAsElement() {
        EncryptedType et = fEncryptedTypeContainer.getET();
        Document doc = (et.getBase() != null) ? et.getBase().getOwnerDocument() : new DocumentImpl();
        return et.createElement(doc);
    }

    /** Serializes an element to UTF-8 octets, without XML declaration. */
    public static byte[] serialize(Element element) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        OutputFormat format = new OutputFormat();
        format.setEncoding("UTF-8");
        format.setOmitXMLDeclaration(true);
        format.setPreserveSpace(true);
        try {
            new XMLSerializer(out, format).serialize(element);
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
        return out.toByteArray();
    }
}
