/*
 * Defines the contract for creating keys for an encryption method, with a Triple DES
 * implementation built on a JCA KeyGenerator and SecretKeyFactory. Random keys come from the
 * generator. Keys from raw material come from the factory, after the 21 bytes of material are
 * spread into 24 bytes with a parity bit in each. getKeyMaterial performs the reverse, so material
 * round-trips through generateKey(byte[]) and getKeyMaterial. A flag records which JCA object made
 * the last key, so getProvider reports that object's provider.
 */
package com.ibm.xml.enc;

import com.ibm.xml.enc.type.EncryptionMethod;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Key generator.
 * See the subclasses.
 */
public abstract class KeyGenerationEngine
{
  public KeyGenerationEngine()
  {
    super();
  }

  public abstract EncryptionMethod getEncryptionMethod();

  public abstract Provider getProvider();

  public abstract AlgorithmParameterSpec getParameters();

  public abstract void init(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException;

  public abstract Key generateKey();

  public abstract Key generateKey(byte[] keyData) throws InvalidKeyException;

  public abstract byte[] getKeyMaterial(Key key) throws InvalidKeyException;

  public abstract int getKeyLength();

  /**
   * Triple DES key generation.
   * <p>
   * Key material is handled as 168-bit keys without parity bits.
   */
  static class TripleDES extends KeyGenerationEngine
  {
    static final String ALG="DESede";
    
    private EncryptionMethod fEncryptionMethod;
    private AlgorithmParameterSpec fParameters;
    private KeyGenerator fKeyGenerator;
    private SecretKeyFactory fKeyFactory;
    /**
     * True after the constructor, init or generateKey(); generateKey(byte[]) clears it.
     */
    private boolean fUsingKeyGenerator;

    /**
     * A null providerName selects the default provider search; NoSuchAlgorithmException or
     * NoSuchProviderException propagates when DESede is unavailable.
     */
    TripleDES(EncryptionMethod encryptionMethod, String providerName) throws NoSuchAlgorithmException, NoSuchProviderException
    {
      fEncryptionMethod=encryptionMethod;
      if (providerName!=null)
      {
        fKeyGenerator=KeyGenerator.getInstance(ALG,providerName);
        fKeyFactory=SecretKeyFactory.getInstance(ALG,providerName);
      }
      else
      {
        fKeyGenerator=KeyGenerator.getInstance(ALG);
        fKeyFactory=SecretKeyFactory.getInstance(ALG);
      }
      fUsingKeyGenerator=true;
    }
    
    // utility methods

    private final static int MASKS[] ={  128, 64, 32, 16, 8, 4, 2, 1 };
    /**
     * Length in bytes of key material without parity; 21 bytes are 168 bits.
     */
    private final static int LENGTH=21; // 168 bits
    
    /**
     * Reads bits 0 to 167 of x, most significant first, and places seven of them in the top seven
     * positions of each output byte. It then sets the low bit when those seven hold an even count,
     * so every byte has odd parity. For example, bit 0 of output byte 1 is input bit 7, the low
     * bit of x[0]. Requires at least 21 input bytes; bytes past the 21st are ignored.
     */
    static byte[] addParity(byte x[])
    {
      byte y[]=new byte[24];
      // clear all bits
      for (int i=0;i<24;i++)
        y[i]=0;
      // parity calc
      for (int i=0;i<24;i++)
      {
        int count=0;
        for (int j=0;j<7;j++) // seven bits per byte
        {
          int b=i*7+j;
          if ((x[b/8]&MASKS[b%8])!=0) { y[i]|=MASKS[j]; count++; }
        }
        // set parity bit
        if (count%2==0) y[i]|=MASKS[7];
      }
      return y;
    }
  
    /**
     * Inverse of addParity: takes the top seven bits of each of 24 bytes, drops the low parity
     * bit, and packs the 168 bits into 21 bytes; the input must have at least 24 bytes.
     */
    static byte[] removeParity(byte x[])
    {
      byte y[]=new byte[LENGTH];
      // clear all bits
      for (int i=0;i<LENGTH;i++)
        y[i]=0;
      // remove parity
      for (int i=0;i<24;i++)
        for (int j=0;j<7;j++) // seven bits per byte
          if ((x[i]&MASKS[j])!=0)
          {
            int b=i*7+j;
            y[b/8]|=MASKS[b%8];
          }
      return y;
    }
  
    /**
     * Counts all eight bits of each of the first 24 bytes; any byte with an even count makes the
     * result false.
     */
    static boolean isParityCorrect(byte x[])
    {
      boolean result=true;
      for (int i=0;i<24;i++)
      {
        int count=0;
        for (int j=0;j<8;j++) // eight bits per byte
          if ((x[i]&MASKS[j])!=0) count++;
        if (count%2==0) { result=false; break; }
      }
      return result;
    }
    
    // API
  
    public EncryptionMethod getEncryptionMethod()
    {
      return fEncryptionMethod;
    }
    
    public Provider getProvider()
    {
      Provider provider=null;
      if (fUsingKeyGenerator)
        provider=fKeyGenerator.getProvider();
      else
        provider=fKeyFactory.getProvider();
      return provider;
    }
    
    public AlgorithmParameterSpec getParameters()
    {
      return fParameters;
    }

    /**
     * A null params leaves the generator untouched but still records null as the current
     * parameters.
     */
    public void init(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException
    {
      fParameters=params;
      if (fParameters!=null)
        fKeyGenerator.init(fParameters);
      fUsingKeyGenerator=true;
    }
  
    public Key generateKey()
    {
      SecretKey key=fKeyGenerator.generateKey();
      fUsingKeyGenerator=true;
      return key;
    }
  
    public Key generateKey(byte[] keyData) throws InvalidKeyException
    {
      SecretKey key=null;
      if (keyData!=null)
      {
        // Shorter material would make addParity read past the array, so it is refused here; longer
        // input is accepted and its extra bytes are dropped.
        if (keyData.length<LENGTH)
          throw new InvalidKeyException("Wrong length: "+keyData.length);
        // add parity bit
        byte keyData2[]=addParity(keyData);
        try
        {
          key=fKeyFactory.generateSecret(new DESedeKeySpec(keyData2));
        }
        catch (InvalidKeySpecException e)
        {
          // ignored; no key is returned
        }
      }
      // A null key results both when keyData is null and when the key spec is rejected, and the
      // flag is cleared in either case.
      fUsingKeyGenerator=false;
      return key;
    }
  
    public byte[] getKeyMaterial(Key key) throws InvalidKeyException
    {
      byte keyData2[]=null;
      if (key!=null)
      {
        String alg=key.getAlgorithm();
        // Only DESede keys are accepted; the encoded form is expected to be 24 bytes with parity
        // and comes back as 21 bytes.
        if (!alg.equals(ALG))
          throw new InvalidKeyException("Unknown algorithm: "+alg);
        byte keyData[]=key.getEncoded();
        // strip out parity bit
        keyData2=removeParity(keyData);
      }
      return keyData2;
    }

    public int getKeyLength()
    {
      // The length is in bytes, not bits.
      return LENGTH;
    }
  }
}
