package com.ibm.xml.enc;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * SAX2 error handler implementation to dump error information
 * to standard error.
 */
class ErrorHandlerImpl
    implements ErrorHandler
{
    /**
     * Prints the stack trace of the wrapped exception, or of the
     * SAXException itself if none is wrapped.
     */
    private void printMessage(SAXException exc) 
    {
        // Prefers the wrapped exception, since it shows where the failure came from.
        Throwable thrw = exc.getException();
        if (thrw == null) thrw = exc;
        thrw.printStackTrace();
    } // printMessage(SAXException)

    /**
     * Prints the stack trace of the SAXParseException.
     */
    public void warning(SAXParseException exc) throws SAXException {
        // Warnings and errors are only printed, so parsing continues.
        printMessage(exc);
    } // warning(SAXParseException);

    /**
     * Prints the stack trace of the SAXParseException.
     */
    public void error(SAXParseException exc) throws SAXException {
        printMessage(exc);
    } // error(SAXParseException)

    /**
     * Rethrows the SAXParseException.
     */
    public void fatalError(SAXParseException exc) throws SAXException {
        // Rethrowing stops the parse on a fatal error.
        throw exc;
    } // fatalError(SAXParseException)

} // class ErrorHandlerImpl
