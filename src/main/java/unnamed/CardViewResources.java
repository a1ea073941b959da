/*
 * Holds four fixed int constants; two are assigned inline and two in the static initializer, and
 * all are final once the class loads.
 */
package unnamed;

public final class CardViewResources {
    public static final int cardview_dark_background;
    public static final int cardview_light_background;
    public static final int cardview_shadow_end_color = 2131099702;
    public static final int cardview_shadow_start_color = 2131099703;

    static {
        cardview_dark_background = 2131099700;
        cardview_light_background = 2131099701;
    }
}
