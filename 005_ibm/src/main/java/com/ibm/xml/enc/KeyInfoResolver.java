package com.ibm.xml.enc;

import java.security.Key;

/**
 * KeyInfoResolver.
 */
public interface KeyInfoResolver {

  /**
   * Resolves the symmetric key used for the specified encryption
   * method, with the specified key information.
   *
   * @param keyInfo  The KeyInfo container from which the symmetric
   *     key is resolved.
   * @param encMet   The EncryptionMethod by which the symmetric key
   *     is used at the encryption or decryption process later.
   *
   * @return The symmetric key.
   *
   * @exception KeyInfoResolvingException
   *     is thrown if the KeyInfoResolver can recognise
   *     the KeyInfo contents but finds that the resolver does not support
   *     such data, or if it fails to find and process the KeyInfo
   *     contents.
   */
  public Key resolve(KeyInfo keyInfo, EncryptionMethod encMet)
    throws KeyInfoResolvingException;

}
