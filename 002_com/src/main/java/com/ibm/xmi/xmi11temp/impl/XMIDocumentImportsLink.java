/*
 * Writes a document import as an xmlns namespace declaration on the serialized element, with the
 * prefix from the import's alias and the value from its imported-document link URL.
 */
package com.ibm.xmi.xmi11temp.impl;

import com.ibm.mof.mof13.extn.impl.MOFLink;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xmi.xmi11temp.XMISerializer;

public class XMIDocumentImportsLink extends MOFLink {

	public void serializeAsSetting(XMISerializer xmiSerializer, Object object) {
			// Get object and set
		RefObjectExtnImpl importObject = (RefObjectExtnImpl)getObject();
		String namespaceName = (String)importObject.getValue(XMIConstants.xmiImportAliasAttr);
			// A null or empty alias gives a bare xmlns attribute; the alias mof gives xmlns:mof.
			String attributeName =
				namespaceName != null && namespaceName.length() > 0
					? "xmlns:"  + namespaceName
					: "xmlns";
			Object element = xmiSerializer.serializeAttribute(attributeName, object);
			xmiSerializer.serializeString(importObject.getLinkURL(XMIConstants.xmiImportedDocumentRole), element);
	}

}
