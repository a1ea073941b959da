/*
 * Holds two mutable boolean flags that callers read and write directly.
 */
package unnamed;

public final class BooleanPair {
  public boolean first;
  public boolean second;

  public BooleanPair(boolean first, boolean second) {
    this.first = first;
    this.second = second;
  }
}
