/*
 * Performs public-key operations on ByteBuffers for native callers: encryption and decryption with
 * a CryptoAsymKeyPair's keys, key agreement between two pairs, and conversion of EC public keys
 * between the raw uncompressed point and Base64 X.509 DER. Encrypt and Decrypt both go through one
 * helper that turns every failure into a return of 0, so the native side reads 0 as an error. The
 * two conversion methods are near inverses. They use GetFromByteArray and GetFromBigInteger to
 * move coordinates between unsigned big-endian bytes and BigInteger.
 */
package io.agora.utils;

import android.util.Base64;
import android.util.Log;

import io.agora.base.internal.CalledByNative;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;

class CryptoAsymmetric
{
    /**
     * Uppercase hex digits indexed by a 4-bit value, used by GetFromByteArray.
     */
    final protected static char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Runs one doFinal over all remaining source bytes and returns how many bytes went into
     * destination; doFinal advances both buffers' positions. A missing key, an empty source, an
     * unknown transform, too small a destination or any cipher error gives 0.
     */
    private long CipherOperation(String transform, int op_mode, Key key,
                                 long crypto_block, ByteBuffer source, ByteBuffer destination) {
        if (key == null || source == null || !source.hasRemaining()) {
            return 0;
        }

        int decrypt_buffer_len = 0;
        try {
            Cipher cipher = Cipher.getInstance(transform);
            if (cipher == null) {
                return 0;
            }

            cipher.init(op_mode, key);

            decrypt_buffer_len = cipher.doFinal(source, destination);
        } catch (Exception e) {
            return 0;
        }

        return decrypt_buffer_len;
    }

    @CalledByNative
    public CryptoAsymmetric() {
    }

    /**
     * Expects an uncompressed point, 0x04 followed by equal-length X and Y, and returns its Base64
     * X.509 encoding. It returns an empty string when the prefix, size or key is rejected.
     */
    @CalledByNative
    public static String ECCPublicKeyAsnToDer(ByteBuffer public_key_asn) {
        // Q = x04 || x || y
        byte q_type = public_key_asn.get();
        if (q_type != (byte)0x04) {
            Log.e("Asymmetric", "ECCPublicKeyAsnToDer: Import public key failed, first byte must be 0x04 but we got " + q_type);
            return "";
        }

        // The curve is judged from the coordinate width. A 65-byte P-256 point leaves 64 bytes, so
        // 32 per coordinate, 256 bits and secp256r1. A 133-byte P-521 point gives 66 bytes per
        // coordinate, 528 bits, and the top band maps that to secp521r1. An odd remainder leaves
        // the last byte unread.
        int coord_len = public_key_asn.remaining() / 2;
        byte[] x_buffer = new byte[coord_len];
        byte[] y_buffer = new byte[public_key_asn.remaining() / 2];
        public_key_asn.get(x_buffer);
        public_key_asn.get(y_buffer);

        long coord_len_bits = x_buffer.length * 8;
        long bits_curve = 0;
        // Coordinates narrower than 32 bytes give 0, which the switch below rejects with an empty
        // string.
        if (coord_len_bits < 256) {
            bits_curve = 0;
        } else if (coord_len_bits < 384) {
            bits_curve = 256;
        } else if (coord_len_bits < 512) {
            bits_curve = 384;
        } else {
            bits_curve = 521;
        }

        ECPublicKey public_key;
        try {
            // Bytes are read as unsigned, so a coordinate whose first byte is 0x80 or more stays
            // positive.
            BigInteger xCoord = GetFromByteArray(x_buffer);
            BigInteger yCoord = GetFromByteArray(y_buffer);

            ECPoint point = new ECPoint(xCoord, yCoord);

            String sCurveName = "";
            switch ((int)bits_curve) {
                case 256:
                    sCurveName = "secp256r1";
                    break;

                case 384:
                    sCurveName = "secp384r1";
                    break;

                case 521:
                    sCurveName = "secp521r1";
                    break;

                default:
                    return "";
            }

            // The named curve supplies the domain parameters that, together with the point, make
            // up the key spec.
            AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
            parameters.init(new ECGenParameterSpec(sCurveName));
            ECParameterSpec ecParameters = parameters.getParameterSpec(ECParameterSpec.class);

            ECPublicKeySpec ecPubSpec = new ECPublicKeySpec(point, ecParameters);
            public_key = (ECPublicKey)KeyFactory.getInstance("EC").generatePublic(ecPubSpec);
        } catch (Exception e) {
            Log.e("Asymmetric", "ECCPublicKeyAsnToDer: Import public key failed:\n\t" + e.getMessage());
            return "";
        }

        byte[] key_encoded = null;
        try {
            key_encoded = public_key.getEncoded();
        } catch (Exception e) {
            Log.e("Asymmetric", "ECCPublicKeyAsnToDer: Import public key failed:\n\t" + e.getMessage());
            key_encoded = null;
        }

        if (key_encoded == null) {
            return "";
        }

        return new String(Base64.encode(key_encoded, Base64.NO_WRAP));
    }

    /**
     * Reverse of ECCPublicKeyAsnToDer: decodes Base64 X.509 EC key data and returns 0x04, X, Y in
     * a direct buffer. It returns null on empty input or on any decode or key error.
     */
    @CalledByNative
    public static ByteBuffer ECCPublicKeyDerToAsn(String public_key_der) {
        if (public_key_der == null || public_key_der.isEmpty()) {
            return null;
        }

        X509EncodedKeySpec spec;
        try {
            // Line breaks are removed first so that PEM-style wrapped Base64 also decodes.
            byte[] decoded = Base64.decode(public_key_der.replace("\r\n", "").replace("\n", ""), Base64.DEFAULT);
            spec = new X509EncodedKeySpec(decoded);
        } catch (Exception e) {
            Log.e("Asymmetric", "ECCPublicKeyDerToAsn: Base64Decode failed:\n\t" + e.getMessage());
            return null;
        }

        try {
            KeyFactory kf;
            kf = KeyFactory.getInstance("EC");
            ECPublicKey pub_key = (ECPublicKey) kf.generatePublic(spec);

            // Each coordinate is written right-aligned in the field's width, the zeroed buffer
            // giving its leading zero bytes, so the point is always 1 + 2 × the field size.
            int field_len = (pub_key.getParams().getCurve().getField().getFieldSize() + 7) / 8;
            byte[] x_coord = GetFromBigInteger(pub_key.getW().getAffineX());
            byte[] y_coord = GetFromBigInteger(pub_key.getW().getAffineY());

            // For P-521 the field size is 521, so (521 + 7) / 8 = 66 bytes per coordinate and a
            // 133-byte buffer.
            ByteBuffer public_key_asn = ByteBuffer.allocateDirect(1 + 2 * field_len);
            public_key_asn.put((byte) 0x04);
            public_key_asn.position(1 + field_len - x_coord.length);
            public_key_asn.put(x_coord);
            public_key_asn.position(1 + 2 * field_len - y_coord.length);
            public_key_asn.put(y_coord);

            // The buffer is returned with its position at its end, after the last put.
            return public_key_asn;
        } catch (Exception e) {
            Log.e("Asymmetric", "ECCPublicKeyDerToAsn: Export public key failed:\n\t" + e.getMessage());
            return null;
        }
    }

    /**
     * Returns the minimal unsigned big-endian bytes of a non-negative value. For example, 0xABC is
     * padded to "0abc" and becomes 0x0A 0xBC, and 0 becomes one zero byte.
     */
    private static byte[] GetFromBigInteger(BigInteger value) {
        String sVal = value.toString(16);
        if (sVal.length() % 2 != 0) {
            sVal = "0" + sVal;
        }

        int len = sVal.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(sVal.charAt(i), 16) << 4)
                    + Character.digit(sVal.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Reads the bytes as an unsigned big-endian number by way of hex text, so {0xFF} yields 255
     * rather than -1.
     */
    private static BigInteger GetFromByteArray(byte[] value) {
        char[] hexChars = new char[value.length * 2];
        for ( int j = 0; j < value.length; j++ ) {
            int v = value[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }

        String strHex = new String(hexChars);

        BigInteger bigIntegerValue = new BigInteger(strHex, 16);

        return bigIntegerValue;
    }

    @CalledByNative
    public long Encrypt(String transform, CryptoAsymKeyPair key_pair,
                        ByteBuffer source, ByteBuffer destination) {
        if (key_pair == null) {
            return 0;
        }
        // Encryption uses the public key, so a pair holding only an imported public key can still
        // encrypt.
        return CipherOperation(transform, Cipher.ENCRYPT_MODE,
                key_pair.getPublicKey(), key_pair.GetKeyLenBits() / 8, source, destination);
    }

    @CalledByNative
    public long Decrypt(String transform, CryptoAsymKeyPair key_pair,
                        ByteBuffer source, ByteBuffer destination) {
        if (key_pair == null) {
            return 0;
        }
        // Decryption needs the private key; for a pair made by ImportPublicKey that key is null
        // and the call returns 0.
        return CipherOperation(transform, Cipher.DECRYPT_MODE,
                key_pair.getPrivateKey(), key_pair.GetKeyLenBits() / 8, source, destination);
    }

    @CalledByNative
    public long ShareSecret(String transform, CryptoAsymKeyPair user_key_pair,
                            CryptoAsymKeyPair peer_key_pair, ByteBuffer secret) {
        // Agreement needs this side's private key and the peer's public key; the transform names
        // the KeyAgreement algorithm.
        if (user_key_pair == null || peer_key_pair == null ||
            user_key_pair.getPrivateKey() == null ||
            peer_key_pair.getPublicKey() == null) {
            return 0;
        }

        byte[] secret_data;
        try {
            KeyAgreement key_agreement = KeyAgreement.getInstance(transform);
            if (key_agreement == null) {
                return 0;
            }

            key_agreement.init(user_key_pair.getPrivateKey());
            key_agreement.doPhase(peer_key_pair.getPublicKey(), true);

            secret_data = key_agreement.generateSecret();
            // The secret is written only if it fits, yet its length is returned either way. So a
            // return larger than the space given means nothing was written.
            if (secret.remaining() >= secret_data.length) {
                secret.put(secret_data);
            }
        } catch (Exception e) {
            return 0;
        }

        return secret_data.length;
    }
}
