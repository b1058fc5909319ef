/*
 * Checks the tree labels, editor-title labels and combo-box possible-value lists produced by
 * customization classes, both for the example files and for small inline documents. Labels are
 * compared with Messages constants, some followed by the element's name in parentheses. Value
 * lists are compared as sorted key sets of the returned maps, so neither order nor display values
 * affect the result.
 */
package com.ibm.xml.editors;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.xml.editors.customizations.DigSigCertStoreReferencePossibleValues;
import com.ibm.xml.editors.customizations.HTTP_SSL_AllCustomLabel;
import com.ibm.xml.editors.customizations.HTTP_SSL_TitleCustomLabel;
import com.ibm.xml.editors.customizations.KeyInfoReferencePossibleValues;
import com.ibm.xml.editors.customizations.KeyStoreTypePossibleValues;
import com.ibm.xml.editors.customizations.PolicyTypePossibleValues;
import com.ibm.xml.editors.customizations.SecurityBindingNamePossibleValues;
import com.ibm.xml.editors.customizations.SigningInfoCustomTreeLabel;
import com.ibm.xml.editors.customizations.TokenConsumerCustomTreeLabel;
import com.ibm.xml.editors.customizations.TokenConsumer_v1_CustomTreeLabel;
import com.ibm.xml.editors.customizations.TokenGenerator_v1_CustomTreeLabel;
import com.ibm.xml.editors.customizations.TokenRefReferencePossibleValues;
import com.ibm.xml.editors.customizations.TrustAnchorReferencePossibleValues;
import com.ibm.xml.editors.messages.Messages;

/** J4 tree and title labels, J5 combo-box value lists. */
public class LabelsAndValuesTest extends Fixture {
	/**
	 * Namespace of the v1 security bindings, used to build inline documents.
	 */
	private static final String V1 = "http://www.ibm.com/xmlns/prod/websphere/200710/ws-securitybinding";

	private static TreeSet<String> keys(Map<String, String> m) {
		// Only the keys are compared; the map's values are ignored, and sorting makes the
		// comparison independent of the map's order.
		return new TreeSet<String>(m.keySet());
	}

	private static TreeSet<String> set(String... s) {
		return new TreeSet<String>(Arrays.asList(s));
	}

	@Test
	public void labelsOfTheExampleFiles() throws Exception {
		Document v1 = doc("PolicyTypes/WSSecurityV1/bindings.xml");
		// v1 labels append the element's name in parentheses, e.g. " (gen1)", while the v2
		// consumer label below has none.
		assertEquals(Messages.LTPATOKENGENERATOR + " (gen1)", new TokenGenerator_v1_CustomTreeLabel().getLabel(el(v1, "tokenGenerator", 0), null));
		assertEquals(Messages.SAMLV20TOKENGENERATOR_BEARER + " (gen2)", new TokenGenerator_v1_CustomTreeLabel().getLabel(el(v1, "tokenGenerator", 1), null));
		assertEquals(Messages.X509TOKENCONSUMER + " (con1)", new TokenConsumer_v1_CustomTreeLabel().getLabel(el(v1, "tokenConsumer"), null));
		Document v2 = doc("PolicyTypes/WSSecurity/bindings.xml");
		assertEquals(Messages.USERNAMETOKENCONSUMER, new TokenConsumerCustomTreeLabel().getLabel(el(v2, "tokenConsumer"), null));
		assertEquals(Messages.SIGNINGINFO, new SigningInfoCustomTreeLabel().getLabel(el(v2, "signingInfo"), null));
		String ssl = "PolicyTypes/SSLTransport/bindings.xml";
		// Title and all-labels get a null element and decide from the file's folder: SSLTransport
		// gives the SSL texts, HTTPTransport gives HTTP even for a file named b.xml, and
		// JMSTransport falls back to the combined HTTP/SSL title.
		assertEquals(Messages.SSL_BINDING_EDITOR, new HTTP_SSL_TitleCustomLabel().getLabel(null, ifile(ssl)));
		assertEquals(Messages.SSL, new HTTP_SSL_AllCustomLabel().getLabel(null, ifile(ssl)));
		assertEquals(Messages.HTTP, new HTTP_SSL_AllCustomLabel().getLabel(null, ifile("PolicyTypes/HTTPTransport/b.xml")));
		assertEquals(Messages.HTTP_SSL_BINDING_EDITOR, new HTTP_SSL_TitleCustomLabel().getLabel(null, ifile("PolicyTypes/JMSTransport/bindings.xml")));
	}

	@Test
	public void v1LabelsFollowTheValueTypeAndSamlProperties() throws Exception {
		String kerberos = "<tokenGenerator xmlns='" + V1 + "' name='k'><valueType localName='http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#GSS_Kerberosv5_AP_REQ4120'/></tokenGenerator>";
		// The label is built from the value type's fragment, with "GSS_Kerberosv5_AP_REQ4120"
		// shown as "GSS_Kerberos_v5_AP_REQ4120", then the generic generator text and the name.
		assertEquals("GSS_Kerberos_v5_AP_REQ4120 " + Messages.TOKENGENERATOR + " (k)", new TokenGenerator_v1_CustomTreeLabel().getLabel(xml(kerberos).getDocumentElement(), null));
		String saml11 = "<tokenConsumer xmlns='" + V1 + "' name='s'><valueType localName='http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV1.1'/>"
				+ "<callbackHandler><properties name='confirmationMethod' value='Holder-of-key'/>"
				+ "<properties name='keyType' value='http://docs.oasis-open.org/ws-sx/ws-trust/200512/PublicKey'/></callbackHandler></tokenConsumer>";
		// A SAML 1.1 value type with Holder-of-key confirmation and a PublicKey key type selects
		// the holder-of-key public-key consumer label.
		assertEquals(Messages.SAMLV11TOKENCONSUMER_HOKPUBLIC + " (s)", new TokenConsumer_v1_CustomTreeLabel().getLabel(xml(saml11).getDocumentElement(), null));
		// an unknown value type gives the plain label
		String other = "<tokenConsumer xmlns='" + V1 + "' name='o'><valueType localName='x'/></tokenConsumer>";
		assertEquals(Messages.TOKENCONSUMER + " (o)", new TokenConsumer_v1_CustomTreeLabel().getLabel(xml(other).getDocumentElement(), null));
	}

	@Test
	public void referenceListsComeFromTheEnclosingBindingConfig() throws Exception {
		Document v2 = doc("PolicyTypes/WSSecurity/bindings.xml");
		// The current value "gen1" is passed in and the example's only generator, gen1, is
		// offered.
		assertEquals(set("gen1"), keys(new TokenRefReferencePossibleValues().getPosibleValues("gen1", null, el(v2, "tokenReference"), null)));
		assertEquals(set("key1"), keys(new KeyInfoReferencePossibleValues().getPosibleValues("", null, el(v2, "signingKeyInfo"), null)));
		assertEquals(set("anchor1"), keys(new TrustAnchorReferencePossibleValues().getPosibleValues("", null, el(v2, "trustAnchorRef"), null)));
		assertEquals(set("certs1"), keys(new DigSigCertStoreReferencePossibleValues().getPosibleValues("", null, el(v2, "certStoreRef"), null)));
		// inbound configs offer the consumers
		Document in = xml("<securityInboundBindingConfig><tokenConsumer name='c1'/><tokenConsumer name='c2'/><keyInfo><tokenReference/></keyInfo></securityInboundBindingConfig>");
		assertEquals(set("c1", "c2"), keys(new TokenRefReferencePossibleValues().getPosibleValues("", null, el(in, "tokenReference"), null)));
	}

	@Test
	public void choiceListsLeaveOutTakenValues() throws Exception {
		Document v2 = doc("PolicyTypes/WSSecurity/bindings.xml");
		// The second securityBinding gets an empty choice plus "bootstrap".
		assertEquals(set("", "bootstrap"), keys(new SecurityBindingNamePossibleValues().getPosibleValues("", null, el(v2, "securityBinding", 1), null)));
		Document p = doc("policySet.xml");
		// the current type stays offered, the other taken one does not
		assertEquals(set("HTTPTransport", "JMSTransport", "WSAddressing", "WSReliableMessaging", "WSSecurity", "WSTransaction"),
				keys(new PolicyTypePossibleValues().getPosibleValues("WSSecurity", null, el(p, "PolicyType"), null)));
		// the current key-store type keeps its own spelling
		assertEquals(set("", "JCEKS", "JKS", "PKCS11", "pkcs12"), keys(new KeyStoreTypePossibleValues().getPosibleValues("pkcs12", null, null, null)));
		// The unknown current value "other" is not added, and the standard "PKCS12" spelling is
		// offered, whereas the current "pkcs12" above replaces it.
		assertEquals(set("", "JCEKS", "JKS", "PKCS11", "PKCS12"), keys(new KeyStoreTypePossibleValues().getPosibleValues("other", null, null, null)));
	}
}
