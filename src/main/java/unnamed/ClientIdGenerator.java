/*
 * Builds a hex identifier from the current time, a process-wide counter and the process id, plus a
 * hash of the device id. The constructor stores the result in a static field, so toString on any
 * instance returns the id from the latest construction. The hex pieces 0–12, 12–16 and 16–20 are
 * joined in order. That makes the id the first 20 hex characters of the 10 bytes, then the first
 * 12 of the device hash, uppercased in the US locale.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public final class ClientIdGenerator {
    /**
     * Shared by all instances. Each construction takes the next value, and only its low 16 bits
     * reach the id.
     */
    public static final AtomicLong counter = new AtomicLong(0L);
    /**
     * Static, so a new construction changes the id that every existing instance reports.
     */
    public static String generatedId;

    public ClientIdGenerator(DeviceInfo deviceInfo) {
        // 10 bytes: seconds (4), milliseconds (2), sequence (2), process id (2)
        byte[] byArray = new byte[10];
        long time = new Date().getTime();
        long seconds = time / 1000L;
        long millis = time % 1000L;
        ByteBuffer buffer = ByteBuffer.allocate(4);
        // The int cast keeps the low 32 bits of epoch seconds. ByteBuffer is big-endian by
        // default, so the bytes are already big-endian before order() is called.
        buffer.putInt((int)seconds);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer)buffer).position(0);
        byte[] secondBytes = buffer.array();
        byArray[0] = secondBytes[0];
        byArray[1] = secondBytes[1];
        byArray[2] = secondBytes[2];
        byArray[3] = secondBytes[3];
        // millis is in 0–999, so it fits in the two bytes without loss.
        byte[] millisBytes = ClientIdGenerator.toShortBytes(millis);
        byArray[4] = millisBytes[0];
        byArray[5] = millisBytes[1];
        byte[] counterBytes = ClientIdGenerator.toShortBytes(counter.incrementAndGet());
        byArray[6] = counterBytes[0];
        byArray[7] = counterBytes[1];
        // The process id is cut to a short, keeping its low 16 bits.
        byte[] pidBytes = ClientIdGenerator.toShortBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
        byArray[8] = pidBytes[0];
        byArray[9] = pidBytes[1];
        String deviceHash = HexUtil.hashHex(deviceInfo.getDeviceId());
        String idHex = HexUtil.toHex(byArray);
        Locale locale = Locale.US;
        generatedId = String.format(locale, "%s%s%s%s", idHex.substring(0, 12), idHex.substring(12, 16), idHex.subSequence(16, 20), deviceHash.substring(0, 12)).toUpperCase(locale);
    }

    /**
     * Keeps the low 16 bits of value in big-endian order. For example, 0x12345 gives the bytes
     * 0x23, 0x45.
     */
    public static byte[] toShortBytes(long value) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(2);
        byteBuffer.putShort((short)(int)value);
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer)byteBuffer).position(0);
        return byteBuffer.array();
    }

    @Override
    public final String toString() {
        return generatedId;
    }
}
