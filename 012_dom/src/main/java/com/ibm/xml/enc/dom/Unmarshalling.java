/*
 * Parses an xenc EncryptedData or EncryptedKey DOM element into the matching EncryptedType object.
 * The static unmarshal accepts only a DOMDecryptContext, takes its encrypted-data element and
 * hands it to a per-call instance. That instance keeps the context to register the Id attribute
 * and to build the CipherData. unmarshalEncryptedType reads the attributes, then consumes child
 * elements in a fixed order: EncryptionMethod, KeyInfo, CipherData, EncryptionProperties, then
 * ReferenceList and CarriedKeyName for keys only. Each child is optional except CipherData, and
 * any element left unconsumed raises a MarshalException.
 */
package com.ibm.xml.enc.dom;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.enc.EncryptedType;
import javax.xml.crypto.enc.XMLDecryptContext;
import javax.xml.crypto.enc.dom.DOMDecryptContext;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * DOM based unmarshal implementation of XMLEncryption approach
 *
 */
class Unmarshalling {

	private DOMDecryptContext context;

	public Unmarshalling(DOMDecryptContext context) {
		this.context = context;
	}

	public static EncryptedType unmarshal(XMLDecryptContext context)
			throws MarshalException {
		// A context of any other kind fails here with a MarshalException rather than a
		// ClassCastException at the cast below.
		if (!(context instanceof DOMDecryptContext)) {
			throw new MarshalException("context is not type of DOMDecryptContext");
		}

		DOMDecryptContext domContext = (DOMDecryptContext) context;
		Element startElement = domContext.getEncryptedData();
		Unmarshalling unmarshalling = new Unmarshalling(domContext);
		return unmarshalling.unmarshalEncryptedType(startElement);
	}

	EncryptedType unmarshalEncryptedType(Element startElement)
			throws MarshalException {

		// Only Id goes through getIdAttribute. When present it is registered as
		// an ID attribute on the context.
		String id = getIdAttribute(startElement, "Id");
		String type = getAttributeValue(startElement, "Type");
		String mimeType = getAttributeValue(startElement, "MimeType");
		String encoding = getAttributeValue(startElement, "Encoding");

		DOMEncryptionMethod encryptionMethod = null;
		KeyInfo keyInfo = null;
		DOMCipherData cipherData = null;
		DOMEncryptionProperties encryptionProperties = null;
		boolean isEncryptedKey = false;
		DOMReferenceList referenceList = null;
		String carriedKeyName = null;
		String recipient = null;

		String tag = startElement.getLocalName();

		// Every tag test here matches on local names, so an element without one, as a
		// non-namespace-aware DOM produces, cannot be parsed.
		if (tag == null) {
			throw new MarshalException(
					"Document implementation must be namespace aware");
		}

		if (tag.equals("EncryptedKey")) {
			isEncryptedKey = true;
			recipient = getAttributeValue(startElement, "Recipient");
		} else if (tag.equals("EncryptedData")) {
			// isEncryptedKey is already initialized as false;
		} else {
			throw new MarshalException("unsupported EncryptedType");
		}

		// Each block below runs only if tag matches its name, then moves to the next sibling. When
		// the siblings run out, tag keeps the last name, but no later step expects that name
		// again, so a stale tag never matches.
		Element element = DOMUtils.getFirstChildElement(startElement);

		if (element != null) {
			tag = element.getLocalName();
			// EncryptionMethod
			if (tag != null && tag.equals("EncryptionMethod")) {
				// checkNamespace rejects only a different non-null namespace, so a child with no
				// namespace is accepted.
				checkNamespace(element, "http://www.w3.org/2001/04/xmlenc#");
				encryptionMethod = (DOMEncryptionMethod) DOMEncryptionMethod
						.unmarshal(element);
				element = DOMUtils.getNextSiblingElement(element);
				if (element != null) {
					tag = element.getLocalName();
				}
			}

			// KeyInfo
			if (tag != null && tag.equals("KeyInfo")) {
				checkNamespace(element, "http://www.w3.org/2000/09/xmldsig#");
				keyInfo = unmarshalKeyInfo(element);
				element = DOMUtils.getNextSiblingElement(element);
				if (element != null)
					tag = element.getLocalName();
			}

			// CipherData
			if (tag != null && tag.equals("CipherData")) {
				checkNamespace(element, "http://www.w3.org/2001/04/xmlenc#");

				// Unlike the other children, CipherData is built with the decrypt context.
				cipherData = DOMCipherData.getInstance(element,
						context);
				element = DOMUtils.getNextSiblingElement(element);
				if (element != null) {
					tag = element.getLocalName();
				}
			}

			// EncryptionProperties (optional)
			if (tag != null && tag.equals("EncryptionProperties")) {
				checkNamespace(element, "http://www.w3.org/2001/04/xmlenc#");
				encryptionProperties = new DOMEncryptionProperties(element);
				element = DOMUtils.getNextSiblingElement(element);
				if (element != null) {
					tag = element.getLocalName();
				}
			}

			// The following fields only applies to EncryptedKey element:
			// ReferenceList and CarriedKeyName are optional
			if (element != null) {

				// For EncryptedData, any element still left after EncryptionProperties is an
				// error; only EncryptedKey may carry more.
				if (!isEncryptedKey) {
					throw new MarshalException("unexpected element in EncrytpedType");
				}
				// ReferenceList
				if (tag != null && tag.equals("ReferenceList")) {
					checkNamespace(element, "http://www.w3.org/2001/04/xmlenc#");
					referenceList = new DOMReferenceList(element);
					element = DOMUtils.getNextSiblingElement(element);
					if (element != null) {
						tag = element.getLocalName();
					}
				}
				// CarriedKeyName
				if (tag != null && tag.equals("CarriedKeyName")) {
					checkNamespace(element, "http://www.w3.org/2001/04/xmlenc#");
					carriedKeyName = DOMUtils.getTextContent(element);
					element = DOMUtils.getNextSiblingElement(element);
				}
				// if there are more elements, then signal an error
				if (element != null) {
					throw new MarshalException(
							"unexpected element in EncrytpedType");
				}
			}
		}

		// CipherData is the only mandatory field.
		if (cipherData == null) {
			throw new MarshalException("no CipherData in EncryptedType null");
		}

		if (isEncryptedKey) {
			return new DOMEncryptedKey(id, type, mimeType, encoding, recipient,
					encryptionMethod, (DOMKeyInfo) keyInfo, cipherData,
					encryptionProperties, referenceList, carriedKeyName,
					startElement);
		}
		return new DOMEncryptedData(id, type, mimeType, encoding,
				encryptionMethod, (DOMKeyInfo) keyInfo, cipherData,
				encryptionProperties, startElement);
	}

	private KeyInfo unmarshalKeyInfo(Element element) throws MarshalException {
		// A new factory is made on each call, and the KeyInfo element is wrapped in a DOMStructure
		// for it.
		DOMKeyInfoFactory factory = new DOMKeyInfoFactory();
		return factory.unmarshalKeyInfo(new javax.xml.crypto.dom.DOMStructure(
				element));
	}

	private void checkNamespace(Element element, String namespace)
			throws MarshalException {

		String ns = element.getNamespaceURI();
		if (ns != null && !namespace.equals(ns)) {
			throw new MarshalException("Unexpected element: "
					+ element.getNodeName());
		}

	}

	private String getIdAttribute(Element element, String localName) {
		String id = getAttributeValue(element, localName);

		// Remember the ID attribute, so that we can deference
		if (id != null && context != null) {
			// The Id attribute is marked as a no-namespace ID on the element so that same-document
			// references such as "#id" can find it. This is skipped when the attribute is absent
			// or the context is null.
			context.setIdAttributeNS(element, null, localName);
		}
		return id;
	}

	private String getAttributeValue(Element element, String localName) {
		// The lookup is by qualified name, so a prefixed attribute such as x:Id does not match; an
		// absent attribute yields null.
		Attr attr = element.getAttributeNode(localName);

		if (attr == null) {
			return null;
		}

		return attr.getNodeValue();
	}
}
