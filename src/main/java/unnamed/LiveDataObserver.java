/*
 * Stores each observed TopicInfo in an ItemBindingAdapter as its selectedItem and then redraws the
 * whole list.
 */
package unnamed;

import app.common.ReadTracker;

public final class LiveDataObserver implements ResultCallback3 {
    public final ItemBindingAdapter $result;

    public LiveDataObserver(ItemBindingAdapter itemBindingAdapter) {
        this.$result = itemBindingAdapter;
    }

    @Override
    public final void onResult(Object result) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The result must be a TopicInfo; any other type throws ClassCastException here.
        TopicInfo item = (TopicInfo) result;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemBindingAdapter adapter = this.$result;
        // Calling getClass throws NullPointerException here if the adapter is null, before
        // selectedItem is written.
        adapter.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        adapter.selectedItem = item;
        adapter.notifyDataSetChanged();
    }
}
