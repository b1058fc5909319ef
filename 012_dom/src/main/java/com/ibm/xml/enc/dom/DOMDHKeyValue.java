/*
 * Holds a public key for a DHKeyValue and accepts only Diffie-Hellman public keys.
 */
package com.ibm.xml.enc.dom;

import java.security.KeyException;
import java.security.PublicKey;

import javax.crypto.interfaces.DHPublicKey;
import javax.xml.crypto.enc.keyinfo.DHKeyValue;

public class DOMDHKeyValue
    implements DHKeyValue
{

    private PublicKey key;

    /**
     * A null key throws NullPointerException, and a key that is not a DHPublicKey throws
     * KeyException.
     */
    public DOMDHKeyValue(PublicKey key) throws KeyException {
	if (key == null) {
	    throw new NullPointerException();
	}
	if (!(key instanceof DHPublicKey)) {
	    throw new KeyException();
	}
	this.key = key;
    }

    public PublicKey getPublicKey() {
	return key;
    }

    /**
     * No optional feature is reported as supported, but a null name is still rejected.
     */
    public final boolean isFeatureSupported(String feature) {
	if (feature == null) {
	    throw new NullPointerException();
	}
	return false;
    }
    
}
