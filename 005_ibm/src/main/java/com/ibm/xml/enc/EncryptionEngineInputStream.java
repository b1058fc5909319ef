/*
 * Wraps an input stream so bytes read pass through the Cipher of an EncryptionEngineImpl, or
 * through an unchanged-passing NullCipher for any other engine type.
 */
package com.ibm.xml.enc;

import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NullCipher;

public class EncryptionEngineInputStream extends CipherInputStream {

  public EncryptionEngineInputStream(InputStream in, EncryptionEngine encEng) {
    super(in, getCipher(encEng));
  }

  private static Cipher getCipher(EncryptionEngine encEng) {
    if (encEng == null)
      return null;

    Cipher cipher = null;
    if (encEng instanceof EncryptionEngine.EncryptionEngineImpl) {
      // Reuses the engine's own Cipher, so the mode, key and IV set by its last init call apply to
      // this stream.
      cipher = ((EncryptionEngine.EncryptionEngineImpl) encEng).getCipher();
    }
    else {
      cipher = new NullCipher();
    }

    return cipher;
  }

}
