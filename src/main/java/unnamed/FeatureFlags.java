/*
 * Global mutable switch shared across the program, enabled unless some code clears it.
 */
package unnamed;

public final class FeatureFlags {
    public static boolean enabled = true;
}
