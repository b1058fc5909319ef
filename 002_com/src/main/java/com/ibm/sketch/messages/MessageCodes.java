package com.ibm.sketch.messages;

public abstract class MessageCodes {

	public static final String
	 copyright = 
		"Licensed Materials - Property of Northwind Labs " +
		"(C) Copyright Northwind Labs 2000, 2001, 2002    All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Northwind Labs.";


	/**
	 * Domain name to be used to access the domain's default properties .
	 */
	protected String domainName;

	/**
	 * Domain URL string to be used to access the domain's default properties.
	 */
	protected String domainURLstr;

	/**
	 * Resource bundle that contains all of the messages.
	 */
	protected SchemaResourceBundle resourceBundle = null;


	/**
	 * Default constructor.
	 */
	public MessageCodes() {

		// Each instance builds its own SchemaResourceBundle in en_US. The bundle reads domainName
		// and domainURLstr back through this object.
		super();

		// Default to English
		SchemaResourceBundle schemaResourceBundle = new SchemaResourceBundle();
		// Message text comes from the _Beginner bundle variant.
		schemaResourceBundle.setSchemaMessageLocale(new SchemaMessageLocale("en", "US", SchemaMessageLocale.BEGINNER));

		this.setResourceBundle(schemaResourceBundle);
	}


	/**
	 * Constructor for non-default level.
	 */
	public MessageCodes(int messageLocaleType) {

		// An out-of-range messageLocaleType is turned into BEGINNER by SchemaMessageLocale.
		super();

		// Default to English
		SchemaResourceBundle schemaResourceBundle = new SchemaResourceBundle();
		schemaResourceBundle.setSchemaMessageLocale(new SchemaMessageLocale("en", "US", messageLocaleType));

		this.setResourceBundle(schemaResourceBundle);
	}


	/**
	 * Get the specified constraint name.
	 * 
	 * @param key2Codes	key values of the value needed, both the key of
	 * 	the property and the inner key of the constraint name within the property.
	 * 
	 * @return	required constraint name, if found.  If not found, return null.
	 */
	public String getConstraintName(String[] key2Codes) {

		// Delegates without checking resourceBundle for null, as do getExampleURLstr,
		// getSuggestion and getURLstr.
		return resourceBundle.getConstraintName(key2Codes);
	}

	/**
	 * Get this object's local domain name.
	 * 
	 * @return	this object's domain name.
	 */
	public String getDomainName() {
		return domainName;
	}

	/**
	 * Get this object's local domain URL string.
	 * 
	 * @return	this object's domain URL string.
	 */
	public String getDomainURLstr() {
		// Null until setDomainURLstr is called or a key2Codes lookup in the bundle fills it from
		// the domain bundle's "URL" entry.
		return domainURLstr;
	}

	/**
	 * Get the specified example URL string.
	 * 
	 * @param key2Codes	key values of the value needed, both the key of
	 * 	the property and the inner key of the example URL string within the property.
	 * 
	 * @return	required example URL string, if found.  If not found, return null.
	 */
	public String getExampleURLstr(String[] key2Codes) {

		return resourceBundle.getExampleURLstr(key2Codes);
	}

	/**
	 * Get the specified message from the text.
	 * 
	 * @param key2Codes	key values of the value needed, both the key of
	 * 	the property and the inner key of the message within the property.
	 * @param arguments	the arguments needed to format the message.
	 * 
	 * @return	required message, if found.  If not found, return null.
	 */
	public String getMessage(String[] key2Codes, Object[] arguments) {

		// Returns null instead of throwing when no bundle is attached.
		if (resourceBundle == null)
			return null;

		return resourceBundle.getMessage(key2Codes, arguments);

	}


	/**
	 * Get the specified message from the text without the URL as the first argument.
	 * 
	 * @param key2Codes	key values of the value needed, both the key of
	 * 	the property and the inner key of the message within the property.
	 * @param arguments	the arguments needed to format the message.
	 * 
	 * @return	required message, if found.  If not found, return null.
	 */
	public String getMessageWithoutURLasFirst(String[] key2Codes, Object[] arguments) {

		if (resourceBundle == null)
			return null;

		return resourceBundle.getMessageWithoutURLasFirst(key2Codes, arguments);

	}


	/**
	 * Get the resource bundle that contains all of the messages.
	 * 
	 * @return	the resource bundle.
	 */
	public SchemaResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * Get the specified suggestion from the text.
	 * 
	 * @param key2Codes	key values of the value needed, both the key of
	 * 	the property and the inner key of the suggestion within the property.
	 * @param arguments	the arguments needed to format the suggestion.
	 * 
	 * @return	required suggestion, if found.  If not found, return null.
	 */
	public String getSuggestion(String[] key2Codes, Object[] arguments) {

		return resourceBundle.getSuggestion(key2Codes, arguments);
	}

	/**
	 * Get the specified URL string.
	 * 
	 * @param key2Codes	key values of the value needed, both the key of
	 * 	the property and the inner key of the URL string within the property.
	 * 
	 * @return	required URL string, if found.  If not found, return null.
	 */
	public String getURLstr(String[] key2Codes) {

		return resourceBundle.getURLstr(key2Codes);
	}

	/**
	 * Set this object's domain name.
	 * 
	 * @param newDomainName	this object's domain name.
	 */
	public void setDomainName(String newDomainName) {
		// Subclasses set this in their constructors. The bundle uses it as the base name of the
		// default bundle that holds "URL".
		domainName = newDomainName;
	}

	/**
	 * Set this object's domain URL string.
	 * 
	 * @param newDomainURLstr this object's domain URL string.
	 */
	public void setDomainURLstr(String newDomainURLstr) {
		domainURLstr = newDomainURLstr;
	}

	/**
	 * Set the resource bundle that contains all of the messages.
	 * 
	 * @param newResourceBundle	the new resource bundle.
	 */
	public void setResourceBundle(SchemaResourceBundle newResourceBundle) {

		// The back link is needed because the bundle's key2Codes getters return null when it has
		// no MessageCodes.
		resourceBundle = newResourceBundle;

		// Note that this MessageCodes should be set in the ResourceBundle
		resourceBundle.setMessageCodes(this);

		return;
	}
	
}
