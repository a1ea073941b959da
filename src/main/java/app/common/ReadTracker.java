package app.common;

/**
 * Global counter that many methods update on entry.
 */
public class ReadTracker {
    public static int readCount;

    public static void nextReadTimestamp() {
        readCount = ~(readCount / 13);
    }

    public static void touchInt() { nextReadTimestamp(); }
}
