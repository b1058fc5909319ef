/*
 * Labels an element by the resource's transport: SSL when ResourceUtil.isSSL holds, even if isHTTP
 * also does, HTTP when only isHTTP holds, and the combined HTTP_SSL label when neither does.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xml.editors.messages.Messages;
import com.ibm.xwt.dde.customization.ICustomLabelObject;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;

/**
 * Generate label based on the binding transport
 * 
 */
public class HTTP_SSL_AllCustomLabel implements ICustomLabelObject {

	public String getLabel(final Element element, final IResource resource) {
		if (ResourceUtil.isSSL(resource) || ResourceUtil.isHTTP(resource)) {
			return ResourceUtil.isSSL(resource) ? Messages.SSL : Messages.HTTP;
		} else {
			return Messages.HTTP_SSL;
		}
		
	}

}
