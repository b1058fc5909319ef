package com.ibm.xml.dsig;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Makes the KeyInfo element placed into a Signature (TemplateGenerator, SignatureContext.setKeyInfo).
 */
public interface KeyInfoGenerator {
    Element getKeyInfoElement(Document factory);
}
