package com.ibm.sketch.messages;

import java.text.MessageFormat;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Hierarchical ResourceBundle for the Schema messages.
 * 
 */
public class SchemaResourceBundle {

	public static final String
	copyright = 
		"Licensed Materials - Property of Northwind Labs " +
		"(C) Copyright Northwind Labs 2000, 2001, 2002    All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Northwind Labs.";


	/**
	 * Schema message locale to be used to access the resource bundle.
	 */
	private SchemaMessageLocale schemaMessageLocale = new SchemaMessageLocale("en", "US", SchemaMessageLocale.BEGINNER);

	/**
	 * Resource bundle from which to get the messages.
	 */
	private ResourceBundle resourceBundle;

	/**
	 * Message codes to be used to access the resource bundle.
	 */
	private MessageCodes messageCodes = null;


	/**
	 * Convert the URL string into a file-name-compatible string.
	 * 
	 * @param codeURLstr	the URL string of the message codes.
	 * 
	 * @return	a file-name-compatible string from the URL string.
	 */
	public String convertURLstringToFileName(String codeURLstr) {

		String fileNameString;

		fileNameString = codeURLstr.replace('/', '%');
		fileNameString = fileNameString.replace(':', '%');
		fileNameString = fileNameString.replace('.', '%');

		return fileNameString;
	}

	/**
	 * Get the specified constraint name.
	 * 
	 * @param key2Codes	key values of the value needed, both the key of
	 * 	the property and the key of the constraint name within the property.
	 * 
	 * @return	required constraint name, if found.  If not found, return null.
	 */
	public String getConstraintName(String[] key2Codes) {

		// key2Codes must hold at least two entries, outer key then inner key. Further entries are
		// ignored.
		String outerKey = key2Codes[0];
		String innerKey = key2Codes[1];

		// Resource bundle might not have been set yet
		if (resourceBundle == null) {
			// Until the bundle is first loaded, domainURLstr is refreshed from the "URL" key of
			// the bundle named by the domain name. After that the stored value is reused. A
			// missing bundle or key throws MissingResourceException.
			if (messageCodes == null) {
				return null;
			}
			else {
				ResourceBundle defaultBundle = ResourceBundle.getBundle(messageCodes.getDomainName(),
					schemaMessageLocale.getLocale());
				messageCodes.setDomainURLstr(defaultBundle.getString("URL"));
			}
		}

		return getConstraintName(messageCodes.getDomainURLstr(), outerKey, innerKey);
	}

	/**
	 * Get the specified constraint name.
	 * 
	 * @param codeURLstr	the URL string of the message codes to be used to access the resource bundle.
	 * @param outerKey	the outer key value of the properties from which to access the constraint name.
	 * @param innerKey	the inner key of the constraint name within the property.
	 * 
	 * @return	required constraint name, if found.  If not found, return null.
	 */
	public String getConstraintName(String codeURLstr, String outerKey, String innerKey) {

		String constraintName = null;
		// Example value: "Type {1} repeats. <-%constraint%-> st-unique <-%suggest%-> Rename {1}."
		// This gives the message "Type {1} repeats.", the constraint "st-unique" and the
		// suggestion "Rename {1}.". A section with no sentinel yields null.
		String propMessage = getString(codeURLstr, outerKey, innerKey);
		if (propMessage == null)
			return null;

		// Get the constraint name
		String constraintNameSentinel = "<-%constraint%->";
		// If not found, then there is no constraint name associated with this, so return null
		int sentinelIndex = propMessage.indexOf(constraintNameSentinel);
		if (sentinelIndex < 0)
			return null;
		// Get to the end of the sentinel
		sentinelIndex += constraintNameSentinel.length();

		// Every constraint name ends with the delimiter "<-%" or the end of the value
		int endingDelimIndex = propMessage.indexOf("<-%", sentinelIndex);
		// The name runs up to the next "<-%", or to the end of the value when no later section follows.
		if (endingDelimIndex < 0)
			endingDelimIndex = propMessage.length();
		constraintName = propMessage.substring(sentinelIndex, endingDelimIndex);
		if (constraintName == null)
			return null;

		return constraintName.trim();
	}

	/**
	 * Get the specified example URL string.
	 * 
	 * @param key2Codes	the key of both the property and the inner key of the message within the property.
	 * 
	 * @return	required example URL string, if found.  If not found, return null.
	 */
	public String getExampleURLstr(String[] key2Codes) {

		String outerKey = key2Codes[0];
		String innerKey = key2Codes[1];

		// Resource bundle might not have been set yet
		if (resourceBundle == null) {
			if (messageCodes == null) {
				return null;
			}
			else {
				ResourceBundle defaultBundle = ResourceBundle.getBundle(messageCodes.getDomainName(),
					schemaMessageLocale.getLocale());
				messageCodes.setDomainURLstr(defaultBundle.getString("URL"));
			}
		}

		return getExampleURLstr(messageCodes.getDomainURLstr(), outerKey, innerKey);
	}

	/**
	 * Get the specified example URL string.
	 * 
	 * @param codeURLstr	the URL string of the message codes to be used to access the resource bundle.
	 * @param outerKey	the outer key value of the properties from which to access the example URL string.
	 * @param innerKey	the inner key of the example URL string within the property.
	 * 
	 * @return	required example URL string, if found.  If not found, return null.
	 */
	public String getExampleURLstr(String codeURLstr, String outerKey, String innerKey) {

		String exampleURLstr = null;
		String propMessage = getString(codeURLstr, outerKey, innerKey);
		if (propMessage == null)
			return null;

		// Get the example URL string
		String exampleURLstrSentinel = "<-%example%->";
		// If not found, then there is no example URL string associated with this, so return null
		int sentinelIndex = propMessage.indexOf(exampleURLstrSentinel);
		if (sentinelIndex < 0)
			return null;
		// Get to the end of the sentinel
		sentinelIndex += exampleURLstrSentinel.length();

		// Every example URL string ends with the delimiter "<-%" or the end of the value
		int endingDelimIndex = propMessage.indexOf("<-%", sentinelIndex);
		// Same rule as for constraint names: the example URL runs to the next "<-%" or the end.
		if (endingDelimIndex < 0)
			endingDelimIndex = propMessage.length();
		exampleURLstr = propMessage.substring(sentinelIndex, endingDelimIndex);
		if (exampleURLstr == null)
			return null;

		return exampleURLstr.trim();
	}

	/**
	 * Get the specified message from the text.
	 * 
	 * @param key2Codes	the key of both the property and the inner key of the message within the property.
	 * @param arguments	the arguments needed to format the message.
	 * 
	 * @return	required message, if found.  If not found, return null.
	 */
	public String getMessage(String[] key2Codes, Object[] arguments) {

		String outerKey = key2Codes[0];
		String innerKey = key2Codes[1];

		// Resource bundle might not have been set yet
		if (resourceBundle == null) {
			if (messageCodes == null) {
				return null;
			}
			else {
				ResourceBundle defaultBundle = ResourceBundle.getBundle(messageCodes.getDomainName(),
					schemaMessageLocale.getLocale());
				messageCodes.setDomainURLstr(defaultBundle.getString("URL"));
			}
		}

		return getMessage(messageCodes.getDomainURLstr(), outerKey, innerKey, arguments);

	}


	/**
	 * Get the specified message from the text.
	 * 
	 * @param codeURLstr	the URL string of the message codes to be used to access the resource bundle.
	 * @param outerKey	the outer key value of the properties from which to access the message.
	 * @param innerKey	the inner key of the message within the property.
	 * @param arguments	the arguments needed to format the message.
	 * 
	 * @return	required message, if found.  If not found, return null.
	 */
	public String getMessage(String codeURLstr, String outerKey, String innerKey, Object[] arguments) {

		String msg = null;

		String propMessage = getString(codeURLstr, outerKey, innerKey);
		if (propMessage == null)
			return null;

		// The message pattern is the text before the first "<-%". A value with no delimiter gives
		// null here, while getMessageWithoutURLasFirst formats the whole value.
		int startingDelimIndex = propMessage.indexOf("<-%");
		if (startingDelimIndex < 0)
			return null;

		String patternStr = propMessage.substring(0, startingDelimIndex);
		if (patternStr == null)
			return null;
		patternStr = patternStr.trim();
		if (patternStr == null)
			return null;

		MessageFormat messageForm = new MessageFormat(patternStr);
		// Get the message
		Object[] localArguments = null;
		// Argument {0} is always the link "codeURLstr#outerKey", so caller arguments start at {1}.
		// For example, ["T"] with outer key "X" gives {0} = "...#X" and {1} = "T". Null arguments
		// are passed on without the link.
		if (arguments != null) {
			localArguments = new Object[arguments.length + 1];
			localArguments[0] = codeURLstr + "#" + outerKey;
			for (int i = 0; i < arguments.length; i++)
				localArguments[i + 1] = arguments[i];
		}
		msg = messageForm.format(localArguments);
		return msg;

	}

	/**
	 * Get the message codes to be used to access the resource bundle.
	 * 
	 * @return	the message codes.
	 */
	public MessageCodes getMessageCodes() {
		return messageCodes;
	}


	/**
	 * Get the specified message from the text without the URL as the first argument.
	 * 
	 * @param key2Codes	the key of both the property and the inner key of the message within the property.
	 * @param arguments	the arguments needed to format the message.
	 * 
	 * @return	required message, if found.  If not found, return null.
	 */
	public String getMessageWithoutURLasFirst(String[] key2Codes, Object[] arguments) {

		String outerKey = key2Codes[0];
		String innerKey = key2Codes[1];

		// Resource bundle might not have been set yet
		if (resourceBundle == null) {
			// Same lazy URL refresh as in getConstraintName.
			if (messageCodes == null) {
				return null;
			}
			ResourceBundle defaultBundle = ResourceBundle.getBundle(messageCodes.getDomainName(),
				schemaMessageLocale.getLocale());
			messageCodes.setDomainURLstr(defaultBundle.getString("URL"));
		}

		return getMessageWithoutURLasFirst(messageCodes.getDomainURLstr(), outerKey, innerKey, arguments);

	}


	/**
	 * Get the specified message from the text without the URL as the first argument.
	 * 
	 * @param codeURLstr	the URL string of the message codes to be used to access the resource bundle.
	 * @param outerKey	the outer key value of the properties from which to access the message.
	 * @param innerKey	the inner key of the message within the property.
	 * @param arguments	the arguments needed to format the message.
	 * 
	 * @return	required message, if found.  If not found, return null.
	 */
	public String getMessageWithoutURLasFirst(String codeURLstr, String outerKey, String innerKey, Object[] arguments) {

		String msg = null;

		String propMessage = getString(codeURLstr, outerKey, innerKey);
		if (propMessage == null)
			return null;

		int startingDelimIndex = propMessage.indexOf("<-%");
		if (startingDelimIndex < 0) {
			// With no delimiter the whole value is the pattern. No link is prepended, so caller
			// arguments start at {0}.
			MessageFormat messageForm = new MessageFormat(propMessage);
			return (messageForm.format(arguments));
		}
		else {
			String patternStr = propMessage.substring(0, startingDelimIndex);
			if (patternStr == null)
				return null;
			patternStr = patternStr.trim();
			if (patternStr == null)
				return null;

			MessageFormat messageForm = new MessageFormat(patternStr);
			return (messageForm.format(arguments));
		}

	}


	/**
	 * Get the resource bundle from which to get the messages.
	 * 
	 * @return	the resource bundle.
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * Get the schema message locale.
	 * 
	 * @return	the schema message locale.
	 */
	public SchemaMessageLocale getSchemaMessageLocale() {
		return schemaMessageLocale;
	}

	/**
	 * Get the value for the specified string, using the resource bundle.  If the resource bundle has not been set yet, get the default resource bundle.
	 * 
	 * @param codeURLstr	the URL string of the message codes to be used to access the resource bundle.
	 * @param outerKey	the outer key value of the properties from which to access the message.
	 * @param innerKey	the key of the message within the property.
	 * 
	 * @return	value of the specified string, using the resource bundle.
	 */
	public String getString(String codeURLstr, String outerKey, String innerKey) {

		// Loaded on first use and kept. Later calls with another codeURLstr, or after a locale or
		// level change, still read this bundle.
		if (resourceBundle == null) {
			int level = schemaMessageLocale.getType();
			String suffix = "";

			// Unknown levels share the Beginner variant.
			switch (level) {
				case SchemaMessageLocale.INTERMEDIATE:
					suffix = "_Intermediate";
					break;
				case SchemaMessageLocale.ADVANCED:
					suffix = "_Advanced";
					break;
				case SchemaMessageLocale.BEGINNER:
				default:
					suffix = "_Beginner";
					break;
			}

			String resourceName = convertURLstringToFileName(codeURLstr);
			// Example base name: "http%%%a%b%c_Intermediate". ResourceBundle.getBundle resolves it
			// for the locale and throws MissingResourceException if nothing matches.
			resourceName = resourceName + suffix;

			resourceBundle = ResourceBundle.getBundle(resourceName, schemaMessageLocale.getLocale());
		}

		if (resourceBundle == null) {
			return null;
		}

		// Get the message code, then get the message from the code
		String propertyName = outerKey + "!!!" + innerKey;

		// Outer and inner keys are joined with "!!!", e.g.
		// "Simple_Type_Definition_details!!!duplicate_simple_type_names". A missing key throws
		// MissingResourceException rather than returning null.
		return resourceBundle.getString(propertyName);

	}

	/**
	 * Get the specified suggestion from the text.
	 * 
	 * @param key2Codes	the key of both the property and the inner key of the suggestion within the property.
	 * @param arguments	the arguments needed to format the suggestion.
	 * 
	 * @return	required suggestion, if found.  If not found, return null.
	 */
	public String getSuggestion(String[] key2Codes, Object[] arguments) {

		String outerKey = key2Codes[0];
		String innerKey = key2Codes[1];

		// Resource bundle might not have been set yet
		if (resourceBundle == null) {
			if (messageCodes == null) {
				return null;
			}
			else {
				ResourceBundle defaultBundle = ResourceBundle.getBundle(messageCodes.getDomainName(),
					schemaMessageLocale.getLocale());
				messageCodes.setDomainURLstr(defaultBundle.getString("URL"));
			}
		}

		return getSuggestion(messageCodes.getDomainURLstr(), outerKey, innerKey, arguments);
	}


	/**
	 * Get the specified suggestion from the text.
	 * 
	 * @param codeURLstr	the URL string of the message codes to be used to access the resource bundle.
	 * @param outerKey	the outer key value of the properties from which to access the suggestion.
	 * @param innerKey	the inner key of the suggestion within the property.
	 * @param arguments	the arguments needed to format the suggestion.
	 * 
	 * @return	required suggestion, if found.  If not found, return null.
	 */
	public String getSuggestion(String codeURLstr, String outerKey, String innerKey, Object[] arguments) {

		String propMessage = getString(codeURLstr, outerKey, innerKey);
		if (propMessage == null)
			return null;

		String suggestionSentinelString = "<-%suggest%->";

		int suggestionSentinelIndex = propMessage.indexOf(suggestionSentinelString);
		if (suggestionSentinelIndex < 0)
			return null;
		// The suggestion runs to the end of the value, so its section must come last.
		String patternStr = propMessage.substring(suggestionSentinelIndex + suggestionSentinelString.length(),
			propMessage.length());
		if (patternStr == null)
			return null;
		patternStr = patternStr.trim();
		if (patternStr == null)
			return null;

		MessageFormat messageForm = new MessageFormat(patternStr);
		// Get the suggestion
		Object[] localArguments = null;
		// Same {0} link convention as getMessage.
		if (arguments != null) {
			localArguments = new Object[arguments.length + 1];
			localArguments[0] = codeURLstr + "#" + outerKey;
			for (int i = 0; i < arguments.length; i++)
				localArguments[i + 1] = arguments[i];
		}
		return messageForm.format(localArguments);

	}


	/**
	 * Get the specified URL string.
	 * 
	 * @param key2Codes	the key values of the value needed, both the key of
	 * 	the property and the inner key of the URL string within the property.
	 * 
	 * @return	required URL string, if found.  If not found, return null.
	 */
	public String getURLstr(String[] key2Codes) {

		String outerKey = key2Codes[0];
		String innerKey = key2Codes[1];

		// Resource bundle might not have been set yet
		if (resourceBundle == null) {
			if (messageCodes == null) {
				return null;
			}
			else {
				ResourceBundle defaultBundle = ResourceBundle.getBundle(messageCodes.getDomainName(),
					schemaMessageLocale.getLocale());
				messageCodes.setDomainURLstr(defaultBundle.getString("URL"));
			}
		}

		return getURLstr(messageCodes.getDomainURLstr(), outerKey, innerKey);
	}

	/**
	 * Get the specified URL string.
	 * 
	 * @param codeURLstr	the URL string of the message codes to be used to access the resource bundle.
	 * @param outerKey	the outer key value of the properties from which to access the URL string.
	 * @param innerKey	the inner key of the URL string within the property.
	 * 
	 * @return	required URL string.
	 */
	public String getURLstr(String codeURLstr, String outerKey, String innerKey) {

		return (codeURLstr + "#" + outerKey);
	}

	/**
	 * Set the message codes to be used to access the resource bundle.
	 * 
	 * @param newMessageCodes	the new message codes.
	 */
	public void setMessageCodes(MessageCodes newMessageCodes) {
		// MessageCodes.setResourceBundle calls this, keeping the two objects linked in both
		// directions.
		messageCodes = newMessageCodes;
		return;
	}

	/**
	 * Set the resource bundle from which to get the messages.
	 * 
	 * @param newResourceBundle	the new resource bundle.
	 */
	public void setResourceBundle(PropertyResourceBundle newResourceBundle) {
		// A bundle set here bypasses the loading in getString, and the key2Codes getters then stop
		// refreshing domainURLstr.
		resourceBundle = newResourceBundle;
		return;
	}

	/**
	 * Set the schema message locale to be used to access the resource bundle.
	 * 
	 * @param newSchemaMessageLocale	the new schema message locale.
	 */
	public void setSchemaMessageLocale(SchemaMessageLocale newSchemaMessageLocale) {
		// Only affects loading if set before the first getString call, since a loaded bundle is
		// kept.
		schemaMessageLocale = newSchemaMessageLocale;
		return;
	}
}
