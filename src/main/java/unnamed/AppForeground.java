package unnamed;

/**
 * Whether the program keeps running in front on its own (a room floating over other apps), so that
 * activities stopping do not count as going to the background.
 */
public final class AppForeground {
    public static boolean active;

    public static void init() {
        active = false;
    }

    public static void clear() {
        active = false;
    }

    public static void update(boolean value) {
        active = value;
    }
}
