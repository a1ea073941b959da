package unnamed;

/**
 * Dimensions shared by the app's Compose screens, in dp.
 */
public final class AppDimens {
    public static final float horizontalPadding = 16;

    public static void ensureLoaded() {
    }
}
