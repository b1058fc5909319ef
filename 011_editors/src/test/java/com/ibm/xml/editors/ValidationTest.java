/*
 * Checks the editor's field and node validators and compares each returned ValidationMessage, or
 * null when nothing is reported. Field validators take a value, an attribute node, an element and
 * a resource; node validators take a node and a resource. Inputs are either small documents parsed
 * by the Fixture's xml helper or example project files read through doc and ifile. The two
 * assertMessage helpers check message text and severity, and the array form also requires exactly
 * one message. One test runs DDEEditorHost.apply over a whole file and searches its text output
 * for the expected line.
 */
package com.ibm.xml.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.eclipse.core.resources.IResource;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.xml.editors.customizations.AssertionNodeValidation;
import com.ibm.xml.editors.customizations.BasicAuthPasswordValidator;
import com.ibm.xml.editors.customizations.BasicAuthUserIdValidator;
import com.ibm.xml.editors.customizations.HTTP_SSL_Validation;
import com.ibm.xml.editors.customizations.ItemPasswordValidator;
import com.ibm.xml.editors.customizations.JMSItemPasswordValidator;
import com.ibm.xml.editors.customizations.KeyStoreNodeValidator;
import com.ibm.xml.editors.customizations.PolicyTypeNodeValidator;
import com.ibm.xml.editors.customizations.PortValidator;
import com.ibm.xml.editors.customizations.SecurityBindingNameValidation;
import com.ibm.xml.editors.customizations.UserNameValidator;
import com.ibm.xml.editors.customizations.WSRMNodeValidation;
import com.ibm.xml.editors.messages.Messages;
import com.ibm.xwt.dde.customization.ValidationMessage;
import com.ibm.xwt.dde.host.DDEEditorHost;

/** J2 and J3: field and node validators, on the example files and on small DOMs. */
public class ValidationTest extends Fixture {
	/**
	 * Default namespace of the basicAuth test documents, so their basicAuthInfo children are in
	 * it.
	 */
	private static final String V2 = "http://www.ibm.com/xmlns/prod/websphere/200811/ws-securitybinding";

	/**
	 * Checks both text and severity, so the right message reported at the wrong severity still
	 * fails.
	 */
	private static void assertMessage(String text, int severity, ValidationMessage m) {
		assertEquals(text, m.getMessage());
		assertEquals(severity, m.getSeverity());
	}

	/**
	 * Node validators return arrays; the length check makes an extra message fail the test even
	 * when the first one matches.
	 */
	private static void assertMessage(String text, int severity, ValidationMessage[] m) {
		assertEquals(1, m.length);
		assertMessage(text, severity, m[0]);
	}

	@Test
	public void hostValidatesTheExampleFiles() throws Exception {
		String wss = "PolicyTypes/WSSecurity/bindings.xml";
		Document d = doc(wss);
		IResource r = ifile(wss);
		Element sb = el(d, "securityBinding");
		// The value "application" is passed separately from the attribute node; the example file's
		// bindings are expected to give MULT_SEC_BINDINGS1 at severity 1.
		assertMessage(Messages.MULT_SEC_BINDINGS1, 1, new SecurityBindingNameValidation().validate("application", sb.getAttributeNode("name"), sb, r));
		Element ks = el(d, "keyStore");
		// A null result means the example keyStore needs no message.
		assertNull(new KeyStoreNodeValidator().validate(ks, r));
		Document p = doc("policySet.xml");
		// The PolicyType elements that el picks at indexes 0 and 1 differ: only the first gets
		// DUPLICATE_POLICYTYPE.
		assertMessage(Messages.DUPLICATE_POLICYTYPE, 1, new PolicyTypeNodeValidator().validate(el(p, "PolicyType", 0), r));
		assertNull(new PolicyTypeNodeValidator().validate(el(p, "PolicyType", 1), r));
		assertMessage(Messages.BOTH_BUSNAME_ENGINENAME, 1,
				new WSRMNodeValidation().validate(doc("PolicyTypes/WSReliableMessaging/bindings.xml").getDocumentElement(), r));
		// the host reports the same through the registrations in plugin.xml
		String lines = String.join("\n", DDEEditorHost.apply(d, DDEEditorHost.describe(file(wss)), r, editor(wss, null), null, new java.util.ArrayDeque<String>()));
		// Severity 1 appears in the host's line as "error"; contains is used because apply returns
		// many lines for the whole file.
		assertEquals(true, lines.contains("itemValidation securityBinding[application] @name [SecurityBindingNameValidation] -> error: " + Messages.MULT_SEC_BINDINGS1));
	}

	@Test
	public void securityBindingNames() throws Exception {
		// Two securityBinding siblings, so these cases see more than one binding; the
		// single-binding document below is the contrast.
		Document d = xml("<c><securityBinding name=''/><securityBinding name='application'/></c>");
		Element sb = el(d, "securityBinding", 1);
		SecurityBindingNameValidation v = new SecurityBindingNameValidation();
		// The element's own name is 'application', yet "" gives MULT_SEC_BINDINGS, so the value
		// argument, not the attribute, is what is judged.
		assertMessage(Messages.MULT_SEC_BINDINGS, 1, v.validate("", null, sb, null));
		// Any other non-empty name drops to severity 0 with MULT_SEC_BINDINGS3, while "bootstrap"
		// gets no message.
		assertMessage(Messages.MULT_SEC_BINDINGS3, 0, v.validate("x", null, sb, null));
		assertNull(v.validate("bootstrap", null, sb, null));
		Document single = xml("<c><securityBinding name=''/></c>");
		// With only one binding an empty name gives MULT_SEC_BINDINGS2 at severity 0 instead of
		// the severity-1 message.
		assertMessage(Messages.MULT_SEC_BINDINGS2, 0, v.validate("", null, el(single, "securityBinding"), null));
	}

	@Test
	public void basicAuthRules() throws Exception {
		Document d = xml("<h xmlns='" + V2 + "'><basicAuthInfo useRunAsIdentity='true'/></h>");
		Element h = d.getDocumentElement();
		// The validators are given the parent element h, not basicAuthInfo; with useRunAsIdentity
		// true a non-empty user id is rejected.
		assertMessage(Messages.USER_NAME_NOT_ALLOWED, 1, new BasicAuthUserIdValidator().validate("u", null, h, null));
		// run-as with no name is what the run-as setting requires
		assertNull(new BasicAuthUserIdValidator().validate("", null, h, null));
		assertMessage(Messages.PW_NOT_ALLOWED_IDENTITY, 1, new BasicAuthPasswordValidator().validate("p", null, h, null));
		// idAssertion is written as 'TRUE' in upper case and is still honoured: a user name
		// becomes required and a password is refused.
		Document a = xml("<h xmlns='" + V2 + "'><basicAuthInfo idAssertion='TRUE'/></h>");
		assertMessage(Messages.USER_NAME_REQUIRED, 1, new BasicAuthUserIdValidator().validate("", null, a.getDocumentElement(), null));
		assertMessage(Messages.PW_NOT_ALLOWED_ASSERTION, 1, new BasicAuthPasswordValidator().validate("p", null, a.getDocumentElement(), null));
		// no basicAuthInfo (or two): only the empty-name rule applies
		Document none = xml("<h xmlns='" + V2 + "'/>");
		// A single space counts as an empty user name here.
		assertMessage(Messages.EMPTY_USER_NAME, 1, new BasicAuthUserIdValidator().validate(" ", null, none.getDocumentElement(), null));
		// Without basicAuthInfo a password is not checked against either setting.
		assertNull(new BasicAuthPasswordValidator().validate("p", null, none.getDocumentElement(), null));
	}

	@Test
	public void passwordsAndUserNames() throws Exception {
		Element withUser = xml("<basicAuth userid='u'/>").getDocumentElement();
		Element noUser = xml("<basicAuth userid=' '/>").getDocumentElement();
		// A null password with a user id set gives JMS_PW_REQUIRED; a blank one gives the
		// different JMS_EMPTY_PW.
		assertMessage(Messages.JMS_PW_REQUIRED, 1, new JMSItemPasswordValidator().validate(null, null, withUser, null));
		assertMessage(Messages.JMS_EMPTY_PW, 1, new JMSItemPasswordValidator().validate(" ", null, withUser, null));
		// A blank userid attribute counts as no user, so an empty password is then accepted.
		assertNull(new JMSItemPasswordValidator().validate("", null, noUser, null));
		Element withPw = xml("<basicAuth password='p'/>").getDocumentElement();
		// The reverse rule: a password without a user name gives EMPTY_JMS_USER_NAME.
		assertMessage(Messages.EMPTY_JMS_USER_NAME, 1, new UserNameValidator().validate("", null, withPw, null));
		assertNull(new UserNameValidator().validate("", null, noUser, null));
		assertMessage(Messages.EMPTY_PW, 1, new ItemPasswordValidator().validate(" ", null, withPw, null));
		// The {b64} form is accepted as it stands.
		assertNull(new ItemPasswordValidator().validate("{b64}cA==", null, withPw, null));
		// Unlike the JMS validator, ItemPasswordValidator accepts a null password even when a user
		// is set.
		assertNull(new ItemPasswordValidator().validate(null, null, withPw, null));
	}

	@Test
	public void ports() {
		// PortValidator is called with null node and resource, so these cases depend on the value
		// alone.
		PortValidator v = new PortValidator();
		// An empty port gives no message.
		assertNull(v.validate("", null, null, null));
		assertNull(v.validate("8080", null, null, null));
		// A leading space makes the value invalid.
		assertMessage(Messages.INVALID_PORT_VALUE, 1, v.validate(" 80", null, null, null));
		// 3000000000 is above Integer.MAX_VALUE (2147483647) and is rejected.
		assertMessage(Messages.INVALID_PORT_VALUE, 1, v.validate("3000000000", null, null, null));
	}

	@Test
	public void nodeRules() throws Exception {
		KeyStoreNodeValidator ks = new KeyStoreNodeValidator();
		// Giving both KeyStoreRef and path is an error at severity 1.
		assertMessage(Messages.KEYSTORE_REFORFILE_ERR, 1, ks.validate(xml("<keyStore KeyStoreRef='r' path='p'/>").getDocumentElement(), null));
		// A path of only a space gives the severity-0 message instead.
		assertMessage(Messages.KEYSTORE_REFORFILE_WARNING, 0, ks.validate(xml("<keyStore path=' '/>").getDocumentElement(), null));
		// A tokenGenerator without tokenAssertionIdRef gets ASSERTIONREQUIRED at severity 0.
		assertMessage(Messages.ASSERTIONREQUIRED, 0, new AssertionNodeValidation().validate(xml("<tokenGenerator/>").getDocumentElement(), null));
		assertNull(new AssertionNodeValidation().validate(xml("<tokenGenerator tokenAssertionIdRef='x'/>").getDocumentElement(), null));
		String ns = "http://www.ibm.com/websphere/webservices/wsrmPolicyBinding";
		// In the WSRM namespace, busName and messagingEngineName together give no message for this
		// document.
		assertNull(new WSRMNodeValidation().validate(xml("<b xmlns='" + ns + "'><busName>b</busName><messagingEngineName>m</messagingEngineName></b>").getDocumentElement(), null));
		// outside the namespace the names do not count
		assertNull(new WSRMNodeValidation().validate(xml("<b><busName>b</busName></b>").getDocumentElement(), null));
	}

	@Test
	public void transportComesFromTheFolder() throws Exception {
		// The same SSLTransport element is validated three times, each time with a resource in a
		// different folder.
		Element e = doc("PolicyTypes/SSLTransport/bindings.xml").getDocumentElement();
		assertNull(new HTTP_SSL_Validation().validate(e, ifile("PolicyTypes/SSLTransport/bindings.xml")));
		// The HTTPTransport file is written before ifile is asked for it; the JMSTransport path is
		// used without writing one.
		write("PolicyTypes/HTTPTransport/bindings.xml", "<HTTPTransport/>");
		assertNull(new HTTP_SSL_Validation().validate(e, ifile("PolicyTypes/HTTPTransport/bindings.xml")));
		// Only the resource changed, so the folder alone decides UNKOWN_TRANSPORT.
		assertMessage(Messages.UNKOWN_TRANSPORT, 1, new HTTP_SSL_Validation().validate(e, ifile("PolicyTypes/JMSTransport/bindings.xml")));
	}
}
