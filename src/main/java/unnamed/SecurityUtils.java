/*
 * Groups static helpers for hex encoding, MD5 hashing of a fixed seed, and repeating-key XOR over
 * strings and bytes, plus an undelivered-element handler and a listener that dismisses the dialog.
 * encryptBytes XORs the input's UTF-8 text with the hex digest from computeKey. applyKeyMask XORs
 * raw bytes with the config's actionPwd, which is cached in keyString.
 */
package unnamed;

import app.bottle.StringUtils;
import app.common.ReadTracker;

import app.config.ConfigManager;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.internal.UndeliveredElementException;

public final class SecurityUtils implements OnSelectionListener {

    /**
     * Starts blank, so the first applyKeyMask call reads the config; it is read again while it
     * stays null or blank.
     */
    public static String keyString = "";

    public static final SecurityUtils instance = new SecurityUtils();

    public static String toHex(byte[] input) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String result = "";
        for (byte b : input) {
            // Masking with 0xff stops negative bytes from sign-extending, and single digits get a
            // leading 0: byte 10 becomes "0a" and byte -1 becomes "ff".
            String hexPart = Integer.toHexString(b & 0xff);
            if (hexPart.length() == 1) {
                result = result + "0";
            }
            result = result.concat(hexPart);
        }
        return result;
    }

    public static final UndeliveredElementException deliverUndelivered(
            Function1 handler,
            Object element,
            UndeliveredElementException exception
    ) {
        try {
            handler.invoke(element);
        } catch (Throwable failure) {
            // Creates a new exception when none exists yet or when the handler rethrew the
            // existing cause. Otherwise the failure is added as suppressed to the existing
            // exception.
            if (exception == null || exception.getCause() == failure) {
                return new UndeliveredElementException(
                        "Exception in undelivered element handler for " + element,
                        failure
                );
            }
            exception.addSuppressed(failure);
        }
        return exception;
    }

    public Object newInstance() {
        return new ConcurrentHashMap<>();
    }

    public static String computeKey() {
        String seed = "com.example.app";
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
        byte[] input = seed.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(input, "this as java.lang.String).getBytes(charset)");
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String result = null;
        try {
            Intrinsics.areEqual("MD5", "");
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(input);
            byte[] digest = instance.digest();
            Intrinsics.checkNotNullExpressionValue(digest, "md.digest()");
            // An MD5 digest is 16 bytes, so the key is 32 lowercase hex characters.
            result = toHex(digest);
        } catch (NoSuchAlgorithmException e) {
            // result stays null when MD5 is unavailable
        }
        return result;
    }

    public static final byte[] encryptBytes(byte[] bytes) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(bytes, "source");
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        byte[] copy = Arrays.copyOf(bytes, bytes.length);
        // computeKey returns null only when MD5 is unavailable, and checkNotNull then throws.
        String key = computeKey();
        Intrinsics.checkNotNull(key);
        // Works on chars rather than bytes: it decodes the input as UTF-8, XORs it and re-encodes
        // it, so the output byte length can differ from the input's.
        String decoded = decodeString(key, copy);
        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
        byte[] encoded = decoded.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(encoded, "this as java.lang.String).getBytes(charset)");
        return encoded;
    }

    public static final String xorStrings(String text, String key) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(key, "key");
        char[] textChars = text.toCharArray();
        Intrinsics.checkNotNullExpressionValue(textChars, "this as java.lang.String).toCharArray()");
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        char[] keyChars = key.toCharArray();
        Intrinsics.checkNotNullExpressionValue(keyChars, "this as java.lang.String).toCharArray()");
        char[] result = new char[textChars.length];
        int size = textChars.length;
        for (int i = 0; i < size; i++) {
            // The key repeats: with a 3-char key, index 3 uses key char 0. An empty key makes i %
            // 0 throw ArithmeticException.
            result[i] = (char) (textChars[i] ^ keyChars[i % keyChars.length]);
        }
        return new String(result);
    }

    public static final String decodeString(String key, byte[] data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(key, "key");
        return xorStrings(new String(data, StandardCharsets.UTF_8), key);
    }

    public static final byte[] applyKeyMask(byte[] data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(data, "source");
        String currentKey = keyString;
        boolean needsKey = true;
        if (currentKey != null && !StringUtils.isBlank(currentKey)) {
            needsKey = false;
        }
        if (needsKey) {
            AppConfig config = ConfigManager.currentConfig;
            String actionPwd;
            if (config == null || (actionPwd = config.actionPwd) == null) {
                actionPwd = "";
            }
            keyString = actionPwd;
        }
        String finalKey = keyString;
        boolean isEmpty = finalKey == null || StringUtils.isBlank(finalKey);
        // With no usable key, the caller's own array is returned rather than a copy.
        if (isEmpty) {
            return data;
        }
        Charset charset = Charset.forName("utf-8");
        Intrinsics.checkNotNullExpressionValue(charset, "forName(charsetName)");
        byte[] key = finalKey.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(key, "this as java.lang.String).getBytes(charset)");
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        byte[] result = Arrays.copyOf(data, data.length);
        byte[] output = new byte[result.length];
        int size = result.length;
        for (int i = 0; i < size; i++) {
            // Each byte is XORed with the key byte at i mod key length, so applying the mask twice
            // with the same key restores the input.
            output[i] = (byte) (result[i] ^ key[i % key.length]);
        }
        return output;
    }

    @Override
    public void onSelected(Dialog3 dialog, int itemPosition) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Dismisses whichever item was chosen; itemPosition is ignored.
        dialog.dismiss();
    }

}
