/*
 * Keeps an int per orientation; setValue stores to landscape for orientation 1 and to portrait for
 * any other value.
 */
package unnamed;

public final class OrientationSizes {
  public int portraitValue;
  public int landscapeValue;

  public final void setValue(int value, int orientation) {
    if (orientation == 1) {
      this.landscapeValue = value;
    } else {
      this.portraitValue = value;
    }
  }
}
