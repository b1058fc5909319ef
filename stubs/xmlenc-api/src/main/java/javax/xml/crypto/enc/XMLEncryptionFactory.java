// Stand-in for the javax.xml.crypto.enc API of the withdrawn JSR 106 (XML Encryption); only the members the 012_dom part calls.
package javax.xml.crypto.enc;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.util.List;
import java.util.Map;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.NoSuchMechanismException;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.enc.keyinfo.AgreementMethod;
import javax.xml.crypto.enc.keyinfo.DHKeyValue;
import javax.xml.crypto.enc.keyinfo.EncryptedKey;
import javax.xml.crypto.enc.spec.AgreementMethodParameterSpec;
import javax.xml.crypto.enc.spec.EncryptionMethodParameterSpec;

/**
 * Factory of XML Encryption objects. getInstance finds an implementation for a mechanism type
 * (such as "DOM") through the installed providers' "XMLEncryptionFactory" services.
 */
public abstract class XMLEncryptionFactory {
    private String mechanismType;
    private Provider provider;

    protected XMLEncryptionFactory() {
    }

    public static XMLEncryptionFactory getInstance(String mechanismType) {
        if (mechanismType == null) {
            throw new NullPointerException("mechanismType is null");
        }
        Provider[] providers = Security.getProviders();
        for (int i = 0; i < providers.length; i++) {
            XMLEncryptionFactory f = find(mechanismType, providers[i]);
            if (f != null) {
                return f;
            }
        }
        throw new NoSuchMechanismException("Mechanism type " + mechanismType + " not available");
    }

    public static XMLEncryptionFactory getInstance(String mechanismType, Provider provider) {
        if (mechanismType == null || provider == null) {
            throw new NullPointerException("mechanismType or provider is null");
        }
        XMLEncryptionFactory f = find(mechanismType, provider);
        if (f == null) {
            throw new NoSuchMechanismException("Mechanism type " + mechanismType
                                               + " not available from " + provider.getName());
        }
        return f;
    }

    private static XMLEncryptionFactory find(String mechanismType, Provider p) {
        Provider.Service s = p.getService("XMLEncryptionFactory", mechanismType);
        if (s == null) {
            return null;
        }
        try {
            XMLEncryptionFactory f = (XMLEncryptionFactory) s.newInstance(null);
            f.mechanismType = mechanismType;
            f.provider = p;
            return f;
        } catch (NoSuchAlgorithmException e) {
            throw new NoSuchMechanismException(e);
        }
    }

    public final String getMechanismType() {
        return mechanismType;
    }

    public final Provider getProvider() {
        return provider;
    }

    public abstract AgreementMethod newAgreementMethod(String algorithm, byte[] kaNonce,
            KeyInfo originatorKeyInfo, KeyInfo recipientKeyInfo,
            AgreementMethodParameterSpec params)
            throws NoSuchAlgorithmException, InvalidAlgorithmParameterException;

    public abstract CanonicalizationMethod newCanonicalizationMethod(String algorithm,
            C14NMethodParameterSpec params)
            throws NoSuchAlgorithmException, InvalidAlgorithmParameterException;

    public abstract CipherReference newCipherReference(String uri, List transforms);

    public abstract DataReference newDataReference(String uri, List transforms);

    public abstract EncryptedData newEncryptedData(ToBeEncrypted toBeEncrypted,
            EncryptionMethod encryptionMethod, KeyInfo keyInfo,
            EncryptionProperties props, String id);

    public abstract EncryptedData newEncryptedData(ToBeEncrypted toBeEncrypted,
            EncryptionMethod encryptionMethod, KeyInfo keyInfo,
            EncryptionProperties props, String id, CipherReference cipherRef);

    public abstract EncryptedKey newEncryptedKey(ToBeEncryptedKey toBeEncryptedKey,
            EncryptionMethod encryptionMethod, KeyInfo keyInfo,
            EncryptionProperties props, List references, String id,
            String recipient, String carriedKeyName);

    public abstract EncryptedKey newEncryptedKey(ToBeEncryptedKey toBeEncryptedKey,
            EncryptionMethod encryptionMethod, KeyInfo keyInfo,
            EncryptionProperties props, List references, String id,
            String recipient, String carriedKeyName, CipherReference cipherRef);

    public abstract EncryptionMethod newEncryptionMethod(String algorithm, Integer keySize,
            EncryptionMethodParameterSpec params)
            throws NoSuchAlgorithmException, InvalidAlgorithmParameterException;

    public abstract EncryptionProperties newEncryptionProperties(List properties, String id);

    public abstract EncryptionProperty newEncryptionProperty(List content, String target,
            String id, Map attributes);

    public abstract KeyReference newKeyReference(String uri, List transforms);

    public abstract EncryptedType unmarshalEncryptedType(XMLDecryptContext context)
            throws MarshalException;

    public abstract KeyInfo newOriginatorKeyInfo(List content, String id);

    public abstract KeyInfo newRecipientKeyInfo(List content, String id);

    public abstract DHKeyValue newDHKeyValue(PublicKey key) throws KeyException;

    public abstract boolean isFeatureSupported(String feature);
}
