package unnamed;

/**
 * The key of the sensitive word list the server gave.
 */
public final class SensitiveWords {
    public static String wordKey;
}
