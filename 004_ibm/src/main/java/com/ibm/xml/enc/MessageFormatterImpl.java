/*
 * Formats XML Encryption messages by returning the first argument unchanged, ignoring locale and
 * key; arguments must hold at least one String.
 */
package com.ibm.xml.enc;

import java.util.Locale;
import java.util.MissingResourceException;

import org.apache.xerces.util.MessageFormatter;

class MessageFormatterImpl implements MessageFormatter
{
  public static final String XMLENC_DOMAIN="http://www.w3.org/2001/04/xmlenc#";

  public MessageFormatterImpl()
  {
    super();
  }

  // MessageFormatter method
  public String formatMessage(Locale locale, String key, Object[] arguments) throws MissingResourceException
  {
    return (String)arguments[0];
  }

}
