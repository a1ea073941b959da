package unnamed;

import android.app.Activity;

/**
 * Rooms of the first party tab, shown as cells of a two-column grid.
 */
public final class GridRoomAdapter extends ListRoomAdapter {

    public GridRoomAdapter(Activity activity) {
        super(activity);
    }
}
