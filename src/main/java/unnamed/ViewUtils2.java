/*
 * Holds one static reset method whose body is empty, so calling it changes nothing.
 */
package unnamed;

public final class ViewUtils2 {
  public static void reset() {
  }
}
