/*
 * Public integer drawable identifiers, one per named image, with values ascending in declaration
 * order.
 */
package unnamed;

public final class DrawableIds {
    /**
     * These five fields are declared without a value, so they are blank finals and not
     * compile-time constants; callers read them when the class initializes instead of having them
     * inlined.
     */
    public static final int common_full_open_on_phone;
    public static final int common_google_signin_btn_icon_dark;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7F08007A;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7F08007B;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7F08007C;
    public static final int common_google_signin_btn_icon_disabled = 0x7F08007D;
    public static final int common_google_signin_btn_icon_light;
    public static final int common_google_signin_btn_icon_light_focused = 0x7F08007F;
    public static final int common_google_signin_btn_icon_light_normal = 0x7F080080;

    public static final int common_google_signin_btn_icon_light_normal_background = 0x7F080081;
    public static final int common_google_signin_btn_text_dark;
    public static final int common_google_signin_btn_text_dark_focused = 0x7F080083;
    public static final int common_google_signin_btn_text_dark_normal = 0x7F080084;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7F080085;
    public static final int common_google_signin_btn_text_disabled = 0x7F080086;
    public static final int common_google_signin_btn_text_light;
    public static final int common_google_signin_btn_text_light_focused = 0x7F080088;
    public static final int common_google_signin_btn_text_light_normal = 0x7F080089;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7F08008A;
    /**
     * Numbering jumps from 0x7F08008A to 0x7F080090 here, so these two are not contiguous with the
     * entries above.
     */
    public static final int googleg_disabled_color_18 = 0x7F080090;
    public static final int googleg_standard_color_18 = 0x7F080091;

    static {
        // Each value fills the slot in the ascending sequence where its field is declared, e.g.
        // common_google_signin_btn_icon_light = 0x7F08007E sits between 0x7F08007D and 0x7F08007F.
        common_full_open_on_phone = 0x7F080078;
        common_google_signin_btn_icon_dark = 0x7F080079;
        common_google_signin_btn_icon_light = 0x7F08007E;
        common_google_signin_btn_text_dark = 0x7F080082;
        common_google_signin_btn_text_light = 0x7F080087;
    }
}
