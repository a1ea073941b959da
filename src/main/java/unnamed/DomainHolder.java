package unnamed;

/**
 * The domain of the server the program is set to.
 */
public final class DomainHolder {
    public static String domain;
}
