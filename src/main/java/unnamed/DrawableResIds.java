/*
 * Table of named int constants. The values strictly ascend in declaration order, and no two names
 * share a value.
 */
package unnamed;

public final class DrawableResIds {

    /**
     * Initialized constants like this are compile-time constants, so the compiler copies their
     * values into the classes that use them. Changing a value here only reaches those classes once
     * they are recompiled. From here to abc_spinner_textfield_background_material the values run
     * one per line from 2131230727 to 2131230789.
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

    /**
     * The sequence skips 2131230790 and 2131230791 here. It then runs 2131230792 to 2131230796
     * through abc_text_cursor_material.
     */
    public static final int abc_switch_thumb_material = 2131230792;

    public static final int abc_switch_track_mtrl_alpha = 2131230793;

    public static final int abc_tab_indicator_material = 2131230794;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;

    public static final int abc_text_cursor_material = 2131230796;

    /**
     * The sequence skips 2131230797 to 2131230799, then runs 2131230800 to 2131230807 through
     * avd_show_password.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;

    public static final int abc_textfield_default_mtrl_alpha = 2131230801;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;

    public static final int abc_textfield_search_material = 2131230804;

    public static final int abc_vector_test = 2131230805;

    public static final int avd_hide_password = 2131230806;

    public static final int avd_show_password = 2131230807;

    /**
     * After skipping 2131230808, the values run 2131230809 to 2131230816 through
     * btn_radio_on_to_off_mtrl_animation.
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
     * The sequence jumps to 2131230859 and stays consecutive through design_snackbar_background at
     * 2131230863, including the value set in the static block.
     */
    public static final int design_fab_background = 2131230859;

    public static final int design_ic_visibility = 2131230860;

    public static final int design_ic_visibility_off = 2131230861;

    /**
     * A blank final like this one is not a compile-time constant. Callers read the field at run
     * time, which initializes the class, and the field cannot serve as a switch case label. The
     * static block sets it to 2131230862, between its neighbors' values.
     */
    public static final int design_password_eye;

    public static final int design_snackbar_background = 2131230863;

    /**
     * The values jump to 2131232551 and run one per line to 2131232559 at
     * ic_mtrl_chip_close_circle.
     */
    public static final int ic_clock_black_24dp = 2131232551;

    public static final int ic_keyboard_black_24dp = 2131232552;

    public static final int ic_m3_chip_check = 2131232553;

    public static final int ic_m3_chip_checked_circle = 2131232554;

    public static final int ic_m3_chip_close = 2131232555;

    public static final int ic_mtrl_checked_circle = 2131232556;

    public static final int ic_mtrl_chip_checked_black = 2131232557;

    public static final int ic_mtrl_chip_checked_circle = 2131232558;

    public static final int ic_mtrl_chip_close_circle = 2131232559;

    /**
     * After skipping 2131232560 to 2131232562, the values run 2131232563 to 2131232580 without a
     * gap. This stretch includes two fields set in the static block.
     */
    public static final int m3_appbar_background = 2131232563;

    public static final int m3_popupmenu_background_overlay = 2131232564;

    public static final int m3_radiobutton_ripple = 2131232565;

    public static final int m3_selection_control_ripple = 2131232566;

    public static final int m3_tabs_background = 2131232567;

    public static final int m3_tabs_line_indicator = 2131232568;

    public static final int m3_tabs_rounded_line_indicator = 2131232569;

    public static final int m3_tabs_transparent_background = 2131232570;

    public static final int material_cursor_drawable = 2131232571;

    /**
     * Set in the static block to 2131232572, so the ascending order with its neighbors still
     * holds.
     */
    public static final int material_ic_calendar_black_24dp;

    public static final int material_ic_clear_black_24dp = 2131232573;

    public static final int material_ic_edit_black_24dp;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232575;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232576;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232577;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232578;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131232579;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131232580;

    /**
     * After skipping 2131232581 to 2131232589, the values run 2131232590 to 2131232612 without a
     * gap. This stretch includes four static-block fields.
     */
    public static final int mtrl_dialog_background = 2131232590;

    public static final int mtrl_dropdown_arrow;

    public static final int mtrl_ic_arrow_drop_down = 2131232592;

    public static final int mtrl_ic_arrow_drop_up = 2131232593;

    public static final int mtrl_ic_cancel;

    public static final int mtrl_ic_error = 2131232595;

    public static final int mtrl_navigation_bar_item_background;

    public static final int mtrl_popupmenu_background = 2131232597;

    public static final int mtrl_popupmenu_background_overlay = 2131232598;

    public static final int mtrl_tabs_default_indicator = 2131232599;

    public static final int navigation_empty_icon;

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
     * The last three values skip 2131232613 and 2131232615.
     */
    public static final int test_custom_background = 2131232614;

    public static final int tooltip_frame_dark = 2131232616;

    public static final int tooltip_frame_light = 2131232617;

    static {
        // The static block runs once, when the class initializes, and gives each of the seven
        // blank finals the one value that fits between its neighbors.
        design_password_eye = 2131230862;
        material_ic_calendar_black_24dp = 2131232572;
        material_ic_edit_black_24dp = 2131232574;
        mtrl_dropdown_arrow = 2131232591;
        mtrl_ic_cancel = 2131232594;
        mtrl_navigation_bar_item_background = 2131232596;
        navigation_empty_icon = 2131232600;
    }
}
