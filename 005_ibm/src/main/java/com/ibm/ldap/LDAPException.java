/*
 * Checked exception carrying only a message for LDAP failures.
 */
package com.ibm.ldap;

public class LDAPException extends Exception {
  public LDAPException(String msg) {
    super(msg);
  }
}
