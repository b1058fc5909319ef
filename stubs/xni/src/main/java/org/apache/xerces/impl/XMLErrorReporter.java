/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.impl;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.xerces.util.MessageFormatter;
import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.parser.XMLComponent;
import org.apache.xerces.xni.parser.XMLComponentManager;

/**
 * Reports errors by domain: the domain's message formatter makes the message; warnings and errors
 * are written to standard error, a fatal error stops the parse with an XNIException.
 */
public class XMLErrorReporter implements XMLComponent {

    public static final short SEVERITY_WARNING = 0;
    public static final short SEVERITY_ERROR = 1;
    public static final short SEVERITY_FATAL_ERROR = 2;

    protected Locale fLocale = Locale.getDefault();
    protected Map fMessageFormatters = new HashMap();

    public void setLocale(Locale locale) {
        fLocale = locale;
    }

    public void putMessageFormatter(String domain, MessageFormatter messageFormatter) {
        fMessageFormatters.put(domain, messageFormatter);
    }

    public MessageFormatter getMessageFormatter(String domain) {
        return (MessageFormatter) fMessageFormatters.get(domain);
    }

    public void reportError(String domain, String key, Object[] arguments, short severity) throws XNIException {
        MessageFormatter formatter = getMessageFormatter(domain);
        String message;
        if (formatter != null) {
            message = formatter.formatMessage(fLocale, key, arguments);
        } else {
            StringBuffer b = new StringBuffer(String.valueOf(key));
            if (arguments != null) {
                for (int i = 0; i < arguments.length; i++) b.append(i == 0 ? ": " : ", ").append(arguments[i]);
            }
            message = b.toString();
        }
        if (severity == SEVERITY_FATAL_ERROR) {
            throw new XNIException(message);
        }
        System.err.println((severity == SEVERITY_WARNING ? "[Warning] " : "[Error] ") + message);
    }

    public void reset(XMLComponentManager componentManager) {
    }
}
