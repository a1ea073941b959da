package unnamed;

import android.view.View;

import app.visitor.UserProfileActivity;

import app.common.ReadTracker;

/**
 * Opens the profile of the user linked to the tapped coupon item.
 */
public final class ItemClickListener implements RecyclerAdapter.OnItemClickListener {
    public final CouponDialog.ItemAdapter adapter;

    public ItemClickListener(CouponDialog.ItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(RecyclerAdapter recyclerAdapter, View view, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Looks up the item by position in the adapter, so the position must refer to a current
        // entry.
        UserProfileActivity.openProfile(view.getContext(), ((CouponData.Item) adapter.getItem(i)).getUserId());
    }
}
