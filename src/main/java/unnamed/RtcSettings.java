package unnamed;

/**
 * The voice engine settings of the server config in use.
 */
public final class RtcSettings {
    public static Object rtcConfig;
}
