/*
 * Builds the editor title from the resource's transport: SSL_BINDING_EDITOR when isSSL holds,
 * which takes precedence over isHTTP, HTTP_BINDING_EDITOR when only isHTTP holds, and
 * HTTP_SSL_BINDING_EDITOR otherwise.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xml.editors.messages.Messages;
import com.ibm.xwt.dde.customization.ICustomLabelObject;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;

/**
 * Generates the title name based on the transport
 * 
 */
public class HTTP_SSL_TitleCustomLabel implements ICustomLabelObject {

	public String getLabel(final Element element, final IResource resource) {
		if (ResourceUtil.isSSL(resource) || ResourceUtil.isHTTP(resource)) {
			return ResourceUtil.isSSL(resource) ? Messages.SSL_BINDING_EDITOR : Messages.HTTP_BINDING_EDITOR;
		} else {
			return Messages.HTTP_SSL_BINDING_EDITOR;
		}
	}

}
