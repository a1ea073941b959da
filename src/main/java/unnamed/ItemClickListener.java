/*
 * Sends list taps to one of three handlers, chosen by kind: 3 goes to the draw-gift popup, 14 goes
 * to the beauty fragment, and any other value opens a user profile for the tapped coupon item.
 * Each constructor fills only the fields its handler needs and leaves the others null, so kind
 * must match the constructor that was used.
 */
package unnamed;

import android.view.View;

import app.visitor.UserProfileActivity;
import kotlin.jvm.internal.Ref.ObjectRef;

import app.common.ReadTracker;

/**
 * Opens the profile of the user linked to the tapped coupon item; kind 14: picks the tapped feature of the beauty
 * page (BeautyFragment).
 */
public final class ItemClickListener implements RecyclerAdapter.OnItemClickListener {
    public final CouponDialog.ItemAdapter adapter;

    public final BeautyFragment fragment;
    public final ObjectRef features;
    public final int kind;

    public ItemClickListener(CouponDialog.ItemAdapter adapter) {
        this.adapter = adapter;
        this.fragment = null;
        this.features = null;
        // With kind 0, every tap takes the profile branch, which needs adapter.
        this.kind = 0;
        this.drawPopup = null;
    }

    public final DrawGiftPopup drawPopup;

    /** Kind 3: the tapped template drawn on the draw-gift popup. */
    public ItemClickListener(DrawGiftPopup drawPopup, int kind) {
        this.adapter = null;
        this.fragment = null;
        this.features = null;
        this.drawPopup = drawPopup;
        this.kind = kind;
    }

    public ItemClickListener(BeautyFragment fragment, ObjectRef features, int kind) {
        this.adapter = null;
        this.fragment = fragment;
        this.features = features;
        this.kind = kind;
        this.drawPopup = null;
    }

    @Override
    public final void onItemClick(RecyclerAdapter recyclerAdapter, View view, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (kind == 3) {
            DrawGiftPopup.onTemplateItemClick(drawPopup, recyclerAdapter, view, i);
            return;
        }
        if (kind == 14) {
            BeautyFragment.dispatchItemClick(fragment, features, recyclerAdapter, view, i);
            return;
        }
        // Reached for any kind other than 3 or 14. adapter must be non-null, and only the first
        // constructor sets it. The item at position i must be a CouponData.Item.
        UserProfileActivity.openProfile(view.getContext(), ((CouponData.Item) adapter.getItem(i)).getUserId());
    }
}
