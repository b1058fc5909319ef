package com.ibm.xml.enc.resolver;

import com.ibm.xml.enc.EncryptionMethod;
import com.ibm.xml.enc.KeyInfoResolvingException;

import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 \begin{verbatim}
 public class KeyInfoResolverForKeyStore extends KeyInfoResolverBase
 \end{verbatim}
 * [en]Unites {@link java.security.KeyStore KeyStore} with {@link com.ibm.xml.enc.resolver.KeyInfoResolverBase KeyInfoResolverBase} class.

 */
public class KeyInfoResolverForKeyStore
	extends KeyInfoResolverBase {

	private KeyStore store   = null;
	/**
	 * Maps a key name, which is also the KeyStore alias, to its key password.
	 */
	private Map keyNames = null;


	/**
	 \begin{verbatim}
	 public KeyInfoResolverForKeyStore(KeyStore store)
	 \end{verbatim}
	 * [en]Constructs a new {@code KeyInfoResolverForKeyStore}.

	 * @param store [en]the {@code KeyStore} used by the new {@code KeyInfoResolverForKeyStore}
	 */
	public KeyInfoResolverForKeyStore(KeyStore store) {
		super();
		// The password map starts empty. The store may be null until setKeyStore is called.
		this.keyNames = new HashMap();
		this.store    = store;
		return;
	}

	/**
	 * [en]Sets the {@code keyStore}.

	 */
	public void setKeyStore(KeyStore store) {
		this.store = store;
	}

	/**
	 * [en]Gets the {@code keyStore}.

	 */
	public KeyStore getKeyStore() {
		return this.store;
	}

	/**
	 \begin{verbatim}
	 public void put(String keyName, String password)
	 \end{verbatim}
	 * [en]Puts a {@code keyName} and its key {@code password} as ready to use.

	 * @param keyName [en]corresponds to the {@code KeyName} element of {@code KeyInfo} and the alias in the {@code KeyStore}
	 * @param password [en]the password of the key in the {@code KeyStore}
	 */
	public void put(String keyName, String password) {
		if (keyName != null && password != null)
			this.keyNames.put(keyName, password);
	}

	/**
	 \begin{verbatim}
	 public void putAll(Map map)
	 \end{verbatim}
	 * [en]Copies all of the {@code keyName} and {@code password} elements from {@code map} to this {@code KeyInfoResolverForKeyStore}.

	 * @param map [en]is {@code keyName} and {@code password} pairs to use resolving
	 */
	public void putAll(Map map) {
		// Entries are copied as given, without the null checks that put applies.
		if (map != null)
			this.keyNames.putAll(map);
	}

	/**
	 \begin{verbatim}
	 public boolean contains(String keyName)
	 \end{verbatim}
	 * [en]Returns if the {@code keyName} element exists; {@code false} for {@code null}.

	 */
	public boolean contains(String key) {
		if (key != null) {
			return this.keyNames.containsKey(key);
		}
		return false;
	}

	/**
	 \begin{verbatim}
	 public String get(String keyName)
	 \end{verbatim}
	 * [en]Gets the {@code password} which corresponds to the {@code keyName}, or {@code null}.

	 */
	public String get(String key) {
		String password = null;
		if (key == null)
			return password;
		if (this.keyNames.containsKey(key))
			password = (String) this.keyNames.get(key);
		return password;
	}

	/**
	 * [en]Resolves a {@link java.security.Key Key} by using a {@link com.ibm.xml.enc.KeyInfo KeyName}.

	 * It overrides the {@link com.ibm.xml.enc.resolver.KeyInfoResolverBase KeyInfoResolverBase} method.

	 */
	public Key resolveKeyName(String keyName, EncryptionMethod method) throws KeyInfoResolvingException {

		if (keyName == null)
			return null;
		// This is checked only for a non-null name, so a null name never needs a store.
		if (this.store == null)
			throw new KeyInfoResolvingException("KeyStore not specified");

		Key key = null;
		// Names never registered through put or putAll resolve to null without touching the
		// KeyStore, so the base class moves on.
		if (this.contains(keyName)) {
			try {
				// getKey returns null when the alias is absent or holds no key, which also lets
				// resolution continue.
				key = this.store.getKey(keyName, (this.get(keyName)).toCharArray());
			} catch (KeyStoreException e) {
				// Store and algorithm errors become KeyInfoResolvingException, which the base loop
				// rethrows. Other failures, such as a wrong password, become RuntimeException,
				// which the base loop prints before trying the next entry.
				throw new KeyInfoResolvingException(e.getMessage());
			} catch (NoSuchAlgorithmException e) {
				throw new KeyInfoResolvingException(e.getMessage());
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage());
			}
		}
		return key;
	}


}
