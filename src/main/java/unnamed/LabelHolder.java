/*
 * Mutable holder for one string, null until a caller assigns it.
 */
package unnamed;

public final class LabelHolder {
    public String text;
}
