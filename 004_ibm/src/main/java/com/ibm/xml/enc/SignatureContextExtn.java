/*
 * Extends signature reference retrieval: raw bytes retrieved for an element typed as an xmlenc
 * EncryptedKey are parsed and returned as an EncryptedKey object, and every other result from the
 * base retrieve is returned unchanged.
 */
package com.ibm.xml.enc;

import com.ibm.xml.dsig.SignatureContext;
import com.ibm.xml.dsig.XSignatureException;
import com.ibm.xml.enc.type.EncryptedKey;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

class SignatureContextExtn extends SignatureContext {
	SignatureContextExtn() {
	}
	
	public Object retrieve(Element e)
		throws XSignatureException {
		//extended object
		Object object = super.retrieve(e);
		if (object instanceof byte[]) {
			// Only a Type attribute equal to the xmlenc EncryptedKey URI triggers parsing; other
			// byte results stay as bytes.
			if (e.hasAttribute("Type") &&
				e.getAttribute("Type").equals("http://www.w3.org/2001/04/xmlenc#EncryptedKey")) {
				Document document = null;
				byte[] b = (byte[])object;
				try {
					DOMParserExtn parser = new DOMParserExtn();
					document = parser.parse(b);
				}
				catch (IOException exception) {
					// Parse failures are rethrown as XSignatureException, the only exception this
					// method declares.
					throw new XSignatureException(exception);
				}
				catch (SAXException exception) {
					throw new XSignatureException(exception);
				}

				object = new EncryptedKey(document.getDocumentElement());
			}
		}

		return object;
	} //retrieve(Element):Object
} //class:SignatureContextExtn
