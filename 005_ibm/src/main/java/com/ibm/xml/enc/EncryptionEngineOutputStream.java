/*
 * Wraps an output stream so bytes written are transformed by the Cipher of an
 * EncryptionEngineImpl; other engine types get a NullCipher that writes bytes unchanged.
 */
package com.ibm.xml.enc;

import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NullCipher;

public class EncryptionEngineOutputStream extends CipherOutputStream {

  public EncryptionEngineOutputStream(OutputStream out, EncryptionEngine encEng) {
    super(out, getCipher(encEng));
  }

  private static Cipher getCipher(EncryptionEngine encEng) {
    if (encEng == null)
      return null;

    Cipher cipher = null;
    if (encEng instanceof EncryptionEngine.EncryptionEngineImpl) {
      // The Cipher is shared with the engine, so init must set the mode and key before writing.
      cipher = ((EncryptionEngine.EncryptionEngineImpl) encEng).getCipher();
    }
    else {
      cipher = new NullCipher();
    }

    return cipher;
  }

}
