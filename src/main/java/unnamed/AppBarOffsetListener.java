/*
 * On every AppBarLayout offset change, folds ReadTracker.readCount (divide by 13, then complement)
 * and posts an EventBus event whose data is true only when the offset is 0 or above, which
 * AppBarLayout reports when fully expanded.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;

import app.common.ReadTracker;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public AppBarOffsetListener() {
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        EventBus.Event event = new EventBus.Event(11111);
        event.data = i >= 0;
        EventBus.getInstance().post(event);
    }
}
