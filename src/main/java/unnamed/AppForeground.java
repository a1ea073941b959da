package unnamed;

/**
 * Whether the program keeps running in front on its own (a room floating over other apps), so that
 * activities stopping do not count as going to the background.
 */
public final class AppForeground {
    public static boolean active;
    /** MainActivity has sent the user to the overlay permission's settings and waits for the answer. */
    public static boolean overlayPermissionPending;

    /** Starts the floating room's manager, which follows the program going to the background and back (events 6604, 6605). */
    public static void startMonitoring() {
        KRoomManager.getInstance();
    }

    public static void init() {
        active = false;
    }

    public static void clear() {
        active = false;
    }

    /** The room screen has closed (its releaseAll, version B's notifyClosed(true)): the K-room manager re-enabled, which posts 6603 and takes the float down. */
    public static void update(boolean value) {
        KRoomManager.enable(value);
    }
}
