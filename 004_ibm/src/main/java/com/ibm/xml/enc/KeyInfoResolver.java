package com.ibm.xml.enc;

import com.ibm.xml.enc.type.EncryptionMethod;
import com.ibm.xml.enc.type.KeyInfo;

import java.security.Key;

/**
 * Simple KeyInfoResolver interface.
 */
public interface KeyInfoResolver
{
  /**
   * Resolve KeyInfo element.
   * Returns key that can be used for decryption.
   */
  public Key resolve(KeyInfo ki, EncryptionMethod em) throws KeyInfoResolvingException;
}
