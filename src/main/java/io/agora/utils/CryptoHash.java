/*
 * Computes a plain digest or an HMAC over data fed in pieces. The constructor picks one engine,
 * Update feeds it, Final writes the result into the caller's buffer, and Reset discards the input
 * so far.
 */
package io.agora.utils;

import io.agora.base.internal.CalledByNative;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class CryptoHash
{
    private MessageDigest commonAlg = null;
    private Mac hmacAlg = null;

    /**
     * If getInstance throws, the exception is swallowed and that field stays null; with no engine
     * set, Update, Reset and Final then do nothing.
     */
    @CalledByNative
    public CryptoHash(String algName, boolean hmac_mode, byte[] secretKey) {
        try {
            if (hmac_mode == true) {
                hmacAlg = Mac.getInstance(algName);
                if (hmacAlg == null) {
                    return;
                }
                hmacAlg.init(new SecretKeySpec(secretKey, algName));
            } else {
                commonAlg = MessageDigest.getInstance(algName);
            }
        } catch (Exception e) {
        }
    }

    @CalledByNative
    public void Update(ByteBuffer data) {
        if (hmacAlg != null) {
            hmacAlg.update(data);
        } else if (commonAlg != null) {
            commonAlg.update(data);
        }
    }

    @CalledByNative
    public void Reset() {
        if (hmacAlg != null) {
            hmacAlg.reset();
        } else if (commonAlg != null) {
            commonAlg.reset();
        }
    }

    @CalledByNative
    public void Final(ByteBuffer hash) {
        if (hmacAlg != null) {
            // doFinal and digest also reset the engine, so the object can hash new data straight
            // after. The buffer needs room for the whole output.
            hash.put(hmacAlg.doFinal());
        } else if (commonAlg != null) {
            hash.put(commonAlg.digest());
        }
    }
}
