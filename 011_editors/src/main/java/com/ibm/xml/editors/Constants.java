/*
 * Holds string constants that configure security token generators and consumers, one group per
 * token type. Each group gives a configuration name, a value-type local name and URI, an
 * implementing class name, a JAAS configuration name and a callback handler class name. The
 * generator groups come first, followed by consumer groups for the same token types in the same
 * order. As public static final String fields these are compile-time constants, so other classes
 * copy the values in at compile time and must be recompiled when a value here changes.
 */
package com.ibm.xml.editors;

/**
 * Constants for token generator and token consumer configuration.
 */
public class Constants {
	/**
	 * Key-type identifiers for token generation, one for symmetric and one for public keys; they
	 * sit outside the per-token groups and no other constant in this class refers to them.
	 */
	public final static String TOKENGEN_SYMKEY = "http://docs.oasis-open.org/ws-sx/ws-trust/200512/SymmetricKey";
	public final static String TOKENGEN_PUBLICKEY = "http://docs.oasis-open.org/ws-sx/ws-trust/200512/PublicKey";

	/**
	 * Generator groups use a name with the gen_ prefix, except SAML 1.1, and every generator group
	 * names the same common generator class, so token types differ only in value type, JAAS
	 * configuration and callback handler.
	 */
	public final static String USERNAMETOKEN_V1_NAME = "gen_signunametoken";
	public final static String USERNAMETOKEN_V1_VALUETYPE_LOCALNAME = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#UsernameToken";
	public final static String USERNAMETOKEN_V1_VALUETYPE_URI = "";
	/**
	 * Class names are stored as plain strings, so the compiler does not check them; renaming or
	 * moving one of these classes is not caught here.
	 */
	public final static String USERNAMETOKEN_V1_CLASSNAME = "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenGenerator";
	public final static String USERNAMETOKEN_V1_JAASCONFIG_NAME = "system.wss.generate.unt";
	public final static String USERNAMETOKEN_V1_CALLBACKHANDLER_CLASSNAME = "com.ibm.websphere.wssecurity.callbackhandler.UNTGenerateCallbackHandler";

	/**
	 * The Kerberos generator group has no local-name constant of its own in this block; its
	 * default value type is the GSS AP_REQ constant declared after the callback handler.
	 */
	public final static String KERBEROSTOKEN_V1_NAME = "gen_krb5token";
	public final static String KERBEROSTOKEN_V1_VALUETYPE_URI = "";
	public final static String KERBEROSTOKEN_V1_CLASSNAME = "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenGenerator";
	public final static String KERBEROSTOKEN_V1_JAASCONFIG_NAME = "system.wss.generate.KRB5BST";
	public final static String KERBEROSTOKEN_V1_CALLBACKHANDLER_CLASSNAME = "com.ibm.websphere.wssecurity.callbackhandler.KRBTokenGenerateCallbackHandler";

	/**
	 * Default Kerberos value type, identical to the Kerberos consumer value type, so both sides
	 * name the same token form.
	 */
	public final static String KERBEROSTOKEN_V1_VALUETYPE_LOCALNAME = "http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#GSS_Kerberosv5_AP_REQ";
	/**
	 * The variants differ only in suffix: three plain Kerberosv5 forms here and two more GSS forms
	 * below; none of them has a consumer counterpart in this class.
	 */
	public final static String KERBEROSTOKEN_V1_5_AP_REQ1510_VALUETYPE_LOCALNAME = "http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#Kerberosv5_AP_REQ1510";
	public final static String KERBEROSTOKEN_V1_5_AP_REQ4120_VALUETYPE_LOCALNAME = "http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#Kerberosv5_AP_REQ4120";
	public final static String KERBEROSTOKEN_V1_5_AP_REQ_VALUETYPE_LOCALNAME = "http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#Kerberosv5_AP_REQ";
	public final static String KERBEROSTOKEN_V1_GSS_5_AP_REQ1510_VALUETYPE_LOCALNAME = "http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#GSS_Kerberosv5_AP_REQ1510";
	public final static String KERBEROSTOKEN_V1_GSS_5_AP_REQ4120_VALUETYPE_LOCALNAME = "http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#GSS_Kerberosv5_AP_REQ4120";

	/**
	 * The secure conversation group has the same fields as the others, with its callback handler
	 * declared separately below.
	 */
	public final static String WS_SECURE_CONV_TOKEN_V1_NAME = "gen_scttoken";
	public final static String WS_SECURE_CONV_TOKEN_V1_VALUETYPE_LOCALNAME = "http://docs.oasis-open.org/ws-sx/ws-secureconversation/200512/sct";
	public final static String WS_SECURE_CONV_TOKEN_V1_VALUETYPE_URI = "";
	public final static String WS_SECURE_CONV_TOKEN_V1_CLASSNAME = "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenGenerator";
	public final static String WS_SECURE_CONV_TOKEN_V1_JAASCONFIG_NAME = "system.wss.generate.sct";

	/**
	 * This handler lives under a different package path from the other generator callback
	 * handlers, and its consumer counterpart follows the same path.
	 */
	public final static String WS_SECURE_CONV_TOKEN_V1_CALLBACKHANDLER_CLASSNAME = "com.ibm.ws.wssecurity.impl.auth.callback.WSTrustCallbackHandler";

	/**
	 * The X.509 generator uses the same pattern: the full value-type identifier is in the local
	 * name and the URI field stays as declared.
	 */
	public final static String X509TOKEN_V1_NAME = "gen_signx509token";
	public final static String X509TOKEN_V1_VALUETYPE_LOCALNAME = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-x509-token-profile-1.0#X509v3";
	public final static String X509TOKEN_V1_VALUETYPE_URI = "";
	public final static String X509TOKEN_V1_CLASSNAME = "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenGenerator";
	public final static String X509TOKEN_V1_JAASCONFIG_NAME = "system.wss.generate.x509";
	public final static String X509TOKEN_V1_CALLBACKHANDLER_CLASSNAME = "com.ibm.websphere.wssecurity.callbackhandler.X509GenerateCallbackHandler";

	/**
	 * For LTPA the local name is a short label and the namespace is carried in the URI constant,
	 * unlike the other groups whose local-name constant holds the full value-type identifier; code
	 * that builds a qualified name must combine both fields.
	 */
	public final static String LTPATOKEN_V1_NAME = "gen_signltpatoken";
	public final static String LTPATOKEN_V1_VALUETYPE_LOCALNAME = "LTPAv2";
	public final static String LTPATOKEN_V1_VALUETYPE_URI = "http://www.ibm.com/websphere/appserver/tokentype";
	public final static String LTPATOKEN_V1_CLASSNAME = "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenGenerator";
	public final static String LTPATOKEN_V1_JAASCONFIG_NAME = "system.wss.generate.ltpa";
	public final static String LTPATOKEN_V1_CALLBACKHANDLER_CLASSNAME = "com.ibm.websphere.wssecurity.callbackhandler.LTPAGenerateCallbackHandler";

	/**
	 * LTPA propagation shares the LTPA namespace URI and callback handler class but has its own
	 * local name and JAAS configuration name, so those two fields are what tell the two apart.
	 */
	public final static String LTPA_PROP_TOKEN_V1_NAME = "gen_signltpaproptoken";
	public final static String LTPA_PROP_TOKEN_V1_VALUETYPE_LOCALNAME = "LTPA_PROPAGATION";
	public final static String LTPA_PROP_TOKEN_V1_VALUETYPE_URI = "http://www.ibm.com/websphere/appserver/tokentype";
	public final static String LTPA_PROP_TOKEN_V1_CLASSNAME = "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenGenerator";
	public final static String LTPA_PROP_TOKEN_V1_JAASCONFIG_NAME = "system.wss.generate.ltpaProp";
	/**
	 * Same handler class as the plain LTPA generator, so a change to that class affects both token
	 * types.
	 */
	public final static String LTPA_PROP_TOKEN_V1_CALLBACKHANDLER_CLASSNAME = "com.ibm.websphere.wssecurity.callbackhandler.LTPAGenerateCallbackHandler";

	/**
	 * The SAML 1.1 generator name carries a request: prefix instead of gen_, and the same string
	 * is repeated as the reference constant of this group.
	 */
	public final static String SAML11_TOKEN_V1_NAME = "request:SAMLToken11Bearer";
	public final static String SAML11_TOKEN_V1_VALUETYPE_LOCALNAME = "http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV1.1";
	public final static String SAML11_TOKEN_V1_VALUETYPE_URI = "";
	public final static String SAML11_TOKEN_V1_CLASSNAME = "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenGenerator";
	public final static String SAML11_TOKEN_V1_JAASCONFIG_NAME = "system.wss.generate.saml";
	public final static String SAML11_TOKEN_V1_CALLBACKHANDLER_CLASSNAME = "com.ibm.websphere.wssecurity.callbackhandler.SAMLGenerateCallbackHandler";
	/**
	 * Only the SAML 1.1 generator group defines a reference constant; keep it equal to the name
	 * above if either changes.
	 */
	public final static String SAML11_TOKEN_V1_REFERENCE = "request:SAMLToken11Bearer";

	/**
	 * SAML 2.0 reuses the SAML 1.1 generator's JAAS configuration and callback handler, so the
	 * value-type local name is the only field that separates the two SAML versions.
	 */
	public final static String SAML20_TOKEN_V1_NAME = "gen_saml20token";
	public final static String SAML20_TOKEN_V1_VALUETYPE_LOCALNAME = "http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV2.0";
	public final static String SAML20_TOKEN_V1_VALUETYPE_URI = "";
	public final static String SAML20_TOKEN_V1_CLASSNAME = "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenGenerator";
	public final static String SAML20_TOKEN_V1_JAASCONFIG_NAME = "system.wss.generate.saml";
	public final static String SAML20_TOKEN_V1_CALLBACKHANDLER_CLASSNAME = "com.ibm.websphere.wssecurity.callbackhandler.SAMLGenerateCallbackHandler";

	//////////////// Consumer Token Type Constants ////////////////

	public final static String USERNAMETOKENCONSUMER_V1_NAME = "con_unametoken";
	/**
	 * Each consumer group repeats the value type of its generator counterpart exactly, and every
	 * consumer group names the same common consumer class.
	 */
	public final static String USERNAMETOKENCONSUMER_V1_VALUETYPE_LOCALNAME = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#UsernameToken";
	public final static String USERNAMETOKENCONSUMER_V1_VALUETYPE_URI = "";
	public final static String USERNAMETOKENCONSUMER_V1_CLASSNAME = "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenConsumer";
	public final static String USERNAMETOKENCONSUMER_V1_JAASCONFIG_NAME = "system.wss.consume.unt";
	public final static String USERNAMETOKENCONSUMER_V1_CALLBACKHANDLER_CLASSNAME = "com.ibm.websphere.wssecurity.callbackhandler.UNTConsumeCallbackHandler";

	/**
	 * The consumer accepts a single Kerberos value type, the GSS AP_REQ form, matching the
	 * generator default rather than any of the variants above.
	 */
	public final static String KERBEROSTOKENCONSUMER_V1_NAME = "con_krb5token";
	public final static String KERBEROSTOKENCONSUMER_V1_VALUETYPE_LOCALNAME = "http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#GSS_Kerberosv5_AP_REQ";
	public final static String KERBEROSTOKENCONSUMER_V1_VALUETYPE_URI = "";
	public final static String KERBEROSTOKENCONSUMER_V1_CLASSNAME = "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenConsumer";
	public final static String KERBEROSTOKENCONSUMER_V1_JAASCONFIG_NAME = "system.wss.consume.KRB5BST";
	public final static String KERBEROSTOKENCONSUMER_V1_CALLBACKHANDLER_CLASSNAME = "com.ibm.websphere.wssecurity.callbackhandler.KRBTokenConsumeCallbackHandler";

	/**
	 * Secure conversation consumer; its JAAS name follows the consume naming pattern used by all
	 * the consumer groups.
	 */
	public final static String WS_SECURE_CONV_TOKENCONSUMER_V1_NAME = "con_scttoken";
	public final static String WS_SECURE_CONV_TOKENCONSUMER_V1_VALUETYPE_LOCALNAME = "http://docs.oasis-open.org/ws-sx/ws-secureconversation/200512/sct";
	public final static String WS_SECURE_CONV_TOKENCONSUMER_V1_VALUETYPE_URI = "";
	public final static String WS_SECURE_CONV_TOKENCONSUMER_V1_CLASSNAME = "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenConsumer";
	public final static String WS_SECURE_CONV_TOKENCONSUMER_V1_JAASCONFIG_NAME = "system.wss.consume.sct";
	/**
	 * Consumer handler in the same package path as the secure conversation generator's handler,
	 * apart from the other consumer handlers.
	 */
	public final static String WS_SECURE_CONV_TOKENCONSUMER_V1_CALLBACKHANDLER_CLASSNAME = "com.ibm.ws.wssecurity.impl.auth.callback.SCTConsumeCallbackHandler";

	/**
	 * X.509 consumer mirrors the X.509 generator value type with a consume-side JAAS name and
	 * handler.
	 */
	public final static String X509TOKENCONSUMER_V1_NAME = "con_x509token";
	public final static String X509TOKENCONSUMER_V1_VALUETYPE_LOCALNAME = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-x509-token-profile-1.0#X509v3";
	public final static String X509TOKENCONSUMER_V1_VALUETYPE_URI = "";
	public final static String X509TOKENCONSUMER_V1_CLASSNAME = "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenConsumer";
	public final static String X509TOKENCONSUMER_V1_JAASCONFIG_NAME = "system.wss.consume.x509";
	public final static String X509TOKENCONSUMER_V1_CALLBACKHANDLER_CLASSNAME = "com.ibm.websphere.wssecurity.callbackhandler.X509ConsumeCallbackHandler";

	/**
	 * As with the LTPA generator, the local name is a short label and the namespace is in the URI
	 * constant.
	 */
	public final static String LTPATOKENCONSUMER_V1_NAME = "con_ltpatoken";
	public final static String LTPATOKENCONSUMER_V1_VALUETYPE_LOCALNAME = "LTPAv2";
	public final static String LTPATOKENCONSUMER_V1_VALUETYPE_URI = "http://www.ibm.com/websphere/appserver/tokentype";
	public final static String LTPATOKENCONSUMER_V1_CLASSNAME = "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenConsumer";
	public final static String LTPATOKENCONSUMER_V1_JAASCONFIG_NAME = "system.wss.consume.ltpa";
	public final static String LTPATOKENCONSUMER_V1_CALLBACKHANDLER_CLASSNAME = "com.ibm.websphere.wssecurity.callbackhandler.LTPAConsumeCallbackHandler";

	/**
	 * LTPA propagation consumer shares the namespace URI with plain LTPA but has its own local
	 * name and JAAS configuration name.
	 */
	public final static String LTPA_PROP_TOKENCONSUMER_V1_NAME = "con_ltpaproptoken";
	public final static String LTPA_PROP_TOKENCONSUMER_V1_VALUETYPE_LOCALNAME = "LTPA_PROPAGATION";
	public final static String LTPA_PROP_TOKENCONSUMER_V1_VALUETYPE_URI = "http://www.ibm.com/websphere/appserver/tokentype";
	public final static String LTPA_PROP_TOKENCONSUMER_V1_CLASSNAME = "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenConsumer";
	public final static String LTPA_PROP_TOKENCONSUMER_V1_JAASCONFIG_NAME = "system.wss.consume.ltpaProp";
	/**
	 * Same handler class as the plain LTPA consumer.
	 */
	public final static String LTPA_PROP_TOKENCONSUMER_V1_CALLBACKHANDLER_CLASSNAME = "com.ibm.websphere.wssecurity.callbackhandler.LTPAConsumeCallbackHandler";

	/**
	 * Unlike its generator counterpart, the SAML 1.1 consumer name follows the con_ prefix
	 * pattern.
	 */
	public final static String SAML11_TOKENCONSUMER_V1_NAME = "con_samltoken11";
	public final static String SAML11_TOKENCONSUMER_V1_VALUETYPE_LOCALNAME = "http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV1.1";
	public final static String SAML11_TOKENCONSUMER_V1_VALUETYPE_URI = "";
	public final static String SAML11_TOKENCONSUMER_V1_CLASSNAME = "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenConsumer";
	public final static String SAML11_TOKENCONSUMER_V1_JAASCONFIG_NAME = "system.wss.consume.saml";
	/**
	 * This handler class is shared with the SAML 2.0 consumer below, so it serves both SAML
	 * versions on the consume side.
	 */
	public final static String SAML11_TOKENCONSUMER_V1_CALLBACKHANDLER_CLASSNAME = "com.ibm.websphere.wssecurity.callbackhandler.SAMLConsumerCallbackHandler";

	public final static String SAML20_TOKENCONSUMER_V1_NAME = "con_saml20token";
	public final static String SAML20_TOKENCONSUMER_V1_VALUETYPE_LOCALNAME = "http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV2.0";
	public final static String SAML20_TOKENCONSUMER_V1_VALUETYPE_URI = "";
	/**
	 * SAML 2.0 consumer; only the value type separates it from the SAML 1.1 consumer.
	 */
	public final static String SAML20_TOKENCONSUMER_V1_CLASSNAME = "com.ibm.ws.wssecurity.wssapi.token.impl.CommonTokenConsumer";
	/**
	 * SAML 1.1 and SAML 2.0 consumers share this JAAS configuration name.
	 */
	public final static String SAML20_TOKENCONSUMER_V1_JAASCONFIG_NAME = "system.wss.consume.saml";
	/**
	 * Same handler class name as the SAML 1.1 consumer; the name string must match the class
	 * exactly as written.
	 */
	public final static String SAML20_TOKENCONSUMER_V1_CALLBACKHANDLER_CLASSNAME = "com.ibm.websphere.wssecurity.callbackhandler.SAMLConsumerCallbackHandler";

}
