package com.ibm.xml.enc.dom;

import java.security.Provider;
import java.util.Collections;
import java.util.Map;

/**
 * Provider of this package: the XMLEncryptionFactory of mechanism type "DOM" and the XPath
 * TransformService. Install it with Security.addProvider (or insertProviderAt(p, 1) so that
 * its XPath transform is chosen before the one of the JDK).
 */
public final class XMLEncProvider extends Provider {

    private static final long serialVersionUID = 1L;

    public XMLEncProvider() {
        super("XMLEncDOM", "1.0",
              "XML Encryption over the DOM (XMLEncryptionFactory DOM, XPath TransformService)");
        Map dom = Collections.singletonMap("MechanismType", "DOM");
        putService(new Service(this, "XMLEncryptionFactory", "DOM",
                               "com.ibm.xml.enc.dom.DOMXMLEncryptionFactory", null, dom));
        putService(new Service(this, "TransformService",
                               "http://www.w3.org/TR/1999/REC-xpath-19991116",
                               "com.ibm.xml.enc.dom.XPathDOMTransform", null, dom));
    }
}
