/*
 * Drives the dialog customizations and hyperlinks end to end. Before each invoke or hyperlink
 * call, a test queues the user's answer through user(), then checks the returned value and how the
 * DOM element was rewritten. A null answer stands for Cancel. One Display and Shell are shared by
 * the whole class, and every test is skipped when DISPLAY is unset. Some tests switch the binding
 * between client and provider by writing or deleting bindingDefinition.xml between calls.
 */
package com.ibm.xml.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.ws.wssecurity.platform.util.PasswordUtil;
import com.ibm.xml.editors.customizations.AliasesCustomDialog;
import com.ibm.xml.editors.customizations.HTTPPasswordCustomDialog;
import com.ibm.xml.editors.customizations.PasswordMappingHyperlink;
import com.ibm.xml.editors.customizations.WASROOTHyperlink;
import com.ibm.xml.editors.customizations.WSSec1_ChooseTokenTypeConsumerCustomDialog;
import com.ibm.xml.editors.customizations.WSSec1_ChooseTokenTypeCustomDialog;
import com.ibm.xml.editors.customizations.WSSec2PasswordCustomDialog;
import com.ibm.xml.editors.customizations.WSSec2PasswordMappingHyperlink;
import com.ibm.xml.editors.customizations.WSSec2_BasicAuth_TokenCustomDialog;
import com.ibm.xml.editors.customizations.WSSec2_Consumer_TokenCustomDialog;
import com.ibm.xml.editors.customizations.WSSec2_Generator_TokenCustomDialog;
import com.ibm.xml.editors.messages.Messages;
import com.ibm.xwt.dde.host.DDEEditorHost;

/** J7 dialogs that rewrite the DOM and J8 hyperlinks; the user's part is played on the open dialog. Needs a display (xvfb-run). */
public class DialogsTest extends Fixture {
	/**
	 * Example WS-Security v1 binding file, relative to the copy root.
	 */
	private static final String V1 = "PolicyTypes/WSSecurityV1/bindings.xml";
	/**
	 * Example WS-Security v2 binding file, relative to the copy root.
	 */
	private static final String V2 = "PolicyTypes/WSSecurity/bindings.xml";
	/**
	 * Created once for the class; stays null when the display assumption fails.
	 */
	private static Display display;
	private static Shell shell;

	@BeforeClass
	public static void openDisplay() {
		// A failed assumption in a @BeforeClass method makes JUnit skip every test in the class
		// instead of failing them.
		Assume.assumeTrue("needs a display (run under xvfb-run)", System.getenv("DISPLAY") != null);
		display = new Display();
		shell = new Shell(display);
	}

	@AfterClass
	public static void closeDisplay() {
		// Guards the case where the assumption skipped the class and no display was ever created.
		if (display != null) {
			display.dispose();
		}
	}

	private IEditorPart part(String rel) {
		// Editor parts get the shared shell, giving the dialogs a parent window on the test
		// display.
		return editor(rel, shell);
	}

	/** The answer is typed into the dialog and OK pressed; null presses Cancel. */
	private static void user(String answer) {
		DDEEditorHost.answerNextDialog(display, answer);
	}

	private static Element child(Element e, String localName) {
		// Searches all descendants, not only direct children, in any namespace; NodeList.item
		// gives null when none match.
		return (Element) e.getElementsByTagNameNS("*", localName).item(0);
	}

	@Test
	public void v1GeneratorTokenTypes() throws Exception {
		Document d = doc(V1);
		Element gen = el(d, "tokenGenerator", 0);
		user(Messages.X509TOKEN_V1);
		// The arguments are the current value (empty), the element twice and the part; the return
		// value is the new token name.
		assertEquals("gen_signx509token", new WSSec1_ChooseTokenTypeCustomDialog().invoke("", gen, gen, part(V1)));
		assertEquals("com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenGenerator", gen.getAttribute("classname"));
		assertEquals("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-x509-token-profile-1.0#X509v3", child(gen, "valueType").getAttribute("localName"));
		assertTrue(child(gen, "jAASConfig") != null && child(gen, "callbackHandler") != null);
		// Kerberos on a client binding adds the target-service properties to the generator
		write("bindingDefinition.xml", "<bindingDefinition xmlns='http://www.ibm.com/xmlns/prod/websphere/200711/bindingdefinition'><type>client</type></bindingDefinition>");
		Element krb = el(d, "tokenGenerator", 1);
		user(Messages.KERBEROSTOKEN_V1);
		assertEquals("gen_krb5token", new WSSec1_ChooseTokenTypeCustomDialog().invoke("", krb, krb, part(V1)));
		// The descendant count includes nested elements; minus one, it must be exactly two, so
		// three properties elements sit under the generator after the choice.
		assertEquals(2, krb.getElementsByTagNameNS("*", "properties").getLength() - 1);
		// text that is no token type gives a custom token; Cancel changes nothing
		user("something else");
		assertEquals("", new WSSec1_ChooseTokenTypeCustomDialog().invoke("", gen, gen, part(V1)));
		// The whole document is serialized before Cancel so that any change, anywhere, would show
		// as a text difference.
		String before = DDEEditorHost.serialize(d);
		user(null);
		assertNull(new WSSec1_ChooseTokenTypeCustomDialog().invoke("", gen, gen, part(V1)));
		assertEquals(before, DDEEditorHost.serialize(d));
	}

	@Test
	public void v1ConsumerSamlDependsOnTheBindingKind() throws Exception {
		// The client definition is written before the document and part are made.
		write("bindingDefinition.xml", "<bindingDefinition xmlns='http://www.ibm.com/xmlns/prod/websphere/200711/bindingdefinition'><type>client</type></bindingDefinition>");
		Document d = doc(V1);
		Element con = el(d, "tokenConsumer");
		user(Messages.SAML11_TOKEN_V1);
		assertEquals("con_samltoken11", new WSSec1_ChooseTokenTypeConsumerCustomDialog().invoke("", con, con, part(V1)));
		assertTrue(child(con, "trustAnyCertificate") != null);
		// on a provider binding the new handler gets trust-store properties instead
		file("bindingDefinition.xml").delete();
		// A new element is used so that the changes already made to con do not mix into the
		// counts.
		Element fresh = xml("<tokenConsumer xmlns='http://www.ibm.com/xmlns/prod/websphere/200710/ws-securitybinding'/>").getDocumentElement();
		user(Messages.SAML11_TOKEN_V1);
		new WSSec1_ChooseTokenTypeConsumerCustomDialog().invoke("", fresh, fresh, part(V1));
		assertEquals(3, fresh.getElementsByTagNameNS("*", "properties").getLength());
		assertNull(child(fresh, "trustAnyCertificate"));
	}

	@Test
	public void v1ConsumerSaml11ResetsAnExistingCallbackHandler() throws Exception {
		// The consumer starts with an X509 callback handler.
		Element con = xml("<tokenConsumer xmlns='http://www.ibm.com/xmlns/prod/websphere/200710/ws-securitybinding'>"
				+ "<callbackHandler classname='com.ibm.websphere.wssecurity.callbackhandler.X509ConsumeCallbackHandler'/></tokenConsumer>").getDocumentElement();
		user(Messages.SAML11_TOKEN_V1);
		assertEquals("con_samltoken11", new WSSec1_ChooseTokenTypeConsumerCustomDialog().invoke("", con, con, part(V1)));
		// The existing handler's classname is overwritten with the SAML one, not kept.
		assertEquals("com.ibm.websphere.wssecurity.callbackhandler.SAMLConsumerCallbackHandler", child(con, "callbackHandler").getAttribute("classname"));
	}

	@Test
	public void v1KerberosChosenTwiceAddsTheTargetPropertiesOnce() throws Exception {
		write("bindingDefinition.xml", "<bindingDefinition xmlns='http://www.ibm.com/xmlns/prod/websphere/200711/bindingdefinition'><type>client</type></bindingDefinition>");
		Element gen = el(doc(V1), "tokenGenerator", 0);
		user(Messages.KERBEROSTOKEN_V1);
		new WSSec1_ChooseTokenTypeCustomDialog().invoke("", gen, gen, part(V1));
		user(Messages.KERBEROSTOKEN_V1);
		// Choosing Kerberos twice still leaves exactly two properties elements, so the second
		// choice adds no duplicates.
		assertEquals("gen_krb5token", new WSSec1_ChooseTokenTypeCustomDialog().invoke("", gen, gen, part(V1)));
		assertEquals(2, gen.getElementsByTagNameNS("*", "properties").getLength());
	}

	@Test
	public void v2TokenDialogsFillDefaultsWithoutOverriding() throws Exception {
		Document d = doc(V2);
		Element gen = el(d, "tokenGenerator");
		// A custom configName is set first, to show the default fill leaves values already present
		// alone.
		child(gen, "jAASConfig").setAttribute("configName", "mine");
		user(Messages.USERNAMETOKEN);
		assertEquals("UsernameToken", new WSSec2_Generator_TokenCustomDialog().invoke("", gen, gen, part(V2)));
		assertEquals("mine", child(gen, "jAASConfig").getAttribute("configName"));
		// The callback handler classname is set to the UsernameToken generator handler.
		assertEquals("com.ibm.websphere.wssecurity.callbackhandler.ext.UNTGenerateCallbackHandler", child(gen, "callbackHandler").getAttribute("classname"));
		// the consumer dialog adds a missing callback handler
		Element con = xml("<tokenConsumer xmlns='http://www.ibm.com/xmlns/prod/websphere/200811/ws-securitybinding'/>").getDocumentElement();
		user(Messages.USERNAMETOKEN);
		assertEquals("UsernameToken", new WSSec2_Consumer_TokenCustomDialog().invoke("", con, con, part(V2)));
		assertEquals("com.ibm.websphere.wssecurity.callbackhandler.ext.UNTConsumeCallbackHandler", child(con, "callbackHandler").getAttribute("classname"));
		// An empty answer gives an empty result from the BasicAuth dialog, while the generator
		// dialog invoked on a consumer element gives null.
		user("");
		assertEquals("", new WSSec2_BasicAuth_TokenCustomDialog().invoke("", gen, gen, part(V2)));
		user("");
		assertNull(new WSSec2_Generator_TokenCustomDialog().invoke("", con, con, part(V2)));
	}

	@Test
	public void passwordDialogsReturnTheEncodedPassword() {
		user("s3cret");
		// The password dialog returns the PasswordUtil-encoded form; decoding gives back the typed
		// text, and the encoded string never contains it in plain.
		String encoded = new HTTPPasswordCustomDialog().invoke("", null, null, part(V2));
		assertEquals("s3cret", PasswordUtil.decode(encoded));
		assertTrue(!encoded.contains("s3cret"));
		// A blank answer comes back exactly as typed, not encoded.
		user("  ");
		assertEquals("  ", new WSSec2PasswordCustomDialog().invoke("", null, null, part(V2)));
		user(null);
		assertNull(new WSSec2PasswordCustomDialog().invoke("", null, null, part(V2)));
	}

	@Test
	public void aliasDialogWritesTheSubjectOfTheChosenKey() throws Exception {
		File store = new File(root, "keystore.p12");
		// Builds a real PKCS12 keystore with the running JDK's keytool, holding one EC key pair
		// under alias "signer".
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
				"-alias", "signer", "-keyalg", "EC", "-dname", "CN=Test,O=Example", "-storetype", "PKCS12",
				"-keystore", store.getPath(), "-storepass", "storepass", "-keypass", "storepass", "-validity", "2")
				.inheritIO().start();
		// Waiting for a zero exit makes sure the store file is complete before the dialog reads
		// it.
		assertEquals(0, p.waitFor());
		Document d = doc(V2);
		Element ks = el(d, "keyStore");
		// The example keyStore element is pointed at the new file; its other attributes stay as
		// the example gives them.
		ks.setAttribute("path", store.getPath());
		Element key = el(d, "key");
		user("signer");
		assertEquals("signer", new AliasesCustomDialog().invoke("", key, key, part(V2)));
		// The chosen alias is returned and the key certificate's subject name is written into the
		// key's name attribute.
		assertEquals("CN=Test,O=Example", key.getAttribute("name"));
		// a wrong store password lists no aliases and the name stays empty
		ks.setAttribute("storepass", PasswordUtil.encode("wrong"));
		user("signer");
		assertEquals("signer", new AliasesCustomDialog().invoke("", key, key, part(V2)));
		// The alias is still returned, but the name written earlier is emptied.
		assertEquals("", key.getAttribute("name"));
		// An empty answer gives null.
		user("");
		assertNull(new AliasesCustomDialog().invoke("", key, key, part(V2)));
	}

	@Test
	public void hyperlinksStoreTheEncodedPassword() throws Exception {
		String jms = "PolicyTypes/JMSTransport/bindings.xml";
		Document d = doc(jms);
		user("jmspw");
		// The hyperlink returns null and stores the encoded password on the example's basicAuth
		// element.
		assertNull(new PasswordMappingHyperlink().hyperlink(d.getDocumentElement(), part(jms)));
		assertEquals("jmspw", PasswordUtil.decode(el(d, "basicAuth").getAttribute("password")));
		// without basicAuth one is made with the element's prefix
		Document empty = xml("<jms:JMSTransport xmlns:jms='http://www.ibm.com/xmlns/prod/websphere/200801/ws-jmsTransport'/>");
		user("pw2");
		new PasswordMappingHyperlink().hyperlink(empty.getDocumentElement(), part(jms));
		// The created basicAuth element takes the root's "jms" prefix.
		assertEquals("jms:basicAuth", el(empty, "basicAuth").getNodeName());
		Document v2 = doc(V2);
		// The second callbackHandler of the v2 example; the password lands in its basicAuthInfo
		// child.
		Element handler = el(v2, "callbackHandler", 1);
		user("pw3");
		new WSSec2PasswordMappingHyperlink().hyperlink(handler, part(V2));
		assertEquals("pw3", PasswordUtil.decode(child(handler, "basicAuthInfo").getAttribute("password")));
		String before = DDEEditorHost.serialize(v2);
		// The WASROOT hyperlink returns null and leaves the serialized document unchanged.
		user("/opt/server");
		assertNull(new WASROOTHyperlink().hyperlink(el(v2, "keyStore"), part(V2)));
		assertEquals(before, DDEEditorHost.serialize(v2));
	}

	@Test
	public void cancelledJmsHyperlinkChangesNothing() throws Exception {
		Document d = xml("<jms:JMSTransport xmlns:jms='http://www.ibm.com/xmlns/prod/websphere/200801/ws-jmsTransport'/>");
		String before = DDEEditorHost.serialize(d);
		user(null);
		assertNull(new PasswordMappingHyperlink().hyperlink(d.getDocumentElement(), part("PolicyTypes/JMSTransport/bindings.xml")));
		// On Cancel, no basicAuth element is added to a root that lacks one.
		assertEquals(before, DDEEditorHost.serialize(d));
	}

	@Test
	public void cancelledBasicAuthHyperlinkKeepsThePassword() throws Exception {
		Document d = doc(V2);
		user(null);
		assertNull(new WSSec2PasswordMappingHyperlink().hyperlink(el(d, "callbackHandler"), part(V2)));
		// On Cancel, the example's plain "secret" password stays as it was.
		assertEquals("secret", el(d, "basicAuthInfo").getAttribute("password"));
	}
}
