/*
 * Holds integer resource identifiers for animation durations and delays, motion paths, line and
 * character limits, visibility values and other configuration integers. Each field holds an
 * identifier, not the number its name mentions. For example, m3_sys_motion_duration_100 is not
 * 100, and the value it names has to be looked up through the resources with that identifier. Most
 * fields are compile-time constants that the compiler copies into calling code.
 */
package unnamed;

public final class MotionDimenIds {
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant;
     * callers read it from this class at run time.
     */
    public static final int app_bar_elevation_anim_duration;
    public static final int bottom_sheet_slide_duration = 2131361795;
    public static final int cancel_button_image_alpha = 2131361796;
    public static final int config_tooltipAnimTime = 2131361797;
    public static final int design_snackbar_text_max_lines = 2131361798;
    public static final int design_tab_indicator_anim_duration_ms = 2131361799;
    public static final int hide_password_duration = 2131361816;
    public static final int m3_btn_anim_delay_ms = 2131361817;
    public static final int m3_btn_anim_duration_ms = 2131361818;
    public static final int m3_card_anim_delay_ms = 2131361819;
    public static final int m3_card_anim_duration_ms = 2131361820;
    public static final int m3_chip_anim_duration = 2131361821;
    public static final int m3_sys_motion_duration_100 = 2131361822;
    public static final int m3_sys_motion_duration_1000 = 2131361823;
    public static final int m3_sys_motion_duration_150 = 2131361824;
    public static final int m3_sys_motion_duration_200 = 2131361825;
    public static final int m3_sys_motion_duration_250 = 2131361826;
    public static final int m3_sys_motion_duration_300 = 2131361827;
    public static final int m3_sys_motion_duration_350 = 2131361828;
    public static final int m3_sys_motion_duration_400 = 2131361829;
    public static final int m3_sys_motion_duration_450 = 2131361830;
    public static final int m3_sys_motion_duration_50 = 2131361831;
    public static final int m3_sys_motion_duration_500 = 2131361832;
    public static final int m3_sys_motion_duration_550 = 2131361833;
    public static final int m3_sys_motion_duration_600 = 2131361834;
    public static final int m3_sys_motion_duration_700 = 2131361835;
    public static final int m3_sys_motion_duration_800 = 2131361836;
    public static final int m3_sys_motion_duration_900 = 2131361837;
    public static final int m3_sys_motion_path = 2131361838;
    /**
     * Also left blank here and assigned in the static block, so it is read at run time like
     * app_bar_elevation_anim_duration.
     */
    public static final int material_motion_duration_long_1;
    public static final int material_motion_duration_long_2 = 2131361840;
    public static final int material_motion_duration_medium_1 = 2131361841;
    public static final int material_motion_duration_medium_2 = 2131361842;
    public static final int material_motion_duration_short_1 = 2131361843;
    public static final int material_motion_duration_short_2 = 2131361844;
    public static final int material_motion_path = 2131361845;
    public static final int mtrl_badge_max_character_count = 2131361846;
    public static final int mtrl_btn_anim_delay_ms = 2131361847;
    public static final int mtrl_btn_anim_duration_ms = 2131361848;
    public static final int mtrl_calendar_header_orientation = 2131361849;
    public static final int mtrl_calendar_selection_text_lines = 2131361850;
    /**
     * The third blank final field; its value comes from the static block below.
     */
    public static final int mtrl_calendar_year_selector_span;
    public static final int mtrl_card_anim_delay_ms = 2131361852;
    public static final int mtrl_card_anim_duration_ms = 2131361853;
    public static final int mtrl_chip_anim_duration = 2131361854;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131361855;
    public static final int mtrl_view_gone = 2131361856;
    public static final int mtrl_view_invisible = 2131361857;
    public static final int mtrl_view_visible = 2131361858;
    public static final int show_password_duration = 2131361859;
    public static final int status_bar_notification_info_maxnum = 2131361860;

    static {
        // Runs once, when the class is initialised, giving each of the three blank finals its only
        // value. Each final field must be assigned exactly once, so removing a line here fails
        // compilation.
        app_bar_elevation_anim_duration = 2131361794;
        material_motion_duration_long_1 = 2131361839;
        mtrl_calendar_year_selector_span = 2131361851;
    }
}
