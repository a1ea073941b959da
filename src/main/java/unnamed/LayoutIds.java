/*
 * Holds layout resource ids as int constants, grouped by name prefix: abc_ widgets, activity_
 * screens, adapter_ items, dialog and preview items, notification templates and select-dialog
 * items.
 */
package unnamed;

/**
 * Every field is a compile-time constant, so code that reads one gets its value copied in when
 * compiled; changing a value here means recompiling every class that uses it.
 */
public final class LayoutIds {
  /**
   * From here through abc_tooltip the values rise by exactly one per entry, 2131492881 to
   * 2131492908.
   */
  public static final int abc_action_bar_title_item = 2131492881;

  public static final int abc_action_bar_up_container = 2131492882;

  public static final int abc_action_menu_item_layout = 2131492883;

  public static final int abc_action_menu_layout = 2131492884;

  public static final int abc_action_mode_bar = 2131492885;

  public static final int abc_action_mode_close_item_material = 2131492886;

  public static final int abc_activity_chooser_view = 2131492887;

  public static final int abc_activity_chooser_view_list_item = 2131492888;

  public static final int abc_alert_dialog_button_bar_material = 2131492889;

  public static final int abc_alert_dialog_material = 2131492890;

  public static final int abc_alert_dialog_title_material = 2131492891;

  public static final int abc_cascading_menu_item_layout = 2131492892;

  public static final int abc_dialog_title_material = 2131492893;

  public static final int abc_expanded_menu_layout = 2131492894;

  public static final int abc_list_menu_item_checkbox = 2131492895;

  public static final int abc_list_menu_item_icon = 2131492896;

  public static final int abc_list_menu_item_layout = 2131492897;

  public static final int abc_list_menu_item_radio = 2131492898;

  public static final int abc_popup_menu_header_item_layout = 2131492899;

  public static final int abc_popup_menu_item_layout = 2131492900;

  public static final int abc_screen_content_include = 2131492901;

  public static final int abc_screen_simple = 2131492902;

  public static final int abc_screen_simple_overlay_action_mode = 2131492903;

  public static final int abc_screen_toolbar = 2131492904;

  public static final int abc_search_dropdown_item_icons_2line = 2131492905;

  public static final int abc_search_view = 2131492906;

  public static final int abc_select_dialog_material = 2131492907;

  public static final int abc_tooltip = 2131492908;

  /**
   * The activity_ and adapter_ entries continue the same run of consecutive values after
   * abc_tooltip.
   */
  public static final int activity_clip_image = 2131492909;

  public static final int activity_image_select = 2131492910;

  public static final int activity_new_image_select = 2131492911;

  public static final int activity_new_preview = 2131492912;

  public static final int adapter_camera = 2131492913;

  public static final int adapter_folder = 2131492914;

  public static final int adapter_images_item = 2131492915;

  /**
   * Ascending order holds across the class, but the run breaks here, jumping from 2131492915 to
   * 2131492923.
   */
  public static final int custom_dialog = 2131492923;

  /**
   * Another jump, then image_recy_item_preview and both ime_ entries take three consecutive
   * values.
   */
  public static final int image_recy_item_preview = 2131493468;

  public static final int ime_base_split_test_activity = 2131493469;

  public static final int ime_secondary_split_test_activity = 2131493470;

  /**
   * The notification entries skip values between pairs, for example 2131493523 to 2131493530.
   */
  public static final int notification_action = 2131493522;

  public static final int notification_action_tombstone = 2131493523;

  public static final int notification_template_custom_big = 2131493530;

  public static final int notification_template_icon_group = 2131493531;

  public static final int notification_template_part_chronometer = 2131493535;

  public static final int notification_template_part_time = 2131493536;

  /**
   * The select_dialog entries and the spinner item close the class with four consecutive values.
   */
  public static final int select_dialog_item_material = 2131493537;

  public static final int select_dialog_multichoice_material = 2131493538;

  public static final int select_dialog_singlechoice_material = 2131493539;

  public static final int support_simple_spinner_dropdown_item = 2131493540;
}
