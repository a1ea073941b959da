package unnamed;

/**
 * The media settings of the server config in use.
 */
public final class MediaSettings {
    public static Object mediaConfig;
}
