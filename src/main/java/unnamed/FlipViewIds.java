/*
 * Integer id constants for the front and rear faces of a flip view.
 */
package unnamed;

public final class FlipViewIds {
    public static final int flipview_front = 2131492941;
    public static final int flipview_rear = 2131492942;
}
