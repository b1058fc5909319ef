/*
 * Holds classpath URLs of bundled XML Schema documents, each looked up through
 * Resources.class.getResource when the class is initialised. The leading "/" resolves each path
 * from the classpath root, not relative to this package. A document absent from the classpath
 * leaves its field null, and the fields are public and non-final, so callers can reassign them.
 */
package com.ibm.xml.ecm.schema.impl;

import java.net.URL;

/**
 * static utility class for setting up the schemas for resolution.
 */
public class Resources {
	public static URL NAMESPACE_SCHEMA_LOCATION =
		Resources.class.getResource("/schemas/xml.xsd");
	public static URL WSDL_SCHEMA_LOCATION =
		Resources.class.getResource("/schemas/wsdl.xsd");
	public static URL SOAP_BINDING_SCHEMA_LOCATION =
		Resources.class.getResource("/schemas/soap_binding.xsd");
	public static URL HTTP_BINDING_SCHEMA_LOCATION =
		Resources.class.getResource("/schemas/http_binding.xsd");
	public static URL MIME_BINDING_SCHEMA_LOCATION =
		Resources.class.getResource("/schemas/mime_binding.xsd");
	public static URL SOAP_ENCODING_SCHEMA_LOCATION =
		Resources.class.getResource("/schemas/soap_encoding.xsd");
	public static URL XFORMS_SCHEMA_LOCATION =
		Resources.class.getResource("/schemas/xforms.xsd");
	public static URL SCHEMA4SCHEMA_LOCATION =
		Resources.class.getResource("/schemas/XMLSchema.xsd");
	public static URL XMLSCHEMA_DATATYPES_LOCATION =
		Resources.class.getResource("/schemas/xmlschema-datatypes.xsd");
}
