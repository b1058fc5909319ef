package com.ibm.sketch.parser;

import java.io.PrintStream;
import java.io.PrintWriter;

/** 
 * A parsing exception.  An underlying exception that caused the problem
 * can be kept in this exception object.
 */
public class ParseException extends Exception {
  public static final String copyright =
    "Licensed Materials - Property of Acme (C) Copyright Acme Ltd. 2000, " +
    "2001, 2002    All Rights Reserved. US Government Users Restricted " +
    "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Ltd.";
  
  // The underlying exception (cause) of the problem
  private Exception ex;

  // The parser exception message
  private String message;

  /**
   * Creates an exception from the given underlying exception.
   *
   * @param ex the exception
   */  
  public ParseException(Exception ex) {
    // The message stays null, so getMessage falls back to the cause's message.
    this(null, ex);
  }

  /**
   * Creates a parsing exception from the given message.
   *
   * @param message a description of the exception
   */
  public ParseException(String message) {
    this(message, null);
  }
  
  /**
   * Creates a new parsing exception from the given message and underlying exception.
   *
   * @param message a description of the exception
   * @param ex the exception
   */
  public ParseException(String message, Exception ex) {
    this.message = message;
    this.ex = ex;
  }

  /**
   * Gets the underlying exception that is the cause of this exception.
   *
   * @return the underlying exception
   */
  public Exception getException() {
    return ex;
  }
  
  /**
   * Gets the error message pertaining to this exception.
   *
   * @return the error message.
   */
  public String getMessage() {
    // An own message takes precedence; with neither a message nor a cause the result is null.
    if (message == null && ex != null)
      return ex.getMessage();
    return message;
  }

  /**
   * Prints the stack trace for this exception and the underlying exception.
   *
   *@param ps the print stream
   */
  public void printStackTrace(PrintStream ps) {
    // Locking the stream keeps the cause's trace and this trace together when other threads print
    // to the same stream; the cause is printed first.
    synchronized(ps) {
      if (ex != null)
        ex.printStackTrace(ps);
      super.printStackTrace(ps);
    }
  }

  /**
   * Prints the stack trace for this exception and the underlying exception.
   *
   *@param pw the print stream writer
   */
  public void printStackTrace(PrintWriter pw) {
    synchronized(pw) {
      if (ex != null)
        ex.printStackTrace(pw);
      super.printStackTrace(pw);
    }
  }
  
  /**
   * Gets the parser exception message as a string.
   *
   * @return the string of the parser exception message
   */
  public String toString() {
    // Only the message is returned, without the class name that Throwable.toString would add.
    return getMessage();
  }
}
