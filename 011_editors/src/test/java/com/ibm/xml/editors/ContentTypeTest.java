/*
 * Verifies the content-type describers in two ways. DDEEditorHost.describe returns the
 * content-type ids matched for a file on disk, and each example binding file must yield exactly
 * its own single id, while the definition file yields none. Single describers are also called
 * directly on in-memory XML text, to show that both the root's local name and its namespace decide
 * the result, and that broken input is rejected.
 */
package com.ibm.xml.editors;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import org.eclipse.core.runtime.content.IContentDescriber;
import org.junit.Test;

import com.ibm.xml.editors.contenttype.JMSContentType;
import com.ibm.xml.editors.contenttype.WSSv1ContentType;
import com.ibm.xml.editors.contenttype.WSSv2ContentType;
import com.ibm.xwt.dde.host.DDEEditorHost;

/** J1: the describers registered in plugin.xml recognise each kind of binding file, and only that kind. */
public class ContentTypeTest extends Fixture {
	/**
	 * Common prefix of every content-type id compared below.
	 */
	private static final String P = "com.ibm.xml.editors.core.";

	@Test
	public void eachFileHasExactlyItsOwnContentType() throws Exception {
		assertEquals(Arrays.asList(P + "policyset"), DDEEditorHost.describe(file("policySet.xml")));
		assertEquals(Arrays.asList(P + "wssv1bindings"), DDEEditorHost.describe(file("PolicyTypes/WSSecurityV1/bindings.xml")));
		assertEquals(Arrays.asList(P + "wssv2bindings"), DDEEditorHost.describe(file("PolicyTypes/WSSecurity/bindings.xml")));
		assertEquals(Arrays.asList(P + "httpsslbindings"), DDEEditorHost.describe(file("PolicyTypes/SSLTransport/bindings.xml")));
		assertEquals(Arrays.asList(P + "jmsbindings"), DDEEditorHost.describe(file("PolicyTypes/JMSTransport/bindings.xml")));
		assertEquals(Arrays.asList(P + "wsrmbindings"), DDEEditorHost.describe(file("PolicyTypes/WSReliableMessaging/bindings.xml")));
		assertEquals(Arrays.asList(P + "wsaddressingbindings"), DDEEditorHost.describe(file("PolicyTypes/WSAddressing/bindings.xml")));
		// No describer claims the binding definition file, so the list is empty rather than
		// holding a fallback id.
		assertEquals(Collections.emptyList(), DDEEditorHost.describe(file("bindingDefinition.xml")));
	}

	/**
	 * Encodes the text as UTF-8 and passes a null description, so only the VALID or INVALID return
	 * code is examined.
	 */
	private static int describe(IContentDescriber d, String xml) throws Exception {
		return d.describe(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), null);
	}

	@Test
	public void rootNameAndNamespaceMustBothMatch() throws Exception {
		// The two namespaces differ only in their dated segment; the v1 describer accepts the
		// first and rejects the second.
		String v1 = "http://www.ibm.com/xmlns/prod/websphere/200710/ws-securitybinding";
		String v2 = "http://www.ibm.com/xmlns/prod/websphere/200811/ws-securitybinding";
		assertEquals(IContentDescriber.VALID, describe(new WSSv1ContentType(), "<securityBindings xmlns='" + v1 + "'/>"));
		assertEquals(IContentDescriber.INVALID, describe(new WSSv1ContentType(), "<securityBindings xmlns='" + v2 + "'/>"));
		// The right namespace with the wrong root name is still INVALID.
		assertEquals(IContentDescriber.INVALID, describe(new WSSv1ContentType(), "<bindings xmlns='" + v1 + "'/>"));
		// a prefixed root counts by its local name
		assertEquals(IContentDescriber.VALID, describe(new WSSv2ContentType(), "<s:securityBindings xmlns:s='" + v2 + "'/>"));
		// A JMS-named root with no namespace is rejected, so the local name alone is not enough.
		assertEquals(IContentDescriber.INVALID, describe(new JMSContentType(), "<JMSTransport/>"));
	}

	@Test
	public void brokenOrEmptyInputIsInvalid() throws Exception {
		// Text that is not XML, and empty input, both come back INVALID rather than throwing.
		assertEquals(IContentDescriber.INVALID, describe(new JMSContentType(), "not xml at all"));
		assertEquals(IContentDescriber.INVALID, describe(new WSSv2ContentType(), ""));
	}
}
