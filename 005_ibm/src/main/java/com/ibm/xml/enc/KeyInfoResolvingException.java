/*
 * Checked exception that KeyInfoResolver.resolve declares when a key cannot be resolved.
 */
package com.ibm.xml.enc;

/**
 * KeyInfoResolvingException.
 */
public class KeyInfoResolvingException extends Exception {

  public KeyInfoResolvingException() {
    super();
  }

  public KeyInfoResolvingException(String msg) {
    super(msg);
  }

}
