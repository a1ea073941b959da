/*
 * Seals text into AES-GCM messages and opens them again. encrypt draws a fresh 12-byte nonce on
 * each call, seals the UTF-8 text under the given key and Base64-encodes the nonce followed by the
 * cipher text; decrypt reverses this with the key from getKey(). Both get their Cipher from
 * cipher(), which uses a 128-bit tag.
 */
package unnamed;

import android.util.Base64;

import com.ysl.talk.R;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.common.RcApplication;

/**
 * The sealing of the request protocol (http_body): AES-GCM under the configured key, the 12-byte
 * nonce ahead of the cipher text, the whole in Base64.
 */
public final class CryptoUtil {
    private static final SecureRandom random = new SecureRandom();

    public static String getKey() {
        return RcApplication.getStringRes(R.string.http_body_key);
    }

    public static String encrypt(String text, String key) {
        try {
            byte[] nonce = new byte[12];
            random.nextBytes(nonce);
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, nonce);
            // doFinal appends the 16-byte tag: "hi" seals to 2 + 16 bytes, which is 30 with the
            // nonce and 40 Base64 characters.
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = ByteBuffer.allocate(nonce.length + sealed.length).put(nonce).put(sealed).array();
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the Base64 text of a sealed message with the configured key. */
    public static byte[] decrypt(byte[] data) throws GeneralSecurityException {
        byte[] raw = Base64.decode(data, Base64.DEFAULT);
        // Anything shorter cannot hold the nonce; a failed tag check also ends in a
        // GeneralSecurityException, thrown from doFinal.
        if (raw.length < 12) {
            throw new GeneralSecurityException("sealed message too short");
        }
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, getKey(), Arrays.copyOf(raw, 12));
        return cipher.doFinal(raw, 12, raw.length - 12);
    }

    private static Cipher cipher(int mode, String key, byte[] nonce) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The key's UTF-8 bytes are the AES key, so it must be 16, 24 or 32 bytes long or init
        // throws.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new GCMParameterSpec(128, nonce));
        return cipher;
    }
}
