package com.ibm.ldap;

import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.BERDecoder;

/**
 * Contains the result of an LDAP request.
 */
public class LDAPResult
implements LDAPConstants
{
  private int resultCode;
  private String errorMessage;
  protected String matchedDN;

  /**
   * Get the resultcode.
   * @return An integer result code.
   * @see #resultCodeAsString
   * @see LDAPConstants for a list of possible result codes.
   */
  public int resultCode() { return resultCode; }

  /**
   * Return a textual description for the result code.
   */
  public String resultCodeAsString()
  { return LDAP.resultCodeToString(resultCode); }

  /**
   * Get the matchedDN as part of the result.
   * @return The DN of the entry which could be matched, or null if none.
   */
  public String matchedDN() { return matchedDN; }

  /**
   * Get the errorMessage which maybe delivered with the result.
   * @return May be null.
   */
  public String errorMessage() { return errorMessage; }

  /**
   * Return a textual representation.
   */
  public String toString()
  {
	 String matchedDN = matchedDN(), error = errorMessage();

	 // The matched DN and error message lines are left out when they are null.
	 return "Result code: "
		+ LDAP.resultCodeToString( resultCode()) + "\n"
		+ (matchedDN != null ? "Matched DN:  <" + matchedDN + ">\n" : "")
		+ (error != null ? "Error msg:   <" + error + ">\n" : "");
  }

  // used by LDAPSearchResult
  LDAPResult() { resultCode = -1; errorMessage = null; }

  // Result ::= SEQUENCE {
  //   ENUMERATED (resultCode),
  //   OCTET STRING (matchedDN),
  //   OCTET STRING (errorMessage) }
  LDAPResult(BERDecoder dec)
  throws ASN1Exception
  {
	 // Fields must be read in the ASN.1 order shown above. endOf closes the enclosing SEQUENCE.
	 int seq = dec.decodeSequence();
	 resultCode = dec.decodeEnumeration();
	 matchedDN = LDAP.decodeOctetStringAsString(dec);
	 errorMessage = LDAP.decodeOctetStringAsString(dec);
	 dec.endOf(seq);
  }

}
