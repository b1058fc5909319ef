package com.ibm.xml.enc.util;

import com.ibm.xml.enc.KeyInfoResolverBase;
import com.ibm.xml.enc.KeyInfoResolvingException;
import com.ibm.xml.enc.type.EncryptionMethod;
import com.ibm.xml.enc.type.KeyName;

import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.util.HashMap;
import java.util.Map;

/**
 * java.security.KeyStore implementation of the KeyInfoResolver
 * interface.  This is an example of a simple KeyInfoResolver
 * implementation. This KeyInfoResolver implementation simply sets
 * up a mapping of security keystore key name and password pairs.
 * When resolving KeyName elements, this key store is checked to
 * see if there is a matching Key in the keystore and a password
 * has been defined.
 */
public class KeyStoreKeyInfoResolver
    extends KeyInfoResolverBase {

	//
	// Data
	//

    /** Key store. */
    protected KeyStore fKeyStore;

    /** Aliases and passwords. */
    protected Map fPasswords;

	//
	// Constructors
	//

    /** 
	 * Constructs a Keystore KeyInfo Resolver from a java.security.KeyStore.
	 * <em>NOTE:</em> The KeyStore must already be loaded.
	 */
    public KeyStoreKeyInfoResolver( KeyStore keyStore ) {

		// save key store
        fKeyStore    = keyStore;

		// create aliases/passwords map
        fPasswords = new HashMap();

    } // <init>(KeyStore)

	//
	// Public methods
	//

    /** Stores a password for the given alias in the keystore. */
    public void put( String alias, String password ) {
        // A later put for the same alias replaces the earlier password.
        fPasswords.put( alias, password );
    }

	//
	// Protected methods
	//

    /** Returns a password for the given alias in the keystore. */
    protected String get( String alias ) {
        // Null when no password was stored for the alias.
        return (String)fPasswords.get( alias );
    }

	//
	// KeyInfoResolverBase methods
	//

    /** Resolves a key name to a java key. */
    protected Key resolveKeyName( KeyName name, EncryptionMethod method )
        throws KeyInfoResolvingException {

        // The key store is consulted only when the base resolver finds no key.
        Key key = super.resolveKeyName( name, method );
        if ( key == null ) {

                // get the name
            String alias = name.getName();
            if ( alias != null ) {

                    // get the password
                String password = get( alias );
                // Without a stored password the key stays null and null is returned.
                if ( password != null ) {

                        // reference key store, if defined
                    if ( fKeyStore == null ) {
			            // Thrown only when a password exists for the alias but there is no key
			            // store.
			            throw new KeyInfoResolvingException( "Key store not specified" );
                    }

                        // try to load key
                    try {
                        // KeyStore.getKey returns null when the alias is absent or is not a key
                        // entry. It throws KeyStoreException when the store is not loaded.
                        key = fKeyStore.getKey( alias, password.toCharArray() );
                    }
                    catch ( RuntimeException ex ) {
                        // Rethrown unchanged, so the general catch below does not wrap unchecked
                        // exceptions.
                        throw ex;
                    }
                    catch ( KeyStoreException ex ) {
                        ex.printStackTrace();
                        throw new KeyInfoResolvingException( ex.getMessage() );
                    }
                    catch ( Exception ex ) {
                        // NoSuchAlgorithm, UnrecoverableKey, etc
                        ex.printStackTrace();
                        // Other checked failures, such as an unrecoverable key, leave as unchecked
                        // exceptions carrying only the message.
                        throw new RuntimeException( ex.getMessage() );
                    }
                }
            }
        }

        // Done with this KeyInfo resolver...
        return key;

    } // resolveKeyName(KeyName,EncryptionMethod):Key

} // class KeyStoreKeyInfoResolver
