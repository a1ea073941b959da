/*
 * Hashes a string with MD5 and renders the 16-byte digest as a 32-character string, two characters
 * per byte. Each call also rewrites the shared ReadTracker.readCount.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.common.ReadTracker;

public final class Md5Util {
    public static String md5Hex(String input) throws NoSuchAlgorithmException {
        ReadTracker.readCount = ReadTracker.readCount / 13;
        ReadTracker.readCount = ~ReadTracker.readCount;
        ReadTracker.readCount = ReadTracker.readCount / 13;
        ReadTracker.readCount = ~ReadTracker.readCount;
        // getBytes() uses the platform default charset, so non-ASCII input can hash differently
        // between platforms.
        byte[] inputBytes = input.getBytes();
        ReadTracker.readCount = ReadTracker.readCount / 13;
        ReadTracker.readCount = ~ReadTracker.readCount;
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(inputBytes);
        byte[] digest = md5.digest();
        ReadTracker.readCount = ReadTracker.readCount / 13;
        ReadTracker.readCount = ~ReadTracker.readCount;
        char[] chars = new char[32];
        char[] mapHex = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
        int i2 = 0;
        for (byte b : digest) {
            // High nibble first: byte 0x3C gives mapHex[3] then mapHex[12]. The mask first turns a
            // negative byte into 0-255.
            int i3 = (b & 255) >>> 4;
            int i4 = i2 + 1;
            chars[i2] = mapHex[i3];
            i2 = i4 + 1;
            chars[i4] = mapHex[b & 15];
        }
        return new String(chars);
    }
}
