/*
 * Builds the DOM-backed XML Encryption objects (encrypted data, encrypted keys, references,
 * methods and properties) and reads an encrypted type back from a DOM decrypt context. Before an
 * EncryptedData or EncryptedKey is built, any caller-supplied EncryptionMethod, KeyInfo,
 * EncryptionProperties or CipherReference that is not already a DOM type is rebuilt as its DOM
 * counterpart. Encryption methods are resolved through DOMEncManager.getEncryptionMethod from
 * algorithm, key size and parameter spec. Canonicalization methods come from the JSR 105
 * TransformService under the "DOM" mechanism. Agreement methods are not supported, and no feature
 * string is reported as supported.
 */
package com.ibm.xml.enc.dom;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.TransformService;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.enc.CipherReference;
import javax.xml.crypto.enc.DataReference;
import javax.xml.crypto.enc.EncryptedData;
import javax.xml.crypto.enc.EncryptedType;
import javax.xml.crypto.enc.EncryptionMethod;
import javax.xml.crypto.enc.EncryptionProperties;
import javax.xml.crypto.enc.EncryptionProperty;
import javax.xml.crypto.enc.KeyReference;
import javax.xml.crypto.enc.ToBeEncrypted;
import javax.xml.crypto.enc.ToBeEncryptedKey;
import javax.xml.crypto.enc.XMLDecryptContext;
import javax.xml.crypto.enc.XMLEncryptionFactory;
import javax.xml.crypto.enc.dom.DOMDecryptContext;
import javax.xml.crypto.enc.keyinfo.AgreementMethod;
import javax.xml.crypto.enc.keyinfo.DHKeyValue;
import javax.xml.crypto.enc.keyinfo.EncryptedKey;
import javax.xml.crypto.enc.spec.AgreementMethodParameterSpec;
import javax.xml.crypto.enc.spec.EncryptionMethodParameterSpec;

/**
 * The DOM implementation of the interface class XMLEncryptionFactory
 * to bootstrap XML Encryption.  
 * 
 * @see javax.xml.crypto.enc.XMLEncryptionFactory
 */
public final class DOMXMLEncryptionFactory extends XMLEncryptionFactory {
    /**
     * @see javax.xml.crypto.enc.XMLEncryptionFactory#newAgreementMethod
     */
	@Override
	public AgreementMethod newAgreementMethod(String algorithm, byte[] kaNonce,
			KeyInfo originatorKeyInfo, KeyInfo recipientKeyInfo,
			AgreementMethodParameterSpec params) throws NoSuchAlgorithmException,
			InvalidAlgorithmParameterException {
		
		// Thrown whatever the arguments are, so callers cannot obtain an AgreementMethod from this
		// factory.
		throw new UnsupportedOperationException("AgreementMethod is not support in this release");
	}

    /**
     * @see javax.xml.crypto.enc.XMLEncryptionFactory#newCanonicalizationMethod
     */
	@Override
	public CanonicalizationMethod newCanonicalizationMethod(String algorithm,
			C14NMethodParameterSpec c14nParameterSpec)
			throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
		// Checked first so a null algorithm fails with a clear message before the TransformService
		// lookup is attempted.
		if (algorithm == null) {
			throw new NullPointerException("algorithm is null");
		}
		
		// The lookup throws NoSuchAlgorithmException when no provider offers this algorithm for
		// the DOM mechanism; init must run before wrapping so the returned method already carries
		// its parameters, and a bad spec surfaces here as InvalidAlgorithmParameterException.
		TransformService ts = TransformService.getInstance(algorithm, "DOM");
		ts.init(c14nParameterSpec);
		return new DOMCanonicalizationMethod(ts);
	}

    /**
     * @see javax.xml.crypto.enc.XMLEncryptionFactory#newCipherReference
     */
	@Override
	public CipherReference newCipherReference(String uri, List transforms) {
		// No checks are made here; the URI and transforms list go straight to the
		// DOMCipherReference constructor.
		return new DOMCipherReference(uri, transforms);
	}

    /**
     * @see javax.xml.crypto.enc.XMLEncryptionFactory#newDataReference
     */
	@Override
	public DataReference newDataReference(String uri, List transforms) {
		return new DOMDataReference(uri, transforms);
	}

    /**
     * @see javax.xml.crypto.enc.XMLEncryptionFactory#newEncryptedData
     */
	@Override
	public EncryptedData newEncryptedData(ToBeEncrypted toBeEncrypted,
            EncryptionMethod encryptionMethod,  //nullable
			KeyInfo encryptingKeyInfo,  //nullable
			EncryptionProperties props,  //nullable
			String id) {
		if (toBeEncrypted == null) {
			throw new NullPointerException("toBeEncrypted is null");
		}
		
		// Keys are excluded here because they must be wrapped through newEncryptedKey, which
		// builds an EncryptedKey rather than an EncryptedData.
		if (toBeEncrypted instanceof ToBeEncryptedKey) {
			throw new IllegalArgumentException("ToBeEncryptedKey is passed in as toBeEncrypted");
		}

        DOMEncryptionMethod domEncMethod = null;
        DOMKeyInfo domKeyInfo = null;
		DOMEncryptionProperties domProps = null;
		// A non-DOM method is rebuilt from its algorithm, key size and parameter spec; any failure
		// in that lookup is rethrown as IllegalArgumentException with the original exception kept
		// as the cause.
		if (encryptionMethod != null && !(encryptionMethod instanceof DOMEncryptionMethod)) {
		    try {
		        domEncMethod = (DOMEncryptionMethod)DOMEncManager.getEncryptionMethod(encryptionMethod.getAlgorithm(),
		                encryptionMethod.getKeySize(), encryptionMethod.getParameterSpec());
            } catch (Exception ex) {
                throw (IllegalArgumentException)new IllegalArgumentException("Unsupported EncryptionMethod type")
                    .initCause(ex);
            }
		} else {
		    // Reached for a null method or one that is already a DOMEncryptionMethod, so the cast
		    // either keeps null or reuses the caller's object.
		    domEncMethod = (DOMEncryptionMethod)encryptionMethod;
		}

		// KeyInfo is nullable
		if (encryptingKeyInfo != null && !(encryptingKeyInfo instanceof DOMKeyInfo)) {
			// A foreign KeyInfo is copied by its content list and id; a DOMKeyInfo or null is
			// passed through unchanged.
			domKeyInfo = new DOMKeyInfo(encryptingKeyInfo.getContent(), encryptingKeyInfo.getId());
		} else {
		    domKeyInfo = (DOMKeyInfo)encryptingKeyInfo;
		}
		
		if (props != null && !(props instanceof DOMEncryptionProperties)) {
			// A foreign EncryptionProperties is rebuilt from its property list and id; null stays
			// null.
			domProps = new DOMEncryptionProperties(props.getProperties(), props.getId());
		} else {
		    domProps = (DOMEncryptionProperties)props;
		}
		
		// The id is passed on unchecked and may be null.
		return new DOMEncryptedData(toBeEncrypted, domEncMethod,
		        domKeyInfo, domProps, id);
	}

    /**
     * @see javax.xml.crypto.enc.XMLEncryptionFactory#newEncryptedData
     */
	@Override
	public EncryptedData newEncryptedData(ToBeEncrypted toBeEncrypted,
            EncryptionMethod encryptionMethod,  //nullable
			KeyInfo encryptingKeyInfo,  //nullable
			EncryptionProperties props,  //nullable
			String id,
			CipherReference cipherRef) {
		if (toBeEncrypted == null) {
			throw new NullPointerException("toBeEncrypted is null");
		}
		
		if (toBeEncrypted instanceof ToBeEncryptedKey) {
			throw new IllegalArgumentException("ToBeEncryptedKey is passed in as toBeEncrypted");
		}

		// Unlike the method, key info and properties, the cipher reference is required in this
		// overload and is checked before any conversion work.
		if (cipherRef == null) {
			throw new NullPointerException("cipherRef is null");
		}
		
        DOMEncryptionMethod domEncMethod = null;
        DOMKeyInfo domKeyInfo = null;
		DOMEncryptionProperties domProps = null;
		DOMCipherReference domCipherRef = null;
		if (encryptionMethod != null && !(encryptionMethod instanceof DOMEncryptionMethod)) {
		    try {
		        domEncMethod = (DOMEncryptionMethod)DOMEncManager.getEncryptionMethod(encryptionMethod.getAlgorithm(),
		                encryptionMethod.getKeySize(), encryptionMethod.getParameterSpec());
            } catch (Exception ex) {
                throw (IllegalArgumentException)new IllegalArgumentException("Unsupported EncryptionMethod type")
                    .initCause(ex);
            }
		} else {
		    domEncMethod = (DOMEncryptionMethod)encryptionMethod;
		}

		// KeyInfo is nullable
		if (encryptingKeyInfo != null && !(encryptingKeyInfo instanceof DOMKeyInfo)) {
			domKeyInfo = new DOMKeyInfo(encryptingKeyInfo.getContent(), encryptingKeyInfo.getId());
		} else {
		    domKeyInfo = (DOMKeyInfo)encryptingKeyInfo;
		}
		
		if (props != null && !(props instanceof DOMEncryptionProperties)) {
			domProps = new DOMEncryptionProperties(props.getProperties(), props.getId());
		} else {
		    domProps = (DOMEncryptionProperties)props;
		}
		
		// A DOMCipherReference is reused as is; any other implementation is rebuilt from its URI
		// and transforms.
		if (cipherRef instanceof DOMCipherReference) {
		    domCipherRef = (DOMCipherReference)cipherRef;
		} else {
		    domCipherRef = new DOMCipherReference(cipherRef.getURI(), cipherRef.getTransforms());
		}

		return new DOMEncryptedData(toBeEncrypted, domEncMethod,
		        domKeyInfo, domProps, id, domCipherRef);
	}

    /**
     * @see javax.xml.crypto.enc.XMLEncryptionFactory#newEncryptedKey
     */
	@Override
	public EncryptedKey newEncryptedKey(ToBeEncryptedKey toBeEncryptedKey,
            EncryptionMethod encryptionMethod,
			KeyInfo encryptingKeyInfo, EncryptionProperties props, List references,
			String id, String recipient, String carriedKeyName) {

		if (toBeEncryptedKey == null) {
			throw new NullPointerException("ToBeEncryptedKey is null");
		}

        DOMEncryptionMethod domEncMethod = null;
        DOMKeyInfo domKeyInfo = null;
        DOMEncryptionProperties domProps = null;
        if (encryptionMethod != null && !(encryptionMethod instanceof DOMEncryptionMethod)) {
            try {
                domEncMethod = (DOMEncryptionMethod)DOMEncManager.getEncryptionMethod(encryptionMethod.getAlgorithm(),
                        encryptionMethod.getKeySize(), encryptionMethod.getParameterSpec());
            } catch (Exception ex) {
                // Unlike newEncryptedData, a failed conversion here is reported as
                // ClassCastException, still carrying the lookup failure as its cause.
                throw (ClassCastException)new ClassCastException("Unsupported EncryptionMethod type")
                    .initCause(ex);
            }
        } else {
            domEncMethod = (DOMEncryptionMethod)encryptionMethod;
        }

        // KeyInfo is nullable
        if (encryptingKeyInfo != null && !(encryptingKeyInfo instanceof DOMKeyInfo)) {
            domKeyInfo = new DOMKeyInfo(encryptingKeyInfo.getContent(), encryptingKeyInfo.getId());
        } else {
            domKeyInfo = (DOMKeyInfo)encryptingKeyInfo;
        }
		
		if (props != null && !(props instanceof DOMEncryptionProperties)) {
			domProps = new DOMEncryptionProperties(props.getProperties(), props.getId());
		} else {
		    domProps = (DOMEncryptionProperties)props;
		}

		// A null or empty list skips validation and reaches the constructor unchanged; otherwise
		// each entry must be a DataReference or KeyReference, and the first that is neither aborts
		// construction. Entries are checked but the list itself is not copied.
		if (references != null && references.size() > 0) {
			for (Object obj: references) {
				if (!(obj instanceof DataReference || obj instanceof KeyReference)) {
					throw new ClassCastException("References list " +
							"contains entries that are not type of DataReference or KeyReference");
				}
			}
		}

		// Recipient and carried key name are passed through without checks.
		return new DOMEncryptedKey(toBeEncryptedKey, domEncMethod, domKeyInfo, domProps,
						references, id, recipient, carriedKeyName);
	}

	/**
	 * Same conversions and reference check as the other newEncryptedKey, with a required cipher
	 * reference added and handed to the DOMEncryptedKey constructor.
	 */
	@Override
	public EncryptedKey newEncryptedKey(ToBeEncryptedKey toBeEncryptedKey,
            EncryptionMethod encryptionMethod,  //nullable
			KeyInfo encryptingKeyInfo,  //nullable
			EncryptionProperties props,  //nullable
			List references,  //nullable
			String id,
			String recipient,
			String carriedKeyName,
			CipherReference cipherRef) {
		if (toBeEncryptedKey == null) {
			throw new NullPointerException("ToBeEncryptedKey is null");
		}
		
		// Checked up front, so a null cipher reference fails before any other argument is
		// converted.
		if (cipherRef == null) {
			throw new NullPointerException("CipherReference is null");
		}

        DOMEncryptionMethod domEncMethod = null;
        DOMKeyInfo domKeyInfo = null;
        DOMEncryptionProperties domProps = null;
        DOMCipherReference domCipherRef = null;
        if (encryptionMethod != null && !(encryptionMethod instanceof DOMEncryptionMethod)) {
            try {
                domEncMethod = (DOMEncryptionMethod)DOMEncManager.getEncryptionMethod(encryptionMethod.getAlgorithm(),
                        encryptionMethod.getKeySize(), encryptionMethod.getParameterSpec());
            } catch (Exception ex) {
                throw (ClassCastException)new ClassCastException("Unsupported EncryptionMethod type")
                    .initCause(ex);
            }
        } else {
            domEncMethod = (DOMEncryptionMethod)encryptionMethod;
        }

        // KeyInfo is nullable
        if (encryptingKeyInfo != null && !(encryptingKeyInfo instanceof DOMKeyInfo)) {
            domKeyInfo = new DOMKeyInfo(encryptingKeyInfo.getContent(), encryptingKeyInfo.getId());
        } else {
            domKeyInfo = (DOMKeyInfo)encryptingKeyInfo;
        }
		
		if (props != null && !(props instanceof DOMEncryptionProperties)) {
			domProps = new DOMEncryptionProperties(props.getProperties(), props.getId());
		} else {
		    domProps = (DOMEncryptionProperties) props;
		}

        if (cipherRef instanceof DOMCipherReference) {
            domCipherRef = (DOMCipherReference) cipherRef;
        } else {
            domCipherRef = new DOMCipherReference(cipherRef.getURI(), cipherRef.getTransforms());
        }

		// This check runs after all conversions, so an encryption method lookup failure is
		// reported before a bad reference entry.
		if (references != null && references.size() > 0) {
			for (Object obj: references) {
				if (!(obj instanceof DataReference || obj instanceof KeyReference)) {
					throw new ClassCastException("References list " +
							"contains entries that are not type of DataReference or KeyReference");
				}
			}
		}
		
		return new DOMEncryptedKey(toBeEncryptedKey, domEncMethod, domKeyInfo, domProps,
						references, id, recipient, carriedKeyName, domCipherRef);
	}

    /**
     * @see javax.xml.crypto.enc.XMLEncryptionFactory#newEncryptionMethod
     */
	@Override
	public EncryptionMethod newEncryptionMethod(String algorithm,
			Integer keySiz, EncryptionMethodParameterSpec parameterSpec)
			throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
		if (algorithm == null) {
			throw new NullPointerException("algorithm is null");
		}
		
		// Unlike the EncryptedData and EncryptedKey builders, nothing is caught here, so a lookup
		// failure from DOMEncManager reaches the caller as thrown; the result is cast to
		// EncryptionMethod.
		return (EncryptionMethod)DOMEncManager.getEncryptionMethod(algorithm, keySiz, parameterSpec);
	}

    /**
     * @see javax.xml.crypto.enc.XMLEncryptionFactory#newEncryptionProperties
     */
	@Override
	public EncryptionProperties newEncryptionProperties(List properties,
            String id) {
		if (properties == null) {
			throw new NullPointerException("properties is null");
		}

		// An empty list is refused, so every DOMEncryptionProperties built here holds at least one
		// property.
		if (properties.isEmpty()) {
			throw new IllegalArgumentException("properties is empty");
		}

		// The caller's list is copied entry by entry so later changes to it cannot alter the built
		// object; for example a list of two EncryptionProperty objects yields a copy of both,
		// while a list whose second entry is a String throws ClassCastException at that entry.
		List newProps = new ArrayList();
		for (Object obj : properties) {
			if (!(obj instanceof EncryptionProperty)) {
				throw new ClassCastException("properties contains an entry that is not " +
						"of type EncryptionProperty");
			}
			newProps.add(obj);
		}
		
		// Wrapping the copy as unmodifiable keeps the properties fixed once handed to
		// DOMEncryptionProperties.
		newProps=Collections.unmodifiableList(newProps);

		return new DOMEncryptionProperties(newProps, id);
	}

    /**
     * @see javax.xml.crypto.enc.XMLEncryptionFactory#newEncryptionProperty
     */
	@Override
	public EncryptionProperty newEncryptionProperty(List content, String target,
            String id, Map otherAttributes) {
		// Content, target, id and extra attributes are passed through without validation.
		return new DOMEncryptionProperty(content, target, id, otherAttributes);
	}

    /**
     * @see javax.xml.crypto.enc.XMLEncryptionFactory#newKeyReference
     */
	@Override
	public KeyReference newKeyReference(String uri, List transforms) {
		// As with newDataReference, URI and transforms go to the constructor unchecked.
		return new  DOMKeyReference(uri, transforms);
	}

	@Override
	public EncryptedType unmarshalEncryptedType(XMLDecryptContext context) throws MarshalException {
		if (context == null) {
			throw new NullPointerException("context is null");
		}

		// Only a DOMDecryptContext can be unmarshalled; any other context type is refused with
		// ClassCastException, and parsing is left entirely to Unmarshalling.unmarshal.
		if (context instanceof DOMDecryptContext) {
			return Unmarshalling.unmarshal(context);
		} else {
			throw new ClassCastException("context type is inappropriate for this factory");
		}
	}

    /**
     * @see javax.xml.crypto.enc.XMLEncryptionFactory#newOriginatorKeyInfo
     */
	@Override
	public KeyInfo newOriginatorKeyInfo(List content, String id)
			throws IllegalArgumentException {
		// Any IllegalArgumentException comes from the DOMOriginatorKeyInfo constructor; this
		// method adds no checks of its own.
		return new DOMOriginatorKeyInfo(content, id);
	}

    /**
     * @see javax.xml.crypto.enc.XMLEncryptionFactory#newRecipientKeyInfo
     */
	@Override
	public KeyInfo newRecipientKeyInfo(List content, String id)
			throws IllegalArgumentException {
		// Like newOriginatorKeyInfo, the content and id go straight to the DOMRecipientKeyInfo
		// constructor.
		return new DOMRecipientKeyInfo(content, id);
	}

	
    /**
     * @see javax.xml.crypto.enc.XMLEncryptionFactory#newDHKeyValue
     */
	@Override
	public DHKeyValue newDHKeyValue(PublicKey publicKey)
			throws KeyException {
		// Any KeyException comes from the DOMDHKeyValue constructor, which receives the public key
		// unchecked.
		return new DOMDHKeyValue(publicKey);
	}

    /**
     * @see javax.xml.crypto.enc.XMLEncryptionFactory#isFeatureSupported
     */
	@Override
	public boolean isFeatureSupported(String feature) {
		// A null feature is rejected; every other string, whatever its value, yields false.
		if (feature == null) {
			throw new NullPointerException();
		}
		return false;
	}
}
