/*
 * Exposes one integer resource identifier, set once in the static initializer.
 */
package unnamed;

public final class StartupResources {
  public static final int androidx_startup;

  static {
    androidx_startup = 2131820571;
  }
}
