package com.ibm.xml.security.util;

/** XML signature / encryption exception.
 */
public class XSSException extends Exception {

	/**
	 * Both are kept here rather than passed to the superclass, so getCause() stays null and the
	 * wrapped exception is reachable only through getException().
	 */
	private String message;
	private Exception exception;

	/** Fabricate an exception with no message and no underlying expection.
	 */
	public XSSException() { this( null, null ); }

	/** Fabricate an exception with given message and no underlying exception.
	 * @param message a message.
	 */
	public XSSException( String message ) { this( message, null ); }

	/** Fabricate an exception with given underlying exception.
	 * @param ex an expection.
	 */
	public XSSException( Exception ex ) { this( null, ex ); }

	/** Fabricate an exception with given message and underlying exception.
	 * @param message a message.
	 * @param ex an expection.
	 */
	public XSSException( String message, Exception ex ) { this.message = message; exception = ex; }

	/** Returns message associated with the exception.
	 * The message will be the underlying exception message if message was null
	 * and exception is non-null.
	 * @returns a message.
	 */
	public String getMessage() {
		// An explicit message takes precedence. The wrapped exception's message is used only when
		// none was given, and null comes back when both are absent.
		if ( message == null && exception != null )
			return exception.getMessage();
		return message;
	}

	/** Returns the underling exception.
	 */
	public Exception getException() { return exception; }

	/** Returns a string representation of the exception.
	 */
	public String toString() { return getMessage(); }

}
