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
        // The result must be a GiftItem; any other type throws ClassCastException here.
        GiftItem item = (GiftItem) result;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemBindingAdapter adapter = this.$result;
        adapter.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        adapter.selectedItem = item;
        // The whole list is redrawn because the selection change can affect any row.
        adapter.notifyDataSetChanged();
    }
}
