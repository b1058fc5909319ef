package com.ibm.xml.enc.resolver;

import com.ibm.xml.enc.EncryptionMethod;
import com.ibm.xml.enc.KeyInfo;
import com.ibm.xml.enc.KeyInfoResolver;
import com.ibm.xml.enc.KeyInfoResolvingException;

import java.security.Key;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * 
 \begin{verbatim}
 public class KeyInfoResolverBase implements KeyInfoResolver
 \end{verbatim}
 * 
 [en]Implements {@link com.ibm.xml.enc.KeyInfoResolver KeyInfoResolver} interface

 */
public class KeyInfoResolverBase
	implements KeyInfoResolver {

	/**
	 * Selectors for resolveKeyIdList. Each one picks the resolve method an entry goes to and the
	 * type the entry is cast to.
	 */
	private static final int KN  = 0;
	private static final int EKR = 1;
	private static final int KI  = 2;


	/**
	 \begin{verbatim}
	 public Key resolve(KeyInfo keyInfo, EncryptionMethod encryptionMethod)
	 	throws KeyInfoResolvingException
	 \end{verbatim}
	 * 
	 [en]Resolves a {@link java.security.Key Key} by using {@link com.ibm.xml.enc.KeyInfo KeyInfo}.

	 @return [en]Returns a {@code Key} if found, otherwise {@code null}.
	 @exception KeyInfoResolvingException [en]If {@code keyInfo} is invalid.
	 */
	public Key resolve(KeyInfo keyInfo, EncryptionMethod method) throws KeyInfoResolvingException {

		// A null keyInfo yields no key rather than an exception.
		if (keyInfo == null)
			return null;

		// Calls resolveKeyName(..) if KeyInfo contains KeyName element.
		List knlist = keyInfo.getKeyNameList();
		Key key = null;
		if (knlist != null)
			key = resolveKeyIdList(knlist, KN, method);

		// Calls resolveEncryptedKeyReferece(..) if KeyInfo contains
		// EncryptedKey or ReferenceList element.
		List ekrlist = keyInfo.getEncryptedKeyReferenceList();
		// The order is KeyName, then encrypted key references, then key ids. A later list is tried
		// only when every earlier list produced no key.
		if (key == null && ekrlist != null)
			key = resolveKeyIdList(ekrlist, EKR, method);

		// Calls resolveKeyId(..) if KeyInfo contains
		// KeyValue, RetrivalMethod, KeyInfoReference or unknown elements.
		List kilist = keyInfo.getKeyIdList();
		if (key == null && kilist != null)
			key = resolveKeyIdList(kilist, KI, method);

		return key;

	}

	/**
	 * [en]Tries each entry of {@code list} with the resolver for {@code keyType}
	 * until a {@link java.security.Key Key} is found.

	 */
	private Key resolveKeyIdList(List list, int keyType, EncryptionMethod method) throws KeyInfoResolvingException {

		Key key = null;
		Iterator i = list.iterator();
		// Stops at the first non-null key. An empty list returns null.
		while (key == null && i.hasNext()) {

			// Handles "KeyName", "EncryptedKey", "ReferenceList" and KeyInfoRefernece (KeyInfo).
			Object value = i.next();
			// Resolver failures propagate and end the whole search. Any other exception, such as a
			// cast of an entry of the wrong type, is printed and the next entry is tried.
			try {
				switch (keyType) {
				case KN:
					key = resolveKeyName((String)value, method);
					break;
				case EKR:
					key = resolveEncryptedKeyReference((String)value, method);
					break;
				case KI:
					key = resolveKeyId((Element)value, method);
					break;
				}
			} catch (KeyInfoResolvingException e) {
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return key;
	}

	/**
	 [en]Default implementation; returns {@code null}.
	 */
	public Key resolveKeyName(String keyName, EncryptionMethod method) throws KeyInfoResolvingException {
		// Subclasses override this. Returning null lets resolve fall through to the next entry or
		// list.
		return null;
	}

	/**
	 [en]Default implementation; returns {@code null}.
	 */
	public Key resolveEncryptedKeyReference(String keyReference, EncryptionMethod method)
		throws KeyInfoResolvingException {
		return null;
	}

	/**
	 [en]Default implementation; returns {@code null}.
	 */
	public Key resolveKeyId(Element keyId, EncryptionMethod method) throws KeyInfoResolvingException {
		return null;
	}



}
