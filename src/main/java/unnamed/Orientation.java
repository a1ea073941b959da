/*
 * The two layout axes, vertical and horizontal, as an enum.
 */
package unnamed;

public enum Orientation
{
    Vertical,
    Horizontal
}
