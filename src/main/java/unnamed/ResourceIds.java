/*
 * Integer resource IDs for layouts, grouped by name prefix (_xpopup_, abc_, design_, material_,
 * mtrl_, notification_, select_dialog, test_ and text_view_). The values increase down the file,
 * and no two names share a value. The values are fixed constants, so code compares and passes them
 * as IDs rather than computing them.
 */
package unnamed;

public final class ResourceIds {
        /**
         * The _xpopup_ entries take the first seventeen consecutive values, from 0x7f0c0000 to
         * 0x7f0c0010.
         */
        public static final int _xpopup_adapter_text = 0x7f0c0000;
        public static final int _xpopup_adapter_text_match = 0x7f0c0001;
        public static final int _xpopup_attach_impl_list = 0x7f0c0002;
        public static final int _xpopup_attach_popup_view = 0x7f0c0003;
        public static final int _xpopup_bottom_impl_list = 0x7f0c0004;
        public static final int _xpopup_bottom_popup_view = 0x7f0c0005;
        public static final int _xpopup_bubble_attach_popup_view = 0x7f0c0006;
        public static final int _xpopup_center_impl_confirm = 0x7f0c0007;
        public static final int _xpopup_center_impl_list = 0x7f0c0008;
        public static final int _xpopup_center_impl_loading = 0x7f0c0009;
        public static final int _xpopup_center_popup_view = 0x7f0c000a;
        public static final int _xpopup_divider = 0x7f0c000b;
        public static final int _xpopup_drawer_popup_view = 0x7f0c000c;
        public static final int _xpopup_fullscreen_popup_view = 0x7f0c000d;
        public static final int _xpopup_image_viewer_popup_view = 0x7f0c000e;
        public static final int _xpopup_partshadow_popup_view = 0x7f0c000f;
        public static final int _xpopup_position_popup_view = 0x7f0c0010;
        /**
         * The abc_ entries continue the run without a break, up to abc_tooltip at 0x7f0c002c.
         */
        public static final int abc_action_bar_title_item = 0x7f0c0011;
        public static final int abc_action_bar_up_container = 0x7f0c0012;
        public static final int abc_action_menu_item_layout = 0x7f0c0013;
        public static final int abc_action_menu_layout = 0x7f0c0014;
        public static final int abc_action_mode_bar = 0x7f0c0015;
        public static final int abc_action_mode_close_item_material = 0x7f0c0016;
        public static final int abc_activity_chooser_view = 0x7f0c0017;
        public static final int abc_activity_chooser_view_list_item = 0x7f0c0018;
        public static final int abc_alert_dialog_button_bar_material = 0x7f0c0019;
        public static final int abc_alert_dialog_material = 0x7f0c001a;
        public static final int abc_alert_dialog_title_material = 0x7f0c001b;
        public static final int abc_cascading_menu_item_layout = 0x7f0c001c;
        public static final int abc_dialog_title_material = 0x7f0c001d;
        public static final int abc_expanded_menu_layout = 0x7f0c001e;
        public static final int abc_list_menu_item_checkbox = 0x7f0c001f;
        public static final int abc_list_menu_item_icon = 0x7f0c0020;
        public static final int abc_list_menu_item_layout = 0x7f0c0021;
        public static final int abc_list_menu_item_radio = 0x7f0c0022;
        public static final int abc_popup_menu_header_item_layout = 0x7f0c0023;
        public static final int abc_popup_menu_item_layout = 0x7f0c0024;
        public static final int abc_screen_content_include = 0x7f0c0025;
        public static final int abc_screen_simple = 0x7f0c0026;
        public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0027;
        public static final int abc_screen_toolbar = 0x7f0c0028;
        public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0029;
        public static final int abc_search_view = 0x7f0c002a;
        public static final int abc_select_dialog_material = 0x7f0c002b;
        public static final int abc_tooltip = 0x7f0c002c;
        /**
         * The sequence jumps here from 0x7f0c002c to 0x7f0c003d. A value cannot be inferred from a
         * name's position in this list.
         */
        public static final int custom_dialog = 0x7f0c003d;
        public static final int design_bottom_navigation_item = 0x7f0c003e;
        public static final int design_bottom_sheet_dialog = 0x7f0c003f;
        public static final int design_layout_snackbar = 0x7f0c0040;
        public static final int design_layout_snackbar_include = 0x7f0c0041;
        public static final int design_layout_tab_icon = 0x7f0c0042;
        public static final int design_layout_tab_text = 0x7f0c0043;
        public static final int design_menu_item_action_area = 0x7f0c0044;
        public static final int design_navigation_item = 0x7f0c0045;
        public static final int design_navigation_item_header = 0x7f0c0046;
        public static final int design_navigation_item_separator = 0x7f0c0047;
        public static final int design_navigation_item_subheader = 0x7f0c0048;
        public static final int design_navigation_menu = 0x7f0c0049;
        public static final int design_navigation_menu_item = 0x7f0c004a;
        public static final int design_text_input_end_icon = 0x7f0c004b;
        public static final int design_text_input_start_icon = 0x7f0c004c;
        /**
         * Another jump, from 0x7f0c004c to 0x7f0c02da. The material_ entries then run
         * consecutively to 0x7f0c02e7.
         */
        public static final int material_chip_input_combo = 0x7f0c02da;
        public static final int material_clock_display = 0x7f0c02db;
        public static final int material_clock_display_divider = 0x7f0c02dc;
        public static final int material_clock_period_toggle = 0x7f0c02dd;
        public static final int material_clock_period_toggle_land = 0x7f0c02de;
        public static final int material_clockface_textview = 0x7f0c02df;
        public static final int material_clockface_view = 0x7f0c02e0;
        public static final int material_radial_view_group = 0x7f0c02e1;
        public static final int material_textinput_timepicker = 0x7f0c02e2;
        public static final int material_time_chip = 0x7f0c02e3;
        public static final int material_time_input = 0x7f0c02e4;
        public static final int material_timepicker = 0x7f0c02e5;
        public static final int material_timepicker_dialog = 0x7f0c02e6;
        public static final int material_timepicker_textinput_display = 0x7f0c02e7;
        /**
         * The mtrl_ entries start at 0x7f0c02ee, skip 0x7f0c02f4 between the alert and calendar
         * entries, and then run unbroken to 0x7f0c030b.
         */
        public static final int mtrl_alert_dialog = 0x7f0c02ee;
        public static final int mtrl_alert_dialog_actions = 0x7f0c02ef;
        public static final int mtrl_alert_dialog_title = 0x7f0c02f0;
        public static final int mtrl_alert_select_dialog_item = 0x7f0c02f1;
        public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c02f2;
        public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c02f3;
        public static final int mtrl_calendar_day = 0x7f0c02f5;
        public static final int mtrl_calendar_day_of_week = 0x7f0c02f6;
        public static final int mtrl_calendar_days_of_week = 0x7f0c02f7;
        public static final int mtrl_calendar_horizontal = 0x7f0c02f8;
        public static final int mtrl_calendar_month = 0x7f0c02f9;
        public static final int mtrl_calendar_month_labeled = 0x7f0c02fa;
        public static final int mtrl_calendar_month_navigation = 0x7f0c02fb;
        public static final int mtrl_calendar_months = 0x7f0c02fc;
        public static final int mtrl_calendar_vertical = 0x7f0c02fd;
        public static final int mtrl_calendar_year = 0x7f0c02fe;
        public static final int mtrl_layout_snackbar = 0x7f0c02ff;
        public static final int mtrl_layout_snackbar_include = 0x7f0c0300;
        public static final int mtrl_navigation_rail_item = 0x7f0c0301;
        public static final int mtrl_picker_actions = 0x7f0c0302;
        public static final int mtrl_picker_dialog = 0x7f0c0303;
        public static final int mtrl_picker_fullscreen = 0x7f0c0304;
        public static final int mtrl_picker_header_dialog = 0x7f0c0305;
        public static final int mtrl_picker_header_fullscreen = 0x7f0c0306;
        public static final int mtrl_picker_header_selection_text = 0x7f0c0307;
        public static final int mtrl_picker_header_title_text = 0x7f0c0308;
        public static final int mtrl_picker_header_toggle = 0x7f0c0309;
        public static final int mtrl_picker_text_input_date = 0x7f0c030a;
        public static final int mtrl_picker_text_input_date_range = 0x7f0c030b;
        /**
         * The notification entries have two gaps: 0x7f0c030d to 0x7f0c0314, and 0x7f0c0315 to
         * 0x7f0c0319.
         */
        public static final int notification_action = 0x7f0c030c;
        public static final int notification_action_tombstone = 0x7f0c030d;
        public static final int notification_template_custom_big = 0x7f0c0314;
        public static final int notification_template_icon_group = 0x7f0c0315;
        public static final int notification_template_part_chronometer = 0x7f0c0319;
        public static final int notification_template_part_time = 0x7f0c031a;
        public static final int select_dialog_item_material = 0x7f0c031b;
        public static final int select_dialog_multichoice_material = 0x7f0c031c;
        public static final int select_dialog_singlechoice_material = 0x7f0c031d;
        public static final int support_simple_spinner_dropdown_item = 0x7f0c031e;
        /**
         * The test_ entries skip 0x7f0c0323 between the radio button and the navigation bar item.
         */
        public static final int test_action_chip = 0x7f0c031f;
        public static final int test_chip_zero_corner_radius = 0x7f0c0320;
        public static final int test_design_checkbox = 0x7f0c0321;
        public static final int test_design_radiobutton = 0x7f0c0322;
        public static final int test_navigation_bar_item_layout = 0x7f0c0324;
        public static final int test_reflow_chipgroup = 0x7f0c0325;
        public static final int test_toolbar = 0x7f0c0326;
        public static final int test_toolbar_custom_background = 0x7f0c0327;
        public static final int test_toolbar_elevation = 0x7f0c0328;
        public static final int test_toolbar_surface = 0x7f0c0329;
        /**
         * The text_view_ entries end the file at 0x7f0c032e, the highest value here.
         */
        public static final int text_view_with_line_height_from_appearance = 0x7f0c032a;
        public static final int text_view_with_line_height_from_layout = 0x7f0c032b;
        public static final int text_view_with_line_height_from_style = 0x7f0c032c;
        public static final int text_view_with_theme_line_height = 0x7f0c032d;
        public static final int text_view_without_line_height = 0x7f0c032e;
    }
