/*
 * Holds nine consecutive int resource ids, 2131820631 to 2131820639, for pull-to-refresh status
 * text and elapsed-time labels.
 */
package unnamed;

public final class CubePtrIds {
    public static final int cube_ptr_hours_ago = 2131820631;
    public static final int cube_ptr_last_update = 2131820632;
    public static final int cube_ptr_minutes_ago = 2131820633;
    public static final int cube_ptr_pull_down = 2131820634;
    public static final int cube_ptr_pull_down_to_refresh = 2131820635;
    public static final int cube_ptr_refresh_complete = 2131820636;
    public static final int cube_ptr_refreshing = 2131820637;
    public static final int cube_ptr_release_to_refresh = 2131820638;
    public static final int cube_ptr_seconds_ago = 2131820639;
}
