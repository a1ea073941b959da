/*
 * Holds fixed integer identifiers, one public constant per name. The values of the abc_ names and
 * of the selector_ names each rise by one in the same alphabetical order as the names.
 */
package unnamed;

public final class SelectorStringIds {
    /**
     * Fields given a literal here are compile-time constants, so classes that read them get the
     * value copied in when they are compiled and must be recompiled if it changes.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    public static final int search_menu_title = 2131822541;
    /**
     * Assigned in the static block instead, so these are not constant expressions: readers load
     * the value at run time, which first triggers initialization of this class.
     */
    public static final int selector_all_image;
    public static final int selector_cancel;
    public static final int selector_confirm;
    public static final int selector_hint;
    /**
     * Unlike its neighbours this one has a literal initializer and is a compile-time constant,
     * though its value sits in the same run as the statically assigned fields.
     */
    public static final int selector_image = 2131822547;
    public static final int selector_permissions_hint;
    public static final int selector_preview;
    public static final int selector_send;
    public static final int selector_this_month;
    public static final int selector_this_today;
    public static final int selector_this_week;
    public static final int status_bar_notification_info_overflow = 2131822555;

    static {
        // Each blank final above must be assigned exactly once here or the class does not compile;
        // the values continue the run that selector_image belongs to.
        selector_all_image = 2131822543;
        selector_cancel = 2131822544;
        selector_confirm = 2131822545;
        selector_hint = 2131822546;
        selector_permissions_hint = 2131822548;
        selector_preview = 2131822549;
        selector_send = 2131822550;
        selector_this_month = 2131822551;
        selector_this_today = 2131822552;
        selector_this_week = 2131822553;
    }
}
