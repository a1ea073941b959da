/*
 * Holds a single shared Boolean constant whose value is false.
 */
package unnamed;

public final class Flags {
   public static final Boolean DEFAULT_FLAG = false;
}
