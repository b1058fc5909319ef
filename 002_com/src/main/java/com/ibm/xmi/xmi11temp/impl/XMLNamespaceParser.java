package com.ibm.xmi.xmi11temp.impl;

import com.ibm.xmi.xmi11temp.XMIDocument;

/**
 * Resolves "xmlns:alias" namespace references: the alias is looked up in the imports of the
 * referring document and the imported document is returned.
 */
public class XMLNamespaceParser extends URIParser {
	/**
	 * Without a referring document no alias can be resolved.
	 */
	public XMIDocument parse(String uri) {
		return null;
	}

	public XMIDocument parse(String uri, XMIDocument document) {
		if (document == null || ((XMIDocumentImpl) document).getDocumentRoot() == null)
			return parse(uri);
		String alias = uri.substring(uri.indexOf(':') + 1);
		String url = ((XMIDocumentRoot) ((XMIDocumentImpl) document).getDocumentRoot()).getImportPackageName(alias);
		return url == null ? null : XMIDocumentImpl.getDocument(url, document);
	}
}
