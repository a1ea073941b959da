package unnamed;

/**
 * Whether a lucky-box reward tip has shown in the current room; leaving the room closes it.
 */
public final class SeatFlash {
    public static boolean active;

    public static void setActive(boolean value) {
        active = value;
    }

    public static void close() {
        active = false;
    }
}
