/*
 * Holds constant integer resource IDs for two boolean resources.
 */
package unnamed;

public final class ResBool {
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int abc_action_bar_embed_tabs = 2131034112;
}
