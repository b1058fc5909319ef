/*
 * Registry that maps attribute names and OIDs to shared attribute objects. Registering an
 * attribute stores it in one table under every lowercased name and under its OID. A lookup tries
 * the key as given, then lowercased, then parsed as an OID. Names that match nothing get a fresh
 * attribute from a hook that subclasses can override.
 */
package com.ibm.ldap;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1OID;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class LDAPContext {
  private Vector attributeTypes = new Vector();
  private Hashtable lookup = new Hashtable();

  /**
   * Returns the registered attribute that shares this one's OID or any of its names, leaving the
   * table unchanged. Otherwise it registers the attribute and returns null.
   */
  public synchronized LDAPAttrib addAttribute(LDAPAttrib attr) {
    ASN1OID oid = attr.asn1oid();
    if (oid != null) {
      LDAPAttrib ret = (LDAPAttrib) lookup.get(oid);
      if (ret!=null)
        return ret;
    }
    for (Enumeration e = attr.names(); e.hasMoreElements(); ) {
      String name = e.nextElement().toString().toLowerCase();
      LDAPAttrib old = (LDAPAttrib) lookup.get(name);
      if (old != null)
        return old;
    }
    attributeTypes.addElement(attr);
    for (Enumeration e = attr.names(); e.hasMoreElements(); ) {
      String name = e.nextElement().toString().toLowerCase();
      lookup.put(name, attr);
    }
    if (oid != null)
      lookup.put(oid, attr);
    return null; // added
  }

  public Enumeration attributes() {
    return attributeTypes.elements();
  }

  public LDAPAttrib findAttribute(Object name) {
    LDAPAttrib attr = (LDAPAttrib)lookup.get(name);
    if (attr == null && name instanceof String) {
      String nameStr = (String)name;
      attr = (LDAPAttrib)lookup.get(nameStr.toLowerCase());
      if (attr == null) {
        if (nameStr.length()>4) {
          char ch = nameStr.charAt(0);
          if (ch >= '0' && ch <= '9') {
            try {
              attr = (LDAPAttrib)lookup.get(new ASN1OID(null, nameStr));
            } catch(IllegalArgumentException e) {
              return null;
            }
          }
        }
      }
    }
    return attr;
  }

  protected LDAPAttrib handleUnknownAttribute(Object attr) {
    // The result is never added to the table, so each call for the same unknown name builds a new
    // object.
    if (attr instanceof ASN1OID) {
      return new LDAPAttrib((ASN1OID)attr, (String[])null);
    }
    return new LDAPAttrib((ASN1OID)null, attr.toString());
  }

  public LDAPAttrib decodeAttribute(ASN1Decoder dec) throws ASN1Exception {
    String name = LDAP.decodeOctetStringAsString(dec);
    LDAPAttrib attr = findAttribute(name);
    if (attr == null) {
      return handleUnknownAttribute(name);
    }
    return attr;
  }

  public LDAPAttrib parseAttribute(String name) {
    return attributeFor(name);
  }

  public LDAPAttrib attributeFor(Object name) {
    if (name instanceof LDAPAttrib)
      return (LDAPAttrib)name;
    LDAPAttrib attr = findAttribute(name);
    if (attr == null) {
      return handleUnknownAttribute(name);
    }
    return attr;
  }

  /**
   * Requires a no-argument constructor. The same instances are re-added in registration order, so
   * earlier entries still win name clashes.
   */
  public synchronized Object clone() {
    LDAPContext ctx;
    try {
      ctx = (LDAPContext) this.getClass().newInstance();
    } catch (Exception e) {
      throw new RuntimeException("Illegal subclass of "+
                                 getClass().getName()+": "+e);
    }
    for (int i = 0; i < attributeTypes.size(); i++) {
      ctx.addAttribute((LDAPAttrib)attributeTypes.elementAt(i));
    }
    return ctx;
  }

}
