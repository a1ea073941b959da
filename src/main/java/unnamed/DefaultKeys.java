/*
 * Holds one KEY constant that refers to KeyRegistry.DEFAULT_KEY for shared use.
 */
package unnamed;

public final class DefaultKeys {
    public static final KeyRegistry.Key KEY = KeyRegistry.DEFAULT_KEY;
}
