/*
 * Checks the may-a-child-be-added rules of four customization classes, and ResourceUtil's
 * binding-kind and transport lookups, against fresh copies of the example files. Each test builds
 * an editor part or DOM for a file and asks a canCreate or ResourceUtil question. Some tests then
 * rewrite, break or delete bindingDefinition.xml in the copy root and ask again, so the order of
 * writes and assertions within a test matters.
 */
package com.ibm.xml.editors;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.ui.IEditorPart;
import org.junit.Test;
import org.w3c.dom.Element;

import com.ibm.xml.editors.customizations.CallerCanCreate;
import com.ibm.xml.editors.customizations.PolicyTypeCanCreate;
import com.ibm.xml.editors.customizations.ResourceUtil;
import com.ibm.xml.editors.customizations.SecurityBindingCanCreate;
import com.ibm.xml.editors.customizations.WLMCanCreate;

/** J6 may-a-child-be-added checks, J10 ResourceUtil (bindingDefinition.xml three folders above the file). */
public class CanCreateTest extends Fixture {
	private static final String WSS = "PolicyTypes/WSSecurity/bindings.xml";

	/**
	 * Replaces any definition file in the copy root with one whose type element holds the given
	 * text, for example "client"; the name element is fixed at "b".
	 */
	private void definition(String type) throws Exception {
		write("bindingDefinition.xml", "<bindingDefinition xmlns='http://www.ibm.com/xmlns/prod/websphere/200711/bindingdefinition'>"
				+ "<name>b</name><type>" + type + "</type></bindingDefinition>");
	}

	@Test
	public void callerOnlyForProviderBindings() throws Exception {
		// The example definition as copied reads as provider only: isProvider is true and isClient
		// false, so a caller may be added.
		IEditorPart part = editor(WSS, null);
		Element in = el(doc(WSS), "securityInboundBindingConfig");
		assertTrue(new CallerCanCreate().canCreate(in, part));
		assertTrue(ResourceUtil.isProvider(part));
		assertFalse(ResourceUtil.isClient(part));
		// The same part object is reused after the rewrite, so these assertions rely on the
		// definition being read again on each call rather than when the part was made.
		definition("client");
		assertFalse(new CallerCanCreate().canCreate(in, part));
		assertTrue(ResourceUtil.isClient(part));
		// a missing or unreadable definition counts as both
		write("bindingDefinition.xml", "<broken");
		// Both a truncated definition and a deleted one make isClient and isProvider true
		// together.
		assertTrue(ResourceUtil.isClient(part) && ResourceUtil.isProvider(part));
		file("bindingDefinition.xml").delete();
		assertTrue(ResourceUtil.isClient(part) && ResourceUtil.isProvider(part));
	}

	@Test
	public void transportFromTheWorkspacePath() {
		// The transport kind is judged from the folder name in the file's path, and the same
		// answers come back for an editor part and for a bare IFile.
		assertTrue(ResourceUtil.isSSL(editor("PolicyTypes/SSLTransport/bindings.xml", null)));
		assertFalse(ResourceUtil.isHTTP(editor("PolicyTypes/SSLTransport/bindings.xml", null)));
		assertTrue(ResourceUtil.isHTTP(ifile("PolicyTypes/HTTPTransport/bindings.xml")));
		assertFalse(ResourceUtil.isSSL(ifile(WSS)));
	}

	@Test
	public void policyTypes() throws Exception {
		PolicyTypeCanCreate c = new PolicyTypeCanCreate();
		// The example policySet.xml still has a free type, so another PolicyType may be created.
		assertTrue(c.canCreate(doc("policySet.xml").getDocumentElement(), null));
		// Builds a set holding all seven type names; with every one already present, no further
		// PolicyType is allowed.
		String all = "";
		for (String t : new String[] { "HTTPTransport", "SSLTransport", "JMSTransport", "WSAddressing", "WSSecurity", "WSReliableMessaging", "WSTransaction" }) {
			all += "<PolicyType type='" + t + "'/>";
		}
		assertFalse(c.canCreate(xml("<PolicySet>" + all + "</PolicySet>").getDocumentElement(), null));
		// A set with a single untyped PolicyType is also refused, and a null element gives false
		// rather than an exception.
		assertFalse(c.canCreate(xml("<PolicySet><PolicyType/></PolicySet>").getDocumentElement(), null));
		assertFalse(c.canCreate(null, null));
	}

	@Test
	public void securityBindingsAndWlm() throws Exception {
		SecurityBindingCanCreate s = new SecurityBindingCanCreate();
		// The example WS-Security root allows another securityBinding, while a root that already
		// has an unnamed one and one named 'bootstrap' refuses.
		assertTrue(s.canCreate(doc(WSS).getDocumentElement(), null));
		assertFalse(s.canCreate(xml("<s><securityBinding/><securityBinding name='bootstrap'/></s>").getDocumentElement(), null));
		WLMCanCreate w = new WLMCanCreate();
		// Unlike PolicyTypeCanCreate, WLMCanCreate answers true for a null element; the
		// WSAddressing example refuses, and an empty wlmSet in its namespace allows.
		assertFalse(w.canCreate(doc("PolicyTypes/WSAddressing/bindings.xml").getDocumentElement(), null));
		assertTrue(w.canCreate(xml("<wlmSet xmlns='http://www.ibm.com/ws/wsaddressing/jaxws/policyset/wlmset_200608'/>").getDocumentElement(), null));
		assertTrue(w.canCreate(null, null));
	}
}
