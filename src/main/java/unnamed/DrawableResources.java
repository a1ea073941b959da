/*
 * Holds fixed int ids for drawable names as static final fields, with no methods or behaviour.
 * Names appear in alphabetical order, and the values rise with them, with gaps between some
 * groups. Most fields have inline initialisers, but four are blank finals assigned in the static
 * block. That changes how Java treats those four wherever other code reads them.
 */
package unnamed;

/**
 * Only static fields are declared. Because no constructor is declared, Java supplies a public
 * no-argument one.
 */
public final class DrawableResources {
    /**
     * The abc_ names take consecutive values from 2131230727 to 2131230805, one apart with no
     * gaps, which makes 79 fields.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    public static final int abc_star_black_48dp = 2131230790;
    public static final int abc_star_half_black_48dp = 2131230791;
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_text_select_handle_left_mtrl = 2131230797;
    public static final int abc_text_select_handle_middle_mtrl = 2131230798;
    public static final int abc_text_select_handle_right_mtrl = 2131230799;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    /**
     * The btn_ run starts at 2131230809, leaving 2131230806 to 2131230808 unused by any field
     * here. It then runs consecutively through 2131230816.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230809;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230810;
    public static final int btn_checkbox_unchecked_mtrl = 2131230811;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230812;
    public static final int btn_radio_off_mtrl = 2131230813;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230814;
    public static final int btn_radio_on_mtrl = 2131230815;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230816;
    /**
     * From here the hel_ ids are sparse. For example, hel_btn_back_selector is 2131230940 but
     * hel_btn_foreground_selector is 2131230942, so code must not derive one id from another by
     * adding an offset.
     */
    public static final int hel_btn_back_selector = 2131230940;
    public static final int hel_btn_foreground_selector = 2131230942;
    public static final int hel_btn_green_shape = 2131230943;
    public static final int hel_camera_back_icon = 2131230947;
    /**
     * hel_ic_gif jumps to 2131231290, far above hel_camera_back_icon at 2131230947, while
     * ascending order still holds.
     */
    public static final int hel_ic_gif = 2131231290;
    public static final int hel_ic_photo_camera = 2131231300;
    public static final int hel_icon_back = 2131231313;
    /**
     * These four fields have no initialiser on the declaration. Java requires each blank static
     * final to be assigned exactly once in a static initialiser, and the block below does that.
     */
    public static final int hel_icon_image_select;
    public static final int hel_icon_image_un_select;
    public static final int hel_icon_preview_image_select;
    public static final int hel_icon_preview_image_un_select;
    /**
     * At 2131231330, this value follows the four block-assigned values, so the ascending order
     * runs unbroken through them.
     */
    public static final int hel_imag_icon_back_white = 2131231330;
    public static final int hel_shape_imge_masking = 2131232251;
    public static final int hel_shape_photo_camera = 2131232300;
    public static final int hel_shape_photo_select = 2131232301;
    public static final int hel_shape_private_photo_tip_bg = 2131232306;
    public static final int hel_shutter = 2131232408;
    public static final int hel_text_indicator = 2131232458;
    public static final int hel_text_indicator_normal = 2131232459;
    public static final int hel_text_indicator_selectl = 2131232460;
    /**
     * The notification_ names run consecutively from 2131232601 to 2131232611, and
     * notify_panel_notification_icon_bg continues the run at 2131232612.
     */
    public static final int notification_action_background = 2131232601;
    public static final int notification_bg = 2131232602;
    public static final int notification_bg_low = 2131232603;
    public static final int notification_bg_low_normal = 2131232604;
    public static final int notification_bg_low_pressed = 2131232605;
    public static final int notification_bg_normal = 2131232606;
    public static final int notification_bg_normal_pressed = 2131232607;
    public static final int notification_icon_background = 2131232608;
    public static final int notification_template_icon_bg = 2131232609;
    public static final int notification_template_icon_low_bg = 2131232610;
    public static final int notification_tile_bg = 2131232611;
    public static final int notify_panel_notification_icon_bg = 2131232612;
    /**
     * The last three names skip 2131232613 and 2131232614, then run consecutively from 2131232615
     * to 2131232617.
     */
    public static final int test_level_drawable = 2131232615;
    public static final int tooltip_frame_dark = 2131232616;
    public static final int tooltip_frame_light = 2131232617;

    static {
        // Values set here do not make these four fields constant variables, so readers fetch them
        // at run time after this class is initialised rather than having them copied in as
        // literals. They also cannot serve as switch case labels or annotation element values.
        // Moving a value onto its declaration would change both of these.
        hel_icon_image_select = 2131231319;
        hel_icon_image_un_select = 2131231320;
        hel_icon_preview_image_select = 2131231323;
        hel_icon_preview_image_un_select = 2131231324;
    }
}
