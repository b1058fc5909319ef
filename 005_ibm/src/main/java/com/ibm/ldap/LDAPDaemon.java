/*
 * Thread that logs and then runs the given LDAP instance's read loop.
 */
package com.ibm.ldap;

class LDAPDaemon extends Thread {
  LDAP ldap;

  public void run(){
    System.err.println("readloop");
    ldap.readLoop();
  }

  LDAPDaemon(LDAP ldap) {
    this.ldap = ldap;
  }
}
