/*
 * Holds int constants that name string resources for action bar, menu shortcut, search view, share
 * provider and toolbar widgets. The values are fixed ints, set either inline or in the static
 * block, and nothing here computes with them. All but search_menu_title form one unbroken run from
 * 2131820544 to 2131820570.
 */
package unnamed;

public final class AbcStringResources {
    public static final int abc_action_bar_home_description = 2131820544;
    /**
     * Declared blank and assigned in the static block, so it is not a compile-time constant. Other
     * classes therefore read it at run time instead of having javac inline it, unlike the
     * inline-initialized fields.
     */
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off;
    public static final int abc_capital_on;
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * Sits outside the consecutive run of the other ids.
     */
    public static final int search_menu_title = 2131822541;

    static {
        // The static block runs once at class initialization and fills each blank id with its
        // place in the sequence: 2131820545 falls between the home and overflow descriptions.
        abc_action_bar_up_description = 2131820545;
        abc_capital_off = 2131820550;
        abc_capital_on = 2131820551;
        abc_menu_alt_shortcut_label = 2131820552;
        abc_menu_ctrl_shortcut_label = 2131820553;
        abc_menu_delete_shortcut_label = 2131820554;
        abc_menu_enter_shortcut_label = 2131820555;
        abc_menu_function_shortcut_label = 2131820556;
        abc_menu_meta_shortcut_label = 2131820557;
        abc_menu_shift_shortcut_label = 2131820558;
        abc_menu_space_shortcut_label = 2131820559;
        abc_menu_sym_shortcut_label = 2131820560;
        abc_prepend_shortcut_label = 2131820561;
        abc_searchview_description_search = 2131820565;
    }
}
