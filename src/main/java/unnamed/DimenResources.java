/*
 * Six named int constants; as compile-time constants their values are copied into any code that
 * reads them, so changing one here needs that code rebuilt.
 */
package unnamed;

public final class DimenResources {
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165454;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165455;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165456;
    public static final int fastscroll_default_thickness = 2131165348;
    public static final int fastscroll_margin = 2131165349;
    public static final int fastscroll_minimum_range = 2131165350;
}
