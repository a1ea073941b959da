/*
 * Holds integer resource identifiers for compat button insets, padding and corner size, and for
 * notification layout dimensions. The values are identifiers, not sizes in pixels, so a caller
 * passes them to the resources to get the actual dimension. Most fields are set inline as
 * compile-time constants, which the compiler copies into calling code.
 */
package unnamed;

public final class CompatDimenIds {
    public static final int compat_button_inset_horizontal_material = 2131165289;
    public static final int compat_button_inset_vertical_material = 2131165290;
    public static final int compat_button_padding_horizontal_material = 2131165291;
    public static final int compat_button_padding_vertical_material = 2131165292;
    public static final int compat_control_corner_material = 2131165293;
    /**
     * Assigned in the static block below rather than inline, so this field is not a compile-time
     * constant and callers read it from the class at run time.
     */
    public static final int compat_notification_large_icon_max_height;
    public static final int compat_notification_large_icon_max_width;
    public static final int notification_action_icon_size = 2131165850;
    public static final int notification_action_text_size = 2131165851;
    public static final int notification_big_circle_margin = 2131165852;
    public static final int notification_content_margin_start = 2131165853;
    public static final int notification_large_icon_height = 2131165854;
    public static final int notification_large_icon_width = 2131165855;
    public static final int notification_main_column_padding_top = 2131165856;
    public static final int notification_media_narrow_margin = 2131165857;
    public static final int notification_right_icon_size = 2131165858;
    public static final int notification_right_side_padding_top = 2131165859;
    public static final int notification_small_icon_background_padding = 2131165860;
    public static final int notification_small_icon_size_as_large = 2131165861;
    public static final int notification_subtext_size = 2131165862;
    public static final int notification_top_pad = 2131165863;
    public static final int notification_top_pad_large_text = 2131165864;

    static {
        // These two assignments run once, when the class is initialised, and give the two blank
        // final fields their only values.
        compat_notification_large_icon_max_height = 2131165294;
        compat_notification_large_icon_max_width = 2131165295;
    }
}
