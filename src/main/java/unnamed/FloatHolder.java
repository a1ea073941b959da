/*
 * Mutable holder for a single nullable Float.
 */
package unnamed;

public final class FloatHolder {
    public Float value;
}
