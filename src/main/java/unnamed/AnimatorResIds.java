/*
 * Holds four named int constants. scale_down is a compile-time constant; the other three are set
 * once when the class initializes.
 */
package unnamed;

public final class AnimatorResIds {

    public static final int scale_down = 2130772033;
    public static final int scale_up;

    public static final int grow_from_middle_x_axis;
    public static final int shrink_to_middle_x_axis;

    static {
        grow_from_middle_x_axis = 2130772005;
        scale_up = 2130772034;
        shrink_to_middle_x_axis = 2130772035;
    }
}
