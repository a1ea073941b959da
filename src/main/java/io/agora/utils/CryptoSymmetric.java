/*
 * Encrypts or decrypts one buffer per call with a javax.crypto Cipher. SetCipher must come first,
 * then SetKey, because the key spec takes the cipher string as its algorithm. Encrypt and Decrypt
 * build the transformation by appending PKCS5Padding or NoPadding to that string, and doCommonJob
 * creates and initializes a fresh Cipher on each call. A result of 0 signals failure.
 */
package io.agora.utils;

import android.text.TextUtils;

import io.agora.base.internal.CalledByNative;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoSymmetric {
  final static int defaultGcmAuthTagLen = 16;
  @CalledByNative
  public CryptoSymmetric() {}

  /**
   * For GCM, plaintext capacity must cover the input minus the tag, for example at least 84 bytes
   * for 100 input bytes and a 16-byte tag. Output goes first to a scratch buffer 256 bytes larger
   * than the room left in plaintext. Then at most plaintext.remaining() bytes are copied, but the
   * full decrypted length is returned.
   */
  @CalledByNative
  public int Decrypt(ByteBuffer data,
                     ByteBuffer iv,
                     ByteBuffer additionalData,
                     ByteBuffer plaintext, int tagLen) {
    if (isGcm && plaintext.capacity() < data.remaining() - tagLen) {
      return 0;
    }
    ByteBuffer in = data;
    ByteBuffer out = ByteBuffer.allocate(plaintext.remaining() + 256);
    byte[] iv_array = null;
    int decrypt_bytes;
    if (iv != null && iv.hasRemaining()) {
      iv_array = new byte[iv.remaining()];
      iv.get(iv_array);
    }
    // The suffix is appended directly, so the cipher string has to end with the mode and a slash:
    // "AES/CBC/" becomes "AES/CBC/PKCS5Padding".
    decrypt_bytes = doCommonJob(cipher + (padding ? "PKCS5Padding" : "NoPadding"),
        in, iv_array, additionalData, out, tagLen, Cipher.DECRYPT_MODE);
    if (decrypt_bytes != 0) {
      int copy_bytes = plaintext.remaining();
      if (copy_bytes > decrypt_bytes)
        copy_bytes = decrypt_bytes;
      ((Buffer) out).rewind();
      byte[] data_copy = new byte[copy_bytes];
      out.get(data_copy, 0, copy_bytes);
      plaintext.put(data_copy, 0, copy_bytes);
    }
    return decrypt_bytes;
  }

  /**
   * For GCM, output capacity must hold the input plus the tag, for example 116 bytes for 100 input
   * bytes and a 16-byte tag. Every mode needs at least the input length. Ciphertext is written
   * straight into output, and its length is returned.
   */
  @CalledByNative
  public int Encrypt(ByteBuffer data,
                      ByteBuffer iv,
                      ByteBuffer additionalData,
                      ByteBuffer output, int tagLen) {
    if (isGcm && output.capacity() < data.remaining() + tagLen)
      return 0;
    if (output.capacity() < data.remaining())
      return 0;
    String transform_name = cipher + (padding ? "PKCS5Padding" : "NoPadding");
    ByteBuffer in = data;
    ByteBuffer out = output;
    int encrypt_bytes;
    byte[] iv_array = null;
    if (iv != null && iv.hasRemaining()) {
      iv_array = new byte[iv.remaining()];
      iv.get(iv_array);
    }
    encrypt_bytes = doCommonJob(transform_name,
        in, iv_array, additionalData, out, tagLen, Cipher.ENCRYPT_MODE);
    return encrypt_bytes;
  }

  /**
   * Modes containing ECB are the only ones run without an IV, and GCM selects tag-based
   * parameters. The call always returns true.
   */
  @CalledByNative
  public boolean SetCipher(String symmetric_cipher,
                           long block_size,
                           boolean padding) {
    cipher = symmetric_cipher;
    isIvRequired = !symmetric_cipher.contains("ECB");
    isGcm = symmetric_cipher.contains("GCM");
    this.blockSize = block_size;
    this.padding = padding;
    return true;
  }

  /**
   * Consumes the whole remaining key buffer. Fails if no cipher was set or the key spec rejects
   * the bytes.
   */
  @CalledByNative
  public boolean SetKey(ByteBuffer key) {
    if (TextUtils.isEmpty(cipher))
      return false;
    byte[] rawKey = new byte[key.remaining()];
    key.get(rawKey);
    try {
      this.key = new SecretKeySpec(rawKey, cipher);
    } catch (Exception e) {
      return false;
    }
    return true;
  }

  /**
   * Returns the bytes written to dest and advances both data and dest. Returns 0 on any failure,
   * including a missing IV in a mode that needs one.
   */
  public int doCommonJob(String transformation,
                         ByteBuffer data,
                         byte[] iv,
                         ByteBuffer additionalData,
                         ByteBuffer dest, int tagLen, int opmode) {
    try {
      Cipher cryp = Cipher.getInstance(transformation);
      if (cryp == null) {
        return 0;
      }
      if (isIvRequired) {
        if (iv != null) {
          boolean inited = false;
          if (isGcm) {
            // The tag length arrives in bytes but GCMParameterSpec takes bits, so 16 becomes 128.
            GCMParameterSpec params = new GCMParameterSpec(tagLen * 8, iv);
            cryp.init(opmode, key, params);
            inited = true;
          }
          if (!inited) {
            IvParameterSpec params = new IvParameterSpec(iv);
            cryp.init(opmode, key, params);
          }
        } else {
          return 0;
        }
      } else {
        cryp.init(opmode, key);
      }
      // Additional data has to be supplied before doFinal, and it is consumed from its buffer.
      if (additionalData != null && additionalData.remaining() != 0) {
        byte[] aad = new byte[additionalData.remaining()];
        additionalData.get(aad);
        cryp.updateAAD(aad, 0, aad.length);
      }
      return cryp.doFinal(data, dest);
    } catch (Exception e) {
    }
    return 0;
  }

  private String cipher;
  private Boolean isIvRequired;
  private Boolean isGcm;
  private SecretKeySpec key;
  private boolean padding;
  private long blockSize;
}
