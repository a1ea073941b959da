/*
 * Holds one asymmetric key pair for native callers. It is filled by importing a Base64 X.509
 * public key, by generating a fresh pair, or by SetKeyPair from a key store entry. Each of these
 * paths replaces both key fields. Import and SetKeyPair also derive a rounded key length from the
 * public key, which CryptoAsymmetric reads when it encrypts, decrypts or agrees a secret.
 * ExportPublicKey turns the public key back into single-line Base64 that ImportPublicKey accepts.
 */
package io.agora.utils;

import android.util.Base64;

import io.agora.base.internal.CalledByNative;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

class CryptoAsymKeyPair
{
    private PrivateKey priv_key_ = null;
    private PublicKey pub_key_ = null;
    private String name_ = null;
    /**
     * Set to a standard size by ResetKeyProperties, or to the requested length after
     * GenerateKeyPair; 0 when no RSA or EC public key is held.
     */
    private long key_len_bits_ = 0;

    public void SetKeyPair(PrivateKey priv_key, PublicKey pub_key) {
        priv_key_ = priv_key;
        pub_key_ = pub_key;
        ResetKeyProperties();
    }

    public PrivateKey getPrivateKey() {
        return priv_key_;
    }

    public PublicKey getPublicKey() {
        return pub_key_;
    }

    // Derives the algorithm name and a rounded key length from the public key
    private void ResetKeyProperties() {
        key_len_bits_ = 0;
        if (pub_key_ instanceof RSAPublicKey) {
            RSAPublicKey rsa_pub_key = (RSAPublicKey) pub_key_;
            // toByteArray adds a sign byte when the top bit of the modulus is set. So a 2048-bit
            // modulus gives 257 bytes, which is 2056 bits, and the ladder below rounds that down
            // to 2048.
            key_len_bits_ = rsa_pub_key.getModulus().toByteArray().length * 8;
            // Each band rounds down to the size at its lower edge, and anything under 512 bits
            // reports 256.
            if (key_len_bits_ < 512) {
                key_len_bits_ = 256;
            } else if (key_len_bits_ < 1024) {
                key_len_bits_ = 512;
            } else if (key_len_bits_ < 2048) {
                key_len_bits_ = 1024;
            } else if (key_len_bits_ < 3072) {
                key_len_bits_ = 2048;
            } else if (key_len_bits_ < 4096) {
                key_len_bits_ = 3072;
            } else if (key_len_bits_ < 8192) {
                key_len_bits_ = 4096;
            } else {
                key_len_bits_ = 8192;
            }
            name_ = "RSA";
        } else if (pub_key_ instanceof ECPublicKey) {
            ECPublicKey ecc_pub_key = (ECPublicKey) pub_key_;
            // The curve's field size is used, so leading zero bytes in the coordinates do not
            // change the result. A field smaller than 256 bits gives 0.
            key_len_bits_ = ecc_pub_key.getParams().getCurve().getField().getFieldSize();
            if (key_len_bits_ < 256) {
                key_len_bits_ = 0;
            } else if (key_len_bits_ < 384) {
                key_len_bits_ = 256;
            } else if (key_len_bits_ < 512) {
                key_len_bits_ = 384;
            } else {
                // Anything of 512 bits or more is taken as P-521, whose field size is 521 bits.
                key_len_bits_ = 521;
            }
            name_ = "EC";
        }
    }

    @CalledByNative
    public CryptoAsymKeyPair() {
    }

    @CalledByNative
    public long GetKeyLenBits() {
        return key_len_bits_;
    }

    @CalledByNative
    public boolean ImportPublicKey(String name, String key) {
        // All state is cleared first, so a failed import leaves no key behind rather than the
        // previous one.
        priv_key_ = null;
        pub_key_ = null;
        key_len_bits_ = 0;

        if (key == null || key.isEmpty()) {
            return false;
        }

        try {
            byte[] key_data = Base64.decode(key, Base64.DEFAULT);

            X509EncodedKeySpec spec = new X509EncodedKeySpec(key_data);
            // The caller's name picks the KeyFactory, so it must match the key inside the X.509
            // data, such as RSA or EC; an unknown name or a mismatched key throws and returns
            // false.
            KeyFactory kf = KeyFactory.getInstance(name);
            pub_key_ = kf.generatePublic(spec);
            priv_key_ = null;
        } catch (Exception e) {
            return false;
        }

        name_ = name;

        // For RSA and EC keys this overwrites name_ and sets the rounded length; other key types
        // keep the caller's name and a length of 0.
        ResetKeyProperties();

        return true;
    }

    @CalledByNative
    public boolean GenerateKeyPair(String name, long key_len_bits) {
        KeyPairGenerator kpg;
        try {
            kpg = KeyPairGenerator.getInstance(name);
        } catch (Exception e) {
            return false;
        }

        // An unsupported key length makes initialize or generateKeyPair throw, and false is
        // returned. The narrowing cast truncates values beyond the int range.
        KeyPair key_pair;
        try {
            kpg.initialize((int)key_len_bits);
            key_pair = kpg.generateKeyPair();
        } catch (Exception e) {
            return false;
        }
        if (key_pair == null)
        {
            return false;
        }

        // Every failure returns before these assignments, so an earlier pair and its properties
        // stay in place.
        priv_key_ = key_pair.getPrivate();
        pub_key_ = key_pair.getPublic();

        name_ = name;
        // The requested length is stored as given, without the rounding that ResetKeyProperties
        // applies.
        key_len_bits_ = key_len_bits;

        return true;
    }

    @CalledByNative
    public String ExportPublicKey() {
        // An empty string, not null, signals that there is no public key or that it has no
        // encoding.
        if (pub_key_ == null) {
            return "";
        }

        byte[] key_data = null;
        try {
            key_data = pub_key_.getEncoded();
        }
        catch (Exception e)
        {
            key_data = null;
        }

        if (key_data == null)
        {
            return "";
        } else {
            // NO_WRAP gives one line without breaks, which ImportPublicKey decodes back into the
            // same key.
            return new String(Base64.encode(key_data, Base64.NO_WRAP));
        }
    }
}
