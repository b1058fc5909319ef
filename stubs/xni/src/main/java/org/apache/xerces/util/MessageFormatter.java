/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.util;

import java.util.Locale;
import java.util.MissingResourceException;

/** Turns an error key and its arguments into the message of one error domain. */
public interface MessageFormatter {

    public String formatMessage(Locale locale, String key, Object[] arguments) throws MissingResourceException;
}
