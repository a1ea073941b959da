/*
 * Static crypto helpers called from native code: PBKDF2 key derivation built on a named JCA Mac, a
 * cached probe for elliptic-curve support, Base64 conversion and random filling. KeyDerivation
 * copies the caller's buffers into arrays. pbkdf2GenerateDerivedKey then splits the output into
 * MAC-sized blocks, and pbkdf2F computes each block.
 */
package io.agora.utils;

import android.util.Base64;

import io.agora.base.internal.CalledByNative;
import io.agora.base.internal.Logging;

import java.nio.ByteBuffer;
import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;

import javax.crypto.Mac;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
  private static Boolean mSystemCryptoSupport = null;

  /**
   * Fills the remaining space of derived_key and returns true. An empty salt or a full derived_key
   * returns false, while an absent or empty password is allowed. Exceptions, such as an unknown
   * PRF name, are logged and return false.
   */
  @CalledByNative
  public static boolean KeyDerivation(String prf,
                                      ByteBuffer password,
                                      ByteBuffer salt,
                                      int count, ByteBuffer derived_key) {
    if (salt == null || !salt.hasRemaining() ||
        derived_key == null || !derived_key.hasRemaining()) {
      return false;
    }
    try {
      byte salt_data[] = new byte[salt.remaining()];
      salt.get(salt_data);
      byte password_data[] = null;
      if (password != null && password.hasRemaining()) {
        password_data = new byte[password.remaining()];
        password.get(password_data);
      }
      byte key_data[] = pbkdf2GenerateDerivedKey(prf, password_data,
          salt_data, count, derived_key.remaining());
      // The derived array is rounded up to whole MAC blocks, so only the requested prefix is
      // copied.
      int copy_bytes = Math.min(key_data.length, derived_key.remaining());
      derived_key.put(key_data, 0, copy_bytes);
      return true;
    } catch (Exception e) {
      Logging.e("KDF", "KDF fail with exception " + e.getMessage());
    }
    return false;
  }

  @CalledByNative
  public static boolean checkCryptoSupport() {
    // The probe runs once and its result is cached for later calls. It passes only if secp256r1
    // parameters and an EC KeyFactory are both available.
    if (mSystemCryptoSupport == null) {
      try {
        AlgorithmParameters params = AlgorithmParameters.getInstance("EC");
        ECGenParameterSpec curve = new ECGenParameterSpec("secp256r1");
        params.init(curve);
        ECParameterSpec ecParameters = params.getParameterSpec(ECParameterSpec.class);
        KeyFactory.getInstance("EC");
        mSystemCryptoSupport = true;
      } catch (Exception e) {
        mSystemCryptoSupport = false;
      }
    }
    return mSystemCryptoSupport;
  }

  /**
   * mPassword here receives the salt from pbkdf2GenerateDerivedKey, because the password is
   * already the Mac key. S is a scratch array of MAC length that holds each U value, and block is
   * the 4-byte big-endian block index. With iCount 1, only U1 is written into out at outOff.
   */
  private static void pbkdf2F(Mac digest,
                              byte[] S,
                              byte[] mPassword,
                              int iCount,
                              byte[] block,
                              byte[] out,
                              int outOff) throws ShortBufferException {
    if (iCount == 0) {
      throw new IllegalArgumentException("iteration count must be at least 1.");
    }
    /**
     * PKCS5S2_ParamToKey
     * T_1 = Udig(S \|| INT (1))
     */
    if (mPassword != null) {
      digest.update(mPassword, 0, mPassword.length);
    }

    digest.update(block, 0, block.length);
    digest.doFinal(S, 0);
    System.arraycopy(S, 0, out, outOff, S.length);

    /**
     * T_i = Udig(T_(i-1))
     */
    for (int count = 1; count < iCount; count++) {
      digest.update(S, 0, S.length);
      digest.doFinal(S, 0);
      // XOR folds each U into the block, giving T = U1 ^ U2 ^ ... ^ U_c.
      for (int j = 0; j != S.length; j++) {
        out[outOff + j] ^= S[j];
      }
    }
  }

  private static byte[] pbkdf2GenerateDerivedKey(String prf_name,
                                                 byte[] mPassword,
                                                 byte[] mSalt, int iteration_count, int dkLen) throws InvalidKeyException, NoSuchAlgorithmException, ShortBufferException {
    Mac prf = Mac.getInstance(prf_name);
    // HMAC zero-pads short keys to the block size, so a single zero byte is equivalent to an
    // empty key.
    byte[] key_bytes = (mPassword == null || mPassword.length == 0) ? new byte[1] : mPassword;
    SecretKeySpec key = new SecretKeySpec(key_bytes, prf_name);
    prf.init(key);
    byte[] S = new byte[prf.getMacLength()];
    int hLen = prf.getMacLength();
    // Ceiling division: dkLen 20 with a 32-byte MAC gives l = (20 + 31) / 32 = 1 block, so dk is
    // 32 bytes.
    int l = (dkLen + hLen - 1) / hLen;
    byte[] block = new byte[4];
    byte[] dk = new byte[l * hLen];
    int offset = 0;
    for (int block_number = 1; block_number <= l; block_number++) {
      // Increments the big-endian block counter in place with carry. 00 00 00 00 becomes 00 00 00
      // 01 on the first pass, and 00 00 00 FF would become 00 00 01 00.
      int i = 3;
      while (++block[i] == 0) {
        --i;
      }
      pbkdf2F(prf, S, mSalt, iteration_count, block, dk, offset);
      offset += hLen;
    }
    return dk;
  }
  @CalledByNative
  public static byte[] Base64Decode(String src) {
    String s = src;
    // Carriage-return/line-feed pairs are removed first, then lone line feeds, so wrapped input
    // decodes as one line.
    src = s.replace("\r\n", "");
    s = src;
    src = s.replace("\n", "");
    byte[] result = Base64.decode(src, Base64.DEFAULT);
    return result;
  }

  @CalledByNative
  public static String Base64Encode(ByteBuffer src) {
    byte[] result = new byte[src.remaining()];
    src.get(result);
    // NO_WRAP keeps the output on a single line, and src is consumed.
    return Base64.encodeToString(result, Base64.NO_WRAP);
  }

  @CalledByNative
  public static void GeneratorRandom(ByteBuffer dst) {
    // Fills every remaining byte of dst and leaves its position at the limit.
    SecureRandom r = new SecureRandom();
    byte tmp[] = new byte[dst.remaining()];
    r.nextBytes(tmp);
    dst.put(tmp);
  }

}
