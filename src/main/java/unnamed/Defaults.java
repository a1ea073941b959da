/*
 * Holds the int constant DEFAULT_VALUE, set to 0 at class load.
 */
package unnamed;

public final class Defaults {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
    new Defaults();
  }

  private Defaults() {
  }
}
